/*
 * Backs the editor's draggable layer list, where each item pairs a stable id with a live editor
 * view, either a sticker (ResizableStickerView) or a text layer (AutofitTextRel). Binding builds a
 * small preview from that view, sets a lock icon from its isMultiTouchEnabled flag, and wires a
 * lock toggle and a delete button. The lock toggle writes the result of setDefaultTouchListener
 * back into the flag. Delete looks up the layer by view id among the children of
 * Poster_ImageEditorActivity.txt_stkr_rel, asks it to remove itself, then drops the row from list.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.text.AutofitTextRel;
import com.lorvator.overpostermaker.utils.ImageUtils;
import com.lorvator.overpostermaker.view.AutoResizeTextView;
import com.lorvator.overpostermaker.view.ResizableStickerView;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class Poster_ItemAdapter extends DragItemAdapter<Pair<Long, View>, Poster_ItemAdapter.ViewHolder> {
    private static final String TAG = "Poster_ItemAdapter";
    /**
     * Also handed to setItemList; binding reads rows through mItemList, while the delete handler
     * removes rows through this field.
     */
    ArrayList<Pair<Long, View>> list;

    Activity activity;
    private int mLayoutId;
    private int mGrabHandleId;
    private boolean mDragOnLongPress;

    public Poster_ItemAdapter(Activity activity, ArrayList<Pair<Long, View>> list, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        this.mLayoutId = layoutId;
        this.mGrabHandleId = grabHandleId;
        this.activity = activity;
        this.mDragOnLongPress = dragOnLongPress;
        this.list = list;
        setItemList(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final View view = mItemList.get(position).second;
        try {
            if (view instanceof ResizableStickerView) {
                // Child index 1 of a sticker view is taken to be its ImageView; it is drawn at
                // full view size into an ARGB_8888 bitmap, and a zero width or height (before
                // layout) makes createBitmap throw, which the catch below absorbs.
                View stickerImage = ((ResizableStickerView) view).getChildAt(1);
                Bitmap bmp = Bitmap.createBitmap(stickerImage.getWidth(), stickerImage.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                stickerImage.draw(canvas);

                float[] values = new float[9];
                ((ImageView) stickerImage).getImageMatrix().getValues(values);
                // The image matrix scale times the drawable's intrinsic size gives the size the
                // image is drawn at in the view; for example intrinsic 200x100 at scale 0.5 gives
                // 100x50.
                float scaleX = values[Matrix.MSCALE_X];
                float scaleY = values[Matrix.MSCALE_Y];

                // get original width, height
                Drawable d = ((ImageView) stickerImage).getDrawable();
                int origW = d.getIntrinsicWidth();
                int origH = d.getIntrinsicHeight();

                // calculate actual width, height
                final int actW = Math.round(origW * scaleX);
                final int actH = Math.round(origH * scaleY);

                // Cropping the centered drawn area drops the empty space around the sticker; in a
                // 300x300 view a 100x50 image is cut from (100,125). The Y rotation carries over a
                // horizontal flip.
                holder.mImage.setImageBitmap(Bitmap.createBitmap(bmp, (bmp.getWidth() - actW) / 2, (bmp.getHeight() - actH) / 2, actW, actH));
                holder.mImage.setRotationY(stickerImage.getRotationY());
                holder.mImage.setTag(mItemList.get(position));

                holder.mImage.setAlpha(1f);
                // A blank space clears text left in a recycled holder that last showed a text
                // layer.
                holder.textView.setText(" ");
            }
            if (view instanceof AutofitTextRel) {
                // Child index 2 of a text layer is taken to be its AutoResizeTextView; its text,
                // typeface and color list are copied so the row previews the text as styled.
                holder.textView.setText(((AutoResizeTextView) ((AutofitTextRel) view).getChildAt(2)).getText());
                holder.textView.setTypeface(((AutoResizeTextView) ((AutofitTextRel) view).getChildAt(2)).getTypeface());
                holder.textView.setTextColor(((AutoResizeTextView) ((AutofitTextRel) view).getChildAt(2)).getTextColors());
                holder.textView.setGravity(Gravity.CENTER);
                holder.textView.setMinTextSize(10);

                // The background is chosen in order: a nonzero BG_COLOR fills a 150x150 swatch,
                // BG_DRAWABLE "0" means no background and shows the trans drawable, and any other
                // name is tiled at 150x150. BG_ALPHA runs 0 to 255 and is mapped to 0 to 1, so 128
                // gives about 0.5.
                if (((AutofitTextRel) view).getTextInfo().getBG_COLOR() != 0) {
                    Bitmap image = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(image);
                    canvas.drawColor(((AutofitTextRel) view).getTextInfo().getBG_COLOR());
                    holder.mImage.setImageBitmap(image);
                    holder.mImage.setAlpha(((AutofitTextRel) view).getTextInfo().getBG_ALPHA() / 255F);

                } else if (((AutofitTextRel) view).getTextInfo().getBG_DRAWABLE().equals("0")) {
                    holder.mImage.setAlpha(1f);
                    holder.mImage.setImageResource(R.drawable.trans);
                } else {
                    // getIdentifier looks the stored name up as a drawable in this app's package
                    // and returns 0 when no drawable has that name.
                    int bgId = activity.getResources().
                            getIdentifier(((AutofitTextRel) view).getTextInfo().getBG_DRAWABLE(), "drawable", activity.getPackageName());

                    holder.mImage.setImageBitmap(ImageUtils.getTiledBitmap(activity, bgId, 150, 150));
                    holder.mImage.setAlpha(((AutofitTextRel) view).getTextInfo().getBG_ALPHA() / 255F);
                }
            }
        } catch (Exception e) {
            // A failure while building the preview leaves whatever was set before it, but the lock
            // icon and both listeners below are still set.
            e.printStackTrace();
        }
        //lock management
        if (view instanceof ResizableStickerView) {
            // The unlock icon means the layer currently takes touch gestures; the lock icon means
            // they are off.
            if (((ResizableStickerView) view).isMultiTouchEnabled) {
                holder.img_lock.setImageResource(R.drawable.ic_unlock);
            } else {
                holder.img_lock.setImageResource(R.drawable.ic_lock);
            }
        }
        if (view instanceof AutofitTextRel) {
            if (((AutofitTextRel) view).isMultiTouchEnabled) {
                holder.img_lock.setImageResource(R.drawable.ic_unlock);
            } else {
                holder.img_lock.setImageResource(R.drawable.ic_lock);
            }
        }

        //enable and disable lock
        holder.img_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set from setDefaultTouchListener's return value rather than the
                // requested value, so it holds whatever the view reports. The sticker branch
                // refreshes the whole list, while the text branch only swaps this row's icon.
                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).isMultiTouchEnabled) {
                        ((ResizableStickerView) view).isMultiTouchEnabled = ((ResizableStickerView) view).setDefaultTouchListener(false);
                        holder.img_lock.setImageResource(R.drawable.ic_lock);
                    } else {
                        ((ResizableStickerView) view).isMultiTouchEnabled = ((ResizableStickerView) view).setDefaultTouchListener(true);
                        holder.img_lock.setImageResource(R.drawable.ic_unlock);
                    }
                    notifyDataSetChanged();
                }
                if (view instanceof AutofitTextRel) {
                    if (((AutofitTextRel) view).isMultiTouchEnabled) {
                        ((AutofitTextRel) view).isMultiTouchEnabled = ((AutofitTextRel) view).setDefaultTouchListener(false);
                        holder.img_lock.setImageResource(R.drawable.ic_lock);
                    } else {
                        ((AutofitTextRel) view).isMultiTouchEnabled = ((AutofitTextRel) view).setDefaultTouchListener(true);
                        holder.img_lock.setImageResource(R.drawable.ic_unlock);
                    }
                }
            }
        });

        //setting delete layout
        holder.btnDeleteSticker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The layer is found by view id among the children of the editor's shared
                    // container, so ids must be unique there. The row's position is read now, as
                    // a drag moves rows without binding them again.
                    int id = list.get(holder.getAdapterPosition()).second.getId();
                    // The row's position is read again after removal, so it must still be valid at
                    // that point.
                    int count = Poster_ImageEditorActivity.txt_stkr_rel.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (id == Poster_ImageEditorActivity.txt_stkr_rel.getChildAt(i).getId()) {
                            final View layer = Poster_ImageEditorActivity.txt_stkr_rel.getChildAt(i);
                            if (layer instanceof ResizableStickerView) {
                                ((ResizableStickerView) layer).removeSticker();
                            } else if (layer instanceof AutofitTextRel) {
                                ((AutofitTextRel) layer).removeSticker();
                            }
                            list.remove(holder.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Errors are logged instead of letting the click crash the editor.
                    Log.e(TAG, "onClick: " + e);
                }
            }
        });
    }

    @Override
    public long getUniqueItemId(int position) {
        // The first value of each pair is the stable id the drag library uses to follow items as
        // they move, so ids must differ between rows.
        return mItemList.get(position).first;
    }

    /**
     * The grab handle id and long-press flag go to the drag base class, which uses them to decide
     * how a drag starts.
     */
    class ViewHolder extends DragItemAdapter.ViewHolder {
        TextView mText;
        ImageView mImage, img_lock, btnDeleteSticker;
        AutoResizeTextView textView;

        ViewHolder(final View itemView) {
            super(itemView, mGrabHandleId,mDragOnLongPress);
            mText = (TextView) itemView.findViewById(R.id.text);
            mImage = (ImageView) itemView.findViewById(R.id.image1);
            img_lock = itemView.findViewById(R.id.img_lock);
            btnDeleteSticker = itemView.findViewById(R.id.btnDeleteSticker);
            textView = itemView.findViewById(R.id.auto_fit_edit_text);
        }

        @Override
        public void onItemClicked(View view) {
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Returning true marks the long press as handled.
            return true;
        }
    }
}
