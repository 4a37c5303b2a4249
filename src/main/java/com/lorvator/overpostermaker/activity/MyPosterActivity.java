/*
 * Screen that lists the user's saved posters. On create it goes fullscreen, applies the shared
 * font, works out the grid width and then loads templates of type "USER" from the database on a
 * worker thread, behind a progress dialog the user cannot cancel. Dismissing that dialog from the
 * worker hands off to the UI: the dismiss listener attaches the adapter to the grid and shows the
 * empty message when the list has no items. getFromSdcard separately builds a newest-first list of
 * files from a folder on external storage.
 */
package com.lorvator.overpostermaker.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.MyPosterAdapter;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.model.MyCreation;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MyPosterActivity extends BaseActivity {

    private GridView imagegrid;
    private ImageView btn_back;
    private int count;
    private TextView txtTitle, no_image;
    private RelativeLayout rel_text;
    private ArrayList<MyCreation> listFile;
    private int screenWidth;
    private MyPosterAdapter imageAdapter;
    private ArrayList<TemplateInfo> templateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate. requestWindowFeature has to come
        // before setContentView, as it does here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_saved_history);

        ViewGroup mainLauout = findViewById(android.R.id.content);
        setMyFontNormal(mainLauout);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Subtracts 10 dp, converted to pixels, from the display width. The result is the width
        // passed to the adapter.
        screenWidth = displayMetrics.widthPixels - ImageUtils.dpToPx(this, 10);

        no_image = (TextView) findViewById(R.id.no_image);
        rel_text = (RelativeLayout) findViewById(R.id.rel_text);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        txtTitle.setTypeface(getNormalFont());
        no_image.setTypeface(getNormalFont());

        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imagegrid = (GridView) findViewById(R.id.gridView);
        getImageAndView();
    }

    private void getImageAndView() {
        final ProgressDialog ringProgressDialog = new ProgressDialog(MyPosterActivity.this);

        ringProgressDialog.setMessage("Please wait...");
        ringProgressDialog.setCancelable(false);
        ringProgressDialog.show();

        // The database query and the adapter are built off the UI thread. The sleep keeps the
        // dialog up for at least a second. Any exception is ignored, and the dialog is still
        // dismissed, so the screen is never left blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //get database
                    DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(MyPosterActivity.this);
                    templateList = dbHandler.getTemplateListDes("USER");

                    imageAdapter = new MyPosterAdapter(MyPosterActivity.this, templateList, screenWidth);
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                ringProgressDialog.dismiss();
            }
        }).start();

        ringProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Runs on the UI thread after the worker's dismiss and reads the templateList and
                // imageAdapter that the worker assigned.
                imagegrid.setAdapter(imageAdapter);
                if (templateList.size() == 0) {
                    rel_text.setVisibility(View.VISIBLE);
                } else {
                    rel_text.setVisibility(View.GONE);
                }
            }
        });
    }


    public void getFromSdcard() {

        // The folder is "Poster Maker" at the root of external storage. Nothing is read when that
        // path is not a directory.
        File file = new File(Environment.getExternalStorageDirectory(), "/Poster Maker");

        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            count = listFiles.length;

            // newest first
            Arrays.sort(listFiles, new Comparator<File>() {

                @Override
                public int compare(File o1, File o2) {
                    // Sorts by modification time, newest first. Files changed at 200 and 100 come
                    // out as 200 then 100, and equal times compare as 0.
                    long time2 = o2.lastModified();
                    long time1 = o1.lastModified();

                    if (time2 < time1) {
                        return -1;
                    } else if (time2 == time1) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
            listFile = new ArrayList<MyCreation>();
            for (int i = 0; i < listFiles.length; i++) {
                MyCreation fileWithPath = new MyCreation();
                fileWithPath.setPath(listFiles[i]);
                listFile.add(fileWithPath);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
