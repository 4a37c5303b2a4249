/*
 * Static helpers for the Robolectric tests. idleUntil runs the main looper in a poll loop.
 * startHomeAndGrant builds the home screen, clicks OK on its latest dialog, grants the permissions
 * in the shadow application and hands the result to the activity, then waits for the strip's
 * adapter. The other helpers reset FileProvider's static cache, click a strip item after forcing a
 * layout, build the editor with the extras of a new poster, and draw a view tree to a PNG.
 */
package com.lorvator.overpostermaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the host's part for the tests and the start command: launches the home screen as the
 * launcher does, answers the permission dialog as the system does, and waits for background work.
 */
public final class AppTestSupport {

    /**
     * The same array goes to the shadow grant and to onRequestPermissionsResult, where it is
     * matched by three grant codes.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AppTestSupport() {
    }

    /** Runs posted main-thread work until the condition holds (AsyncTask, Glide and HTTP threads post back). */
    public static void idleUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        // One idle before the first check lets work that is already posted count.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + condition);
            }
            // The sleep gives background threads time to post their results before the next idle.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** First start: the home screen, its permission dialog, OK, the system granting, the seeding and the strip. */
    public static ActivityController<MainActivity> startHomeAndGrant() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The result is delivered by hand with request code 100, since granting in the shadow does
        // not call back.
        home.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        final RecyclerView strip = home.findViewById(R.id.my_recycler_view);
        idleUntil(() -> strip.getAdapter() != null, 20000);
        return controller;
    }

    /** FileProvider caches its roots in a static map, while each test gets fresh app folders. */
    public static void forgetFileProviderRoots() throws Exception {
        // Reads the private field sCache by reflection, so a support library without that field
        // makes this throw NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Taps the home strip's template at position, as a user does, and returns the editor intent it starts. */
    public static Intent tapStripTemplate(MainActivity home, int position) {
        RecyclerView strip = home.findViewById(R.id.my_recycler_view);
        strip.measure(0, 0);
        // A fixed 1080 × 400 layout binds the view holders; a position outside the laid-out area
        // has none, and the click then throws.
        strip.layout(0, 0, 1080, 400);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Null when the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the editor on image as Poster_CropActivity does for a new poster. */
    public static Poster_ImageEditorActivity openEditorOnImage(Bitmap image) {
        // The image goes through the static Constants.bitmap, since the intent carries no bitmap.
        Constants.bitmap = image;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Poster_ImageEditorActivity.class);
        intent.putExtra("ratio", "cropImg");
        intent.putExtra("loadUserFrame", true);
        intent.putExtra(Constants.EXISTING_POSTER, false);
        intent.putExtra(Constants.position, 0);
        intent.putExtra(Constants.temp_Type, Constants.background);
        intent.putExtra(Constants.UsingEditorOpen, "false");
        return Robolectric.buildActivity(Poster_ImageEditorActivity.class, intent).setup().get();
    }

    /** Draws a view tree into a PNG under target/screenshots (or -Dscreenshot.dir) and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    public static File screenshot(View root, String name) throws Exception {
        int w = root.getWidth();
        int h = root.getHeight();
        if (w == 0 || h == 0) {
            // A view that has not been laid out is measured within 1080 × 1920 and laid out at its
            // measured size before drawing.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            w = root.getMeasuredWidth();
            h = root.getMeasuredHeight();
            root.layout(0, 0, w, h);
        }
        // At least 1 × 1, as createBitmap rejects a zero size.
        Bitmap bmp = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name + ".png");
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // below throws.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
