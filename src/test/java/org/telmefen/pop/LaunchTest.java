package org.telmefen.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static View content(Activity activity) {
        // The first child of the content frame is the view given to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The start, as a device runs it: the Application, the splash, and after 3 s the game screen. */
    @Test
    public void launcherShowsSplashThenStartsGame() throws InterruptedException {
        // Robolectric creates the Application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(content(splash) instanceof ImageView);

        Intent next = null;
        // The splash starts the game on real time, not the main looper's clock, so the test sleeps
        // and polls for up to 50 × 100 ms = 5 s.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // If nothing was started within 5 s, next is null and this line throws.
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(AppActivity.class, next).setup();
    }

    @Test
    public void gameScreenShowsGlViewAndKeepsBarsHidden() throws InterruptedException {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        View decor = controller.get().getWindow().getDecorView();
        assertTrue(content(controller.get()) instanceof Cocos2dxGLSurfaceView);
        // Each step below clears the flags and checks they come back: on pause, on resume and from
        // the timer.
        assertEquals(4102, decor.getSystemUiVisibility());

        decor.setSystemUiVisibility(0);
        controller.pause();
        assertEquals(4102, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        controller.resume();
        assertEquals(4102, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        Thread.sleep(1200); // the timer's first message 100
        // Running the main looper delivers the timer's message, which sets the flags again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4102, decor.getSystemUiVisibility());
    }
}
