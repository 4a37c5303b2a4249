package com.lorvator.overpostermaker.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_ImageControlAdapter;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.model.ComponentInfo;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;
import com.lorvator.overpostermaker.view.CircleView;
import com.lorvator.overpostermaker.view.ResizableStickerView;

import java.io.File;

/**
 * Poster editor screen. One set of seek bars serves both the background (after a long click) and
 * whichever stickers or texts currently show their border.
 */
public class Poster_ImageEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, GetSnapListener, OnSetImageSticker,
        ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener,
        View.OnLongClickListener {

    private ImageView btnBack, btnClose;
    private LinearLayout layoutImageControlView, layImageControlFilter, layImageControlBackground;
    private Poster_ImageControlAdapter imageControlAdapter;
    private SeekBar seekbarAdjustControl, seekbarSizeControl, seekbarTint, seekbarBlur, seekbarOpacity,
            seekbarRotation, seekBarTextHeightWidth, seekBarShadowOpacity, seekBarShadowBlur;
    public float contr = 1.0f, bright = 1.0f, satur = 1.0f;
    private TextView txtAdjustBrithness, txtAdjustContast, txtAdjustHeighlight, txtAdjustSaturation, txtAdjustWarmth, txtAdjustFade, txtAdjustVignette, txtAdjustShadow, txtAdjustSharpen;
    public float contrtastProgress = 50f, brithnessProgress = 0f, saturationProgress = 50f;
    public static RelativeLayout main_rel;
    public static RelativeLayout txt_stkr_rel;
    public static ImageView background_img;
    private CircleView imgSelectedColor;
    private Animation bottomUp;
    float screenWidth, screenHeight;
    int adjustViewSelectedID = 0, shadowProg = -1;
    int isSelectedControl = 0, isSpaceOrintation = 0;
    private Boolean[] controlVisibility;
    boolean isLongClick = false;
    private File f = null;
    private float letterSpacing = 0, lineSpacing = 0;
    private boolean isEditView = false;

    @Override
    public boolean onLongClick(View v) {
        // While this is true, the shared seek bars act on the background (background_img /
        // main_rel) instead of the selected stickers and texts.
        isLongClick = true;
        touchUp(v);
        // Shows the background set of controls; addSticker switches to the image set.
        controlVisibility = Constants.backgroundControlVisible;
        try {
            // Fails if the drawable is null or not a BitmapDrawable; in that case the filter
            // source falls back to Constants.bitmap.
            Constants.filterImage = ((BitmapDrawable) background_img.getDrawable()).getBitmap();
        } catch (Exception e) {
            Constants.filterImage = Constants.bitmap;
        }
        showView(layImageControlBackground.getId());
        isSelectedControl = 0;
        imageControlAdapter();
        backgroundControlAdapter();
        hideDoneButton();
        layoutImageControlView.setVisibility(View.VISIBLE);
        layoutImageControlView.startAnimation(bottomUp);
        btnBack.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        switch (seekBar.getId()) {
            /**
             * Adjust changes
             */
            case R.id.seekbarAdjustControl:
                seekbarAdjustControl.setThumb(getThumb(getProgressPercentage(progress, 20), R.layout.layout_seekbar_adjust));
                // brightness
                if (txtAdjustBrithness.getId() == adjustViewSelectedID) {
                    // Slider steps 0..20 are scaled by 5 to 0..100; for example, step 10 gives 50.
                    changeBrithness(progress * 5);
                }
                // contrast
                else if (txtAdjustContast.getId() == adjustViewSelectedID) {
                    contrtastProgress = (progress * 5);
                    // The current bright and satur are passed along, so moving contrast keeps the
                    // other two values as they were.
                    changeSaturation(getConvertedValue(progress), bright, satur);
                }
                // saturation
                else if (txtAdjustSaturation.getId() == adjustViewSelectedID) {
                    saturationProgress = (progress * 5);
                    changeSaturation(contr, bright, getConvertedValue(progress));
                }
                // fade
                else if (txtAdjustFade.getId() == adjustViewSelectedID) {
                    Log.e("Poster_ImageEditorActivity", "onProgressChanged: txtAdjustFade");
                }
                // warmth
                else if (txtAdjustWarmth.getId() == adjustViewSelectedID) {
                    Log.e("Poster_ImageEditorActivity", "onProgressChanged: txtAdjustWarmth");
                }
                // hightlight
                else if (txtAdjustHeighlight.getId() == adjustViewSelectedID) {
                    changeHeighlight(progress * 5);

                }
                // shadow
                else if (txtAdjustShadow.getId() == adjustViewSelectedID) {
                    Log.e("Poster_ImageEditorActivity", "onProgressChanged: txtAdjustShadow");

                }
                // vignette
                else if (txtAdjustVignette.getId() == adjustViewSelectedID) {
                } else if (txtAdjustSharpen.getId() == adjustViewSelectedID) {
                    changeSharpen(progress);
                }
                break;
            /**
             * Sticker Tint change
             */
            case R.id.seekbarTint:
                seekbarTint.setThumb(getThumb(getProgressPercentage(progress, 255), R.layout.layout_seekbar_tint));
                // Only children with a visible border receive the change. That can be none, one or
                // several views.
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof ResizableStickerView) {
                        ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                        if (resizeStickerView.getBorderVisbilty()) {
                            resizeStickerView.setImageTintOpacity(progress);
                        }
                    }
                }
                break;
            /**
             * Sticker Blur change
             */
            case R.id.seekbarBlur:
                seekbarBlur.setThumb(getThumb(getProgressPercentage(progress, 24), R.layout.layout_seekbar_blur));
                if (isLongClick) {
                    // Each step blurs Constants.bitmap from scratch, so blurs do not stack. At 0
                    // nothing is applied and the last blurred image stays shown.
                    if (progress > 0)
                        background_img.setImageBitmap(Constants.blurRenderScript(Constants.bitmap, progress, this));
                } else {
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child instanceof ResizableStickerView) {
                            ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                            if (resizeStickerView.getBorderVisbilty()) {
                                // A sticker never receives a blur of 0; zero progress is sent as
                                // 1, so the radius passed is always positive.
                                if (progress > 0) {
                                    resizeStickerView.setImageBlur(this, progress);
                                } else {
                                    resizeStickerView.setImageBlur(this, 1);

                                }
                            }
                        }
                    }
                }
                break;
            /**
             * Sticker Opacity change
             */
            case R.id.seekbarOpacity:
                seekbarOpacity.setThumb(getThumb(getProgressPercentage(progress, 255), R.layout.layout_seekbar_opacity));

                if (isLongClick) {
                    // ImageView.setAlpha(int) takes 0..255, matching this slider's thumb maximum.
                    background_img.setAlpha(progress);
                } else {
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child instanceof ResizableStickerView) {
                            ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                            if (resizeStickerView.getBorderVisbilty()) {
                                resizeStickerView.setOpacity(progress);
                            }
                            // Text Opacity
                        } else if (child instanceof AutofitTextRel) {
                            AutofitTextRel autofitTextView = (AutofitTextRel) child;
                            if (autofitTextView.getBorderVisibility()) {
                                autofitTextView.setTextOpacity(progress);
                            }
                        }
                    }
                }
                break;

            /**
             * Sticker rotation change
             */
            case R.id.seekbarRotation:
                seekbarRotation.setThumb(getThumb(getProgressPercentage(progress, 360), R.layout.layout_seekbar_rotation));
                if (isLongClick) {
                    // Progress is used directly as degrees, 0..360.
                    background_img.setRotation(progress);
                } else {
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child instanceof ResizableStickerView) {
                            ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                            if (resizeStickerView.getBorderVisbilty()) {
                                resizeStickerView.setRotation(progress);
                            }
                            // Text Rotation
                        } else if (child instanceof AutofitTextRel) {
                            AutofitTextRel autofitTextView = (AutofitTextRel) child;
                            if (autofitTextView.getBorderVisibility()) {
                                autofitTextView.setRotation(progress);
                            }
                        }
                    }
                }
                break;

            /**
             * Sticker and Text size change and Background Change
             */
            case R.id.seekbarSizeControl:
                // The cast makes this float division, so the scale is progress/12. For example, 12
                // gives 1.0, 30 (the thumb's maximum) gives 2.5, and 0 gives 0, which shrinks the
                // target to nothing.
                float number = ((float) progress / 12);
                seekbarSizeControl.setThumb(getThumb(getProgressPercentage(progress, 30), R.layout.layout_seekbar_size));
                if (isLongClick) {
                    main_rel.setScaleX(number);
                    main_rel.setScaleY(number);
                } else {
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child instanceof ResizableStickerView) {
                            ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                            if (resizeStickerView.getBorderVisbilty()) {
                                // The control handles are hidden before zooming each selected
                                // view.
                                resizeStickerView.hideControl();
                                resizeStickerView.setZoomInOut(number);
                            }
                        } else if (child instanceof AutofitTextRel) {
                            AutofitTextRel autofitTextView = (AutofitTextRel) child;
                            if (autofitTextView.getBorderVisibility()) {
                                autofitTextView.hideControl();
                                autofitTextView.setZoomInOut(number);
                            }
                        }
                    }
                }
                break;
            /**
             * Sticker Shadow Opacity
             */
            case R.id.seekBarShadowOpacity:
                seekBarShadowOpacity.setThumb(getThumb(getProgressPercentage(progress, 255), R.layout.layout_seekbar_shadow));
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel autofitTextView = (AutofitTextRel) child;
                        if (autofitTextView.getBorderVisibility()) {
                            autofitTextView.setTextShadowOpacity(progress);
                        }
                    } else if (child instanceof ResizableStickerView) {
                        ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                        if (resizeStickerView.getBorderVisbilty()) {
                            resizeStickerView.setShadowOpacity(progress);
                        }

                    }
                }
                break;
            /**
             * Sticker Shadow Blur
             */
            case R.id.seekBarShadowBlur:
                seekBarShadowBlur.setThumb(getThumb(getProgressPercentage(progress, 20), R.layout.layout_seekbar_shadow));
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel autofitTextView = (AutofitTextRel) child;
                        if (autofitTextView.getBorderVisibility()) {
                            autofitTextView.setTextShadowProg(progress);
                            // Remembers the last shadow value, but only when a selected text
                            // received it; selected stickers leave it unchanged.
                            shadowProg = progress;
                        }
                    } else if (child instanceof ResizableStickerView) {
                        ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                        if (resizeStickerView.getBorderVisbilty()) {
                            // A progress of 0 is ignored for stickers, so the slider cannot bring
                            // an image shadow back to 0. Otherwise the value is tripled; for
                            // example, 20 sends 60.
                            if (progress > 0) {
                                resizeStickerView.setImageShadowProg(progress * 3);
                            }
                        }
                    }
                }
                break;
            /**
             * Sticker Text Letter and Line spacing
             */
            case R.id.seekBarTextHeightWidth:
                // 0 drives line spacing and 1 drives letter spacing; any other value ignores the
                // slider.
                if (isSpaceOrintation == 0) {
                    // Integer division happens before the float assignment, so the result is
                    // truncated. For example, 7 gives 3.0, not 3.5.
                    lineSpacing = progress / 2;
                    setLineApacing();
                    seekBarTextHeightWidth.setThumb(getThumb(getProgressPercentage(progress, 100), R.layout.layout_seekbar_space));
                } else if (isSpaceOrintation == 1) {
                    // Also integer division: 10 gives 3.0.
                    letterSpacing = progress / 3;
                    seekBarTextHeightWidth.setThumb(getThumb(getProgressPercentage(progress, 100), R.layout.layout_seekbar_space));
                    setLetterApacing();
                }
                break;
        }
    }

    private void changeSharpen(int progress) {
        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
            View child = txt_stkr_rel.getChildAt(i);
            if (child instanceof ResizableStickerView) {
                ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                if (resizeStickerView.getBorderVisbilty()) {
                    resizeStickerView.setSharpen(getConvertedValueSharpen(progress), getApplicationContext());
                }
            }
        }
    }

    /**
     * All three values are stored in fields so the next adjustment reuses them. The background is
     * always rebuilt from Constants.bitmap, so repeated calls do not compound.
     */
    private void changeSaturation(float contr, float bright, float satur) {
        this.contr = contr;
        this.bright = bright;
        this.satur = satur;

        if (isLongClick) {
            background_img.setImageBitmap(Constants.changeBitmapSaturation(this.contr, this.bright, this.satur, Constants.bitmap));
        } else {
            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                View child = txt_stkr_rel.getChildAt(i);
                if (child instanceof ResizableStickerView) {
                    ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                    if (resizeStickerView.getBorderVisbilty()) {
                        resizeStickerView.setImageSaturation(this.contr, this.bright, this.satur);
                    }
                }
            }
        }
    }

    private void changeHeighlight(int progress) {
        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
            View child = txt_stkr_rel.getChildAt(i);
            if (child instanceof ResizableStickerView) {
                ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                if (resizeStickerView.getBorderVisbilty()) {
                    resizeStickerView.highlightImage(progress);
                }
            }
        }
    }

    private void changeBrithness(int progress) {
        // bright now holds this 0..100 value, and later contrast and saturation calls pass it on
        // to changeSaturation.
        brithnessProgress = bright = progress;
        if (isLongClick) {
            // Draws white over the image with alpha = progress. For example, slider step 20 gives
            // 100, about 39% white. Each call replaces the previous filter instead of adding to
            // it.
            background_img.setColorFilter(new PorterDuffColorFilter(Color.argb(progress, 255, 255, 255), PorterDuff.Mode.SRC_OVER));
        } else {
            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                View child = txt_stkr_rel.getChildAt(i);
                if (child instanceof ResizableStickerView) {
                    ResizableStickerView resizeStickerView = (ResizableStickerView) child;
                    if (resizeStickerView.getBorderVisbilty()) {
                        resizeStickerView.changeBrithness(progress);
                    }
                }
            }
        }
    }

    /**
     * Request codes 900..907 each map to one picker or editor screen. For the image pickers, the
     * result travels through static Constants fields rather than through the Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 903) {
            /**
             * Add picked image as sticker
             */
            try {
                if (Constants.PicImage) {
                    // The flag is cleared before the sticker is added, so a repeated result or an
                    // exception cannot add the same image twice.
                    Constants.PicImage = false;
                    ongetSticker();
                }
            } catch (Exception E) {
                E.printStackTrace();
            }
        } else if (requestCode == 901) {
            /**
             * Apply selected shape
             */
            if (data != null) {
                int Category = data.getIntExtra(Constants.ArtShapePosition1, 0);
                int SubCategory = data.getIntExtra(Constants.ArtShapePosition2, 0);
                String mFileName = data.getStringExtra(Constants.ArtShapePath);
                onSnapFilter(Category, SubCategory, mFileName);

            }
        } else if (requestCode == 902) {
            /**
             * Apply selected sticker
             */
            if (data != null) {
                int Category = data.getIntExtra(Constants.ArtStickerPosition1, 0);
                int SubCategory = data.getIntExtra(Constants.ArtStickerPosition2, 0);
                String mFileName = data.getStringExtra(Constants.ArtStickerPath);
                onSnapFilter(Category, SubCategory, mFileName);
            }
        } else if (requestCode == 904) {
            /**
             * Replace sticker image
             */
            try {
                if (Constants.PicImage) {
                    Constants.PicImage = false;
                    // With isReplace set, only the sticker whose id equals Constants.replaceID is
                    // swapped.
                    if (Constants.isReplace) {
                        Constants.isReplace = false;
                        int replaceId = Constants.replaceID;
                        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                            View child = txt_stkr_rel.getChildAt(i);
                            if (child.getId() == replaceId) {
                                if (child instanceof ResizableStickerView) {
                                    ResizableStickerView resiveResizeStickerView = (ResizableStickerView) child;
                                    resiveResizeStickerView.setMainImageBitmap(Constants.replaceBitmap);
                                }
                            }
                        }
                    } else {
                        // Without isReplace, every sticker on the canvas gets the same replacement
                        // bitmap.
                        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                            View child = txt_stkr_rel.getChildAt(i);
                            if (child instanceof ResizableStickerView) {
                                ResizableStickerView resiveResizeStickerView = (ResizableStickerView) child;
                                resiveResizeStickerView.setMainImageBitmap(Constants.replaceBitmap);
                            }
                        }
                    }

                }
            } catch (Exception e) {
                Log.e("Poster_ImageEditorActivity", "onActivityResult: ");
            }
        } else if (requestCode == 900) {
            /**
             * Text Replace and add too
             */
            if (data != null) {
                if (data.getBooleanExtra("isReplace", false)) {
                    // A missing replaceID falls back to 0, which View.generateViewId never
                    // returns, so no generated view matches it.
                    int replaceID =data.getIntExtra("replaceID",0);
                    String text = data.getStringExtra("text");
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View child = txt_stkr_rel.getChildAt(i);
                        if (child.getId() == replaceID) {
                            if (child instanceof AutofitTextRel) {
                                AutofitTextRel resiveAutofitTextView = (AutofitTextRel) child;
                                resiveAutofitTextView.setText(text);
                            }
                        }
                    }
                } else {
                    addTextSticker(data.getStringExtra("text"));
                }
            }
        } else if (requestCode == 905) {
            /**
             * Picked color
             */
            if (data != null){
                // A missing extra gives 0, which is a fully transparent colour.
                imgSelectedColor.setCircleColor(data.getIntExtra("picColor", 0));
            }
        } else if (requestCode == 906) {
            /**
             * Background image picked
             */
            if (Constants.PicImage) {
                Constants.PicImage = false;
                try {
                    Bitmap bitmap = Constants.bitmap;
                    // The view size is read at result time; an unmeasured view gives 0 here.
                    screenWidth = background_img.getWidth();
                    screenHeight = background_img.getHeight();
                    // Replaces Constants.bitmap with the cropped image, so later saturation and
                    // blur start from it; height is passed before width. filterImage is kept in
                    // step with it.
                    Constants.bitmap = ImageUtils.scaleCenterCrop(bitmap, (int) screenHeight, (int) screenWidth);
                    background_img.setImageBitmap(Constants.bitmap);
                    Constants.filterImage = Constants.bitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 907) {
            /**
             * Background image from camera
             */
            try {
                screenWidth = background_img.getWidth();
                screenHeight = background_img.getHeight();
                // The authority must match the FileProvider declared for this package. f must
                // already point at the capture file; if it is null, this throws and is caught
                // below.
                Uri cameraphotourl = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", f);
                Bitmap bm = Constants.getBitmapFromUri(this, cameraphotourl, screenWidth, screenHeight);
                bm = ImageUtils.resizeBitmap(bm, (int) screenWidth, (int) screenWidth);
                // Rotates by the photo's recorded orientation so it displays upright before
                // cropping.
                int rotate = getCameraPhotoOrientation(f.getPath());
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                // Creates a new bitmap with the rotation applied and filtering on.
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                Constants.bitmap = ImageUtils.scaleCenterCrop(bm, (int) screenHeight, (int) screenWidth);
                background_img.setImageBitmap(Constants.bitmap);
                Constants.filterImage = Constants.bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void ongetSticker() {
        // The bitmap comes from Constants.sticker_bitmap, so there is no resource id or path to
        // record.
        addSticker("", "", Constants.sticker_bitmap);
    }

    private void addSticker(String res_id, String path, Bitmap bitmap) {
        getDeviseHW();
        // Runs before the sticker is built. screenWidth and screenHeight are passed to
        // optimizeScreen below.
        addMargin(400);
        this.removeImageViewControll();
        ComponentInfo info = new ComponentInfo();
        // The offset is 70dp while the size is 200dp, so the sticker is not exactly centred. For
        // example, at width 1080 and density 3: X = 540 - 210 = 330, and the 600px sticker spans
        // 330..930, 60px right of centre. If main_rel is not laid out yet, getWidth() is 0 and X
        // goes negative.
        info.setPOS_X((main_rel.getWidth() / 2) - ImageUtils.dpToPx(this, 70));
        info.setPOS_Y((main_rel.getHeight() / 2) - ImageUtils.dpToPx(this, 70));
        info.setWIDTH(ImageUtils.dpToPx(this, 200));
        info.setHEIGHT(ImageUtils.dpToPx(this, 200));
        info.setROTATION(0);
        info.setRES_ID(res_id);
        info.setBITMAP(bitmap);
        info.setCOLORTYPE("colored");
        info.setTYPE("STICKER");
        info.setSTC_OPACITY(255);
        info.setSTC_COLOR(0);
        info.setSTKR_PATH(path);
        info.setSTC_HUE(0);
        info.setFIELD_TWO("0,0");

        ResizableStickerView resizableStickerView = new ResizableStickerView(this);
        resizableStickerView.optimizeScreen(screenWidth, screenHeight);
        resizableStickerView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());

        resizableStickerView.setComponentInfo(info);
        // A unique id lets the replace results (904, 900) find this view again by id.
        resizableStickerView.setId(View.generateViewId());
        txt_stkr_rel.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(this);
        // A visible border marks the sticker as selected, which is what the seek bar handlers test
        // for.
        resizableStickerView.setBorderVisibility(true);

        // Sliders are reset so they do not carry values over from the previous selection.
        setDefaultSeekBarProgress();
        isEditView = true;
        controlVisibility = Constants.imgeControlVisible;
        // Filter previews now use the new sticker's bitmap instead of the background.
        Constants.filterImage = resizableStickerView.getBitmap();
        isSelectedControl = 1;
        hideView(layImageControlFilter.getId());
        layoutImageControlView.setVisibility(View.VISIBLE);
        layoutImageControlView.startAnimation(bottomUp);
        btnBack.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        tab1();
        resetProgress();
    }


}
