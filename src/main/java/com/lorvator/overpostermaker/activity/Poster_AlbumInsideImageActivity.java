/*
 * Lists every image in one media bucket as a grid. A tap decodes the chosen file, resizes it
 * against the screen size, stores it in a shared Constants field and opens the crop screen.
 * onCreate reads the bucket and mode extras and measures the screen before getImages and
 * setAdapter run, and that order is required because setAdapter uses both imageList and
 * screenWidth. The usingEditorOpen mode decides which shared bitmap field is written and whether
 * this screen closes after starting the crop.
 */
package com.lorvator.overpostermaker.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_DialogAlbumImageAdapter;
import com.lorvator.overpostermaker.model.Image;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Grid of the images in one MediaStore bucket, newest first. A tap puts the image into the
 * Constants bitmap that Poster_CropActivity reads for the mode received here, and opens the crop
 * screen with the same mode extras.
 */
public class Poster_AlbumInsideImageActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Poster_AlbumInsideImageActivity";
    private TextView btnBack;
    private TextView txtTitle;
    private GridView imageGridView;
    private Poster_DialogAlbumImageAdapter imageAdapter;
    private ArrayList<Image> imageList;

    private String bucketID, bucketName, usingEditorOpen;
    private boolean isReplace;
    private int replaceID;
    /**
     * Screen size in pixels, read once in onCreate: the width sets the grid cell size, and both
     * values are passed to ImageUtils.resizeBitmap with each chosen image.
     */
    float screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_inside_image_activity);
        setMyFontNormal((ViewGroup) findViewById(android.R.id.content));
        findViews();

        bucketID = getIntent().getStringExtra(Constants.bucketID);
        bucketName = getIntent().getStringExtra(Constants.bucketName);
        // The caller must supply this mode extra, because the click handler calls equals on it for
        // every tap.
        usingEditorOpen = getIntent().getStringExtra(Constants.UsingEditorOpen);
        isReplace = getIntent().getBooleanExtra("isReplace", false);
        replaceID = getIntent().getIntExtra("replaceID", 0);
        txtTitle.setText(bucketName);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        getImages();
        setAdapter();
    }

    private void findViews() {
        btnBack = (TextView) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imageGridView = (GridView) findViewById(R.id.imageGridView);

        btnBack.setOnClickListener(this);
    }

    /**
     * Fills imageList with the DATA path of every image in bucketID, newest first.
     */
    private void getImages() {
        imageList = new ArrayList<>();
        // Only _ID and DATA are projected, and rows are filtered by BUCKET_ID through a bound
        // argument. DATE_ADDED DESC puts the most recently added image first.
        Cursor cur = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{bucketID},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves imageList empty, so the grid simply shows no cells.
        if (cur != null) {
            int dataColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cur.moveToNext()) {
                Image image = new Image();
                image.path = cur.getString(dataColumn);
                imageList.add(image);
            }
            cur.close();
        }
    }

    private void setAdapter() {
        imageAdapter = new Poster_DialogAlbumImageAdapter(this, imageList);
        // Same columns as the album grid: 3 in portrait, 5 in landscape.
        int columns = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? 3 : 5;
        // The cell size is the screen width divided by the column count; for example, 1080 px in
        // portrait gives 1080 / 3 = 360 px per cell.
        imageAdapter.setLayoutParams((int) screenWidth / columns);
        imageGridView.setNumColumns(columns);
        imageGridView.setAdapter(imageAdapter);

        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Bitmap bitmap = BitmapFactory.decodeFile(imageList.get(position).path);
                // A file that cannot be decoded is logged and ignored: nothing is stored and the
                // crop screen does not open.
                if (bitmap == null) {
                    Log.e(TAG, "onItemClick: cannot decode " + imageList.get(position).path);
                    return;
                }
                bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
                // The crop screen reads the same bitmap for the same mode.
                if (usingEditorOpen.equals("true")) {
                    Constants.sticker_bitmap = bitmap;
                } else if (usingEditorOpen.equals("replace")) {
                    Constants.replaceBitmap = bitmap;
                } else {
                    Constants.bitmap = bitmap;
                }

                Intent intent = new Intent(Poster_AlbumInsideImageActivity.this, Poster_CropActivity.class);
                // The crop screen receives the same mode, replace flag and id, so it can pick the
                // matching Constants bitmap and pass the replace target on.
                intent.putExtra("value", "image");
                intent.putExtra(Constants.UsingEditorOpen, usingEditorOpen);
                intent.putExtra("isReplace", isReplace);
                intent.putExtra("replaceID", replaceID);

                // As in the album screen: opened from the editor, this screen leaves so the editor
                // is next once the crop is done, and hands the editor's request on to the crop.
                boolean fromEditor = usingEditorOpen.equals("true") || usingEditorOpen.equals("replace") || usingEditorOpen.equals("picbackground");
                // "picbackground" falls to the else branch above and writes Constants.bitmap, yet
                // it still counts as coming from the editor here. Any other mode keeps this grid
                // on the back stack, so finishing the crop returns to it.
                if (fromEditor) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }
                startActivity(intent);
                if (fromEditor) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            // The on-screen back button behaves exactly like the system Back key.
            onBackPressed();
        }
    }
}
