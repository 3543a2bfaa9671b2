package org.telmefen.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import cc.droid.visitor.EasyTapService;

import com.ibqzv.cbzsa.vbny.M;
import com.lanbetia.sdk.control.SDKControl;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shadow replaces AppActivity's native methods, so no C++ library is needed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppActivityTest.ShadowAppActivity.class)
public class AppActivityTest {

    /** The game's C++ side: records what the Java side hands it. */
    @Implements(AppActivity.class)
    public static class ShadowAppActivity extends ShadowActivity {
        /**
         * The list is static and shared by all tests, so setUp must clear it.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void pauseMusic() {
            calls.add("pauseMusic");
        }

        @Implementation
        protected static void initData(int a, int b, int c, int d) {
            // The arguments are joined with no separator, so initData(1, 1, 1, 0) records
            // "initData 1110".
            calls.add("initData " + a + b + c + d);
        }

        @Implementation
        protected static void initGiftBagRate(int[] a, int[] b, int[] c, int d) {
            calls.add("initGiftBagRate " + Arrays.toString(a) + Arrays.toString(b) + Arrays.toString(c) + d);
        }

        @Implementation
        protected static void initPriceBGold(int[] a) {
            calls.add("initPriceBGold " + Arrays.toString(a));
        }

        @Implementation
        protected static void payOK(int a) {
            calls.add("payOK " + a);
        }
    }

    /** Calls a JNI entry point as the game's C++ side does. */
    private static void jni(String name, int... args) throws Exception {
        // Only int parameters are looked up, so an entry point with any other parameter type
        // throws NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, int.class);
        Method method = AppActivity.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        // The entry points are static, so the receiver is null, and the ints are boxed for invoke.
        method.invoke(null, Arrays.stream(args).boxed().toArray());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * This gives the delay of the last task on the main looper, in ms from now.
     */
    private static long lastScheduled() {
        return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    @Before
    public void setUp() throws Exception {
        ShadowAppActivity.calls.clear();
        // The stub keeps the paid flag in a static field, so each test resets it to unpaid.
        SDKControl.setPaidForTest(false);
        // initVal sets the defaults that popups without usable config keep in the test below.
        jni("initVal");
    }

    @Test
    public void giftCloseButtonHidesOnlyForCloseType0() {
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(AppActivity.neeedToHideGiftCloseButton(1));
        assertFalse(AppActivity.neeedToHideGiftCloseButton(0));
        assertFalse(AppActivity.neeedToHideGiftCloseButton(9));
    }

    @Test
    public void configReachesTheGameThroughIsMusicOn() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        jni("IsMusicOn");
        // popups 0 and 1 are free-buy1-buy2-price; 2 (not four parts), 3 (no data), 4.. (no entry) keep initVal's
        String rest = ", 100".repeat(13) + "]";
        // Each array has 15 entries: 2 from config and 13 defaults. The trailing 0 is the fourth
        // argument.
        assertEquals(Arrays.asList("initData 1110",
                "initGiftBagRate [50, 80" + rest + "[100, 120" + rest + "[200, 160" + rest + 0,
                "initPriceBGold [30, 20" + ", 25".repeat(13) + "]"), ShadowAppActivity.calls);
    }

    @Test
    public void payGoldPaysOnlyWhenPaidAndNotTwiceWithinASecond() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        idleFor(1000);
        jni("payGold", 8);
        // Idling lets the posted payment result reach the game.
        idleFor(100);
        assertEquals(List.of(), ShadowAppActivity.calls);

        SDKControl.setPaidForTest(true);
        // This call comes 100 ms after the first, inside one second, so nothing is paid even
        // though paid is now true.
        jni("payGold", 8);
        idleFor(100);
        assertEquals(List.of(), ShadowAppActivity.calls);

        idleFor(1000);
        // More than a second has passed since the last call, so this one pays.
        jni("payGold", 8);
        idleFor(100);
        assertEquals(List.of("payOK 8"), ShadowAppActivity.calls);
    }

    @Test
    public void exitOnChinaMobileAsksThenPausesMusicAndSchedulesFinish() throws Exception {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // "46000" is in the stub's China Mobile list, so exiting goes through the billing SDK's
        // dialog.
        shadowOf(game.getSystemService(TelephonyManager.class)).setSimOperator("46000");
        jni("exitGame");
        // Nothing reaches the game before the dialog is confirmed.
        assertEquals(List.of(), ShadowAppActivity.calls);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("pauseMusic"), ShadowAppActivity.calls);
        assertEquals(400, lastScheduled(), 50); // idle() moves the clock on by a frame or two
    }

    /** As the engine does, exitGame is called from the GL thread, which has no Looper. */
    @Test
    public void exitOnOtherSimPausesMusicAndSchedulesFinish() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The call runs on a plain thread with no Looper, so the test fails if exitGame needs a
        // Looper on the calling thread.
        FutureTask<Void> glThreadCall = new FutureTask<>(() -> {
            jni("exitGame");
            return null;
        });
        new Thread(glThreadCall).start();
        // get rethrows any failure of the call wrapped in an ExecutionException, failing the test.
        glThreadCall.get();
        assertEquals(List.of("pauseMusic"), ShadowAppActivity.calls);
        // The main looper was never idled, so the clock has not moved and the delay is exact.
        assertEquals(500, lastScheduled());
    }

    @Test
    public void configLoadStartsAdSdksAndEasyTap() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The first started service is EasyTap's, with the ids from the loaded configuration.
        Intent service = shadowOf(game).getNextStartedService();
        assertEquals(EasyTapService.class.getName(), service.getComponent().getClassName());
        assertEquals(401, service.getIntExtra("cid", 0));
        assertEquals(30417, service.getIntExtra("appid", 0));
        assertEquals("tgtxx_aliyun", service.getStringExtra("channel"));
        // The stub M keeps the Cfg it was handed, so the test can read the channel the game set.
        assertEquals("aliyun", M.cfg.mChannelID);
    }
}
