/*
 * Runs the app once and saves a screenshot of each main screen in turn: the permission dialog, the
 * granted home, the editor, see-all, create-poster and my-creation. The first launch is kept only
 * for its dialog and then finished, and the later screens come from a fresh granted home. show
 * builds each later screen from the intent the home recorded. The finally block stops the content
 * server even when a screen fails.
 */
package com.lorvator.overpostermaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.stubs.ContentServer;
import com.lorvator.overpostermaker.utils.Constants;

import java.io.File;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): Robolectric is the host. It starts the content server stub on
 * the loopback address of Constants.BASE_URL serving stubs/content (unless -Dposter.server.off=true),
 * launches MainActivity as the launcher does, answers the permission dialog as the system does and
 * writes PNG screenshots of what it reaches under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = null;
        // Boolean.getBoolean reads the system property, so the server runs unless the property is
        // exactly "true".
        if (!Boolean.getBoolean("poster.server.off")) {
            server = new ContentServer();
            // The port comes from Constants.BASE_URL, so the app's own URLs reach this server.
            server.start(new URL(Constants.BASE_URL).getPort(), new File("stubs/content"));
        }
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The dialog has its own window, so its decor view is captured rather than the
            // activity's.
            AppTestSupport.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1-permission-dialog");
            home.finish();
            MainActivity granted = AppTestSupport.startHomeAndGrant().get();
            // The real-time sleep gives work off the main thread time to run before the main
            // looper is drained.
            Thread.sleep(3000);
            AppTestSupport.idleUntil(() -> true, 1000);
            AppTestSupport.screenshot(granted, "2-home");

            show(AppTestSupport.tapStripTemplate(granted, 0), "3-editor");
            granted.findViewById(R.id.btnSeeAll).performClick();
            show(shadowOf(granted).getNextStartedActivity(), "4-see-all");
            granted.findViewById(R.id.btnCreatePoster).performClick();
            show(shadowOf(granted).getNextStartedActivity(), "5-create-poster");
            granted.findViewById(R.id.btnMyCreation).performClick();
            show(shadowOf(granted).getNextStartedActivity(), "6-my-creation");
            // The printed folder follows the screenshot.dir property and defaults to
            // target/screenshots.
            System.out.println("Screenshots in " + new File(System.getProperty("screenshot.dir", "target/screenshots")).getAbsolutePath());
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private static void show(Intent intent, String name) throws Exception {
        // The activity class is taken from the intent's component; asSubclass throws
        // ClassCastException when that class is not an Activity.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        android.app.Activity screen = Robolectric.buildActivity(type.asSubclass(android.app.Activity.class), intent).setup().get();
        Thread.sleep(1500);
        AppTestSupport.idleUntil(() -> true, 1000);
        AppTestSupport.screenshot(screen, name);
    }
}
