package com.lorvator.overpostermaker.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_ImageControlAdapter;
import com.lorvator.overpostermaker.colorpicker.ColorPickerDialog;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.model.ComponentInfo;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.text.TextInfo;
import com.lorvator.overpostermaker.view.ResizableStickerView;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Editor screen. Most edit helpers walk txt_stkr_rel and change only the children that currently
 * show their border.
 */
public class Poster_ImageEditorActivity extends BaseActivity implements
        View.OnClickListener,
        View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener,
        GetSnapListener,
        OnSetImageSticker,
        ResizableStickerView.TouchEventListener,
        AutofitTextRel.TouchEventListener,
        View.OnLongClickListener {
    /**
     * Static, so one container is shared by every instance of this activity. The index of each
     * child is the order it is saved in.
     */
    public static RelativeLayout txt_stkr_rel;
    public static RelativeLayout main_rel;
    /**
     * Running shadow offsets for the set*Shadow helpers, changed in steps of 5 and reset to 0 by
     * removeShadow.
     */
    int leftRightShadow = 0;
    int topBottomShadow = 0;
    int shadowColor = 0;
    String hex, ratio, profile;
    String frame_Name = "", overlay_Name = "";
    private SeekBar seekBarShadowBlur, seekBarShadowOpacity, seekbarOpacity, seekbarBlur;
    private LineColorPicker textColorPicker;
    private LinearLayout layoutImageControlView;
    private LinearLayout layImageControlSocialCover;
    private Poster_ImageControlAdapter imageControlAdapter;
    private ImageView imgImageTab, imgTextTab, imgGraphicsTab, imgShapeTab;
    private ImageView btnBack, btnDone;
    private float letterSpacing = 0;
    private float lineSpacing = 0;
    private boolean editMode = false;
    /**
     * Saved as text in the template's SEEK_VALUE field.
     */
    private int seekValue = 90;

    /**
     * Inserts one template row, then one row per child view under the returned id. Failures are
     * logged and swallowed, and the handler is closed on the success path and in both catch paths.
     */
    private void saveToDatabase() {
        TemplateInfo templateInfo;
        main_rel.setDrawingCacheEnabled(true);
        main_rel.setDrawingCacheEnabled(false);
        long temp_id;
        DatabaseHandler databaseHandler = null;
        try {
            templateInfo = new TemplateInfo("free_2", "b0", "3:4", "Background", "90", "FREESTYLE", "", "", "", 0, 0, 0);
            templateInfo.setTHUMB_URI("");
            templateInfo.setFRAME_NAME(frame_Name);
            templateInfo.setRATIO(ratio);
            templateInfo.setPROFILE_TYPE(profile);
            templateInfo.setSEEK_VALUE(String.valueOf(seekValue));
            templateInfo.setTYPE("USER");
            templateInfo.setTEMP_PATH("");
            templateInfo.setTEMPCOLOR(hex);
            templateInfo.setOVERLAY_NAME(overlay_Name);
            // The overlay values are read from the seekbars, so both must be initialised before
            // saving. Otherwise the NullPointerException lands in the catch below and only a log
            // line shows it.
            templateInfo.setOVERLAY_OPACITY(seekbarOpacity.getProgress());
            templateInfo.setOVERLAY_BLUR(seekbarBlur.getProgress());

            databaseHandler = DatabaseHandler.getDbHandler(getApplicationContext());
            // The id comes back as a long but children store it through an int cast, so ids must
            // stay within int range to keep their link to this template.
            temp_id = databaseHandler.insertTemplateRow(templateInfo);

            saveComponent1(temp_id, databaseHandler);

            if (databaseHandler != null) {
                databaseHandler.close();
            }

        } catch (Exception e) {
            Log.i("testing", "Exception " + e.getMessage());
            e.printStackTrace();
            if (databaseHandler != null) {
                databaseHandler.close();
            }
        } catch (Throwable e) {
            if (databaseHandler != null) {
                databaseHandler.close();
            }
        }
    }

    private void saveComponent1(long temp_id, DatabaseHandler db) {
        // Every child of txt_stkr_rel is saved, and its index becomes ORDER, so the stacking order
        // comes back on reload. A child that is not an AutofitTextRel goes to saveShapeAndSticker,
        // which casts it to ResizableStickerView, so the container must hold only these two types.
        // Any other view throws ClassCastException, and saveToDatabase catches and logs it.
        int size = txt_stkr_rel.getChildCount();
        TextInfo tempTextInfo;

        for (int i = 0; i < size; i++) {
            View view = txt_stkr_rel.getChildAt(i);

            if (view instanceof AutofitTextRel) {
                tempTextInfo = ((AutofitTextRel) view).getTextInfo();
                tempTextInfo.setTEMPLATE_ID((int) temp_id);
                tempTextInfo.setORDER(i);
                tempTextInfo.setTYPE("TEXT");
                db.insertTextRow(tempTextInfo);
            } else {
                saveShapeAndSticker(temp_id, i, 9072, db);
            }
        }
    }

    /**
     * The caller must pass the index of a ResizableStickerView child. Every such child is stored
     * with type "STICKER".
     */
    public void saveShapeAndSticker(long temp_id, int i, int shpstrkr, DatabaseHandler db) {
        ComponentInfo shpstk = ((ResizableStickerView) txt_stkr_rel.getChildAt(i)).getComponentInfo();
        shpstk.setTEMPLATE_ID((int) temp_id);
        shpstk.setTYPE("STICKER");
        shpstk.setORDER(i);
        db.insertComponentInfoRow(shpstk);
    }

    /**
     * Only onOk applies the picked colour; cancelling leaves the current state untouched and only
     * logs.
     */
    public void shadowColorPicker() {
        ColorPickerDialog mDialog = new ColorPickerDialog(this, 0, false,
                new ColorPickerDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(ColorPickerDialog dialog, int color) {
                        setShadowColor(color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                        Log.e("Poster_ImageEditorActivity", "onCancel: ");
                    }
                });
        mDialog.show();
    }

    public void tintColorPicker() {
        ColorPickerDialog mDialog = new ColorPickerDialog(this, 0, false,
                new ColorPickerDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(ColorPickerDialog dialog, int color) {
                        setTintColor(color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                        Log.e("Poster_ImageEditorActivity", "onCancel: ");
                    }
                });
        mDialog.show();
    }

    public void textColorPicker() {
        ColorPickerDialog mDialog = new ColorPickerDialog(this, 0, false,
                new ColorPickerDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(ColorPickerDialog dialog, int color) {
                        setTextColor(color);
                    }

                    @Override
                    public void onCancel(ColorPickerDialog dialog) {
                        Log.e("Poster_ImageEditorActivity", "onCancel: ");
                    }
                });
        mDialog.show();
    }

    /**
     * Like the other text helpers below, this acts only on AutofitTextRel children whose border is
     * visible. Stickers are skipped, and with no bordered text nothing changes.
     */
    private void setCapitalFont() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setCapitalFont();
                }
            }
        }
    }

    private void setBoldFont() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setBoldFont();
                }
            }
        }
    }

    private void setUnderLineFont() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setUnderLineFont();
                }
            }
        }
    }

    private void setItalicFont() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setItalicFont();
                }
            }
        }
    }

    private void setFirstCharacterCapital() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setFirstCharacterCapital();
                }
            }
        }
    }

    private void setAllCharacterCapital() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setallCharacterCapital();
                }
            }
        }
    }

    private void setFirstCharacterLargeCap() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setFirstCharacterLargeCap();
                }
            }
        }
    }

    private void setFirstCharacterLargeSmall() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setFirstCharacterLargeCapSmall();
                }
            }
        }
    }

    private void setFCapSmall() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTextStike();
                }
            }
        }
    }

    private void setTextShader(Bitmap bitmap) {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTextShader(bitmap);
                }
            }
        }
    }

    private void setTextStike() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTextStike();
                }
            }
        }
    }

    /**
     * The value is passed on with the application context, not this activity.
     */
    private void setGradiantColor(int fontCorver) {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setGradiantColor(getApplicationContext(), fontCorver);
                }
            }
        }
    }

    /**
     * The counter changes even when no view shows its border. Example: two right taps with nothing
     * bordered, then a third with a text bordered, applies 15, not 5. The offset is one shared
     * value, not kept per view.
     */
    private void setRightShadow() {
        leftRightShadow += 5;
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setLeftRightShadow(leftRightShadow);
                }
            } else {
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).getBorderVisbilty()) {
                        ((ResizableStickerView) view).setLeftRightShadow(leftRightShadow);
                    }
                }
            }
        }
    }

    /**
     * Mirror of setRightShadow; the offset may go negative, e.g. two taps from 0 give -10.
     */
    private void setLeftShadow() {
        leftRightShadow -= 5;
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setLeftRightShadow(leftRightShadow);
                }
            } else {
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).getBorderVisbilty()) {
                        ((ResizableStickerView) view).setLeftRightShadow(leftRightShadow);
                    }
                }
            }
        }
    }

    /**
     * Same accumulation as the horizontal offset, in steps of +5 on the vertical axis.
     */
    private void setBottomShadow() {
        topBottomShadow += 5;
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTopBottomShadow(topBottomShadow);
                }
            } else {
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).getBorderVisbilty()) {
                        ((ResizableStickerView) view).setTopBottomShadow(topBottomShadow);
                    }
                }
            }
        }
    }

    /**
     * Vertical counterpart of setLeftShadow; steps of -5, negative values allowed.
     */
    private void setTopShadow() {
        topBottomShadow -= 5;
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTopBottomShadow(topBottomShadow);
                }
            } else {
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).getBorderVisbilty()) {
                        ((ResizableStickerView) view).setTopBottomShadow(topBottomShadow);

                    }
                }
            }
        }
    }

    /**
     * The shared offsets, black colour, blur 0 and opacity 255 are reset only when at least one
     * child shows its border. With none bordered, the counters keep their values and the next
     * shadow tap continues from them.
     */
    private void removeShadow() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    leftRightShadow = 0;
                    topBottomShadow = 0;
                    shadowColor = getResources().getColor(R.color.black);
                    seekBarShadowBlur.setProgress(0);
                    seekBarShadowOpacity.setProgress(255);
                    seekBarShadowBlur.setThumb(getThumb(getProgressPercentage(0, 20), R.layout.layout_seekbar_shadow));
                    seekBarShadowOpacity.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_shadow));
                    ((AutofitTextRel) view).removeTextShadow();
                }
            } else {
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).getBorderVisbilty()) {
                        leftRightShadow = 0;
                        topBottomShadow = 0;
                        shadowColor = getResources().getColor(R.color.black);
                        seekBarShadowBlur.setProgress(0);
                        seekBarShadowOpacity.setProgress(255);
                        seekBarShadowBlur.setThumb(getThumb(getProgressPercentage(0, 20), R.layout.layout_seekbar_shadow));
                        seekBarShadowOpacity.setThumb(getThumb(getProgressPercentage(255, 255), R.layout.layout_seekbar_shadow));
                        ((ResizableStickerView) view).removeShadow();

                    }
                }
            }
        }
    }

    private void setLeftAlignMent() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setLeftAlignMent();
                }
            }
        }
    }

    private void setCenterAlignMent() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setCenterAlignMent();
                }
            }
        }
    }

    private void setRightAlignMent() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setRightAlignMent();
                }
            }
        }
    }

    /**
     * Applies the current letterSpacing field, so the caller must update the field before calling.
     */
    private void setLetterApacing() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    /**
     * Applies the current lineSpacing field, so the caller must update the field before calling.
     */
    private void setLineApacing() {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    private void setTextColor(int color) {
        int size = txt_stkr_rel.getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    ((AutofitTextRel) view).setTextColor(color);
                }
            }
        }
    }

    /**
     * Width and height are read at call time. A view not yet laid out has 0 for either, and
     * createBitmap then throws IllegalArgumentException. The finally block still runs before the
     * exception leaves. ARGB_8888 keeps transparency at 4 bytes per pixel, e.g. 1080 × 1440 gives
     * 6,220,800 bytes.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap bitmap = null;
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            view.draw(c);
        } finally {
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    /**
     * Each tab marks its own icon as selected, clears the others and hides the social cover.
     * hideDoneButton runs last so the button icons match the panel state left by the steps before
     * it.
     */
    public void tab1() {
        imgImageTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_img_selected));
        imgTextTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));
        imgGraphicsTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_graphics));
        imgShapeTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_shape));
        layImageControlSocialCover.setVisibility(View.GONE);

        // Unlike the other tabs, this one does not call removeImageViewControll, because it shows
        // the image controls.
        imageControlAdapter();
        filterAdapter();

        hideDoneButton();
    }

    public void tab2() {
        imgImageTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_image));
        imgTextTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_selected));
        imgGraphicsTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_graphics));
        imgShapeTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_shape));
        layImageControlSocialCover.setVisibility(View.GONE);

        removeImageViewControll();

        // editMode is cleared before textActivity runs, so anything reading it during that call
        // sees false.
        editMode = false;
        textActivity("", false, 0);
        hideDoneButton();
    }

    public void tab3() {
        imgImageTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_image));
        imgTextTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));
        imgGraphicsTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_graphics_selected));
        imgShapeTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_shape));

        layImageControlSocialCover.setVisibility(View.GONE);

        removeImageViewControll();
        stickerActivity();
        hideDoneButton();
    }

    public void tab4() {
        imgImageTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_image));
        imgTextTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));
        imgGraphicsTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_graphics));
        imgShapeTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_shape_selected));
        layImageControlSocialCover.setVisibility(View.GONE);

        removeImageViewControll();
        shapeActivity();
        hideDoneButton();
    }

    /**
     * Nothing is hidden here. While the image control panel is visible, the buttons show
     * done/close icons, otherwise save/back icons.
     */
    public void hideDoneButton() {
        if (layoutImageControlView.getVisibility() == View.VISIBLE) {
            btnDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
            btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        } else {
            btnDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_save_poster));
            btnBack.setImageDrawable(getResources().getDrawable(R.drawable.btn_back));
        }
    }

    public void stickerActivity() {
        Intent stkr_intent = new Intent(Poster_ImageEditorActivity.this,
                Poster_StickerActivivy.class);
        // Request code 902 marks sticker results and must stay distinct from the shape code 901.
        startActivityForResult(stkr_intent, 902);
    }

    public void shapeActivity() {
        Intent shp_intent = new Intent(Poster_ImageEditorActivity.this,
                Poster_ShapeActivity.class);
        // Request code 901 marks shape results and must stay distinct from the sticker code 902.
        startActivityForResult(shp_intent, 901);
    }
}
