package com.lorvator.overpostermaker.activity;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.text.TextInfo;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;
import com.lorvator.overpostermaker.view.ResizableStickerView;

/**
 * Poster editor screen. Text and image stickers live in txt_stkr_rel, and a sticker whose border
 * is visible counts as selected.
 */
public class Poster_ImageEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, GetSnapListener,
        OnSetImageSticker,ResizableStickerView.TouchEventListener,AutofitTextRel.TouchEventListener
, View.OnLongClickListener {


    private LinearLayout layoutImageControlView, layBottomMenu, layImageControlFont;
    private ImageView btnClose;
    private Animation bottomUp, bottomDown;
    private ImageView btnBack;
    private Boolean[] controlVisibility;
    String color_Type;
    public static RelativeLayout txt_stkr_rel;
    public static ImageView background_img;
    private PopupWindow popupWindow;

    public float contr = 1.0f, bright = 1.0f, satur = 1.0f;

    public float contrtastProgress = 50, brithnessProgress = 0, saturationProgress = 50;

    private SeekBar barR, barG, barB, barAlpha;
    int textColorSet = Color.parseColor("#ffffff");
    String fontName = "";
    /**
     * These hold the style of the last touched text sticker, and addTextSticker applies them to
     * the next new one. tColor -1 is opaque white as an ARGB int.
     */
    int tAlpha = 100, tColor = -1, shadowColor = 0, shadowProg = -1, bgColor = 0, bgAlpha = 0;
    String bgDrawable = "0";
    float rotation = 0;
    int isSelectedControl = 0;
    boolean isLongClick = false;
    private boolean editMode = false;
    private boolean isEditView = false;

    /**
     * Adds a text sticker, or restyles an existing one while editMode is set, then opens the text
     * control panel.
     */
    public void addTextSticker(String text) {
        addMargin(400);

        // The stored text is flattened to one line, but the measuring TextView keeps the newlines,
        // so a multi-line entry gets a taller box.
        String modifyString = text.replace("\n", " ");
        TextView tv = new TextView(this);
        tv.setTextSize(20);
        tv.setText(text);
        // Both measure specs of 0 mean UNSPECIFIED, so this is the text's natural size at 20sp
        // with no width limit.
        tv.measure(0, 0);
        int textWidth = tv.getMeasuredWidth();
        int textHeight = tv.getMeasuredHeight();
        TextInfo txtInfo = new TextInfo();
        // This places the top-left corner 100dp left of and above the container centre. If
        // dpToPx(100) returns 300 and the container is 1080 wide, x is 240.
        txtInfo.setPOS_X(txt_stkr_rel.getWidth() / 2 - ImageUtils.dpToPx(this, 100));
        txtInfo.setPOS_Y(txt_stkr_rel.getHeight() / 2 - ImageUtils.dpToPx(this, 100));
        txtInfo.setWIDTH(ImageUtils.dpToPx(this, textWidth));
        txtInfo.setHEIGHT(ImageUtils.dpToPx(this, textHeight));
        txtInfo.setTEXT(modifyString);
        txtInfo.setFONT_NAME(fontName);

        txtInfo.setTEXT_COLOR(tColor);
        txtInfo.setTEXT_ALPHA(tAlpha);
        txtInfo.setTYPE("TEXT");
        txtInfo.setSHADOW_COLOR(shadowColor);
        txtInfo.setSHADOW_PROG(shadowProg);
        txtInfo.setBG_COLOR(bgColor);
        txtInfo.setBG_DRAWABLE(bgDrawable);
        txtInfo.setBG_ALPHA(bgAlpha);
        txtInfo.setROTATION(rotation);
        txtInfo.setFIELD_TWO("");
        AutofitTextRel textRel = new AutofitTextRel(this);
        // In edit mode the last child of txt_stkr_rel must be the AutofitTextRel being edited.
        // textRel is built but not added in that case.
        if (editMode) {

            ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setTextInfo(txtInfo, false);
            ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setBorderVisibility(true);


            editMode = false;
        } else {

            txt_stkr_rel.addView(textRel);

            textRel.setTextInfo(txtInfo, false);
            textRel.setId(View.generateViewId());


            textRel.setOnTouchCallbackListener(this);

            textRel.setBorderVisibility(true);
        }

        // With isEditView set, the next onTouchUp resets the adjustment values and opens the
        // editor instead of the sticker menu.
        isEditView = true;
        controlVisibility = Constants.textControlVisible;
        hideView(layImageControlFont.getId());
        isSelectedControl = 3;
        layoutImageControlView.setVisibility(View.VISIBLE);
        layoutImageControlView.startAnimation(bottomUp);
        btnBack.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        tab1();

    }

    @Override
    public void onDelete() {
        Log.e("Poster_ImageEditorActivity", "onDelete: " );
        onTouchApply();
    }

    @Override
    public void onDoubleTap(View view) {
        Log.e("Poster_ImageEditorActivity", "onDoubleTap: " );
        AutofitTextRel textRel=(AutofitTextRel)view;
        // Only AutofitTextRel is expected here, and any other view type throws ClassCastException.
        doublTap(textRel.getText().toString(),true,textRel.getId());
    }
    private void doublTap(String text, boolean flag ,int view){
        // editMode must be set before the text screen opens, so that the returned text replaces
        // the sticker instead of adding a new one.
        editMode = true;
        removeImageViewControll();
        textActivity(text, flag, view);
    }
    @Override
    public void onEdit(View v, Uri viewBitmap) {
        Log.e("Poster_ImageEditorActivity", "onEdit: " );
    }

    @Override
    public void onRotateDown(View view) {
        Log.e("Poster_ImageEditorActivity", "onRotateDown: " );
        storeInArray(view);
        touchDown(view, "viewboder");
    }

    @Override
    public void onRotateMove(View v) {
        Log.e("Poster_ImageEditorActivity", "onRotateMove: " );
        touchMove(v);
    }

    @Override
    public void onRotateUp(View v) {
        Log.e("Poster_ImageEditorActivity", "onRotateUp: " );
        touchUp(v);
    }

    @Override
    public void onScaleDown(View view) {
        Log.e("Poster_ImageEditorActivity", "onScaleDown: " );
        storeInArray(view);
        touchDown(view, "viewboder");
    }

    @Override
    public void onScaleMove(View v) {
        Log.e("Poster_ImageEditorActivity", "onScaleMove: " );

        touchMove(v);
    }

    @Override
    public void onScaleUp(View v) {
        Log.e("Poster_ImageEditorActivity", "onScaleUp: " );
        touchUp(v);
    }

    @Override
    public void onTouchDown(View view) {
        Log.e("Poster_ImageEditorActivity", "onTouchDown: " );
        storeInArray(view);
        touchDown(view, "viewboder");
    }

    @Override
    public void onTouchMove(View v) {
        Log.e("Poster_ImageEditorActivity", "onTouchMove: " );
        touchMove(v);
    }

    @Override
    public void onTouchUp(View view) {
        Log.e("Poster_ImageEditorActivity", "onTouchUp: " );
        // The touch callbacks may come from outside the UI thread. The popup and views are touched
        // here, so the work is posted to the UI thread.
        this.runOnUiThread(new Runnable() {

            public void run() {

                if (isEditView) {
                    resetProgress();
                    onEditView(view);

                } else if (isLongClick) {

                    onEditView(view);

                } else {
                    try {
                        // The menu opens only if no popup exists or it is hidden, which stops a
                        // second menu on a repeat tap. If the check throws, the menu is still
                        // shown.
                        if (popupWindow == null) {
                            showStickerMenu(view);
                        } else if (!popupWindow.isShowing()) {
                            showStickerMenu(view);
                        }
                    } catch (Exception ex) {
                        showStickerMenu(view);
                    }
                }
            }
        });
    }



    /**
     * These values match the field initialisers: the multipliers are 1.0, contrast and saturation
     * sit at the midpoint 50, and brightness is 0.
     */
    public void resetProgress() {
        bright = 1.0f;
        contr = 1.0f;
        satur = 1.0f;
        brithnessProgress = 0;
        contrtastProgress = 50;
        saturationProgress = 50;
        resetRGBSeekbar();
    }

    public void resetRGBSeekbar() {
        barAlpha.setProgress(255);
        // Each thumb is rebuilt from the same value so its drawn label matches the new progress.
        barAlpha.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));

        barR.setProgress(255);
        barR.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));

        barG.setProgress(255);
        barG.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));

        barB.setProgress(255);
        barB.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_adjust));
    }

    private void touchUp(View v) {
        if (v instanceof ResizableStickerView) {
            // The border comes back only while the control panel is closed. All borders are
            // cleared first, so only this sticker stays selected.
            if (layoutImageControlView.getVisibility() == View.GONE) {
                removeImageViewControll();
                ((ResizableStickerView) v).setBorderVisibility(true);
            }

        }
        if (v instanceof AutofitTextRel) {
            if (layoutImageControlView.getVisibility() == View.GONE) {
                removeImageViewControll();
                ((AutofitTextRel) v).setBorderVisibility(true);
            }
        }
    }

    private void touchMove(View v) {
        if (v instanceof ResizableStickerView) {


        } else if (v instanceof AutofitTextRel) {


        }

    }

    private void storeInArray(View v) {
        // A new background task runs on every down event of a drag, rotate or scale, before
        // touchDown.
        storeInArrayBackground storeInArrayBackground = new storeInArrayBackground(v);
        storeInArrayBackground.execute();
    }

    private void touchDown(View v, String flag) {
        // Every caller shown passes "viewboder", so this branch does not run from those calls.
        if (flag.equals("hideboder")) {
            removeImageViewControll();
        }
        if (v instanceof AutofitTextRel) {
            AutofitTextRel textRel = ((AutofitTextRel) v);
            // The style is copied from the touched text sticker so a later addTextSticker reuses
            // it.
            textColorSet = textRel.getTextColor();
            fontName = textRel.getFontName();
            tColor = textRel.getTextColor();
            shadowColor = textRel.getTextShadowColor();
            shadowProg = textRel.getTextShadowProg();
            tAlpha = textRel.getTextAlpha();
            bgDrawable = textRel.getBgDrawable();
            bgAlpha = textRel.getBgAlpha();
            rotation = textRel.getRotation();
            bgColor = textRel.getBgColor();
        }
    }

    @Override
    public void onSnapFilter(int lastPosition, int icon, String drawableID) {
        Log.e("Poster_ImageEditorActivity", "onSnapFilter: " );
        // drawableID must be non-null. A non-empty value wins over icon, and only an empty one
        // falls through to the icon codes.
        if (!drawableID.equals("")) {
            color_Type = "colored";
            addSticker("", drawableID, null);
        } else if (icon == 22) {
            // The resource name is the prefix plus lastPosition + 1. For example, icon 22 with
            // lastPosition 0 gives "shape_1". Icons 22–32 are added as "white" and 33–60 as
            // "colored".
            setDrawable("white", "shape_" + String.valueOf(lastPosition + 1));
        } else if (icon == 23) {
            setDrawable("white", "line_" + String.valueOf(lastPosition + 1));
        } else if (icon == 24) {
            setDrawable("white", "vintage_" + String.valueOf(lastPosition + 1));
        } else if (icon == 25) {
            setDrawable("white", "frames_" + String.valueOf(lastPosition + 1));
        } else if (icon == 26) {
            setDrawable("white", "elements_" + String.valueOf(lastPosition + 1));
        } else if (icon == 27) {
            setDrawable("white", "love_" + String.valueOf(lastPosition + 1));
        } else if (icon == 28) {
            setDrawable("white", "birthday_" + String.valueOf(lastPosition + 1));
        } else if (icon == 29) {
            setDrawable("white", "bussiness_" + String.valueOf(lastPosition + 1));
        } else if (icon == 30) {
            setDrawable("white", "doodle_" + String.valueOf(lastPosition + 1));
        } else if (icon == 31) {
            setDrawable("white", "stationery_" + String.valueOf(lastPosition + 1));
        } else if (icon == 32) {
            setDrawable("white", "geometery_" + String.valueOf(lastPosition + 1));
        } else if (icon == 33) {
            setDrawable("colored", "ic_offer_" + String.valueOf(lastPosition + 1));
        } else if (icon == 34) {
            setDrawable("colored", "ic_sale_" + String.valueOf(lastPosition + 1));
        } else if (icon == 35) {
            setDrawable("colored", "ic_stricker_" + String.valueOf(lastPosition + 1));
        } else if (icon == 36) {
            setDrawable("colored", "ic_banner_" + String.valueOf(lastPosition + 1));
        } else if (icon == 37) {
            setDrawable("colored", "ic_ribbon_" + String.valueOf(lastPosition + 1));
        } else if (icon == 38) {
            setDrawable("colored", "ic_arrow_" + String.valueOf(lastPosition + 1));
        } else if (icon == 39) {
            setDrawable("colored", "ic_circle_" + String.valueOf(lastPosition + 1));
        } else if (icon == 40) {
            setDrawable("colored", "ic_word_" + String.valueOf(lastPosition + 1));
        } else if (icon == 41) {
            setDrawable("colored", "ic_decoration_" + String.valueOf(lastPosition + 1));
        } else if (icon == 42) {
            setDrawable("colored", "ic_celebration_" + String.valueOf(lastPosition + 1));
        } else if (icon == 43) {
            setDrawable("colored", "ic_party_" + String.valueOf(lastPosition + 1));
        } else if (icon == 44) {
            setDrawable("colored", "ic_love_" + String.valueOf(lastPosition + 1));
        } else if (icon == 45) {
            setDrawable("colored", "ic_music_" + String.valueOf(lastPosition + 1));
        } else if (icon == 46) {
            setDrawable("colored", "ic_birthday_" + String.valueOf(lastPosition + 1));
        } else if (icon == 47) {
            setDrawable("colored", "ic_valentine_" + String.valueOf(lastPosition + 1));
        } else if (icon == 48) {
            setDrawable("colored", "ic_festival_" + String.valueOf(lastPosition + 1));
        } else if (icon == 49) {
            setDrawable("colored", "ic_nature_" + String.valueOf(lastPosition + 1));
        } else if (icon == 50) {
            setDrawable("colored", "ic_sport_" + String.valueOf(lastPosition + 1));
        } else if (icon == 51) {
            setDrawable("colored", "ic_car_" + String.valueOf(lastPosition + 1));
        } else if (icon == 52) {
            setDrawable("colored", "ic_emoji_" + String.valueOf(lastPosition + 1));
        } else if (icon == 53) {
            setDrawable("colored", "ic_college_" + String.valueOf(lastPosition + 1));
        } else if (icon == 54) {
            setDrawable("colored", "ic_coffe_" + String.valueOf(lastPosition + 1));
        } else if (icon == 55) {
            setDrawable("colored", "ic_halloween_" + String.valueOf(lastPosition + 1));
        } else if (icon == 56) {
            setDrawable("colored", "ic_black_sticker_" + String.valueOf(lastPosition + 1));
        } else if (icon == 57) {
            setDrawable("colored", "ic_animal_" + String.valueOf(lastPosition + 1));
        } else if (icon == 58) {
            setDrawable("colored", "ic_butterfly_" + String.valueOf(lastPosition + 1));
        } else if (icon == 59) {
            setDrawable("colored", "ic_cartoon_" + String.valueOf(lastPosition + 1));
        } else if (icon == 60) {
            setDrawable("colored", "ic_cat_" + String.valueOf(lastPosition + 1));
        } else {
            // Any other icon only sets color_Type and adds no sticker.
            color_Type = "colored";
        }
    }

    private void setDrawable(String color, String drawable) {
        // color_Type is assigned before addSticker runs.
        color_Type = color;
        addSticker(drawable, "", null);
    }

    private void updatePositionSticker(String direction) {
        // After a long click, the arrows move the background image by 2 px per call. Otherwise
        // they move every sticker whose border is visible, so several can move at once.
        if (isLongClick) {//update position of background

            if (direction.equals("incrX"))
                background_img.setX(background_img.getX() + 2);
            if (direction.equals("decX"))
                background_img.setX(background_img.getX() - 2);

            if (direction.equals("incrY"))
                background_img.setY(background_img.getY() + 2);

            if (direction.equals("decY"))
                background_img.setY(background_img.getY() - 2);


        } else {
            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                View v = txt_stkr_rel.getChildAt(i);
                if (v instanceof AutofitTextRel) {
                    AutofitTextRel editButton = (AutofitTextRel) v;
                    if (editButton.getBorderVisibility()) {
                        if (direction.equals("incrX")) editButton.incrX();
                        if (direction.equals("decX")) editButton.decX();
                        if (direction.equals("incrY")) editButton.incrY();
                        if (direction.equals("decY")) editButton.decY();

                    }
                }
                if (v instanceof ResizableStickerView) {
                    ResizableStickerView editButton = (ResizableStickerView) v;
                    if (editButton.getBorderVisbilty()) {
                        if (direction.equals("incrX")) editButton.incrX();
                        if (direction.equals("decX")) editButton.decX();
                        if (direction.equals("incrY")) editButton.incrY();
                        if (direction.equals("decY")) editButton.decY();

                    }
                }
            }
        }
    }

    /**
     * Clears the selection and closes the control panel if it is open. The done button is hidden
     * in both cases.
     */
    public void onTouchApply() {
        removeImageViewControll();
        if (layoutImageControlView.getVisibility() == View.VISIBLE) {
            btnBack.setVisibility(View.VISIBLE);
            layBottomMenu.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.GONE);
            layoutImageControlView.setVisibility(View.VISIBLE);
            layoutImageControlView.startAnimation(bottomDown);
            layoutImageControlView.setVisibility(View.GONE);
            // Once this is cleared, the next touch-up opens the sticker menu instead of the
            // editor.
            isEditView = false;
            removeImageViewControll();
        }

        hideDoneButton();
    }

    /**
     * Hides the border of every text and image sticker, which leaves no sticker selected for the
     * arrow moves or for edit mode.
     */
    public void removeImageViewControll() {
        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
            View v = txt_stkr_rel.getChildAt(i);

            if (v instanceof AutofitTextRel) {
                AutofitTextRel editButton = (AutofitTextRel) v;
                editButton.setBorderVisibility(false);
            }
            if (v instanceof ResizableStickerView) {
                ResizableStickerView editButton = (ResizableStickerView) v;
                editButton.setBorderVisibility(false);
            }
        }
    }

}
