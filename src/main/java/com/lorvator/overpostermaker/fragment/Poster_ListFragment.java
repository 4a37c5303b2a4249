/*
 * Lists the child views of Poster_ImageEditorActivity.txt_stkr_rel as draggable rows and restacks
 * those views after each drag. It also offers a full-screen dialog that resizes, crops or rotates
 * the poster background held in Constants.bitmap. getLayoutChild must run after onCreateView; it
 * reads the current children, topmost first, and rebuilds the list adapter. The dialog keeps a
 * pending bitmap and a rotation base in fields, which the size list, the rotate button and the
 * custom size dialog from coverSizeEdit all update. Done copies the pending bitmap into
 * Constants.bitmap, Constants.filterImage and the editor's main_rel and background_img.
 */
package com.lorvator.overpostermaker.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.adapter.Poster_ItemAdapter;
import com.lorvator.overpostermaker.adapter.Poster_SocialCoverAdapter;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.ImageUtils;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

public class Poster_ListFragment extends BaseFragment {


    private DragListView mDragListView;
    private TextView txtSize;
    private LinearLayout btnShowSocialCover;
    /**
     * Hidden by getLayoutChild when txt_stkr_rel has children and shown when it has none.
     */
    public static RelativeLayout lay_Notext;
    /**
     * True when the pending bitmap is baseBitmap turned 90 degrees. It is reset each time the
     * cover dialog opens.
     */
    boolean rotation = false;
    /**
     * bitmap is what Done applies. baseBitmap is what rotation starts from, and it is replaced by
     * each size pick or custom size.
     */
    Bitmap bitmap = null, baseBitmap = null;
    /**
     * These point at the views of the currently open cover dialog, so coverSizeEdit can show its
     * result there.
     */
    TextView txtDialogSize;
    ImageView imgImage;
    private ArrayList<View> arrView = new ArrayList<>();
    /**
     * Holds one pair per child of txt_stkr_rel, topmost first. The Long is the child's index at
     * the time the list was read.
     */
    private ArrayList<Pair<Long, View>> mItemArray = new ArrayList<>();

    public static Poster_ListFragment newInstance() {
        return new Poster_ListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_layout, container, false);

        mDragListView = (DragListView) rootView.findViewById(R.id.drag_list_view);
        txtSize = (TextView) rootView.findViewById(R.id.txtSize);
        btnShowSocialCover = (LinearLayout) rootView.findViewById(R.id.btnShowSocialCover);
        // Shows the current background size, for example "1080x1920", when one exists. Otherwise
        // the layout's default text stays.
        if (Constants.bitmap != null) {
            txtSize.setText(Constants.bitmap.getWidth() + "x" + Constants.bitmap.getHeight());
        }

        mDragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        mDragListView.getRecyclerView().setNestedScrollingEnabled(true);

        mDragListView.setDragListListener(new DragListView.DragListListenerAdapter() {
            @Override
            public void onItemDragStarted(int position) {

            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // A drop in the same place changes nothing, so no restacking is done.
                if (fromPosition != toPosition) {


                    // bringToFront moves a view to the top of its parent. Going from the last
                    // entry to the first therefore leaves entry 0 on top, so the stacking follows
                    // the current order of mItemArray. For rows A, B, C, the views C, then B, then
                    // A come forward, and A ends topmost.
                    for (int i = mItemArray.size() - 1; i >= 0; i--)
                        mItemArray.get(i).second.bringToFront();
                    // Layout and redraw are requested so the new stacking appears on screen.
                    Poster_ImageEditorActivity.txt_stkr_rel.requestLayout();
                    Poster_ImageEditorActivity.txt_stkr_rel.postInvalidate();
                }
            }
        });
        lay_Notext = (RelativeLayout) rootView.findViewById(R.id.lay_text);
        btnShowSocialCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a chosen image there is nothing to resize yet.
                if (Constants.bitmap != null)
                    showSocialCoverDialog();
            }
        });

        return rootView;
    }

    /**
     * bitmap is the pending result and stays null until a size, crop or rotation is chosen.
     * baseBitmap is the base that rotation works from. Constants.bitmap must not be null here.
     */
    private void showSocialCoverDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.social_cover_dialog);

        // Reset on each opening so that a result or rotation from an earlier dialog is not applied
        // by Done.
        bitmap = null;
        baseBitmap = Constants.bitmap;
        RecyclerView recyclerControlSocialCover;
        recyclerControlSocialCover = (RecyclerView) dialog.findViewById(R.id.recyclerControlSocialCover);
        rotation = false;
        ImageView btnBack = (ImageView) dialog.findViewById(R.id.btnBack);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        txtDialogSize = (TextView) dialog.findViewById(R.id.txtSize);
        ImageView btnDone = (ImageView) dialog.findViewById(R.id.btnDone);
        final TextView txtRotateType = (TextView) dialog.findViewById(R.id.txtRotateType);
        imgImage = (ImageView) dialog.findViewById(R.id.imgImage);
        ImageView btnEditSize = (ImageView) dialog.findViewById(R.id.btnEditSize);
        final ImageView btnRotate = (ImageView) dialog.findViewById(R.id.btnRotate);

        ViewGroup root = dialog.findViewById(R.id.main);
        setMyFontNormal(root);

        imgImage.setImageBitmap(Constants.bitmap);
        txtDialogSize.setText(Constants.bitmap.getWidth() + "x" + Constants.bitmap.getHeight());
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rotates baseBitmap, not the last result, so taps alternate between 0°
                // and 90° instead of adding up.
                if (rotation) {
                    rotation = false;
                    // Turning back to 0 degrees still sets a pending result, so Done applies the
                    // unrotated base.
                    bitmap = rotateImage(baseBitmap, 0);
                    imgImage.setImageBitmap(bitmap);
                    txtRotateType.setText("Portrait");
                } else {
                    rotation = true;
                    bitmap = rotateImage(baseBitmap, 90);

                    imgImage.setImageBitmap(bitmap);
                    txtRotateType.setText("Landscape");
                }
            }
        });

        btnEditSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coverSizeEdit();
            }
        });

        txtDialogSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coverSizeEdit();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no size, crop or rotation has been chosen, Done does nothing and the dialog
                // stays open.
                if (bitmap != null) {
                    // The editor canvas takes the bitmap's pixel size directly. For example, a
                    // 1920x1080 result makes main_rel 1920 by 1080.
                    Poster_ImageEditorActivity.main_rel.getLayoutParams().width = bitmap.getWidth();
                    Poster_ImageEditorActivity.main_rel.getLayoutParams().height = bitmap.getHeight();
                    Poster_ImageEditorActivity.main_rel.postInvalidate();
                    Poster_ImageEditorActivity.main_rel.requestLayout();
                    Poster_ImageEditorActivity.background_img.setImageBitmap(bitmap);
                    // Both statics get the same bitmap, so anything reading either one, including
                    // the next cover dialog, sees the applied result.
                    Constants.filterImage = bitmap;
                    Constants.bitmap = bitmap;
                    txtSize.setText(Constants.bitmap.getWidth() + "x" + Constants.bitmap.getHeight());
                    dialog.dismiss();
                }
            }
        });


        // Entries come from Constants.fbcoverSize. Constants.size must have a row for every
        // position, since the callback indexes it before checking for position 0.
        Poster_SocialCoverAdapter socialCoverAdapter = new Poster_SocialCoverAdapter(Constants.fbcoverSize, getActivity());
        recyclerControlSocialCover.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerControlSocialCover.setAdapter(socialCoverAdapter);
        socialCoverAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> item, Integer position, String name, Activity activity) {
                // Entry 0 restores the current Constants.bitmap as the base and drops the pending
                // result. Other entries crop Constants.bitmap to the two values stored for that entry.
                int size[] = Constants.size[position];
                if (position == 0) {
                    bitmap = null;
                    imgImage.setImageBitmap(Constants.bitmap);
                    baseBitmap = Constants.bitmap;
                    txtDialogSize.setText(Constants.bitmap.getWidth() + "x" + Constants.bitmap.getHeight());
                } else {
                    // scaleCenterCrop takes height first, so size[1] is the height and size[0] the
                    // width, matching the "WxH" label. The crop starts from Constants.bitmap,
                    // which drops any earlier rotation. The rotation flag keeps its value, so
                    // after a pick with the flag true, the next tap turns the new base by 0
                    // degrees.
                    bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, size[1], size[0]);
                    imgImage.setImageBitmap(bitmap);
                    baseBitmap = bitmap;
                    txtDialogSize.setText(size[0] + "x" + size[1]);
                }


            }
        });


        dialog.show();
    }

    /**
     * The matrix turns the whole source, and createBitmap builds a filtered result. A turn of 90
     * swaps width and height, so 1080x1920 becomes 1920x1080.
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Reached only from the open cover dialog, since it writes to that dialog's txtDialogSize and
     * imgImage and to the bitmap and baseBitmap fields.
     */
    private void coverSizeEdit() {
        final Dialog coverEdit = new Dialog(getActivity(), R.style.ThemeWithCornersBlack);
        coverEdit.setCancelable(true);
        coverEdit.setContentView(R.layout.cover_edit_dialog);


        ViewGroup root = coverEdit.findViewById(R.id.main);
        setMyFontNormal(root);


        TextView txtTitle = (TextView) coverEdit.findViewById(R.id.txtTitle);
        TextView txtWidth = (TextView) coverEdit.findViewById(R.id.txtWidth);
        final EditText etWidth = (EditText) coverEdit.findViewById(R.id.etWidth);
        TextView txtHeight = (TextView) coverEdit.findViewById(R.id.txtHeight);
        final EditText etHeight = (EditText) coverEdit.findViewById(R.id.etHeight);
        Button btnOk = (Button) coverEdit.findViewById(R.id.btnOk);
        Button btnCancel = (Button) coverEdit.findViewById(R.id.btnCancel);

        // The fields are prefilled with Constants.bitmap's size rather than the pending result's,
        // matching the source the crop below uses.
        etWidth.setText(Constants.bitmap.getWidth() + "");
        etHeight.setText(Constants.bitmap.getHeight() + "");


        // The cursor goes to the end of the width text so that typing appends to it.
        etWidth.setSelection(etWidth.getText().length());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coverEdit.dismiss();
            }
        });


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String width = etWidth.getText().toString();
                String height = etHeight.getText().toString();

                // Each value needs at least three characters, so "99" is rejected and "100" is
                // accepted. A value that is zero or too large to read is rejected too.
                if (width.length() > 2 && height.length() > 2) {
                    // NumberFormatException is an IllegalArgumentException. This one catch
                    // therefore handles text that is not a number as well as any
                    // IllegalArgumentException raised while cropping.
                    try {
                        int newWidth = Integer.parseInt(width);
                        int newHeight = Integer.parseInt(height);
                        // Height is passed before width. A custom size replaces any pending size
                        // or rotation and becomes the new rotation base.
                        bitmap = ImageUtils.scaleCenterCrop(Constants.bitmap, newHeight, newWidth);
                        txtDialogSize.setText(bitmap.getWidth() + "x" + bitmap.getHeight());
                        imgImage.setImageBitmap(bitmap);
                        baseBitmap = bitmap;
                        coverEdit.dismiss();
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(getActivity(), "enter valid height and width.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "enter valid height and width.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        coverEdit.show();
    }

    /**
     * Rebuilds the list from scratch on each call, reading children from last to first so the
     * topmost view is row 0. With three children, the pairs are (2, child 2), (1, child 1), (0,
     * child 0).
     */
    public void getLayoutChild() {
        arrView.clear();
        mItemArray.clear();
        if (Poster_ImageEditorActivity.txt_stkr_rel.getChildCount() != 0) {
            // The adapter is rebuilt in both branches, so with no children the list is left empty
            // behind the placeholder.
            lay_Notext.setVisibility(View.GONE);
            for (int i = Poster_ImageEditorActivity.txt_stkr_rel.getChildCount() - 1; i >= 0; i--) {
                mItemArray.add(new Pair<Long, View>((long) i, Poster_ImageEditorActivity.txt_stkr_rel.getChildAt(i)));
                arrView.add(Poster_ImageEditorActivity.txt_stkr_rel.getChildAt(i));
            }
        } else {
            lay_Notext.setVisibility(View.VISIBLE);
        }
        setupListRecyclerView();
    }

    /**
     * A new layout manager and a new adapter over mItemArray are set on every call, and dragging
     * is limited to vertical moves.
     */
    private void setupListRecyclerView() {
        mDragListView.setLayoutManager(new LinearLayoutManager(getContext()));
        Poster_ItemAdapter listAdapter = new Poster_ItemAdapter(getActivity(), mItemArray, R.layout.list_item, R.id.touch_rel, false);
        mDragListView.setAdapter(listAdapter, true);
        mDragListView.setCanDragHorizontally(false);
    }
}
