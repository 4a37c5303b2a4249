/*
 * Full-screen host for the poster background picker. The full-screen flag is set before
 * super.onCreate and setContentView, so the window is already full-screen when its content is
 * first laid out. On a first launch only, it places a Poster_BackGroundPhoto built with argument 0
 * into R.id.container.
 */
package com.lorvator.overpostermaker.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.fragment.Poster_BackGroundPhoto;

/**
 * "Create poster" screen: hosts Poster_BackGroundPhoto, the grid of camera, album and
 * backgrounds. The fragment starts the camera itself, so its result reaches it through
 * FragmentActivity without any forwarding here.
 */
public class PosterBackgroundActivity extends BaseActivity {

    private static final String TAG = "PosterBackgroundActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster_background_activity);

        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, Poster_BackGroundPhoto.newInstance(0))
                    .commit();
        }
    }
}
