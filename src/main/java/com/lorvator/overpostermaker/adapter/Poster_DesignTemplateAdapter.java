/*
 * Shows template thumbnails in an ArrayAdapter backed by TemplateInfo items, resolving each
 * thumbnail from the drawable named in its THUMB_URI. A tap decodes the full template drawable
 * chosen by TEMPLATES_POSITION and puts it in the static Constants.bitmap. It then starts
 * Poster_ImageEditorActivity with extras describing the template, so the bitmap itself travels
 * through that static field, not through the intent.
 */
package com.lorvator.overpostermaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.utils.Constants;

import java.util.List;

public class Poster_DesignTemplateAdapter extends ArrayAdapter<TemplateInfo> {

    /**
     * This is the same list handed to super, so getItem and templateInfoList.get read the same
     * entries.
     */
    List<TemplateInfo> templateInfoList;
    Context context;
    String catName;
    /**
     * Height in pixels applied to every thumbnail; the width is left to the layout.
     */
    int height;
    private static final String TAG = "Poster_DesignTemplateAdapter";

    public Poster_DesignTemplateAdapter(Context context, List<TemplateInfo> tempList, String catName, int height) {
        super(context, 0, tempList);
        this.context = context;
        this.templateInfoList = tempList;
        this.catName = catName;
        this.height = height;
    }

    class ViewHolder {

        ImageView mThumbnail;

        public ViewHolder(View v) {

            mThumbnail = (ImageView) v.findViewById(R.id.image);
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Reuses a recycled row and its tagged holder, and inflates a new one only when none is
        // offered.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflating with a null parent means the row root's XML layout_ attributes are not
            // applied.
            convertView = inflater.inflate(R.layout.template_listrow, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mThumbnail.getLayoutParams().height = height;

        final TemplateInfo item = getItem(position);

        // getIdentifier turns the stored name into a resource id in this package, and a name with
        // no matching drawable gives 0.
        Glide.with(context)
                .load(context.getResources().getIdentifier(item.getTHUMB_URI(), "drawable", context.getPackageName()))
                .thumbnail(0.1f)
                .dontAnimate()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(holder.mThumbnail);

        holder.mThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TEMPLATES_POSITION indexes Constants.Imageid0, as on the home screen and in the editor.
                int tmpTemplatePosition = templateInfoList.get(position).getTEMPLATES_POSITION();
                // The drawable is cast to BitmapDrawable, so the resource at that index must be a
                // bitmap image.
                Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(Constants.Imageid0[tmpTemplatePosition])).getBitmap();
                Constants.bitmap = bitmap;

                Intent intent = new Intent(context, Poster_ImageEditorActivity.class);
                // Sends both the adapter position and the template index, which can differ when
                // the list is filtered by category.
                intent.putExtra(Constants.position, position);
                intent.putExtra("loadUserFrame", false);
                intent.putExtra("Temp_Type", catName);
                intent.putExtra(Constants.EXISTING_POSTER, false);
                intent.putExtra(Constants.Temp_Category, templateInfoList.get(position).getTYPE());
                intent.putExtra(Constants.templatePosition, templateInfoList.get(position).getTEMPLATES_POSITION());
                // The extra's key and value are both Constants.temp_Type.
                intent.putExtra(Constants.temp_Type, Constants.temp_Type);
                context.startActivity(intent);
            }
        });


        return convertView;
    }


}
