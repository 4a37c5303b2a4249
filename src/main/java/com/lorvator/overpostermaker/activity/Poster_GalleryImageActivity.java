/*
 * Lists the device's images from MediaStore, newest first, on a background task, then shows them
 * in a grid. Tapping an image decodes its file, scales it to the screen into Constants.bitmap and
 * opens Poster_CropActivity in new-poster mode. The task fills the images field, and
 * setImageAdapter hands that list to the grid on the UI thread. The screen size is read in
 * onCreate before the task starts, so it is ready when an item is clicked.
 */
package com.lorvator.overpostermaker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_GalleryAdapter;
import com.lorvator.overpostermaker.model.ImageModel;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;

public class Poster_GalleryImageActivity extends BaseActivity implements
        View.OnClickListener{
    private static final String TAG = "Poster_GalleryImageActivity";

    private SharedPreferences preferences;
    private ArrayList<ImageModel> images;
    private GridView gridview;
    public static Bitmap bitmap;
    private ImageView btnBack, btnColorPicker, btnGalleryPicker;

    float screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        showAds();
        setMyFontNormal((ViewGroup) findViewById(android.R.id.content));

        preferences = PreferenceManager
                .getDefaultSharedPreferences(Poster_GalleryImageActivity.this);

        findViews();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // The task starts after findViews, so the grid exists by the time setImageAdapter is
        // called.
        new getVideo().execute("");
    }

    private void setImageAdapter() {
        // setImageAdapter is called from doInBackground's finally block as well as from
        // onPostExecute. Posting to the UI thread keeps the grid calls off the worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Poster_GalleryAdapter adapter = new Poster_GalleryAdapter(Poster_GalleryImageActivity.this, images);
                gridview.setAdapter(adapter);
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // The file is checked again because it may have been removed since the
                            // list was built. A missing file makes the tap do nothing.
                            File file = new File(images.get(position).getPath());
                            if (file.exists()) {
                                Bitmap bitmap = BitmapFactory.decodeFile(images.get(position).getPath());
                                // Poster_CropActivity reads Constants.bitmap as its source in the
                                // default mode, so it has to be set before the intent is sent.
                                Constants.bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);

                                Intent intent = new Intent(Poster_GalleryImageActivity.this, Poster_CropActivity.class);
                                intent.putExtra("value", "image");
                                // The crop screen needs the mode too; a new poster uses "false".
                                intent.putExtra(Constants.UsingEditorOpen, "false");
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void findViews() {
        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnColorPicker = (ImageView) findViewById(R.id.btnColorPicker);
        btnGalleryPicker = (ImageView) findViewById(R.id.btnGalleryPicker);
        gridview = (GridView) findViewById(R.id.grid_view);
        // The gallery picker is hidden. onClick acts only on the back button, so a tap on the
        // color picker does nothing.
        btnGalleryPicker.setVisibility(View.GONE);

        btnBack.setOnClickListener(this);
        btnColorPicker.setOnClickListener(this);
        btnGalleryPicker.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    private void showAds() {
        LinearLayout linearLayout = findViewById(R.id.adsLayout);
        if (ConnectivityReceiver.isConnected() && MainActivity.adsClass != null) {
            MainActivity.adsClass.loadPrioRityBaseAds();
        }
    }


    /**
     * Queries MediaStore's external images on a worker thread, with a blocking progress dialog
     * shown from onPreExecute.
     */
    private class getVideo extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {
            // A new list is made on each run, so rows from an earlier run do not pile up.
            images = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};

            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            try {
                while (cursor.moveToNext()) {

                    // Of the selected columns, only the DATA file path is read.
                    Uri uri = Uri.fromFile(new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))));
                    File file = new File(uri.getPath());
                    // Rows whose file is missing on disk are logged and left out of the grid.
                    if (file.exists()) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.setPath(file.getPath());
                        images.add(imageModel);
                    } else {
                        Log.e(TAG, "doInBackground: file not exist or duration 0");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doInBackground: " + e);
            } finally {
                // The cursor is closed here whether the loop ended normally or threw.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                    progressDialog.dismiss();
                    setImageAdapter();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            setImageAdapter();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
            // The dialog is not cancelable, so the grid cannot be used until it is dismissed.
            progressDialog = new ProgressDialog(Poster_GalleryImageActivity.this);
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
