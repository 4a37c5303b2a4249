package com.lorvator.overpostermaker.activity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.fragment.Poster_ListFragment;
import com.lorvator.overpostermaker.listener.GetSnapListener;
import com.lorvator.overpostermaker.listener.OnSetImageSticker;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.UndoRedoData;
import com.lorvator.overpostermaker.view.CircleView;
import com.lorvator.overpostermaker.view.ResizableStickerView;
import java.util.ArrayList;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Editor screen that routes clicks, touches, seek bars and sticker or text touch callbacks to
 * itself. Several views are static so that other classes can reach them through the class name.
 */
public class Poster_ImageEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, GetSnapListener, OnSetImageSticker, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, View.OnLongClickListener{
    private LinearLayout layMenuCaps,layMenuAlign,layMenuStyle,layMenuSpace,layoutLayerView,layImageControlTint,layImageControlFilter,layShadowAnge,layShadowBlur,layShadowColor,layShadowOpacity,layShadowOff,layImageControlAdjust,layImageControlBlur,layImageControlNude,layImageControlBackground,layImageControlShadow,layImageControlSize,layImageControlOpacity,layImageControlRotate;
    private TextView txtMenuAlign,txtMenuStyle,txtMenuSpace,txtAdjustShadow,txtAdjustContast,txtAdjustFade,txtAdjustSaturation,txtAdjustSharpen,txtAdjustWarmth,txtAdjustHeighlight,txtAdjustVignette,txtAdjustBrithness,txtMenuCaps,txtTintColor,txtTintOff,txtTintOpecity;
    private LinearLayout layAdjustSeekbar,layHeighlightSeekbar;
    private LinearLayout layoutTintColor,layoutTintSeekbar,layoutImageControlView,layBottomMenu;
    /**
     * Holds the text (AutofitTextRel) and sticker (ResizableStickerView) children that flip, undo
     * and redo scan by index.
     */
    public static RelativeLayout txt_stkr_rel;
    private RelativeLayout lay_touchremove;
    public static RelativeLayout main_rel,center_rel;
    public static ImageView background_img;
    private LineColorPicker textColorPicker;
    private CircleView txtColorGradiant,defiltColor1,defiltColor2,imgSelectedColor;
    private Animation bottomDown;
    Poster_ListFragment listFragment;
    private ImageView btnLayerControl,btnBackLayer,imgTextTab, imgShapeTab, imgImageTab,imgGraphicsTab,btnUndo,btnRedo,btnDone,btnBack,btnClose,btnFlipView,btnTextColorPicker,btnTintColorPicker,btnMenuCapsCap,btnMenuCapsSmallCap,btnMenuCapsSmallCap2,btnMenuCapsNone, btnMenuAlignLeft,btnMenuAlignCenter,btnMenuAlignRight,btnMenuStyleBold,btnMenuStyleItalic,btnMenuStyleUnderline,btnMenuStyleCaps,btnMenuSpaceTextWidth,btnMenuSpaceTextHeight;
    private TextView btnOffShadow,btnShadowAngel,btnShadowBlur,btnShadowColor,btnShadowOpacity;
    private ImageView btnShadowAngelTop,btnShadowAngelLeft,btnShadowAngelBottom,btnShadowAngelRight, btnShadowColorPicker, imgPicColor;
    /**
     * isSpaceOrintation is 1 after the text-width button and 0 after the text-height button;
     * textSpaceSelection is called right after it is set.
     */
    int size = 0,isSpaceOrintation=0;
    /**
     * When true, flip acts on background_img; when false, it acts on the selected stickers and
     * texts.
     */
    boolean isLongClick=false;
    private ArrayList<UndoRedoData> txtUndoReduDataArray;
    private boolean isEditView = false;
    /**
     * Index into txtUndoReduDataArray. Undo decrements it before reading and redo increments it
     * before reading, so it points at the record last applied.
     */
    private int txtReduUndoPosition = 0;

    // Maps each clicked view id to its editor action.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                btnBack.setVisibility(View.VISIBLE);
                layBottomMenu.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.GONE);
                if (layoutImageControlView.getVisibility() == View.VISIBLE) {
                    layoutImageControlView.setVisibility(View.VISIBLE);
                    layoutImageControlView.startAnimation(bottomDown);
                    layoutImageControlView.setVisibility(View.GONE);
                    isLongClick=false;
                    isEditView = false;
                }
                removeImageViewControll();
                removeMargin();
                hideDoneButton();
                break;
            case R.id.btnFlipView:
                if (isLongClick) {
                    // Toggles the mirror around the Y axis: -180 goes to 0, and any other angle
                    // (0, 90, ...) goes to -180.
                    background_img.setRotationY( background_img.getRotationY() == -180.0f?0:-180.0f );
                    background_img.invalidate();
                    // invalidate and redraw the layout
                    background_img.requestLayout();
                } else {
                    // Only children with a visible border, meaning the selected ones, are flipped.
                    // Children of other types are ignored.
                    for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                        View view2 = txt_stkr_rel.getChildAt(i);
                        if (view2 instanceof ResizableStickerView) {
                            ResizableStickerView BL = (ResizableStickerView) view2;
                            if (BL.getBorderVisbilty()) {
                                BL.setflipView();
                            }
                        } else if (view2 instanceof AutofitTextRel) {
                            AutofitTextRel BL1 = (AutofitTextRel) view2;
                            if (BL1.getBorderVisibility()) {
                                BL1.setflipView();
                            }

                        }
                    }
                }

                break;
            case R.id.defiltColor1:
                setTextColor(defiltColor1.getCircleColor());
                break;
            case R.id.defiltColor2:
                setTextColor(defiltColor2.getCircleColor());
                break;
            case R.id.imgSelectedColor:
                setTextColor(imgSelectedColor.getCircleColor());
                break;
            case R.id.imgImageTab:
                openGalleryAlbum("true");
                break;
            case R.id.btnUndo:
                // Decrement first. From position 0 this gives -1, which takes the else branch
                // below, so the first record is never re-applied by undo.
                txtReduUndoPosition--;

                if(txtReduUndoPosition >= 0) {
                    try {
                        // The new instance is replaced at once by the stored record. A position
                        // past the end throws and is caught below.
                        UndoRedoData undoReduData = new UndoRedoData();
                        undoReduData  = txtUndoReduDataArray.get(txtReduUndoPosition);
                        Log.e("Poster_ImageEditorActivity", "onClick: Undo txtReduUndoPosition "+txtReduUndoPosition);

                        // Only "TEXT" and "STICKER" records rebuild a view. Any other type just
                        // leaves the position moved.
                        if( undoReduData.getType().equals("TEXT")) {
                            btnRedo.setEnabled(true);
                            btnRedo.setAlpha(255F);
                            // The record is restored as a new view. The old view with the same id
                            // is then removed by the scan below.
                            AutofitTextRel stickerView = new AutofitTextRel(Poster_ImageEditorActivity.this);
                            txt_stkr_rel.addView(stickerView);
                            stickerView.setTextInfo(undoReduData.getTextInfo(), false);
                            // The id comes from the record so the scan below can match the view it
                            // replaces.
                            stickerView.setId(undoReduData.getView());
                            stickerView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                            stickerView.setBorderVisibility(true);


                            Log.e("Poster_ImageEditorActivity", "onClick: Text Undo X "+undoReduData.getTextInfo().getPOS_X() + " Y "+undoReduData.getTextInfo().getPOS_Y());

                            // addView appends the new view last, so this scan from index 0 reaches
                            // an older view with the same id first and calls removeSticker on it.
                            // If no older view exists, the newly added view is the first match.
                            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                                View view2 = txt_stkr_rel.getChildAt(i);
                                if (view2 instanceof AutofitTextRel) {
                                    AutofitTextRel BL = (AutofitTextRel) view2;
                                    if(BL.getId() == undoReduData.getView()) {
                                        BL.removeSticker();

                                        Log.e("Poster_ImageEditorActivity", "onClick: delete text");
                                        break;
                                    }

                                } else if (view2 instanceof ResizableStickerView) {
                                    ResizableStickerView BL1 = (ResizableStickerView) view2;

                                }
                            }

                        } else if( undoReduData.getType().equals("STICKER") ) {
                            btnRedo.setEnabled(true);
                            btnRedo.setAlpha(255F);
                            ResizableStickerView stickerView = new ResizableStickerView(Poster_ImageEditorActivity.this);
                            txt_stkr_rel.addView(stickerView);
                            stickerView.setComponentInfo(undoReduData.getComponentInfo());
                            stickerView.setId(undoReduData.getView());
                            stickerView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                            stickerView.setBorderVisibility(true);

                            Log.e("Poster_ImageEditorActivity", "onClick: Sticker Undo X "+undoReduData.getComponentInfo().getPOS_X() + " Y "+undoReduData.getComponentInfo().getPOS_Y());

                            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                                View view2 = txt_stkr_rel.getChildAt(i);
                                if (view2 instanceof ResizableStickerView) {
                                    ResizableStickerView BL = (ResizableStickerView) view2;

                                    if(BL.getId() == undoReduData.getView()) {
                                        BL.removeSticker();
                                        Log.e("Poster_ImageEditorActivity", "onClick: delete sticker");
                                        break;
                                    }

                                } else if (view2 instanceof AutofitTextRel) {
                                    AutofitTextRel BL1 = (AutofitTextRel) view2;

                                    Log.e("Poster_ImageEditorActivity", "onClick: ");

                                }
                            }

                        }

                    } catch (Exception e) {
                        Log.e("Poster_ImageEditorActivity", "onClick: Exception"+e );
                    }
                } else {
                    // Clamps at 0 and dims undo once the start of the history is reached.
                    txtReduUndoPosition = 0;
                    btnUndo.setAlpha(0.15f);
                }
                break;
            case R.id.btnRedo:

                // With an empty history, redo does nothing and the position is left unchanged.
                if(txtUndoReduDataArray.size() > 0) {
                    try {
                        txtReduUndoPosition++;


                        // Guards against a negative index before get(). Undo normally resets to 0
                        // itself.
                        if(txtReduUndoPosition < 0) {
                            txtReduUndoPosition = 0;
                        }
                        // Stepping one past the last record steps back and disables redo. Example:
                        // size 3 at position 2 becomes 3, returns to 2, and redo is dimmed.
                        if( txtUndoReduDataArray.size() == txtReduUndoPosition ) {
                            --txtReduUndoPosition;
                            btnRedo.setEnabled(false);
                            btnRedo.setAlpha(0.15f);

                        } else {

                            UndoRedoData undoReduData = new UndoRedoData();
                            undoReduData  = txtUndoReduDataArray.get(txtReduUndoPosition);
                            Log.e("Poster_ImageEditorActivity", "onClick: Redo txtReduUndoPosition "+txtReduUndoPosition);

                            // Redo rebuilds views the same way undo does. A successful redo
                            // re-enables undo.
                            if( undoReduData.getType().equals("TEXT")) {
                                btnUndo.setEnabled(true);
                                btnUndo.setAlpha(255F);
                                AutofitTextRel stickerView = new AutofitTextRel(Poster_ImageEditorActivity.this);
                                txt_stkr_rel.addView(stickerView);
                                stickerView.setTextInfo(undoReduData.getTextInfo(), false);
                                stickerView.setId(undoReduData.getView());
                                stickerView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                                stickerView.setBorderVisibility(true);

                                Log.e("Poster_ImageEditorActivity", "onClick: Text Redo X "+undoReduData.getTextInfo().getPOS_X() + " Y "+undoReduData.getTextInfo().getPOS_Y());

                                // Same replacement scan as in undo: the older view with the
                                // matching id sits before the one just appended.
                                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                                    View view2 = txt_stkr_rel.getChildAt(i);
                                    if (view2 instanceof AutofitTextRel) {
                                        AutofitTextRel BL = (AutofitTextRel) view2;
                                        if(BL.getId() == undoReduData.getView()) {
                                            BL.removeSticker();
                                            Log.e("Poster_ImageEditorActivity", "onClick: delete text");
                                            break;
                                        }

                                    } else if (view2 instanceof ResizableStickerView) {
                                        ResizableStickerView BL1 = (ResizableStickerView) view2;

                                    }
                                }

                            } else if( undoReduData.getType().equals("STICKER") ) {
                                btnUndo.setEnabled(true);
                                btnUndo.setAlpha(255F);
                                ResizableStickerView stickerView = new ResizableStickerView(Poster_ImageEditorActivity.this);
                                txt_stkr_rel.addView(stickerView);
                                stickerView.setComponentInfo(undoReduData.getComponentInfo());
                                stickerView.setId(undoReduData.getView());
                                stickerView.setOnTouchCallbackListener(Poster_ImageEditorActivity.this);
                                stickerView.setBorderVisibility(true);

                                Log.e("Poster_ImageEditorActivity", "onClick: Sticker Redo X "+undoReduData.getComponentInfo().getPOS_X() + " Y "+undoReduData.getComponentInfo().getPOS_Y());

                                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                                    View view2 = txt_stkr_rel.getChildAt(i);
                                    if (view2 instanceof ResizableStickerView) {
                                        ResizableStickerView BL = (ResizableStickerView) view2;

                                        if(BL.getId() == undoReduData.getView()) {
                                            BL.removeSticker();
                                            Log.e("Poster_ImageEditorActivity", "onClick: delete sticker");
                                            break;
                                        }

                                    } else if (view2 instanceof AutofitTextRel) {
                                        AutofitTextRel BL1 = (AutofitTextRel) view2;

                                        Log.e("Poster_ImageEditorActivity", "onClick: ");
                                    }
                                }

                            }
                        }

                    } catch (Exception e) {
                        Log.e("Poster_ImageEditorActivity", "onClick: Exception"+e );
                    }
                }
                break;
            case R.id.imgPicColor:
                // The snapshot of main_rel must be stored in Constants before the dialog opens,
                // because the picker reads the shared bitmap.
                Constants.colorPickerBitmap = viewToBitmap(Poster_ImageEditorActivity.main_rel);
                dropColorDialog();
                break;
            case R.id.btnDone:
                // While the image control panel is open, Done applies the edit and restores the
                // save icon. Only with the panel closed does it start SavePoster.
                if (layoutImageControlView.getVisibility() == View.VISIBLE) {
                    btnDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_save_poster));
                    isLongClick=false;
                    removeMargin();
                    onTouchApply();
                } else {

                    new SavePoster().execute();

                }
                break;
            case R.id.btnBack:
                // A visible back button asks before leaving. Otherwise the click only ends
                // long-click mode and hides the done button.
                if(btnBack.getVisibility() == View.VISIBLE) {
                    showBackDialog();
                } else {
                    isLongClick=false;
                    hideDoneButton();
                }

                break;
            case R.id.btnBackLayer:
                layoutLayerView.setVisibility(View.GONE);
                break;
            case R.id.imgGraphicsTab:
                tab3();
                break;
            // Tapping the canvas area applies the current edit through onTouchApply.
            case R.id.center_rel:
                onTouchApply();
                break;
            case R.id.lay_touchremove:
                // Leaving edit mode here also puts the save icon back on the Done button.
                isEditView = false;
                btnDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_save_poster));
                onTouchApply();
                break;
            case R.id.imgShapeTab:
                tab4();
                break;
            case R.id.imgTextTab:
                tab2();
                break;
            // This panel row only logs the click; no editing action runs for it here.
            case R.id.layImageControlFilter:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.txtTintOpecity:
                layoutTintSeekbar.setVisibility(View.VISIBLE);
                txtTintOpecity.setTextColor(getResources().getColor(R.color.tint_tab_selected_text_color));
                txtTintColor.setTextColor(getResources().getColor(R.color.white));
                txtTintOff.setTextColor(getResources().getColor(R.color.white));
                layoutTintColor.setVisibility(View.GONE);

                break;
            case R.id.txtTintOff:
                // INVISIBLE keeps the seek bar's space in the layout, unlike the GONE used by the
                // other tint tabs, so the tab row does not shift.
                layoutTintSeekbar.setVisibility(View.INVISIBLE);
                layoutTintColor.setVisibility(View.GONE);
                txtTintOpecity.setTextColor(getResources().getColor(R.color.white));
                txtTintColor.setTextColor(getResources().getColor(R.color.white));
                txtTintOff.setTextColor(getResources().getColor(R.color.tint_tab_selected_text_color));

                break;
            case R.id.txtTintColor:
                layoutTintSeekbar.setVisibility(View.GONE);
                layoutTintColor.setVisibility(View.VISIBLE);
                txtTintOpecity.setTextColor(getResources().getColor(R.color.white));
                txtTintOff.setTextColor(getResources().getColor(R.color.white));
                txtTintColor.setTextColor(getResources().getColor(R.color.tint_tab_selected_text_color));
                break;
            case R.id.btnTintColorPicker:
                tintColorPicker();
                break;
            case R.id.btnTextColorPicker:
                textColorPicker();
                break;
            case R.id.txtColorGradiant:
                setGradiantColor(1);
                break;
            case R.id.txtAdjustShadow:
                // Every adjust option shares layAdjustSeekbar except highlight, which has its own
                // seek bar.
                showAdjustLayout(txtAdjustShadow.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustWarmth:
                showAdjustLayout(txtAdjustWarmth.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustHeighlight:
                showAdjustLayout(txtAdjustHeighlight.getId(), layHeighlightSeekbar.getId());
                break;
            case R.id.txtAdjustFade:
                showAdjustLayout(txtAdjustFade.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustVignette:
                showAdjustLayout(txtAdjustVignette.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustContast:
                showAdjustLayout(txtAdjustContast.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustBrithness:
                showAdjustLayout(txtAdjustBrithness.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustSaturation:
                showAdjustLayout(txtAdjustSaturation.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.txtAdjustSharpen:
                showAdjustLayout(txtAdjustSharpen.getId(), layAdjustSeekbar.getId());
                break;
            case R.id.btnShadowOpacity:
                showShadowLayout(layShadowOpacity.getId(), btnShadowOpacity.getId());
                break;

            case R.id.btnShadowColor:
                showShadowLayout(layShadowColor.getId(), btnShadowColor.getId());
                break;

            case R.id.btnShadowBlur:
                showShadowLayout(layShadowBlur.getId(), btnShadowBlur.getId());
                break;

            case R.id.btnOffShadow:
                // The off tab is shown first, then the shadow is removed from the selection.
                showShadowLayout(layShadowOff.getId(), btnOffShadow.getId());
                removeShadow();
                break;
            case R.id.btnShadowAngel:
                showShadowLayout(layShadowAnge.getId(), btnShadowAngel.getId());
                break;

            case R.id.btnLayerControl:
                // Opens the layer panel only when it is hidden. The fragment refreshes its child
                // list before the panel becomes visible, and the current edit is applied.
                if(layoutLayerView.getVisibility() == View.GONE) {
                    listFragment.getLayoutChild();
                    layoutLayerView.setVisibility(View.VISIBLE);
                    onTouchApply();
                }
                break;

            case R.id.txtMenuAlign:
                showStyleLayout(layMenuAlign.getId(), txtMenuAlign.getId());
                break;

            case R.id.txtMenuStyle:
                showStyleLayout(layMenuStyle.getId(), txtMenuStyle.getId());
                break;

            case R.id.txtMenuSpace:
                showStyleLayout(layMenuSpace.getId(), txtMenuSpace.getId());
                break;

            case R.id.txtMenuCaps:
                showStyleLayout(layMenuCaps.getId(), txtMenuCaps.getId());
                break;

            case R.id.btnMenuStyleBold:
                setBoldFont();
                break;

            case R.id.btnMenuStyleItalic:
                setItalicFont();
                break;

            case R.id.btnMenuStyleUnderline:
                setUnderLineFont();
                break;

            case R.id.btnMenuStyleCaps:
                setCapitalFont();
                break;

            case R.id.btnMenuAlignLeft:
                setLeftAlignMent();
                break;

            case R.id.btnMenuAlignCenter:
                setCenterAlignMent();
                break;

            case R.id.btnMenuAlignRight:
                setRightAlignMent();
                break;

            case R.id.btnMenuCapsNone:
                setFirstCharacterCapital();
                break;

            case R.id.btnMenuCapsSmallCap:
                setFirstCharacterLargeCap();
                break;


            case R.id.btnMenuCapsSmallCap2:
                setFirstCharacterLargeSmall();
                break;


            case R.id.btnMenuCapsCap:
                setAllCharacterCapital();
                break;

            case R.id.btnShadowAngelLeft:
                setLeftShadow();
                break;

            case R.id.btnShadowAngelTop:
                setTopShadow();
                break;

            case R.id.btnShadowAngelRight:
                setRightShadow();
                break;

            case R.id.btnShadowAngelBottom:
                setBottomShadow();
                break;


            case R.id.btnShadowColorPicker:
                shadowColorPicker();
                break;
            case R.id.btnMenuSpaceTextWidth:
                // The orientation flag must be set before textSpaceSelection runs.
                isSpaceOrintation = 1;
                textSpaceSelection();
                break;
            case R.id.btnMenuSpaceTextHeight:
                isSpaceOrintation = 0;
                textSpaceSelection();
                break;

            // These image control rows only log the click; no editing action runs for them here.
            case R.id.layImageControlOpacity:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlRotate:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlShadow:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlBlur:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlTint:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlBackground:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlNude:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlAdjust:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;
            case R.id.layImageControlSize:
                Log.e("Poster_ImageEditorActivity", "fake Touch: ");
                break;

            default:
                break;
        }
    }

}
