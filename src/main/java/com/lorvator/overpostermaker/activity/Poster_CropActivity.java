/*
 * Shows a bitmap taken from a static field in Constants, scaled to fit the screen, in a crop view
 * with a horizontal row of aspect-ratio choices. The UsingEditorOpen extra picks which Constants
 * field is read at start and which one receives the crop when done is pressed. In most modes the
 * activity then returns RESULT_OK to its caller, who reads the crop back from Constants. In the
 * default new-poster mode it instead opens Poster_ImageEditorActivity with the crop as background.
 * A caller must fill the matching Constants bitmap and send a "value" extra before starting it.
 */
package com.lorvator.overpostermaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_CropAdapter;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;

import java.util.ArrayList;

public class Poster_CropActivity extends BaseActivity {

    String value;
    Bitmap bitmap;
    String usingEditorOpen;
    private int[] cropImage = {R.drawable.ic_custom, R.drawable.ic_1_1, R.drawable.ic_3_2, R.drawable.ic_4_3, R.drawable.ic_5_4, R.drawable.ic_4_5, R.drawable.ic_3_4};
    private int[] cropImageSelected = {R.drawable.ic_custom_selected, R.drawable.ic_1_1_selected, R.drawable.ic_3_2_selected, R.drawable.ic_4_3_selected, R.drawable.ic_5_4_selected, R.drawable.ic_4_5_selected, R.drawable.ic_3_4_selected};
    public static final int CHARS_CACH_INIT_SIZE = 1024;
    CropImageView cropimageview;
    ImageView btn_back;
    RelativeLayout footer;
    ImageView done;
    Animation bottomUp, bottomDown;
    float screenHeight, screenWidth;
    private boolean isReplace;
    private int replaceID;
    private RecyclerView cropRecyclerView;
    private Poster_CropAdapter cropAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below, or Android throws when the
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.crop_activity);
        showAds();
        setMyFontNormal((ViewGroup) findViewById(android.R.id.content));

        // A caller that sends no mode gets "false", a new poster.
        usingEditorOpen = getIntent().getExtras().getString(Constants.UsingEditorOpen, "false");
        // These two values are used only by the "replace" branch of the done button, which copies
        // them into Constants.
        isReplace = getIntent().getBooleanExtra("isReplace", false);
        replaceID = getIntent().getIntExtra("replaceID", 0);
        getDeviseHW();
        btn_back = findViewById(R.id.btn_back);
        cropRecyclerView = findViewById(R.id.my_recycler_view);

        footer = findViewById(R.id.footer);
        footer.setVisibility(View.INVISIBLE);

        cropimageview = findViewById(R.id.cropimage);
        done = findViewById(R.id.done);

        bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);


        footer.setVisibility(View.VISIBLE);
        footer.startAnimation(bottomUp);


        // The "value" extra must be present, since equals is called on it directly. Only "image"
        // picks a source bitmap here.
        if (getIntent().getExtras().getString("value").equals("image")) {

            value = "image";

            // The same three cases decide where the done button stores the crop, so keep both
            // switches in step.
            if (usingEditorOpen.equals("true")) {
                bitmap = Constants.sticker_bitmap;
            } else if (usingEditorOpen.equals("replace")) {
                bitmap = Constants.replaceBitmap;
            } else {
                bitmap = Constants.bitmap;
            }

        } else if (getIntent().getExtras().getString("value").equals("sticker")) {}

        // The "forcal" extra is the pixel height kept free for the footer, 37 by default. Only the
        // scaled copy goes into the view, and the Constants field it came from is left as it was.
        bitmap = resizeBitmap(bitmap, getIntent().getIntExtra("forcal", 37));
        cropimageview.setImageBitmap(bitmap);


        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each mode writes the crop to the Constants field its caller reads: "true" to
                // sticker_bitmap, "replace" to replaceBitmap, "picbackground" to bitmap.
                // "picbackground" reads its source through the final else in onCreate, so it also
                // starts from Constants.bitmap.
                if (usingEditorOpen.equals("true")) {
                    Constants.sticker_bitmap = cropimageview.getCroppedImage();

                    Bundle bundle = new Bundle();
                    Intent mIntent = new Intent();
                    mIntent.putExtras(bundle);
                    // PicImage is set in the three branches that return a result to a caller, but
                    // not in the branch that opens the editor.
                    Constants.PicImage = true;
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else if (usingEditorOpen.equals("replace")) {
                    Constants.replaceBitmap = cropimageview.getCroppedImage();
                    Intent mIntent = new Intent();
                    // For replace mode the flag and target id travel back through Constants, so
                    // the result intent stays empty.
                    Constants.isReplace = isReplace;
                    Constants.replaceID = replaceID;
                    Constants.PicImage = true;
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else if (usingEditorOpen.equals("picbackground")) {
                    Constants.bitmap = cropimageview.getCroppedImage();
                    Bundle bundle = new Bundle();
                    Intent mIntent = new Intent();
                    mIntent.putExtras(bundle);
                    Constants.PicImage = true;
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    Constants.bitmap = cropimageview.getCroppedImage();
                    Intent intent = new Intent(Poster_CropActivity.this, Poster_ImageEditorActivity.class);
                    intent.putExtra("ratio", "cropImg");
                    intent.putExtra("loadUserFrame", true);
                    intent.putExtra(Constants.EXISTING_POSTER, false);
                    intent.putExtra(Constants.position, 0);
                    intent.putExtra(Constants.temp_Type, Constants.background);
                    intent.putExtra(Constants.UsingEditorOpen, usingEditorOpen);
                    startActivity(intent);
                    finish();
                }
            }
        });

        setAdapter();
    }

    /**
     * Stores the screen width and the height less 46dp in fields. resizeBitmap measures the screen
     * again itself and does not use these fields.
     */
    private void getDeviseHW() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels - ImageUtils.dpToPx(this, 46);
    }

    /**
     * The adapter gets the plain and selected icon arrays in the same order, so a clicked position
     * matches its icon. The switch turns that position into a crop ratio.
     */
    private void setAdapter() {
        cropRecyclerView.setHasFixedSize(true);
        cropAdapter = new Poster_CropAdapter(cropImage, cropImageSelected, this);
        cropRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cropRecyclerView.setAdapter(cropAdapter);
        cropAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> arrayList, Integer position, String Msg, Activity activity) {
                // Position 0 frees the crop box. Positions 1 to 6 fix it to 1:1, 3:2, 4:3, 5:4,
                // 4:5 and 3:4, in the order of the icon arrays.
                switch (position) {
                    case 0:
                        cropimageview.setFixedAspectRatio(false);
                        break;
                    case 1:
                        cropimageview.setFixedAspectRatio(true);
                        cropimageview.setAspectRatio(1, 1);
                        break;
                    case 2:
                        cropimageview.setFixedAspectRatio(true);
                        cropimageview.setAspectRatio(3, 2);
                        break;
                    case 3:
                        cropimageview.setFixedAspectRatio(true);
                        cropimageview.setAspectRatio(4, 3);
                        break;
                    case 4:
                        cropimageview.setFixedAspectRatio(true);
                        cropimageview.setAspectRatio(5, 4);
                        break;
                    case 5:
                        cropimageview.setFixedAspectRatio(true);
                        cropimageview.setAspectRatio(4, 5);
                        break;
                    case 6:
                        cropimageview.setFixedAspectRatio(true);
                        cropimageview.setAspectRatio(3, 4);
                        break;
                    case 7:
                        cropimageview.setFixedAspectRatio(true);
                        cropimageview.setAspectRatio(2, 3);
                        break;
                }
            }
        });
    }

    /**
     * Fits btmp to the screen width, or to the screen height less footerHeight pixels, keeping
     * its aspect ratio. btmp must be non-null. On 1080x1920 with footerHeight 37 the usable
     * height is 1883. 2000x1500 is wider than the screen, so it becomes 1080x810. 600x800 fits,
     * and at width/height 0.75 it is scaled up to 1080x1440. 400x1000 has height/width 2.5, above
     * 1.5, so it becomes 753x1883.
     */
    Bitmap resizeBitmap(Bitmap btmp, int footerHeight) {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float screenWidth, screenHeight;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenHeight = screenHeight - footerHeight;

        float width = btmp.getWidth();
        float height = btmp.getHeight();
        // Both ratios are taken from the original size before width and height are overwritten
        // below.
        float mRatioW = width / height;
        float mRatioH = height / width;

        // The width check comes first, so an image that is too wide and too tall is fitted to
        // width only. For example, 1200x4000 on a 1080-wide screen becomes 1080x3600, taller than
        // the usable height.
        if (width > screenWidth) {
            width = screenWidth;
            height = screenWidth * mRatioH;
        } else if (height > screenHeight) {
            height = screenHeight;
            width = screenHeight * mRatioW;
        } else {
            // Images that fit are scaled up as well. Anything wider than 3:4 fills the width.
            if (mRatioW > 0.75f) {
                width = screenWidth;
                height = screenWidth * mRatioH;
            } else if (mRatioH > 1.5f) {
                height = screenHeight;
                width = screenHeight * mRatioW;
            } else {
                width = screenWidth;
                height = screenWidth * mRatioH;
            }
        }
        // The casts truncate the sizes, and filter false asks for scaling without bilinear
        // smoothing.
        btmp = Bitmap.createScaledBitmap(btmp, (int) width, (int) height, false);
        return btmp;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showAds() {
        LinearLayout linearLayout = findViewById(R.id.adsLayout);
        // Ads are requested only when a connection is up and MainActivity.adsClass has been set.
        if (ConnectivityReceiver.isConnected() && MainActivity.adsClass != null) {
            MainActivity.adsClass.loadPrioRityBaseAds();
        }
    }
}
