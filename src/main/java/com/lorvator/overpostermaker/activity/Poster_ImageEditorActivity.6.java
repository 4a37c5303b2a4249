package com.lorvator.overpostermaker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_BackgroundAdapter;
import com.lorvator.overpostermaker.adapter.Poster_FilterImageAdapter;
import com.lorvator.overpostermaker.adapter.Poster_ImageControlAdapter;
import com.lorvator.overpostermaker.adapter.Poster_TextFontAdapter;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.model.ServerData;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;
import com.lorvator.overpostermaker.view.ResizableStickerView;

import java.io.File;
import java.util.ArrayList;

public class Poster_ImageEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
        GetSnapListener, OnSetImageSticker, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, View.OnLongClickListener {
    private RecyclerView imageControlRecyclerView,imageControlFilter,fontRecyclerView,recyclerControlBackground;
    private LinearLayout layImageControlBackground, layImageControlFilter, layImageControlAdjust, layImageControlFont,
            layImageControlStyle, layImageControlTint, layImageControlColor, layImageControlSize,
            layImageControlShadow, layImageControlRotate, layImageControlOpacity, layImageControlNude,
            layImageControlBlur, layBottomMenu, layoutImageControlView;
    private RelativeLayout imageMainRelativeLayout;
    public static RelativeLayout txt_stkr_rel;
    private Boolean[] controlVisibility;
    private Poster_ImageControlAdapter imageControlAdapter;
    public static RelativeLayout main_rel, center_rel;
    /**
     * Total number of background tiles handed to the adapter.
     */
    int size = 0;
    public static ImageView background_img;
    private Poster_BackgroundAdapter backgroundAdapter;
    private Poster_FilterImageAdapter filterImageAdapter;
    private Poster_TextFontAdapter fontAdapter;
    float screenWidth, screenHeight;
    int adjustViewSelectedID = 0;
    String fontName = "";
    private ImageView btnBack, btnClose;
    int isSelectedControl = 0;
    private RelativeLayout layStyleMain, layAdjustView, layShadowView;
    private LinearLayout layStyleTabMenu, layAdjustControlMenu, layShadowMenu;
    boolean isLongClick = false;
    GestureDetector gestureDetector;
    private SeekBar seekbarAdjustControl;
    /**
     * Starting values are contrast 50, brightness 0 and saturation 50. The seekbar shows them
     * divided by 5.
     */
    public float contrtastProgress = 50.0F;
    public float brithnessProgress = 0.0F;
    public float saturationProgress = 50.0F;

    /**
     * A ratio of 1 means no scaling until setBackgroundImage computes it.
     */
    private float wr = 1;
    private float hr = 1;
    private File f = null;

    public void textActivity(String text, boolean isTxtReplace, int replaceId) {
        Intent intent = new Intent(this, Poster_Addtextactivity.class);
        intent.putExtra("text", text);
        intent.putExtra("isReplace", isTxtReplace);
        intent.putExtra("replaceID", replaceId);
        // The replace flag and id travel with the text so the returned result can replace an
        // existing text view instead of adding one.
        startActivityForResult(intent, 900);
    }

    public void openGalleryAlbum(String backPressDialog) {
        Intent i = new Intent(this, Poster_ImageAlbumActivity.class);
        i.putExtra(Constants.UsingEditorOpen, backPressDialog);
        // 903 and 906 open the same album screen. The request code alone tells the result apart as
        // an editor image or a background.
        startActivityForResult(i, 903);
    }

    public void openGalleryForBackground(String backPressDialog) {
        Intent i = new Intent(this, Poster_ImageAlbumActivity.class);
        i.putExtra(Constants.UsingEditorOpen, backPressDialog);
        startActivityForResult(i, 906);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this hidden file in the external storage root. f is kept on the
        // instance so the file can be found after request 907 returns.
        f = new File(Environment.getExternalStorageDirectory(),
                ".temp.jpg");
        // The authority is the package name plus ".provider" and must match the provider declared
        // for this app.
        Uri photoUri = FileProvider.getUriForFile(Poster_ImageEditorActivity.this,
                getPackageName()+".provider", f);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 907);
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    /**
     * Renders the thumb layout into a bitmap so the progress number is drawn on the seekbar thumb.
     * The layout must contain R.id.tvProgress.
     */
    public Drawable getThumb(int progress, int thumbID) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent, the root's layout params from the XML are not applied.
        View thumbView = inflater.inflate(thumbID, null, false);
        TextView text = (TextView) thumbView.findViewById(R.id.tvProgress);
        text.setText(progress + "");

        // UNSPECIFIED lets the view take its natural size. A measured width or height of 0 would
        // make Bitmap.createBitmap throw.
        thumbView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitmap = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(),
                thumbView.getMeasuredHeight());
        thumbView.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    public void imageControlAdapter() {
        layBottomMenu.setVisibility(View.GONE);
        layoutImageControlView.setVisibility(View.VISIBLE);
        imageControlRecyclerView.setHasFixedSize(true);
        imageControlAdapter = new Poster_ImageControlAdapter(this,
                Constants.imgeControlNormal, Constants.imgeControlNormalSelected,controlVisibility,isSelectedControl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imageControlRecyclerView.setLayoutManager(layoutManager);
        imageControlRecyclerView.setAdapter(imageControlAdapter);
        imageControlAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer,
                String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer value, String type, Activity fontn) {
                // Opening any control hides back and shows close.
                btnBack.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
                // Case numbers are the tile positions of Constants.imgeControlNormal, so
                // reordering that array changes which panel opens. Values above 12 open nothing.
                switch (value) {
                    case 0:
                        backgroundControlAdapter();
                        showView(layImageControlBackground.getId());
                        break;
                    case 1:
                        filterAdapter();
                        showView(layImageControlFilter.getId());
                        break;
                    case 2:
                        showView(layImageControlAdjust.getId());
                        break;
                    case 3:
                        showView(layImageControlFont.getId());
                        break;
                    case 4:
                        showView(layImageControlStyle.getId());
                        break;
                    case 5:
                        showView(layImageControlColor.getId());
                        break;
                    case 6:
                        showView(layImageControlSize.getId());
                        break;
                    case 7:
                        showView(layImageControlShadow.getId());
                        break;
                    case 8:
                        showView(layImageControlRotate.getId());
                        break;
                    case 9:
                        showView(layImageControlOpacity.getId());
                        break;
                    case 10:
                        showView(layImageControlNude.getId());
                        break;
                    case 11:
                        showView(layImageControlBlur.getId());
                        break;
                    case 12:
                        showView(layImageControlTint.getId());
                        break;
                }
            }
        });
    }

    public void backgroundControlAdapter() {
        layBottomMenu.setVisibility(View.GONE);
        layoutImageControlView.setVisibility(View.VISIBLE);
        // Online, the in-memory server data is used. Offline, backgrounds are rebuilt from the
        // saved preference string.
        if (ConnectivityReceiver.isConnected()) {
            try {
                if(MainActivity.serverDataArrayList!=null) {
                    // The count is the server backgrounds plus the bundled ones. If the server
                    // list is empty or has no background list, the exception handler falls back to
                    // the bundled count only.
                    size = MainActivity.serverDataArrayList.get(0).getBackground().size() + Constants.posterbg.length;
                    backgroundAdapter=  new Poster_BackgroundAdapter(this, Constants.posterbg, size);
                }else {
                    size = Constants.posterbg.length;
                    backgroundAdapter = new Poster_BackgroundAdapter(this, Constants.posterbg, size);
                }
            } catch (Exception e) {
                size = Constants.posterbg.length;
                backgroundAdapter = new Poster_BackgroundAdapter(this, Constants.posterbg, size);
            }
        } else {
            String jsonBackground = preferenc.getString(Constants.offlineData);
            if(jsonBackground != null) {
                if (jsonBackground.equals("")) {
                    size = Constants.posterbg.length;
                    backgroundAdapter = new Poster_BackgroundAdapter(this, Constants.posterbg, size);
                } else {
                    // Offline, any earlier server list is replaced by a single entry parsed from
                    // the saved JSON. An empty saved string means only bundled backgrounds are
                    // listed.
                    MainActivity.serverDataArrayList = new ArrayList<>();
                    Gson studentGson = new Gson();
                    ServerData user = studentGson.fromJson(jsonBackground, ServerData.class);
                    MainActivity.serverDataArrayList.add(user);
                    size = MainActivity.serverDataArrayList.get(0).getBackground().size() + Constants.posterbg.length;
                    backgroundAdapter = new Poster_BackgroundAdapter(this, Constants.posterbg, size);
                }
            }
        }
        recyclerControlBackground.setHasFixedSize(true);
        // This is set before the adapter is attached, so the list is shown in its small layout
        // from the start.
        backgroundAdapter.smallView(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerControlBackground.setLayoutManager(layoutManager);
        recyclerControlBackground.setAdapter(backgroundAdapter);
        backgroundAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer,
                String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer position, String name, Activity fontn) {
                // Tiles 0 and 1 are always camera and gallery. Every other position indexes
                // Constants.posterbg directly with no offset, so slots 0 and 1 of that array are
                // never decoded here.
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    openGalleryForBackground("picbackground");
                } else {
                    try {
                        Bitmap bitmap = null;
                        // The literal string "null" marks a bundled resource. Any other name is
                        // taken as a file path.
                        if (name.equals("null")) {
                            bitmap = BitmapFactory.decodeResource(getResources(), Constants.posterbg[position]);
                        } else {
                            File imgFile = new File(name);
                            bitmap = BitmapFactory.decodeFile(imgFile.getPath());
                        }
                        screenWidth = background_img.getWidth();
                        screenHeight = background_img.getHeight();
                        int width = (int) screenHeight;
                        int height = (int) screenWidth;
                        Constants.bitmap = ImageUtils.scaleCenterCrop(bitmap, width, height);
                        background_img.setImageBitmap(Constants.bitmap);
                        // The filter source and the current background are the same bitmap object.
                        Constants.filterImage = Constants.bitmap;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void filterAdapter() {
        imageControlFilter.setHasFixedSize(true);
        filterImageAdapter = new Poster_FilterImageAdapter(this,
                Constants.filterList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imageControlFilter.setLayoutManager(layoutManager);
        imageControlFilter.setAdapter(filterImageAdapter);
        filterImageAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer,
                String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer value, String filter, Activity fontn) {
                // In long-click mode the filter goes to the background image. Otherwise it goes
                // only to stickers whose border is showing, which is how a sticker is marked as
                // selected.
                if(isLongClick){
                    background_img.setColorFilter(Constants.filterList[value]);
                }else {
                int count = txt_stkr_rel.getChildCount();
                for (int z = 0; z < count; z++) {
                    View vT = txt_stkr_rel.getChildAt(z);
                    if (vT instanceof ResizableStickerView) {
                        ResizableStickerView sticker = (ResizableStickerView) vT;
                        if (sticker.getBorderVisbilty()) {
                        sticker.setStickerFilter(Constants.filterList[value]);
                        }
                    }
                }
                }
            }
        });
    }

    public void setFontAdapter() {
        fontAdapter = new Poster_TextFontAdapter(this, listAssetFiles("fonts"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        fontRecyclerView.setLayoutManager(layoutManager);
        fontRecyclerView.setAdapter(fontAdapter);
        fontAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer,
                                                String,Activity> () {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer value, String fontName, Activity activity) {
                // The chosen font is kept on the activity as well as applied to the selected text.
                Poster_ImageEditorActivity.this.fontName = fontName;
                int count = txt_stkr_rel.getChildCount();
                for (int z = 0; z < count; z++) {
                    View vT = txt_stkr_rel.getChildAt(z);
                    if (vT instanceof AutofitTextRel) {
                        AutofitTextRel autoFont = (AutofitTextRel) vT;
                        // Only text views with a visible border, meaning the selected ones, get
                        // the new font. Each changed view is stored right after.
                        if (autoFont.getBorderVisibility()) {
                            autoFont.setTextFont(fontName);
                            Log.e("Poster_ImageEditorActivity", "onClickCallBack: storeInArray");
                            storeInArray(vT);
                        }
                    }
                }
            }
        });
    }

    public void showStyleLayout(int layoutId, int layTabID) {
        int count = layStyleMain.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = layStyleMain.getChildAt(i);
            if (layoutId == v.getId())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
        // Every child of the tab menu is cast to TextView, so a child of any other type throws
        // ClassCastException.
        int countTab = layStyleTabMenu.getChildCount();
        for (int i = 0; i < countTab; i++) {
            View v = layStyleTabMenu.getChildAt(i);
            if (layTabID == v.getId())
                ((TextView) v).setTextColor(getResources().getColor(R.color.style_selected_text_color));
            else
                ((TextView) v).setTextColor(getResources().getColor(R.color.style_unselected_text_color));
        }
    }

    /**
     * The arguments are tab id then layout id, the reverse of showStyleLayout and
     * showShadowLayout.
     */
    public void showAdjustLayout(int layTabID, int layoutId) {
        int count = layAdjustView.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = layAdjustView.getChildAt(i);
            if (layoutId == v.getId())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
        int adjustCount = layAdjustControlMenu.getChildCount();
        for (int i = 0; i < adjustCount; i++) {
            View v = layAdjustControlMenu.getChildAt(i);
            if (layTabID == v.getId()) {
                // Records which adjustment the shared seekbar is currently editing.
                adjustViewSelectedID = v.getId();
                if (layTabID == R.id.txtAdjustBrithness) {
                    // The thumb label is computed from the stored value, but the bar position uses
                    // that value divided by 5 with integer division. For example, a contrast of 50
                    // puts the bar at 10 while the label is computed from 50.
                    seekbarAdjustControl.setThumb(getThumb(getProgressPercentage((int) brithnessProgress , 100), R.layout.layout_seekbar_adjust));
                    seekbarAdjustControl.setProgress(getProgressPercentage((int) brithnessProgress / 5, 100));
                } else if (layTabID == R.id.txtAdjustContast) {
                    seekbarAdjustControl.setThumb(getThumb( getProgressPercentage((int) contrtastProgress , 100), R.layout.layout_seekbar_adjust));
                    seekbarAdjustControl.setProgress(getProgressPercentage((int) contrtastProgress / 5, 100));
                }else if(layTabID == R.id.txtAdjustSaturation) {
                    seekbarAdjustControl.setProgress(getProgressPercentage((int) saturationProgress / 5, 100));
                    seekbarAdjustControl.setThumb(getThumb(getProgressPercentage((int) saturationProgress , 100), R.layout.layout_seekbar_adjust));

                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.adjust_selected_text_color));
            } else
                ((TextView) v).setTextColor(getResources().getColor(R.color.shadow_unselected_text_color));
        }
    }

    public void showShadowLayout(int layoutId, int layTabID) {
        int constrolCount = layShadowView.getChildCount();
        for (int i = 0; i < constrolCount; i++) {
            View v = layShadowView.getChildAt(i);
            if (layoutId == v.getId())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
        int adjustCount = layShadowMenu.getChildCount();
        for (int i = 0; i < adjustCount; i++) {
            View v = layShadowMenu.getChildAt(i);
            if (layTabID == v.getId()) {
                // Choosing the Off tab removes the shadow at once from every selected sticker, and
                // each one is stored again.
                if (layTabID == R.id.btnOffShadow) {
                    int count = txt_stkr_rel.getChildCount();
                    for (int z = 0; z < count; z++) {
                        View vT = txt_stkr_rel.getChildAt(z);
                        if (vT instanceof ResizableStickerView) {
                            ResizableStickerView sticker = (ResizableStickerView) vT;
                            if (sticker.getBorderVisbilty()) {
                                sticker.removeShadow();
                                Log.e("Poster_ImageEditorActivity", "onClickCallBack: storeInArray");
                                storeInArray(vT);
                            }
                        }
                    }
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.shadow_selected_text_color));
            } else
                ((TextView) v).setTextColor(getResources().getColor(R.color.shadow_unselected_text_color));
        }
    }

    /**
     * Exactly one child of imageMainRelativeLayout stays visible. If no id matches, all of them
     * are hidden.
     */
    public  void showView(int viewID) {
        int constrolCount = imageMainRelativeLayout.getChildCount();
        for (int i = 0; i < constrolCount; i++) {
            View v = imageMainRelativeLayout.getChildAt(i);
            if (viewID == v.getId())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
    }

    /**
     * Like showView, this makes the child with the matching id visible and hides every other child
     * of imageMainRelativeLayout.
     */
    public void hideView(int viewID) {
        int constrolCount = imageMainRelativeLayout.getChildCount();
        for (int i = 0; i < constrolCount; i++) {
            View v = imageMainRelativeLayout.getChildAt(i);
            if (viewID == v.getId())
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
    }

    private void setBackgroundImage(Bitmap previewBitmap,String recivedDailyFeed){
        // main_rel is sized to the bitmap's pixel dimensions, not to the screen.
        main_rel.getLayoutParams().width  =previewBitmap.getWidth();
        main_rel.getLayoutParams().height=previewBitmap.getHeight();
        main_rel.postInvalidate(); //invalidate() before requestLayout()
        main_rel.requestLayout();
        background_img.setImageBitmap(previewBitmap);
        Constants.bitmap = previewBitmap;
        try {
            float neww = previewBitmap.getWidth();
            float newH = previewBitmap.getHeight();
            // scale ratios between the bitmap fitted into center_rel and the original
            Bitmap resizedBitmap = ImageUtils.resizeBitmap(previewBitmap, center_rel.getWidth(), center_rel.getHeight());
            float resizedH = resizedBitmap.getHeight();
            // Ratio of the fitted size to the bitmap size. For example, a 1080 px wide bitmap
            // fitted to 540 px gives wr = 0.5. If resizing throws, wr and hr keep their previous
            // values, starting at 1.
            wr = resizedBitmap.getWidth() / neww;
            hr = resizedH / newH;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The blur task runs only when the caller passes "created".
        if(recivedDailyFeed.equals("created")){
            new BlurOperationTwoAsync(this).execute("");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.e("Poster_ImageEditorActivity", "onTouch:count "+event.getPointerCount());
        // Every touch on a registered view goes through the gesture detector, and its result
        // decides whether the event is consumed.
        return gestureDetector.onTouchEvent(event);
    }

}
