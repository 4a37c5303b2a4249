package com.lorvator.overpostermaker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.PosterAdapter;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.customview.CustomTextView;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.model.ServerData;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.network.AdsClass;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.CustomTypefaceSpan;
import com.lorvator.overpostermaker.utils.Preferenc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

// Home screen: startup and date-based unlock resets, view binding and click handling,
// the permission and exit dialogs, and the background loading of templates into the poster list.
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    private PopupMenu popupMenu;
    private Preferenc preferenc;
    private boolean isDataStored = false;
    private static final int PERMISSIONS_REQUEST = 100;
    private static final int REQUEST_PERMISSION = 101;
    private boolean isOpenFisrtTime = false;

    private ArrayList<TemplateInfo> templateList = new ArrayList<>();
    private RecyclerView recyclerViewPoster;
    private PosterAdapter posterAdapter;
    private ProgressBar progressBar;


    public static ImageView imgLogo;

    private ImageView btnMoreOption;
    private ImageView btnRemoveAds;
    private ImageView optionView;
    private TextView btnMyCreation;
    private ImageView btnRateApp;

    private ImageView btnShareApp;
    private ImageView btnMoreApp;
    private TextView btnSeeAll;
    private CustomTextView btnTemplate;
    private TextView btnCreatePoster;

    public static ArrayList<ServerData> serverDataArrayList;
    public static AdsClass adsClass;
    public static float ratio;
    public static int width, height1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the window is fullscreen before the
        // content is laid out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        preferenc = new Preferenc(MainActivity.this);
        // Written on every launch, so any stored ad type is reset to Google here.
        preferenc.putString(Constants.adsType, Constants.google);

        //Remove After 24 hours
        String stickerDate = preferenc.getString("unlockStickerDate");

        if (stickerDate.length() > 0) {
            Date endDate = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

            Date startDate = null;

            try {
                startDate = simpleDateFormat.parse(stickerDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Get msec from each, and subtract.
            long diff = endDate.getTime() - startDate.getTime();

            // Integer division floors to whole days. The stored date parses to midnight at the
            // start of the unlock day, so an unlock stored yesterday and checked at 10:00 today
            // gives 34 hours, which is 1 day, and is reset. The unlock therefore lasts until the
            // next calendar day, not a full 24 hours from unlocking.
            long diffDays = diff / (24 * 60 * 60 * 1000);
            //Remove after 24 hours
            if (diffDays >= 1) {
                preferenc.putBoolean("isUnlockSticker", false);
                preferenc.putString("unlockStickerDate", "");
            }
        }

        String artDate = preferenc.getString("unlockArtWorkDate");

        if (artDate.length() > 0) {
            Date endDateArt = new Date();
            SimpleDateFormat simpleDateFormatArt = new SimpleDateFormat("dd/MM/yyyy");

            Date startDateArt = null;

            try {
                startDateArt = simpleDateFormatArt.parse(artDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Get msec from each, and subtract.
            long diffArt = endDateArt.getTime() - startDateArt.getTime();

            // Same whole-day rule as the sticker unlock. A date stored today gives 0 and is kept;
            // any time on a later day gives 1 or more and clears both the flag and the date.
            long diffDaysArt = diffArt / (24 * 60 * 60 * 1000);
            //Remove after 24 hours
            if (diffDaysArt >= 1) {
                preferenc.putBoolean("isUnlockArtWork", false);
                preferenc.putString("unlockArtWorkDate", "");
            }
        }

        // Runs only on the first launch, while oneTime is still 0. It seeds the ad priorities
        // once; later launches keep whatever values are stored.
        if (preferenc.getInt(Constants.oneTime, 0) == 0) {
            preferenc.putInt(Constants.oneTime, 1);
            preferenc.putInt(Constants.Priority, 3);
            preferenc.putInt(Constants.NativePriority, 1);
        }

        findViews();
        // Ad data and server data are fetched only if a connection exists at creation time;
        // nothing here retries later.
        if (ConnectivityReceiver.isConnected()) {
            new getAdsManageData().execute();
            getData();
        }
        //======================================================================= Dialog method Call
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any of the three permissions is missing, the dialog is shown instead. The
            // template list is loaded from onCreate only when all three are already granted, or
            // below API 23, where runtime checks do not apply.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionDialog();
            } else {
                new LordDataOperationAsync().execute();
            }
        } else {
            new LordDataOperationAsync().execute();
        }
        makeDir();
        ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
        // Applies the normal font to every view under the content root once the layout and views
        // are in place.
        setMyFontNormal(group);
        // The ad helper is created and its ads preloaded only when online. Otherwise the static
        // adsClass keeps any earlier value or stays null.
        if (ConnectivityReceiver.isConnected()) {
            adsClass = new AdsClass(this);
            adsClass.loadFBFullScreenAds();
            adsClass.loadGoogleVideoAds();
            adsClass.loadGoogleFullscreenAds();
        }
    }

    private void findViews() {
        btnMoreOption = (ImageView) findViewById(R.id.btnMoreOption);
        btnRemoveAds = (ImageView) findViewById(R.id.btnRemoveAds);

        imgLogo = (ImageView) findViewById(R.id.imgLogo);

        btnSeeAll = (TextView) findViewById(R.id.btnSeeAll);

        btnCreatePoster = (TextView) findViewById(R.id.btnCreatePoster);
        btnMyCreation = (TextView) findViewById(R.id.btnMyCreation);
        btnRateApp = (ImageView) findViewById(R.id.btnRateApp);
        btnShareApp = (ImageView) findViewById(R.id.btnShareApp);
        btnMoreApp = (ImageView) findViewById(R.id.btnMoreApp);
        optionView = (ImageView) findViewById(R.id.optionView);
        btnTemplate = (CustomTextView) findViewById(R.id.btnTemplate);
        recyclerViewPoster = (RecyclerView) findViewById(R.id.my_recycler_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // MULTIPLY tints the indeterminate spinner with white from resources.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().
                getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        btnMoreOption.setOnClickListener(this);
        btnSeeAll.setOnClickListener(this);
        btnCreatePoster.setOnClickListener(this);
        btnMyCreation.setOnClickListener(this);
        btnRateApp.setOnClickListener(this);
        btnShareApp.setOnClickListener(this);
        btnMoreApp.setOnClickListener(this);
        btnTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }

    private void setAdapter() {
        // Called from onPostExecute, so the spinner hides and the list is bound only after loading
        // finishes.
        progressBar.setVisibility(View.GONE);
        recyclerViewPoster.setHasFixedSize(true);
        posterAdapter = new PosterAdapter(templateList, "FREE_TEMP", this);
        // A horizontal strip of the sampled templates.
        recyclerViewPoster.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewPoster.setAdapter(posterAdapter);
        // The adapter reports the clicked position, which clickDefaultTmp uses as an index into
        // templateList.
        posterAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> model, Integer position, String action, Activity activity) {
                clickDefaultTmp(position);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMoreOption:

                showMenu();

                break;

            case R.id.btnMyCreation:
                // Opening saved posters requires all three permissions on API 23 and above;
                // otherwise the permission dialog is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionDialog();
                    } else {
                        openMyCreationActivity();
                    }
                } else {
                    openMyCreationActivity();
                }

                break;

            case R.id.btnCreatePoster:
                // Creating a poster requires the same three permissions as opening saved posters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionDialog();
                    } else {
                        openPosterBackgroundActivity();
                    }
                } else {
                    openPosterBackgroundActivity();
                }

                break;

            case R.id.btnSeeAll:
                startActivity(new Intent(this, Poster_TemplateActivity.class));
                break;


            case R.id.btnMoreApp:
                moreApp(Constants.moreAppUrl);
                break;

            case R.id.btnRateApp:
                toGooglePlay();
                break;

            case R.id.btnShareApp:
                toShare();
                break;

        }
    }

    public void clickDefaultTmp(int position) {
        // TEMPLATES_POSITION indexes Constants.Imageid0 for the preview drawable. The bitmap is
        // handed to the editor through the static Constants.bitmap, not through the intent.
        int templatePosition = templateList.get(position).getTEMPLATES_POSITION();
        Constants.bitmap = ((BitmapDrawable) getResources().getDrawable(Constants.Imageid0[templatePosition])).getBitmap();

        Intent intent = new Intent(MainActivity.this, Poster_ImageEditorActivity.class);
        intent.putExtra(Constants.position, templateList.get(position).getTEMPLATES_RANDOM_POSITION());
        intent.putExtra("loadUserFrame", false);
        intent.putExtra(Constants.EXISTING_POSTER, false);
        // Temp_Type and Temp_Category both carry the same getTYPE value.
        intent.putExtra("Temp_Type", templateList.get(position).getTYPE());
        intent.putExtra(Constants.Temp_Category, templateList.get(position).getTYPE());
        intent.putExtra(Constants.templatePosition, templateList.get(position).getTEMPLATES_POSITION());
        intent.putExtra(Constants.temp_Type, Constants.temp_Type);
        startActivity(intent);

    }

    public void openPosterBackgroundActivity() {
        startActivity(new Intent(MainActivity.this, PosterBackgroundActivity.class));
    }

    public void openMyCreationActivity() {
        startActivity(new Intent(MainActivity.this, MyPosterActivity.class));
    }


    public void showMenu() {

        popupMenu = new PopupMenu(this, optionView);

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();
                if (i == R.id.btnRate) {
                    toGooglePlay();
                } else if (i == R.id.btnMoreApp) {
                    moreApp(Constants.moreAppUrl);
                } else if (i == R.id.btnShare) {
                    toShare();
                }

                // Returning false reports the click as not consumed.
                return false;
            }
        });


        // Fonts can only be applied after inflation, because the items do not exist before it.
        popupMenu.inflate(R.menu.option_menu);
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            applyFontToMenuItem(mi);
        }

        popupMenu.show();

    }

    public void applyFontToMenuItem(MenuItem mi) {
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers the whole title, and its inclusive ends also style any text inserted at
        // either edge.
        mNewTitle.setSpan(new CustomTypefaceSpan(typefaceNormal), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    public class LordDataOperationAsync extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {
            try {
                // Cleared first so a repeated run rebuilds the list rather than appending to it.
                // With six categories at up to two records each, the list holds at most 12 items.
                templateList.clear();
                DatabaseHandler handler = DatabaseHandler.getDbHandler(MainActivity.this);
                // Category keys are passed to getTemplateList exactly as written. Changing their
                // spelling changes which rows are requested.
                ArrayList<TemplateInfo> arrayListBirthday = new ArrayList<TemplateInfo>(handler.getTemplateList("BRITHDAY"));
                addRandomRecord(arrayListBirthday);
                ArrayList<TemplateInfo> arrayListLove = new ArrayList<TemplateInfo>(handler.getTemplateList("LOVE"));
                addRandomRecord(arrayListLove);
                ArrayList<TemplateInfo> arrayListBusiness = new ArrayList<TemplateInfo>(handler.getTemplateList("BUSSINESS"));
                addRandomRecord(arrayListBusiness);
                ArrayList<TemplateInfo> arrayListQuotes = new ArrayList<TemplateInfo>(handler.getTemplateList("QUOTES"));
                addRandomRecord(arrayListQuotes);
                ArrayList<TemplateInfo> arrayListSale = new ArrayList<TemplateInfo>(handler.getTemplateList("SALE"));
                addRandomRecord(arrayListSale);
                ArrayList<TemplateInfo> arrayListSummer = new ArrayList<TemplateInfo>(handler.getTemplateList("SUMMER"));
                addRandomRecord(arrayListSummer);

                handler.close();


            } catch (NullPointerException e) {
                Log.e(TAG, "doInBackground: ");

            }
            // The result is constant; onPostExecute ignores it and always builds the adapter.
            return "yes";

        }


        @Override
        protected void onPostExecute(String s) {
            try {
                setAdapter();

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    ////////////////// Permission Dialog
    @SuppressLint("WrongConstant")
    public void permissionDialog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.permissionsdialog);
        // Not cancelable, so the user has to tap a button to leave the dialog.
        dialog.setCancelable(false);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView permission_des = (TextView) dialog.findViewById(R.id.permission_des);
        TextView camera_prtext = (TextView) dialog.findViewById(R.id.camera_prtext);
        TextView storage_prtext = (TextView) dialog.findViewById(R.id.storage_prtext);
        TextView permission_des1 = (TextView) dialog.findViewById(R.id.permission_des1);

        Button settings = (Button) dialog.findViewById(R.id.settings);
        Button ok = (Button) dialog.findViewById(R.id.ok);

        ViewGroup group = (ViewGroup) dialog.findViewById(R.id.main);
        // The dialog has its own view tree, so its font is applied separately from the activity's.
        setMyFontNormal(group);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result arrives in onRequestPermissionsResult under PERMISSIONS_REQUEST.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST);
                dialog.dismiss();
            }
        });

        // The settings shortcut is offered only after a refusal has been seen in
        // onRequestPermissionsResult.
        if (isOpenFisrtTime) {
            settings.setVisibility(View.VISIBLE);
            settings.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // Opens this app's details screen in system settings, where permissions can be
                    // granted by hand.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, REQUEST_PERMISSION);
                    dialog.dismiss();
                }
            });
        }

        dialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSIONS_REQUEST) {

            // Only the first result, for CAMERA, is read here. All three permissions are then
            // checked again before the dialog is treated as answered.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    // Set before re-showing the dialog so the settings button becomes visible
                    // after a refusal.
                    isOpenFisrtTime = true;
                    permissionDialog();
                } else {
                    // Template insertion runs only while the stored flag says the data has not
                    // been saved yet.
                    isDataStored = preferenc.getBoolean(Constants.isDataStored, false);
                    if (!isDataStored) {
                        new insertTemplate().execute();
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        isOpenFisrtTime = true;
                        permissionDialog();
                    }
                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; leaving goes through the exit dialog.
        onExitAppDialog();
    }

    private class insertTemplate extends AsyncTask<String, String, String> {
        ProgressDialog dialogIs;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogIs = new ProgressDialog(MainActivity.this);
            dialogIs.setMessage("Please wait...");
            dialogIs.setCancelable(false);
        }

    }


    /**
     * Picks two records from one category and stamps each with its index in that category's list.
     * That index is later sent to the editor as Constants.position. A draw equal to the previous
     * one skips the next pass, so a category can add one record instead of two.
     */
    public void addRandomRecord(ArrayList<TemplateInfo> arrayList) {
        ArrayList<TemplateInfo> arrayList1 = new ArrayList<>();
        int temp = -1, temp_max = arrayList.size() - 1;
        for (int i = 0; i < 2; i++) {
            int random = getRandomNumber(temp_max);
            if (temp == random) {
                i++;
            } else {
                arrayList1.add(arrayList.get(random));
                // get(i) works only because each successful add lands at index i. Adds happen on
                // consecutive passes until the first repeated draw.
                arrayList1.get(i).setTEMPLATES_RANDOM_POSITION(random);
                temp = random;
            }
        }
        templateList.addAll(arrayList1);
    }


    public void onExitAppDialog() {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.ThemeWithCornersBlackExitApp);
        dialog.setContentView(R.layout.exitapp);
        dialog.setCancelable(false);

        LinearLayout adsLayout = (LinearLayout) dialog.findViewById(R.id.adsLayout);
        final View viewLine = (View) dialog.findViewById(R.id.viewLine);

        if (ConnectivityReceiver.isConnected()) {
            // The divider for the native ad area stays visible only when online and NativePriority
            // is 1, the value seeded on first launch.
            if (preferenc.getInt(Constants.NativePriority, 0) == 1) {
                adsClass = new AdsClass(this);
            } else {
                viewLine.setVisibility(View.GONE);
            }
        } else {
            viewLine.setVisibility(View.GONE);
        }

        ViewGroup group = (ViewGroup) dialog.findViewById(R.id.main);
        // The exit dialog's font is set here for the same reason, since it is not part of the
        // activity's tree.
        setMyFontNormal(group);

        Button btnRate = (Button) dialog.findViewById(R.id.btnrate);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.btnCloseDialog);
        Button btnContinue = (Button) dialog.findViewById(R.id.btnContinueApp);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only the close icon finishes the activity. Continue just dismisses the dialog,
                // and rate dismisses it after opening the store.
                finish();
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toGooglePlay();
                dialog.dismiss();
            }
        });


        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
