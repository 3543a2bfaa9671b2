package cc.droid.visitor.net;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class EasyTapApiClient {

    private OkHttpClient mHttpClient;
    private volatile static EasyTapApiClient sClient;

    private EasyTapApiClient() {
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static EasyTapApiClient instance() {
        if (null == sClient) {
            synchronized (EasyTapApiClient.class) {
                if (null == sClient) {
                    sClient = new EasyTapApiClient();
                }
            }
        }
        return sClient;
    }

    public Call channel() {
        Request request = new Request.Builder()
                .url("https://channel-config.example/v1/channel.json")
                .get()
                .build();
        return mHttpClient.newCall(request);
    }

    public Call taprecord(RequestBody body) {
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8898/v1/taprecord/")
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build();
        return mHttpClient.newCall(request);
    }

    public Call news(String channel) {
        String url = String.format("http://newswifiapi.dftoutiao.com/newspool/topnews?qid=%s", channel);
        Request request = new Request.Builder().url(url).get().build();
        return mHttpClient.newCall(request);
    }

    public Call news(String channel, String category) {
        String url = String.format("http://newswifiapi.dftoutiao.com/newspool/topnews?qid=%s&type=%s", channel, category);
        Request request = new Request.Builder().url(url).get().build();
        return mHttpClient.newCall(request);
    }

    public Call login(RequestBody body) {
        Request request = new Request.Builder()
                .url("https://203.0.113.20:9000/api/login")
                .post(body)
                .build();
        return mHttpClient.newCall(request);
    }

    public Call count(RequestBody body) {
        Request request = new Request.Builder()
                .url("https://203.0.113.20:9000/api/count")
                .post(body)
                .build();
        return mHttpClient.newCall(request);
    }
}
