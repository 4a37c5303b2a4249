/*
 * Shows the user's saved posters in a grid from a list of TemplateInfo records, with each
 * thumbnail loaded by Glide from its stored URI. Tapping a thumbnail opens
 * Poster_ImageEditorActivity with that row's position. Tapping the delete icon opens a
 * confirmation dialog. On confirmation the record is deleted through DatabaseHandler, its
 * thumbnail file is removed, and the entry is dropped from the list before the grid redraws. The
 * adapter keeps the caller's list object and removes entries from it directly, so the caller's
 * list shrinks too.
 */
package com.lorvator.overpostermaker.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.activity.Poster_ImageEditorActivity;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MyPosterAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<TemplateInfo> listFile;

    int screenWidth = 0;

    public MyPosterAdapter(Activity activity, ArrayList<TemplateInfo> listFile, int screenWidth) {
        this.activity = activity;
        this.listFile = listFile;
        this.screenWidth = screenWidth;
    }

    public int getCount() {
        return listFile.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // two views are cached in a ViewHolder tag. Recycled rows skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_itemthumb, null);
            viewHolder.imageview = (ImageView) convertView.findViewById(R.id.image);

            viewHolder.btnDeleteCreation = (ImageView) convertView.findViewById(R.id.btnDeleteCreation);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.imageview.setId(position);

        // A copy at a tenth of the size loads first as a preview. The no_image drawable fills the
        // view while loading and when the URI cannot be loaded.
        Glide.with(activity).load(listFile.get(position).getTHUMB_URI())
                .thumbnail(0.1f)
                .dontAnimate()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(viewHolder.imageview);

        // Both listeners are reattached on every bind because a recycled row may now show a
        // different position, and each listener captures the position it was bound with.
        viewHolder.btnDeleteCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(position);
            }
        });
        viewHolder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, Poster_ImageEditorActivity.class);
                // The position sent is the index into this adapter's list. The other extras mark
                // the poster as an existing one in the "USER" category with type "FREE_TEMP".
                i.putExtra(Constants.position, position);
                i.putExtra(Constants.EXISTING_POSTER, true);
                i.putExtra(Constants.Temp_Category, "USER");
                i.putExtra(Constants.temp_Type, "FREE_TEMP");
                activity.startActivity(i);
            }
        });

        return convertView;
    }

    public void deleteDialog(final int position) {
        final Dialog deleteDialog = new Dialog(activity, R.style.ThemeWithCornersBlackExitApp);
        deleteDialog.setContentView(R.layout.delete_image);
        // With cancel disabled, back presses and outside taps do nothing, so only the two buttons
        // close the dialog.
        deleteDialog.setCancelable(false);
        Button no, yes;
        LinearLayout mainLayout = (LinearLayout) deleteDialog.findViewById(R.id.main);
        no = (Button) deleteDialog.findViewById(R.id.btnno);
        yes = (Button) deleteDialog.findViewById(R.id.btnyes);
        Utils.setMyFontNormal(mainLayout, activity);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                // The record is read before anything is removed because its template id drives the
                // database delete. The file and the list change only when the database reports
                // success; on failure nothing changes and no message is shown.
                TemplateInfo data = listFile.get(position);
                DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(activity);
                boolean delete = dbHandler.deleteTemplateInfo(data.getTEMPLATE_ID());
                dbHandler.close();
                if (delete) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                    // The thumbnail URI string is parsed back into a Uri so deleteFile can take
                    // its path.
                    Uri uri=Uri.parse(data.getTHUMB_URI());
                    deleteFile(uri);
                    listFile.remove(data);
                    notifyDataSetChanged();
                }
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * Tries up to three deletions while the file still exists: the plain path, the canonical path
     * (an IOException here is only logged), and finally Context.deleteFile with the bare name. The
     * last one only reaches a file with that name in the app's private files directory. The result
     * comes from the last attempt made. Any exception, such as the NullPointerException File
     * throws for a URI with no path, shows an error toast and returns the value so far.
     */
    private boolean deleteFile(Uri deleteuri) {
        boolean deleted = false;
        try {
            File file = new File(deleteuri.getPath());
            deleted = file.delete();
            if (file.exists()) {
                try {
                    deleted = file.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (file.exists()) {
                    deleted = activity.deleteFile(file.getName());
                }
            }
            // Asks the media scanner to rescan the path so gallery listings drop the removed
            // image.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
        return deleted;
    }

    /**
     * Removes only the in-memory entry and redraws; the database row and thumbnail file are left
     * untouched.
     */
    public void deleteAndRefreshData(int position) {
        listFile.remove(listFile.get(position));
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView imageview, btnDeleteCreation;
    }
}
