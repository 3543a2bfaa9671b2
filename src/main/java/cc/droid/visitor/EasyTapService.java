package cc.droid.visitor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cc.droid.visitor.model.AppInfo;
import cc.droid.visitor.net.EasyTapApiClient;
import cc.droid.visitor.parsing.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the app info to the taprecord endpoint each time the service is started. A start that
 * carries no app info reuses the info from an earlier start of the same instance.
 */
public class EasyTapService extends Service {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private AppInfo mAppInfo;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A whole AppInfo as JSON in "appinfo" wins over the separate extras. A missing cid or
        // appid defaults to 0.
        if (intent != null && intent.hasExtra("appinfo")) {
            mAppInfo = JsonParser.gson().fromJson(intent.getStringExtra("appinfo"), AppInfo.class);
        } else if (intent != null && intent.hasExtra("cid")) {
            mAppInfo = new AppInfo(intent.getIntExtra("cid", 0), intent.getIntExtra("appid", 0),
                    intent.getStringExtra("channel"));
        }
        // Nothing is posted until some start has supplied app info, so a sticky restart with a
        // null intent sends nothing at first.
        if (mAppInfo != null) {
            taprecord(mAppInfo);
        }
        // The post is already queued on OkHttp's threads, so stopping here does not cancel it.
        if (intent != null && intent.getBooleanExtra("once", false)) {
            stopSelf();
        }
        return START_STICKY;
    }

    private void taprecord(AppInfo appInfo) {
        RequestBody body = RequestBody.create(JsonParser.gson().toJson(appInfo), JSON);
        // The call is asynchronous and its result is only logged, with no retry.
        EasyTapApiClient.instance().taprecord(body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("EasyTap", "taprecord failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d("EasyTap", "taprecord " + response.code());
                // Closing frees the connection even though the body is never read.
                response.close();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, never bound.
        return null;
    }
}
