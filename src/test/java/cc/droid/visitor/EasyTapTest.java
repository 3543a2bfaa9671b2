package cc.droid.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import cc.droid.visitor.net.EasyTapApiClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** A local server stands in for every server; the proxy settings send each call to it. */
@RunWith(RobolectricTestRunner.class)
public class EasyTapTest {

    /**
     * Each test gets a fresh server, because JUnit makes a new instance for every test.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        server.start();
        // Both plain and TLS traffic go to the local server, so each request line holds the full
        // target URL.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        // Two empty responses are queued: one for each post in the first test, and one for each
        // news call in the second.
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse());
        }
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /**
     * After 5 s this gives null, so a missing request fails the assertion instead of hanging.
     */
    private RecordedRequest next() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void wakeThenOncePostTheAppInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String json = "{\"cid\":401,\"appid\":30417,\"channel\":\"tgtxx_aliyun\"}";
        EasyTap.wake(app, 401, 30417, "tgtxx_aliyun");
        // The start ids, 1 here and 2 below, go to the same service instance, so the later
        // stopSelf applies to it.
        ServiceController<EasyTapService> service = Robolectric
                .buildService(EasyTapService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        RecordedRequest first = next();
        assertEquals("POST http://203.0.113.10:8898/v1/taprecord/ HTTP/1.1", first.getRequestLine());
        assertEquals(json, first.getBody().readUtf8());

        EasyTap.once(app);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertEquals(json, next().getBody().readUtf8());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** The login server is only reached through a TLS tunnel, which the local server then refuses. */
    @Test
    public void clientCallsReachTheServer() throws Exception {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        // With fail-fast set, the server answers at once with an error once the queue is empty.
        // The tunnel's CONNECT then fails, and execute throws.
        EasyTapApiClient client = EasyTapApiClient.instance();
        RequestBody body = RequestBody.create("{\"user\":7}", MediaType.get("application/json"));
        client.news("c1").execute().close();
        client.news("c1", "top").execute().close();
        String news = "GET http://newswifiapi.dftoutiao.com/newspool/topnews?qid=c1";
        assertEquals(news + " HTTP/1.1", next().getRequestLine());
        assertEquals(news + "&type=top HTTP/1.1", next().getRequestLine());
        // login and count use HTTPS, so the proxy first sees a CONNECT to the host and port, never
        // the path.
        for (Call call : new Call[] {client.login(body), client.count(body)}) {
            assertThrows(IOException.class, call::execute);
            assertEquals("CONNECT 203.0.113.20:9000 HTTP/1.1", next().getRequestLine());
        }
        // The channel call is only built, never executed, so the server takes no request for it.
        Request channel = client.channel().request();
        assertEquals("GET https://channel-config.example/v1/channel.json", channel.method() + " " + channel.url());
    }
}
