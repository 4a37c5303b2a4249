package com.lorvator.overpostermaker.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.view.CircleView;
import com.lorvator.overpostermaker.view.ResizableStickerView;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * Editor screen that is also the listener for clicks, touches, long clicks, seek bars and color
 * pickers, and for snapshot, image-sticker and sticker/text touch events, so every callback is
 * routed through this one instance.
 */
public class Poster_ImageEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, GetSnapListener, OnSetImageSticker, ResizableStickerView.TouchEventListener,
        AutofitTextRel.TouchEventListener, View.OnLongClickListener {
    private SeekBar barR, barG, barB, barAlpha;
    private ImageView btnNudeTop, btnNudeBottom, btnNudeLeft, btnNudeRight;
    private LinearLayout layHeighlightSeekbar, layAdjustSeekbar,  layoutImageControlView;
    /**
     * Static so other classes can reach the canvas views without holding this activity; each
     * findViews call rebinds them to the views of the latest instance.
     */
    public static RelativeLayout main_rel, txt_stkr_rel, center_rel;
    public static FrameLayout lay_container;
    public static ImageView background_img;
    private RelativeLayout lay_touchremove, layAdjustView, layShadowView;
    private RelativeLayout imageMainRelativeLayout;
    private ImageView btnLayerControl;
    private RecyclerView imageControlRecyclerView, recyclerControlBackground, imageControlFilter, fontRecyclerView;

    private RelativeLayout layStyleMain;

    private SeekBar seekbarAdjustControl, seekbarSizeControl, seekbarOpacity, seekbarBlur, seekbarTint, seekbarRotation
            , seekBarTextHeightWidth, seekBarShadowBlur, seekBarShadowOpacity;

    private ImageView imgImageTab, imgTextTab, imgGraphicsTab, imgShapeTab
            , btnFlipView, btnBackLayer, guideline, btnMenuAlignLeft, btnMenuAlignCenter, btnMenuAlignRight
            , btnMenuCapsNone, btnMenuCapsCap, btnMenuCapsSmallCap, btnMenuCapsSmallCap2
            , btnMenuSpaceTextHeight, btnMenuSpaceTextWidth, imgPicColor, btnShadowAngelLeft
            , btnShadowAngelRight, btnShadowAngelTop,
            btnShadowAngelBottom, btnMenuStyleCaps, btnMenuStyleBold, btnMenuStyleUnderline, btnMenuStyleItalic,
            btnShadowColorPicker, btnTintColorPicker, btnTextColorPicker, btnBack, btnUndo, btnRedo, btnDone, btnClose;

    private LineColorPicker stickerTintColorPicker, textColorPicker, stickerShadowColor;
    private CircleView imgSelectedColor, defiltColor1, defiltColor2;

    private LinearLayout rootView, layBottomMenu, layAdjustControlMenu, layShadowMenu, mainLayout;

    private LinearLayout layImageControlFilter, layImageControlBackground, layImageControlAdjust, layImageControlFont,
            layImageControlShadow, layImageControlStyle, layImageControlColor, layImageControlSize, layImageControlRotate, layImageControlOpacity
            , layImageControlNude, layImageControlBlur, layImageControlTint, layImageControlSocialCover, layoutLayerView;

    private LinearLayout layoutTintSeekbar, layMenuAlign, layMenuSpace, layMenuCaps, layMenuStyle
            , layStyleTabMenu, layShadowAnge, layShadowOff, layShadowBlur, layShadowColor, layShadowOpacity
            , layoutTintColor;

    private ScrollView scrollView;
    private TextView btnOffShadow, btnShadowAngel, btnShadowBlur, btnShadowColor, btnShadowOpacity
            , txtAdjustBrithness, txtAdjustContast, txtAdjustSaturation, txtAdjustFade
            , txtAdjustHeighlight, txtAdjustShadow;

    /**
     * Must run after the content view holding these ids is set, because the listener calls below
     * dereference the results and a missing view fails there with a NullPointerException.
     */
    private void findViews() {
        rootView = (LinearLayout) findViewById(0);
        layoutImageControlView = (LinearLayout)findViewById(R.id.layoutImageControlView);
        imageMainRelativeLayout = (RelativeLayout) findViewById(R.id.imageMainRelativeLayout);

        main_rel = (RelativeLayout) findViewById(R.id.main_rel);
        txt_stkr_rel = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        lay_container = (FrameLayout) findViewById(R.id.lay_container);
        lay_touchremove = (RelativeLayout) findViewById(R.id.lay_touchremove);
        center_rel = (RelativeLayout) findViewById(R.id.center_rel);

        layStyleMain = (RelativeLayout) findViewById(R.id.layStyleMain);
        layShadowView = (RelativeLayout) findViewById(R.id.layShadowView);
        layAdjustView = (RelativeLayout) findViewById(R.id.layAdjustView);

        barR = (SeekBar) findViewById(R.id.r);
        barG = (SeekBar) findViewById(R.id.g);
        barB = (SeekBar) findViewById(R.id.b);
        barAlpha = (SeekBar) findViewById(R.id.alpha);

        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnUndo = (ImageView) findViewById(R.id.btnUndo);
        btnRedo = (ImageView) findViewById(R.id.btnRedo);
        btnDone = (ImageView) findViewById(R.id.btnDone);
        btnClose = (ImageView) findViewById(R.id.btnClose);
        background_img = (ImageView) findViewById(R.id.background_img);


        layBottomMenu = (LinearLayout) findViewById(R.id.layBottomMenu);
        imgImageTab = (ImageView) findViewById(R.id.imgImageTab);
        imgTextTab = (ImageView) findViewById(R.id.imgTextTab);
        imgGraphicsTab = (ImageView) findViewById(R.id.imgGraphicsTab);
        imgShapeTab = (ImageView) findViewById(R.id.imgShapeTab);
        btnNudeLeft = (ImageView) findViewById(R.id.btnNudeLeft);
        btnNudeRight = (ImageView) findViewById(R.id.btnNudeRight);
        btnNudeTop = (ImageView) findViewById(R.id.btnNudeTop);
        btnNudeBottom = (ImageView) findViewById(R.id.btnNudeBottom);
        btnFlipView = (ImageView) findViewById(R.id.btnFlipView);
        btnLayerControl = (ImageView) findViewById(R.id.btnLayerControl);
        btnBackLayer = (ImageView) findViewById(R.id.btnBackLayer);
        guideline = (ImageView) findViewById(R.id.guidelines);

        btnMenuAlignLeft = (ImageView) findViewById(R.id.btnMenuAlignLeft);
        btnMenuAlignCenter = (ImageView) findViewById(R.id.btnMenuAlignCenter);
        btnMenuAlignRight = (ImageView) findViewById(R.id.btnMenuAlignRight);
        btnMenuCapsNone = (ImageView) findViewById(R.id.btnMenuCapsNone);
        btnMenuCapsCap = (ImageView) findViewById(R.id.btnMenuCapsCap);
        btnMenuCapsSmallCap = (ImageView) findViewById(R.id.btnMenuCapsSmallCap);
        btnMenuCapsSmallCap2 = (ImageView) findViewById(R.id.btnMenuCapsSmallCap2);

        btnMenuSpaceTextHeight = (ImageView) findViewById(R.id.btnMenuSpaceTextHeight);
        btnMenuSpaceTextWidth = (ImageView) findViewById(R.id.btnMenuSpaceTextWidth);
        imgPicColor = (ImageView) findViewById(R.id.imgPicColor);
        btnShadowAngelLeft = (ImageView) findViewById(R.id.btnShadowAngelLeft);
        btnShadowAngelRight = (ImageView) findViewById(R.id.btnShadowAngelRight);
        btnShadowAngelTop = (ImageView) findViewById(R.id.btnShadowAngelTop);
        btnShadowAngelBottom = (ImageView) findViewById(R.id.btnShadowAngelBottom);

        btnMenuStyleCaps = (ImageView) findViewById(R.id.btnMenuStyleCaps);
        btnMenuStyleBold = (ImageView) findViewById(R.id.btnMenuStyleBold);
        btnMenuStyleUnderline = (ImageView) findViewById(R.id.btnMenuStyleUnderline);
        btnMenuStyleItalic = (ImageView) findViewById(R.id.btnMenuStyleItalic);

        btnShadowColorPicker = (ImageView) findViewById(R.id.btnShadowColorPicker);
        btnTintColorPicker = (ImageView) findViewById(R.id.btnTintColorPicker);
        btnTextColorPicker = (ImageView) findViewById(R.id.btnTextColorPicker);

        txtAdjustContast = (TextView) findViewById(R.id.txtAdjustContast);
        txtTintColor = (TextView) findViewById(R.id.txtTintColor);
        txtTintOpecity = (TextView) findViewById(R.id.txtTintOpecity);
        txtTintOff = (TextView) findViewById(R.id.txtTintOff);
        txtMenuAlign = (TextView) findViewById(R.id.txtMenuAlign);
        txtMenuSpace = (TextView) findViewById(R.id.txtMenuSpace);
        txtMenuCaps = (TextView) findViewById(R.id.txtMenuCaps);
        txtMenuStyle = (TextView) findViewById(R.id.txtMenuStyle);
        btnOffShadow = (TextView) findViewById(R.id.btnOffShadow);
        btnShadowAngel = (TextView) findViewById(R.id.btnShadowAngel);
        btnShadowBlur = (TextView) findViewById(R.id.btnShadowBlur);
        btnShadowColor = (TextView) findViewById(R.id.btnShadowColor);
        btnShadowOpacity = (TextView) findViewById(R.id.btnShadowOpacity);

        layImageControlFilter = (LinearLayout) findViewById(R.id.layImageControlFilter);
        layImageControlBackground = (LinearLayout) findViewById(R.id.layImageControlBackground);
        layImageControlAdjust = (LinearLayout) findViewById(R.id.layImageControlAdjust);
        layImageControlFont = (LinearLayout) findViewById(R.id.layImageControlFont);
        layImageControlStyle = (LinearLayout) findViewById(R.id.layImageControlStyle);
        layImageControlColor = (LinearLayout) findViewById(R.id.layImageControlColor);
        layImageControlSize = (LinearLayout) findViewById(R.id.layImageControlSize);
        layImageControlShadow = (LinearLayout) findViewById(R.id.layImageControlShadow);
        layImageControlRotate = (LinearLayout) findViewById(R.id.layImageControlRotate);
        layImageControlOpacity = (LinearLayout) findViewById(R.id.layImageControlOpacity);
        layImageControlNude = (LinearLayout) findViewById(R.id.layImageControlNude);
        layImageControlBlur = (LinearLayout) findViewById(R.id.layImageControlBlur);
        layImageControlTint = (LinearLayout) findViewById(R.id.layImageControlTint);
        layImageControlSocialCover = (LinearLayout) findViewById(R.id.layImageControlSocialCover);
        layoutTintSeekbar = (LinearLayout) findViewById(R.id.layoutTintSeekbar);
        layoutTintColor = (LinearLayout) findViewById(R.id.layoutTintColor);
        layoutLayerView=(LinearLayout)findViewById(R.id.layoutLayerView);
        layMenuAlign = (LinearLayout) findViewById(R.id.layMenuAlign);
        layMenuSpace = (LinearLayout) findViewById(R.id.layMenuSpace);
        layMenuCaps = (LinearLayout) findViewById(R.id.layMenuCaps);
        layMenuStyle = (LinearLayout) findViewById(R.id.layMenuStyle);
        layStyleTabMenu = (LinearLayout) findViewById(R.id.layStyleTabMenu);

        layImageControlShadow = (LinearLayout) findViewById(R.id.layImageControlShadow);

        layShadowAnge = (LinearLayout) findViewById(R.id.layShadowAnge);
        layShadowOff = (LinearLayout) findViewById(R.id.layShadowOff);
        layShadowBlur = (LinearLayout) findViewById(R.id.layShadowBlur);
        layShadowColor = (LinearLayout) findViewById(R.id.layShadowColor);
        layShadowOpacity = (LinearLayout) findViewById(R.id.layShadowOpacity);

        layShadowMenu = (LinearLayout) findViewById(R.id.layShadowMenu);
        layAdjustControlMenu = (LinearLayout) findViewById(R.id.layAdjustControlMenu);
        layAdjustSeekbar = (LinearLayout) findViewById(R.id.layAdjustSeekbar);
        layHeighlightSeekbar = (LinearLayout) findViewById(R.id.layHeighlightSeekbar);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        layImageControlAdjust = (LinearLayout) findViewById(R.id.layImageControlAdjust);

        txtAdjustBrithness = (TextView) findViewById(R.id.txtAdjustBrithness);
        txtAdjustContast = (TextView) findViewById(R.id.txtAdjustContast);
        txtAdjustSaturation = (TextView) findViewById(R.id.txtAdjustSaturation);
        txtAdjustFade = (TextView) findViewById(R.id.txtAdjustFade);
        txtAdjustWarmth = (TextView) findViewById(R.id.txtAdjustWarmth);
        txtAdjustHeighlight = (TextView) findViewById(R.id.txtAdjustHeighlight);
        txtAdjustShadow = (TextView) findViewById(R.id.txtAdjustShadow);
        txtAdjustVignette = (TextView) findViewById(R.id.txtAdjustVignette);
        txtAdjustSharpen = (TextView) findViewById(R.id.txtAdjustSharpen);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        imgSelectedColor = (CircleView) findViewById(R.id.imgSelectedColor);
        defiltColor1 = (CircleView) findViewById(R.id.defiltColor1);
        defiltColor2 = (CircleView) findViewById(R.id.defiltColor2);
        txtColorGradiant = (CircleView) findViewById(R.id.txtColorGradiant);

        imageControlRecyclerView = (RecyclerView) findViewById(R.id.imageControlRecyclerView);
        recyclerControlBackground = (RecyclerView) findViewById(R.id.recyclerControlBackground);
        imageControlFilter = (RecyclerView) findViewById(R.id.imageControlFilter);
        fontRecyclerView = (RecyclerView) findViewById(R.id.fontRecyclerView);


        seekbarAdjustControl = (SeekBar) findViewById(R.id.seekbarAdjustControl);
        seekbarSizeControl = (SeekBar) findViewById(R.id.seekbarSizeControl);
        seekbarOpacity = (SeekBar) findViewById(R.id.seekbarOpacity);
        seekbarBlur = (SeekBar) findViewById(R.id.seekbarBlur);
        seekbarTint = (SeekBar) findViewById(R.id.seekbarTint);
        seekbarRotation = (SeekBar) findViewById(R.id.seekbarRotation);

        seekBarTextHeightWidth = (SeekBar) findViewById(R.id.seekBarTextHeightWidth);
        seekBarShadowBlur = (SeekBar) findViewById(R.id.seekBarShadowBlur);
        seekBarShadowOpacity = (SeekBar) findViewById(R.id.seekBarShadowOpacity);

        stickerTintColorPicker = (LineColorPicker) findViewById(R.id.stickerTintColorPicker);
        textColorPicker = (LineColorPicker) findViewById(R.id.textColorPicker);
        stickerShadowColor = (LineColorPicker) findViewById(R.id.stickerShadowColor);


        // The four nudge buttons and the canvas share this activity's onTouch handler, not
        // onClick.
        btnNudeLeft.setOnTouchListener(this);
        btnNudeRight.setOnTouchListener(this);
        btnNudeTop.setOnTouchListener(this);
        btnNudeBottom.setOnTouchListener(this);
        // main_rel takes both a touch listener here and a long-click listener further down.
        main_rel.setOnTouchListener(this);


        // These seek bars share this activity's onProgressChanged, so the handler has to tell them
        // apart by the SeekBar it receives.
        seekbarAdjustControl.setOnSeekBarChangeListener(this);
        seekbarSizeControl.setOnSeekBarChangeListener(this);
        seekbarOpacity.setOnSeekBarChangeListener(this);
        seekbarBlur.setOnSeekBarChangeListener(this);
        seekbarTint.setOnSeekBarChangeListener(this);
        seekbarRotation.setOnSeekBarChangeListener(this);

        seekBarTextHeightWidth.setOnSeekBarChangeListener(this);
        seekBarShadowBlur.setOnSeekBarChangeListener(this);
        seekBarShadowOpacity.setOnSeekBarChangeListener(this);

        // The red, green, blue and alpha bars use a separate listener rather than this activity.
        barR.setOnSeekBarChangeListener(myOnSeekBarChangeListener);
        barG.setOnSeekBarChangeListener(myOnSeekBarChangeListener);
        barB.setOnSeekBarChangeListener(myOnSeekBarChangeListener);
        barAlpha.setOnSeekBarChangeListener(myOnSeekBarChangeListener);

        // Taps on empty canvas space come back to this activity's onClick.
        lay_touchremove.setOnClickListener(this);
        center_rel.setOnClickListener(this);

        // Every palette entry must be a string Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB"; any other string throws IllegalArgumentException and stops the screen from
        // being built.
        int[] colors = new int[Constants.pallete.length];
        for (int i = 0; i < colors.length; ++i) {
            colors[i] = Color.parseColor(Constants.pallete[i]);
        }

        // All three pickers get the same color array, so index 5 points to the same color in each.
        stickerTintColorPicker.setColors(colors);
        textColorPicker.setColors(colors);
        stickerShadowColor.setColors(colors);

        // Needs at least six palette entries; a shorter palette throws
        // ArrayIndexOutOfBoundsException here.
        stickerTintColorPicker.setSelectedColor(colors[5]);
        textColorPicker.setSelectedColor(colors[5]);
        stickerShadowColor.setSelectedColor(colors[5]);

        // Color circles are set once at setup and are not tied to the pickers above.
        imgSelectedColor.setCircleColor(getResources().getColor(R.color.tint_tab_selected_text_color));
        defiltColor1.setCircleColor(getResources().getColor(R.color.white));
        defiltColor2.setCircleColor(getResources().getColor(R.color.black));
        txtColorGradiant.setCircleColor(getResources().getColor(R.color.white));

        // Picker callbacks recolor only the items selected at that moment and do not store the
        // color for items added later.
        stickerTintColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                setTintColor(c);
            }
        });

        textColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                setTextColor(c);
            }
        });

        stickerShadowColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                setShadowColor(c);
            }
        });

        main_rel.setOnLongClickListener(this);
        // Redo starts disabled and drawn at 15% opacity so it looks inactive until something
        // enables it again.
        btnRedo.setEnabled(false);
        btnRedo.setAlpha(0.15f);
    }

    /**
     * Applies the tint picker's color to every child of txt_stkr_rel whose border is showing. A
     * border marks the item as selected. Image stickers get a tint and text items get a new text
     * color. With no selected item nothing changes, and with several selected all of them change.
     * Children that are neither type are skipped.
     */
    private void setTintColor(int color) {
        // The child count is read once; the loop changes colors only and never adds or removes
        // children, so the count stays valid.
        int count = txt_stkr_rel.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof ResizableStickerView) {
                ResizableStickerView stkrTxt = (ResizableStickerView) view;
                // The sticker check calls getBorderVisbilty while the text check calls
                // getBorderVisibility; each name belongs to its own class.
                if (stkrTxt.getBorderVisbilty()) {
                    stkrTxt.setImageTintColor(color);
                }
            } else if (view instanceof AutofitTextRel) {
                AutofitTextRel temp_autofitTextRel = (AutofitTextRel) view;
                if (temp_autofitTextRel.getBorderVisibility()) {
                    temp_autofitTextRel.setTextColor(color);
                }
            }
        }
    }

    /**
     * Applies the shadow picker's color to every selected item, using the text shadow for text
     * items and the image shadow for stickers. The checks run in the opposite order to
     * setTintColor, which has no effect because a child matches only one type.
     */
    private void setShadowColor(int color) {
        int count = txt_stkr_rel.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel temp_autofitTextRel = (AutofitTextRel) view;
                if (temp_autofitTextRel.getBorderVisibility()) {
                    temp_autofitTextRel.setTextShadowColor(color);
                    // shadowColor changes only when a text item takes the color; a selected
                    // sticker alone leaves it at its previous value. With several selected text
                    // items it ends as the color just applied, which is the same for all of them.
                    shadowColor = color;
                }
            } else if (view instanceof ResizableStickerView) {
                ResizableStickerView stkrTxt = (ResizableStickerView) view;
                if (stkrTxt.getBorderVisbilty()) {
                    stkrTxt.setImageShadowColor(color);
                }
            }
        }
    }

}
