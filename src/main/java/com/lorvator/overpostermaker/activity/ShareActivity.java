/*
 * Displays the final poster bitmap and, when Share is tapped, sends it as a PNG stream to an app
 * the user picks. onCreate keeps the incoming path only if it names an existing file. Otherwise
 * sharePoster writes the bitmap to external storage on the first tap and keeps that file in
 * posterFile, so later taps reuse it instead of writing again. The content URI comes from the
 * FileProvider registered under the package name plus ".provider", and the receiving app is
 * granted read access to it.
 */
package com.lorvator.overpostermaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the poster that the editor just saved (Constants.finalBitmap) and shares it as an image.
 * The Constants.path extra names the poster file, or "nopath" when none is written yet; the
 * poster is then written once into the "Poster Maker" folder and shared through the FileProvider.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ShareActivity";
    private ImageView imgPoster;
    private TextView btnBack, btnShare;
    private File posterFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        setMyFontNormal((ViewGroup) findViewById(android.R.id.content));
        findViews();

        String path = getIntent().getStringExtra(Constants.path);
        // A marker value or any path that is not an existing file leaves posterFile null, which
        // defers writing until the first share.
        if (path != null && new File(path).isFile()) {
            posterFile = new File(path);
        }
        imgPoster.setImageBitmap(Constants.finalBitmap);
    }

    private void findViews() {
        btnBack = (TextView) findViewById(R.id.btn_back);
        imgPoster = (ImageView) findViewById(R.id.imgPoster);
        btnShare = (TextView) findViewById(R.id.btnShare);

        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btnShare:
                sharePoster();
                break;
        }
    }

    private void sharePoster() {
        try {
            if (posterFile == null) {
                File dir = new File(Environment.getExternalStorageDirectory(), "Poster Maker");
                dir.mkdirs();
                // The millisecond timestamp in the name stops each written poster from overwriting
                // an earlier one.
                File file = new File(dir, "poster_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                Constants.finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                posterFile = file;
            }
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", posterFile);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
        } catch (Exception e) {
            Log.e(TAG, "sharePoster: " + e);
        }
    }
}
