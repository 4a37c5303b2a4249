/*
 * Shows the device's image folders from MediaStore as a grid and opens the chosen folder's image
 * list. onCreate reads the editor mode, replace flag and replace id from the launching intent,
 * then calls getAlbum. getAlbum queries every external image, keeps the first row of each bucket
 * as that folder's entry, gathers the bucket's paths with a second query, and passes the finished
 * list to setAdapter. setAdapter sizes grid cells by orientation and registers the click handler,
 * which starts Poster_AlbumInsideImageActivity with the bucket id, bucket name and mode.
 */
package com.lorvator.overpostermaker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_DialogAlbumAdapter;
import com.lorvator.overpostermaker.model.DialogAlbum;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;

import java.io.File;
import java.util.ArrayList;

public class Poster_ImageAlbumActivity extends BaseActivity implements View.OnClickListener{
    private ImageView btnBack;
    private GridView albumGridView;
    private Poster_DialogAlbumAdapter dialogAlbumAdapter;

    /**
     * Mode string from the launching intent. The click handler compares it against "true",
     * "replace" and "picbackground" to choose how the next screen is started.
     */
    private String usingEditorOpen;
    /**
     * One DialogAlbum per distinct bucket, in the order each bucket first appears in the cursor. A
     * grid position indexes straight into this list because the adapter is built from it.
     */
    private ArrayList<DialogAlbum> folderListArray;

    /**
     * Read from the intent with a default of false. Only the "replace" branch forwards it.
     */
    private boolean isReplace;
    /**
     * Defaults to 0 when the intent has no "replaceID" extra. It is forwarded only in "replace"
     * mode.
     */
    private int replaceID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // laid out without the status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagealbum_activity);
        showAds();
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        setMyFontNormal(root);
        // This must run before getAlbum, because setAdapter uses albumGridView, which is assigned
        // here.
        findViews();

        usingEditorOpen = getIntent().getStringExtra(Constants.UsingEditorOpen);
        isReplace = getIntent().getBooleanExtra("isReplace", false);
        replaceID = getIntent().getIntExtra("replaceID", 0);
        // The mode fields are read first because the click handler registered inside this call
        // reads them.
        getAlbum();
    }

    private void findViews() {
        btnBack = (ImageView) findViewById(R.id.btn_back);

        albumGridView = (GridView) findViewById(R.id.albumGridView);

        btnBack.setOnClickListener(this);
    }


    public void getAlbum() {
        String PROJECTION_BUCKET[] = {MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA};
        // No selection and no sort order are given, so every external image row comes back in the
        // provider's default order. Each folder's cover is whichever row of that bucket arrives
        // first.
        Cursor cur = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION_BUCKET, null, null, null);
        folderListArray = new ArrayList<>();

        // One album entry per bucket
        ArrayList<String> bucketList = new ArrayList<>();
        // If the query returns null, no entries are built and setAdapter is never called, so the
        // grid stays empty.
        if (cur != null) {
            while (cur.moveToNext()) {
                DialogAlbum album = new DialogAlbum();
                album.bucket_id = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));

                // A linear scan of the ids already seen. For example, rows in buckets A, A, B, A
                // yield two entries, A then B, and A's cover and id come from its first row.
                if (!bucketList.contains(album.bucket_id)) {
                    album.foldername = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    album.coverThumb = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    // Takes the folder from the image's DATA path, so "/a/b/c.jpg" gives "/a/b".
                    album.folderPath = GetParentPath(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)));
                    album.id = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    // Runs one extra query per folder, so the total query count is one plus the
                    // number of distinct buckets.
                    album.pathlist = getBucketImagePaths("" + album.bucket_id);
                    folderListArray.add(album);
                    bucketList.add(album.bucket_id);

                }
            }
            cur.close();
            // Called only after the loop has finished and the cursor is closed, so the adapter
            // receives the complete folder list.
            setAdapter();
        }
    }

    /**
     * Turns the path into an absolute File and returns its parent directory. A relative path is
     * resolved against the working directory, and a path with no parent gives null.
     */
    public String GetParentPath(String path) {
        File file = new File(path);
        File absoluteFile = file.getAbsoluteFile();
        return absoluteFile.getParent();

    }

    /**
     * Returns every DATA path whose BUCKET_ID equals bucketId, in provider order. The list is
     * empty when the bucket has no rows.
     */
    public ArrayList<String> getBucketImagePaths(String bucketId) {
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cur = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{bucketId}, null);
        if (cur.moveToFirst()) {
            // Column indices are looked up once, before the loop, and reused for every row.
            int dataColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            do {
                String path = cur.getString(dataColumn);
                String bucketName = cur.getString(bucketColumn);
                Log.e("data", path + "==" + bucketName);

                arrayList.add(path);
            } while (cur.moveToNext());
        }
        cur.close();
        return arrayList;
    }

    public void setAdapter() {
        dialogAlbumAdapter = new Poster_DialogAlbumAdapter(this, folderListArray);
        albumGridView.setAdapter(dialogAlbumAdapter);

        // Runs after the adapter is assigned, so that orientationBasedUIAlbum finds
        // dialogAlbumAdapter set and passes it the cell width.
        orientationBasedUIAlbum(getResources().getConfiguration().orientation);

        albumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The first three modes finish this screen after opening the folder, forwarding the
                // editor's request so the crop's result reaches the editor. Any other value,
                // including "false", leaves it on the back stack. Only "replace" passes on
                // isReplace and replaceID.
                if (usingEditorOpen.equals("true")) {
                    // The clicked grid position is used as an index into folderListArray.
                    String bucketID = folderListArray.get(position).bucket_id;
                    String bucketName = folderListArray.get(position).foldername;
                    Intent intent = new Intent(Poster_ImageAlbumActivity.this, Poster_AlbumInsideImageActivity.class);
                    intent.putExtra(Constants.bucketID, bucketID);
                    intent.putExtra(Constants.bucketName, bucketName);
                    intent.putExtra(Constants.UsingEditorOpen, usingEditorOpen);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();

                } else if (usingEditorOpen.equals("replace")) {
                    String bucketID = folderListArray.get(position).bucket_id;
                    String bucketName = folderListArray.get(position).foldername;
                    Intent intent = new Intent(Poster_ImageAlbumActivity.this, Poster_AlbumInsideImageActivity.class);
                    intent.putExtra(Constants.bucketID, bucketID);
                    intent.putExtra(Constants.bucketName, bucketName);
                    intent.putExtra("isReplace", isReplace);
                    intent.putExtra("replaceID", replaceID);
                    intent.putExtra(Constants.UsingEditorOpen, usingEditorOpen);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();

                } else if (usingEditorOpen.equals("picbackground")) {
                    String bucketID = folderListArray.get(position).bucket_id;
                    String bucketName = folderListArray.get(position).foldername;
                    Intent intent = new Intent(Poster_ImageAlbumActivity.this, Poster_AlbumInsideImageActivity.class);
                    intent.putExtra(Constants.bucketID, bucketID);
                    intent.putExtra(Constants.bucketName, bucketName);
                    intent.putExtra(Constants.UsingEditorOpen, usingEditorOpen);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();

                } else {
                    String bucketID = folderListArray.get(position).bucket_id;
                    String bucketName = folderListArray.get(position).foldername;
                    Intent intent = new Intent(Poster_ImageAlbumActivity.this, Poster_AlbumInsideImageActivity.class);
                    intent.putExtra(Constants.bucketID, bucketID);
                    intent.putExtra(Constants.bucketName, bucketName);
                    intent.putExtra(Constants.UsingEditorOpen, usingEditorOpen);
                    // Without FLAG_ACTIVITY_FORWARD_RESULT and finish, this screen stays
                    // underneath, and the folder screen's result is not passed through it.
                    startActivity(intent);
                }
            }
        });
    }

    private void orientationBasedUIAlbum(int orientation) {

        WindowManager mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mDisplay.getMetrics(mDisplayMetrics);

        if (dialogAlbumAdapter != null) {
            // Integer division splits the display width evenly across the columns. A
            // 1080-pixel-wide portrait screen gives 360 per cell, and a 1920-pixel landscape width
            // gives 384.
            final int width = (orientation == Configuration.ORIENTATION_PORTRAIT) ? mDisplayMetrics.widthPixels / 3 : mDisplayMetrics.widthPixels / 5;
            dialogAlbumAdapter.setLayoutParams(width);
        }

        // The column count uses the same 3 or 5 as the width divisor above, so the cells fill the
        // row.
        albumGridView.setNumColumns((orientation == Configuration.ORIENTATION_PORTRAIT) ? 3 : 5);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so the switch has one case.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }

    }

    /**
     * Ad loading goes through the static MainActivity.adsClass. It happens only when
     * ConnectivityReceiver reports a connection and that object has been created; otherwise
     * nothing is loaded.
     */
    private void showAds() {
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        if (ConnectivityReceiver.isConnected()) {
            if (MainActivity.adsClass != null)
                MainActivity.adsClass.loadPrioRityBaseAds();
        }
    }
}
