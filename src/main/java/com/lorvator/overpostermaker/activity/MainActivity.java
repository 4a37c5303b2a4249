/*
 * Runs the app's home screen. On create it clears time-limited unlock flags whose stored
 * dd/MM/yyyy date is at least a day old, binds the views and starts ad loading when the device is
 * connected. It then either asks for camera and storage permissions or loads templates through
 * loadTemplates. loadTemplates picks insertTemplate on the first run, which seeds the database and
 * stores the isDataStored flag, and LordDataOperationAsync afterwards. Both refill templateList
 * with up to two random templates per category, and both end in setAdapter. A tap on a list item
 * reaches clickDefaultTmp, which hands the chosen template to the editor through a static bitmap
 * and intent extras.
 */
package com.lorvator.overpostermaker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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
import com.lorvator.overpostermaker.model.ComponentInfo;
import com.lorvator.overpostermaker.model.ServerData;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.network.AdsClass;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.text.TextInfo;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.CustomTypefaceSpan;
import com.lorvator.overpostermaker.utils.ImageUtils;
import com.lorvator.overpostermaker.utils.Preferenc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

// Home screen: startup and date-based unlock resets, view binding and click handling,
// the permission and exit dialogs, and the background loading of templates into the poster list.
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for the error-level messages written by the two background tasks.
     */
    private static final String TAG = "MainActivity";
    /**
     * Holds the most recent popup menu. Each showMenu call builds a new one and drops the
     * reference to the old one.
     */
    private PopupMenu popupMenu;
    /**
     * Created in onCreate before any read. loadTemplates, insertTemplate and onExitAppDialog all
     * read or write it later, so none of them may run before onCreate has assigned it.
     */
    private Preferenc preferenc;
    /**
     * Copy of the stored isDataStored preference. loadTemplates re-reads it before each decision,
     * and insertTemplate sets it to true and writes it back once seeding is done.
     */
    private boolean isDataStored = false;
    /**
     * Request code passed to requestPermissions by the dialog's ok button.
     * onRequestPermissionsResult acts only on this code.
     */
    private static final int PERMISSIONS_REQUEST = 100;
    /**
     * Request code given to the app-details settings launch in permissionDialog. It is a different
     * number from PERMISSIONS_REQUEST, so the two requests cannot be mistaken for each other.
     */
    private static final int REQUEST_PERMISSION = 101;
    /**
     * Starts false and becomes true after a permission result that leaves any of the three
     * permissions missing. Nothing in this class sets it back to false. While it is true,
     * permissionDialog also shows the Settings button.
     */
    private boolean isPermissionRefused = false;

    /**
     * One list object shared by both background tasks, the adapter and clickDefaultTmp. The tasks
     * clear and refill it, setAdapter hands the same reference to PosterAdapter, and list
     * positions index into it. Six categories with at most two picks each give it at most 12
     * entries.
     */
    private ArrayList<TemplateInfo> templateList = new ArrayList<>();
    /**
     * recyclerViewPoster and progressBar are bound in findViews and used by setAdapter. findViews
     * must therefore run before any template load can reach setAdapter.
     */
    private RecyclerView recyclerViewPoster;
    /**
     * Rebuilt on every setAdapter call around the same templateList object.
     */
    private PosterAdapter posterAdapter;
    /**
     * Visible while templates load. setAdapter hides it with GONE once the list is set.
     */
    private ProgressBar progressBar;


    private ImageView imgLogo;

    /**
     * The menu opened by this button is anchored to optionView, not to the button itself.
     */
    private ImageView btnMoreOption;
    private ImageView btnRemoveAds;
    private ImageView optionView;
    /**
     * btnMyCreation and btnCreatePoster both run the three-permission check in onClick before they
     * start their screens.
     */
    private TextView btnMyCreation;
    private ImageView btnRateApp;

    private ImageView btnShareApp;
    private ImageView btnMoreApp;
    /**
     * Opens Poster_TemplateActivity with no permission check.
     */
    private TextView btnSeeAll;
    /**
     * Declared as CustomTextView, so findViews casts it to that type. It gets its own anonymous
     * listener, so its taps never reach onClick.
     */
    private CustomTextView btnTemplate;
    private TextView btnCreatePoster;

    /**
     * Public static, so the list belongs to the class rather than to one activity instance and
     * outlives the screen.
     */
    public static ArrayList<ServerData> serverDataArrayList;
    /**
     * Static ad loader. onCreate replaces it when connected, and onExitAppDialog replaces it again
     * when connected and NativePriority is 1. Each replacement drops the reference to the earlier
     * instance.
     */
    public static AdsClass adsClass;
    /**
     * Screen width divided by height as a float. In this class it is written only inside
     * insertTemplate, so after a start that skips seeding it keeps the value it last held in the
     * process, which is 0 by default.
     */
    public static float ratio;
    /**
     * Pixel size from Display.getSize. Like ratio, in this class these are assigned only in
     * insertTemplate's doInBackground, on the task's worker thread.
     */
    public static int width, height;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is set on the window before super.onCreate and setContentView, so the window
        // carries the flag before any content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // The layout has to be in place before findViews and before setMyFontNormal walks
        // android.R.id.content. Both would otherwise find no views.
        setContentView(R.layout.activity_main);

        // Must be constructed before the date checks below, which read and clear unlock keys
        // through it.
        preferenc = new Preferenc(MainActivity.this);
        // adsType is overwritten with Constants.google on every create. Any other value stored
        // under that key lasts only until this screen is created again.
        preferenc.putString(Constants.adsType, Constants.google);

        //Remove After 24 hours
        String stickerDate = preferenc.getString("unlockStickerDate");

        // The whole block is skipped once the reset below has stored an empty date, so the flag is
        // cleared once and not re-checked on later starts.
        if (stickerDate.length() > 0) {
            Date endDate = new Date();
            // The stored date must follow this day/month/year pattern. Parsing uses the default
            // time zone, and the result is midnight at the start of the stored day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

            Date startDate = null;

            try {
                startDate = simpleDateFormat.parse(stickerDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Get msec from each, and subtract.
            long diff = endDate.getTime() - startDate.getTime();

            // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in int. Because startDate is
            // midnight, a check 23 hours after that midnight gives 82,800,000 / 86,400,000 = 0 and
            // keeps the flag. A check 36 hours after gives 129,600,000 / 86,400,000 = 1 and resets
            // it. The reset therefore comes once the next calendar day has begun, whatever time of
            // day the unlock happened. A stored date in the future gives a negative or zero
            // quotient and no reset.
            long diffDays = diff / (24 * 60 * 60 * 1000);
            //Remove after 24 hours
            if (diffDays >= 1) {
                // The flag and its date are cleared together, so the next start skips this check
                // instead of comparing against an old date.
                preferenc.putBoolean("isUnlockSticker", false);
                preferenc.putString("unlockStickerDate", "");
            }
        }

        // Same check as the sticker block, with separate keys, so the artwork unlock expires on
        // its own schedule.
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

            // Same arithmetic as the sticker check. For example, 48 hours past the stored midnight
            // gives 172,800,000 / 86,400,000 = 2, which is also at least 1 and clears the flag.
            long diffDaysArt = diffArt / (24 * 60 * 60 * 1000);
            //Remove after 24 hours
            if (diffDaysArt >= 1) {
                // As with stickers, the boolean and the date key are reset as a pair.
                preferenc.putBoolean("isUnlockArtWork", false);
                preferenc.putString("unlockArtWorkDate", "");
            }
        }

        // getInt falls back to 0 when the key is absent, so this runs on the first create after
        // install or after the preferences are wiped. oneTime becomes 1, then Priority 3 and
        // NativePriority 1 are written once. Later changes to those priorities survive restarts.
        // onExitAppDialog reads NativePriority to decide whether to build an ad loader.
        if (preferenc.getInt(Constants.oneTime, 0) == 0) {
            preferenc.putInt(Constants.oneTime, 1);
            preferenc.putInt(Constants.Priority, 3);
            preferenc.putInt(Constants.NativePriority, 1);
        }

        // Must come before loadTemplates can run below, because setAdapter touches progressBar and
        // recyclerViewPoster and would fail on unbound views.
        findViews();
        // Both network-dependent starts are skipped when offline. Nothing later in onCreate waits
        // for them to finish.
        if (ConnectivityReceiver.isConnected()) {
            new getAdsManageData().execute();
            getData();
        }
        //======================================================================= Dialog method Call
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any of the three permissions is missing, the dialog is shown instead. The
            // template list is loaded from onCreate only when all three are already granted, or
            // below API 23, where runtime checks do not apply; a start before seeding seeds first.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Shown only when any of the three is missing. The user's answer arrives in
                // onRequestPermissionsResult, which decides whether templates load.
                permissionDialog();
            } else {
                // All three are granted, so templates load right away. loadTemplates chooses
                // between seeding and reading by the stored flag.
                loadTemplates();
            }
        } else {
            // Below API 23 checkSelfPermission is never called. Permissions on those versions are
            // granted at install time, so this branch loads templates directly.
            loadTemplates();
        }
        // Runs on every create, before or without a permission answer, since it does not depend on
        // the dialog's outcome.
        makeDir();
        ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
        // Applies the normal typeface to every view under the content root. It runs after
        // setContentView so the full tree exists.
        setMyFontNormal(group);
        // A second connectivity check, separate from the one above. The three ad loads start on a
        // new AdsClass built from the application context, which is not tied to this activity's
        // lifetime.
        if (ConnectivityReceiver.isConnected()) {
            adsClass = new AdsClass(getApplicationContext());
            adsClass.loadFBFullScreenAds();
            adsClass.loadGoogleVideoAds();
            adsClass.loadGoogleFullscreenAds();
        }
    }

    /**
     * Looks up every control by ID and attaches the listeners. The casts must match the view types
     * declared in activity_main, or findViewById's result fails to cast at runtime.
     */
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
        // Applies a color filter to the indeterminate drawable in MULTIPLY mode, which multiplies
        // each channel of the drawable by the white color resource.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().
                getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        // These seven controls all route to this activity's onClick, which tells them apart by
        // view ID.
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

    /**
     * Builds and attaches the poster list. It touches views, so it must run on the main thread.
     * onPostExecute and the runOnUiThread call in insertTemplate both satisfy this.
     */
    private void setAdapter() {
        // Hides the spinner once templateList has been filled.
        progressBar.setVisibility(View.GONE);
        // Tells RecyclerView that its own size does not change with adapter content, which lets it
        // skip a relayout when items change.
        recyclerViewPoster.setHasFixedSize(true);
        // A fresh adapter is built over the same templateList reference each time. Later changes
        // to that list show only after a new setAdapter call or an adapter notification.
        posterAdapter = new PosterAdapter(templateList, "FREE_TEMP", this);
        // Horizontal scrolling, with the list not reversed, so index 0 is the first BRITHDAY pick.
        recyclerViewPoster.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewPoster.setAdapter(posterAdapter);
        // Only the position argument is used. The model, action and activity passed back by the
        // adapter are ignored.
        posterAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> model, Integer position, String action, Activity activity) {
                // The position is an index into templateList, which clickDefaultTmp reads three
                // times.
                clickDefaultTmp(position);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches by the clicked view's ID. IDs with no case, such as btnTemplate's, fall
        // through and do nothing.
        switch (v.getId()) {
            case R.id.btnMoreOption:

                // Builds a new popup menu on every tap.
                showMenu();

                break;

            case R.id.btnMyCreation:
                // The same three-permission check as onCreate. If anything is missing the dialog
                // shows and this screen is not opened. A later grant only loads templates, so the
                // user has to tap again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionDialog();
                    } else {
                        // Reached only with all three permissions granted, or below API 23.
                        openMyCreationActivity();
                    }
                } else {
                    openMyCreationActivity();
                }

                break;

            case R.id.btnCreatePoster:
                // Same gate as My Creation, guarding the poster background screen.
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
                // Not gated by permissions, unlike the two buttons above.
                startActivity(new Intent(this, Poster_TemplateActivity.class));
                break;


            case R.id.btnMoreApp:
                // R.id.btnMoreApp is also used by an item in the option menu, and both paths call
                // moreApp with the same Constants.moreAppUrl.
                moreApp(Constants.moreAppUrl);
                break;

            case R.id.btnRateApp:
                // Same action as the btnRate menu item and the exit dialog's rate button.
                toGooglePlay();
                break;

            case R.id.btnShareApp:
                // Same action as the btnShare menu item.
                toShare();
                break;

        }
    }

    /**
     * Opens the editor for one list entry. With twelve picks the positions run 0 to 11 in category
     * order. For example, if BRITHDAY drew indexes 3 and 7, position 1 is the template at index 7
     * of the BRITHDAY list.
     */
    public void clickDefaultTmp(int position) {
        // This value indexes Constants.Imageid0 and must lie within that array's bounds.
        int templatePosition = templateList.get(position).getTEMPLATES_POSITION();
        // The static bitmap is set before startActivity so the editor can read it once it starts.
        // The cast requires the drawable resource to decode to a BitmapDrawable, or it throws
        // ClassCastException.
        Constants.bitmap = ((BitmapDrawable) getResources().getDrawable(Constants.Imageid0[templatePosition])).getBitmap();

        Intent intent = new Intent(MainActivity.this, Poster_ImageEditorActivity.class);
        // Carries the random position that addRandomRecord stored. That is the index inside the
        // template's category list, not its position in templateList.
        intent.putExtra(Constants.position, templateList.get(position).getTEMPLATES_RANDOM_POSITION());
        // Both false flags tell the editor this is a fresh start from a stock template, not a
        // saved poster or user frame.
        intent.putExtra("loadUserFrame", false);
        intent.putExtra(Constants.EXISTING_POSTER, false);
        // The template type is sent twice, under the literal key "Temp_Type" and under
        // Constants.Temp_Category, so readers of either key get the same value.
        intent.putExtra("Temp_Type", templateList.get(position).getTYPE());
        intent.putExtra(Constants.Temp_Category, templateList.get(position).getTYPE());
        intent.putExtra(Constants.templatePosition, templateList.get(position).getTEMPLATES_POSITION());
        // Constants.temp_Type is used as both key and value of this extra.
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

        // The popup is anchored to optionView, so it appears next to that view even though
        // btnMoreOption opened it.
        popupMenu = new PopupMenu(this, optionView);

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
        // The three branches match the menu item IDs in option_menu. An item with another ID falls
        // through with no action.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.btnRate) {
                    toGooglePlay();
                } else if (itemId == R.id.btnMoreApp) {
                    moreApp(Constants.moreAppUrl);
                } else if (itemId == R.id.btnShare) {
                    toShare();
                }

                // Returns false whichever item was tapped, so this listener never reports an item
                // as handled.
                return false;
            }
        });


        // The menu must be inflated before getMenu is read, or the loop below sees no items.
        popupMenu.inflate(R.menu.option_menu);
        Menu menu = popupMenu.getMenu();
        // Walks every inflated item so each title gets the custom typeface before show.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            applyFontToMenuItem(mi);
        }

        popupMenu.show();

    }

    /**
     * Wraps the title in a SpannableString and spans the full length with CustomTypefaceSpan using
     * the typefaceNormal font. An empty title yields a zero-length span.
     */
    public void applyFontToMenuItem(MenuItem mi) {
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // SPAN_INCLUSIVE_INCLUSIVE covers the range from 0 to length, so the typeface applies to
        // the whole title.
        mNewTitle.setSpan(new CustomTypefaceSpan(typefaceNormal), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Loads templates when the database has already been seeded. It reads the six categories on a
     * worker thread and builds the adapter in onPostExecute on the main thread.
     */
    public class LordDataOperationAsync extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {
            try {
                // The list is cleared first so that repeated loads replace the picks instead of
                // adding to them.
                templateList.clear();
                // Uses the activity as the handler's context, unlike insertTemplate's seeding
                // handle, which takes the application context.
                DatabaseHandler handler = DatabaseHandler.getDbHandler(MainActivity.this);
                // The ArrayList copy constructor makes a new list holding the same TemplateInfo
                // objects. setTEMPLATES_RANDOM_POSITION inside addRandomRecord therefore changes
                // the objects the handler returned. The category strings must match the seeded
                // sixth arguments exactly, including BRITHDAY and BUSSINESS.
                ArrayList<TemplateInfo> arrayListBirthday = new ArrayList<TemplateInfo>(handler.getTemplateList("BRITHDAY"));
                // Categories are read in a fixed order, so BRITHDAY picks come first in
                // templateList and SUMMER picks last.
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

                // Closed after all six reads. A null pointer thrown earlier skips this close and
                // goes to the catch below.
                handler.close();


            } catch (NullPointerException e) {
                Log.e(TAG, "doInBackground: ");

            }
            // The returned value is handed to onPostExecute, which ignores it.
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
        // Builds a rounded dialog explaining the permission request. Its buttons lead either to
        // the system request or to app settings.
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.permissionsdialog);
        // Not cancelable, so back presses and outside taps do not close it. Only the ok button, or
        // the Settings button when it is shown, dismisses it.
        dialog.setCancelable(false);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView permission_des = (TextView) dialog.findViewById(R.id.permission_des);
        TextView camera_prtext = (TextView) dialog.findViewById(R.id.camera_prtext);
        TextView storage_prtext = (TextView) dialog.findViewById(R.id.storage_prtext);
        TextView permission_des1 = (TextView) dialog.findViewById(R.id.permission_des1);

        Button settings = (Button) dialog.findViewById(R.id.settings);
        Button ok = (Button) dialog.findViewById(R.id.ok);

        ViewGroup group = (ViewGroup) dialog.findViewById(R.id.main);
        // Applies the normal typeface to the dialog's own view tree, which the activity-level call
        // in onCreate cannot reach.
        setMyFontNormal(group);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests all three permissions under code 100, which onRequestPermissionsResult
                // matches. The dialog is dismissed right after the request is made.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST);
                dialog.dismiss();
            }
        });

        // The Settings button gets its listener and visibility only after an earlier refusal,
        // which is tracked by isPermissionRefused.
        if (isPermissionRefused) {
            settings.setVisibility(View.VISIBLE);
            settings.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // Uri.fromParts with the "package" scheme and this app's package name opens
                    // this app's details page in system settings.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Started under code 101. Dismissing afterward leaves the settings page as the
                    // user's next step.
                    startActivityForResult(intent, REQUEST_PERMISSION);
                    dialog.dismiss();
                }
            });
        }

        // Shown only after the button setup, so the Settings branch is already decided when the
        // dialog appears.
        dialog.show();

    }

    /**
     * Template insertion runs only while the stored flag says the data has not been saved yet;
     * otherwise the stored templates are loaded.
     */
    private void loadTemplates() {
        // The default is false, so a fresh install, or a device whose preference was never
        // written, seeds the database first.
        isDataStored = preferenc.getBoolean(Constants.isDataStored, false);
        if (!isDataStored) {
            // First-run path. It inserts every template, then reads the categories and sets the
            // adapter.
            new insertTemplate().execute();
        } else {
            // Path for later runs, which only reads what is already stored.
            new LordDataOperationAsync().execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the code used by permissionDialog's ok button is handled here.
        if (requestCode == PERMISSIONS_REQUEST) {

            // Only the first result, for CAMERA, is read here. All three permissions are then
            // checked again before the dialog is treated as answered. An interrupted request
            // returns no results and is taken as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Example: the user grants camera but denies storage. grantResults[0] is granted,
                // so this recheck finds storage missing, marks the refusal and shows the dialog
                // again with the Settings button.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    isPermissionRefused = true;
                    permissionDialog();
                } else {
                    // All three are granted, so templates load now. This is the only path from a
                    // permission result to loadTemplates.
                    loadTemplates();
                }
            } else {
                // Reached when the results are empty or camera was denied. If the recheck finds
                // all three granted anyway, this branch neither shows the dialog nor loads
                // templates.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        isPermissionRefused = true;
                        permissionDialog();
                    }
                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Shows the exit dialog instead of calling super, so back alone never finishes this
        // screen. Only the dialog's close icon calls finish.
        onExitAppDialog();
    }

    /*
     * Seeds the template database with the bundled poster templates and their
     * text and sticker components, stores the flag that records the seeding
     * and refreshes the template list.
     */
    private class insertTemplate extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute on the main thread, before doInBackground starts.
         */
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built with a fixed message and made non-cancelable, so a back press cannot cancel it
            // while it is shown.
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // The ID is overwritten by every insertTemplateRow call below. The initial 0 is never
            // passed to an insert.
            int templateID = 0;
            // Reads the screen size on the worker thread. width, height and ratio are then visible
            // to the whole class through the static fields.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
            // The cast makes this a float division. For a 1080 × 1920 display, 1080 / 1920 gives
            // 0.5625, where plain int division would give 0. If height is 0, the result is
            // Infinity, or NaN when width is also 0.
            ratio = (float) width / height;
            // The metrics are read separately from the getSize call above. The Constants screen
            // fields take their values from these metrics, not from width and height.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The metrics width is stored unchanged, while the height is reduced by the pixel
            // value of 46 dp given by ImageUtils.dpToPx.
            Constants.currentScreenWidth = metrics.widthPixels;
            Constants.currentScreenHeight = metrics.heightPixels - ImageUtils.dpToPx(MainActivity.this, 46);

            // The application context is not tied to this activity's lifetime, unlike the activity
            // context used for handler further down.
            DatabaseHandler db = DatabaseHandler.getDbHandler(getApplicationContext());

            // First of 62 templates inserted here. "free_" + 17 and "b" + 13 concatenate to
            // free_17 and b13. The sixth argument, BRITHDAY, is the exact string both reads pass
            // to getTemplateList. The returned row ID, narrowed to int, keys the four text rows
            // that follow, indexed 0 to 3 after "TEXT".
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 17, "b" + 13, "3:4", "Background", "90", "BRITHDAY", "", "", "", 0, 0, 14));
            // Both aspect fields are set back to 1 before each template's rows and ahead of every
            // Constants.getNew* call those rows make. Every block repeats this pair, so a new
            // template should keep it before its inserts.
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            // Every text row here passes 100 as the fifth argument, "0" as the eighth, Color.BLACK
            // as the ninth, "TEXT" as the type and a new empty TextInfo last. Only the text, font,
            // color, geometry, the float after the height and the index differ between rows.
            db.insertTextRow(new TextInfo(templateID, "HAPPY", "Archive.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(368.0f), Constants.getNewY(195.5f), Constants.getNewWidth(347.0f), Constants.getNewHeight(147.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BRITHDAY", "Archive.otf", getResources().getColor(R.color.txtcolor11), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(251.0f), Constants.getNewY(320.5f), Constants.getNewWidth(594.0f), Constants.getNewHeight(181.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "29th OCT,2018", "Archive.otf", getResources().getColor(R.color.txtcolor11), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(382.5f), Constants.getNewY(1146.5f), Constants.getNewWidth(338.0f), Constants.getNewHeight(75.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "4:30 PM , NION THE DICS GROUND", "Archive.otf", getResources().getColor(R.color.txtcolor11), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(274.0f), Constants.getNewY(1209.0f), Constants.getNewWidth(584.0f), Constants.getNewHeight(71.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // An error-level log written after the first template only. It marks progress in
            // logcat and changes no data.
            Log.e(TAG, "doInBackground: 2");

            // free_18 (b14, trailing 15): three rows indexed 0 to 2, sharing one font and one
            // color resource. Each block reassigns templateID, so a row attaches to the template
            // inserted just before it. Moving a row above its template's insert would attach it to
            // the previous template.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 18, "b" + 14, "3:4", "Background", "90", "BRITHDAY", "", "", "", 0, 0, 15));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "HAPPY", "Interstate-Regular.ttf", getResources().getColor(R.color.txtcolor12), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(406.0f), Constants.getNewY(33.0f), Constants.getNewWidth(295.0f), Constants.getNewHeight(125.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BRITHDAY", "Interstate-Regular.ttf", getResources().getColor(R.color.txtcolor12), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(226.0f), Constants.getNewY(109.0f), Constants.getNewWidth(679.0f), Constants.getNewHeight(213.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "TO YOU", "Interstate-Regular.ttf", getResources().getColor(R.color.txtcolor12), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(389.0f), Constants.getNewY(288.0f), Constants.getNewWidth(314.0f), Constants.getNewHeight(119.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_19 (b15, trailing 16): two headings and a placeholder paragraph in a different
            // font. The paragraph's box is 580 by 169 in the values passed to getNewWidth and
            // getNewHeight.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 19, "b" + 15, "3:4", "Background", "90", "BRITHDAY", "", "", "", 0, 0, 16));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "HAPPY", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(361.0f), Constants.getNewY(205.0f), Constants.getNewWidth(415.0f), Constants.getNewHeight(179.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BIRTHDAY", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(232.0f), Constants.getNewY(332.0f), Constants.getNewWidth(658.0f), Constants.getNewHeight(201.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "OpenSans-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(266.0f), Constants.getNewY(504.0f), Constants.getNewWidth(580.0f), Constants.getNewHeight(169.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_20 (b16, trailing 17) has the most rows of this BRITHDAY run, eight, indexed 0
            // to 7. Three color resources are used, and the last row passes an empty font name
            // where the others name a file.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 20, "b" + 16, "3:4", "Background", "90", "BRITHDAY", "", "", "", 0, 0, 17));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "YOU HAVE INVITED", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(293.0f), Constants.getNewY(205.0f), Constants.getNewWidth(512.0f), Constants.getNewHeight(91.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "TO ME", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(417.0f), Constants.getNewY(357.0f), Constants.getNewWidth(235.0f), Constants.getNewHeight(91.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BIRTHDAY", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(54.0f), Constants.getNewY(422.0f), Constants.getNewWidth(976.0f), Constants.getNewHeight(269.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "PARTY", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(230.5f), Constants.getNewY(653.0f), Constants.getNewWidth(627.0f), Constants.getNewHeight(275.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Join us this", "OpenSans-Semibold.ttf", getResources().getColor(R.color.txtcolor13), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(440.0f), Constants.getNewY(925.0f), Constants.getNewWidth(192.0f), Constants.getNewHeight(61.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Friday 16th March", "OpenSans-Semibold.ttf", getResources().getColor(R.color.txtcolor14), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(374.0f), Constants.getNewY(964.0f), Constants.getNewWidth(364.0f), Constants.getNewHeight(71.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "5:00pm - 9:00pm", "OpenSans-Semibold.ttf", getResources().getColor(R.color.txtcolor13), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(418.0f), Constants.getNewY(1016.0f), Constants.getNewWidth(286.0f), Constants.getNewHeight(61.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "1415 Farland Avenue San Antonio,TX", "", getResources().getColor(R.color.txtcolor13), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(372.0f), Constants.getNewY(1098.0f), Constants.getNewWidth(352.0f), Constants.getNewHeight(97.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_21 (b17, trailing 18): three rows sharing txtcolor15 and one font, stacked at y
            // 438, 576 and 724 before getNewY.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 21, "b" + 17, "3:4", "Background", "90", "BRITHDAY", "", "", "", 0, 0, 18));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "HAPPY", "Quando-Regular.ttf", getResources().getColor(R.color.txtcolor15), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(356.0f), Constants.getNewY(438.0f), Constants.getNewWidth(413.0f), Constants.getNewHeight(183.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BIRTHDAY", "Quando-Regular.ttf", getResources().getColor(R.color.txtcolor15), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(288.0f), Constants.getNewY(576.0f), Constants.getNewWidth(528.0f), Constants.getNewHeight(185.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "TO YOU", "Quando-Regular.ttf", getResources().getColor(R.color.txtcolor15), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(341.0f), Constants.getNewY(724.0f), Constants.getNewWidth(420.0f), Constants.getNewHeight(131.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_22 (b18, trailing 19): four rows whose index order and vertical order differ.
            // YOU, index 2, sits at y 842, while TO, index 3, sits above it at y 677, so reading
            // rows by index does not give them top to bottom.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 22, "b" + 18, "3:4", "Background", "90", "BRITHDAY", "", "", "", 0, 0, 19));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "HAPPY", "AbrilFatface-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(335.0f), Constants.getNewY(303.0f), Constants.getNewWidth(471.0f), Constants.getNewHeight(187.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BIRTHDAY", "AbrilFatface-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(258.0f), Constants.getNewY(439.0f), Constants.getNewWidth(648.0f), Constants.getNewHeight(217.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "YOU", "AbrilFatface-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(454.0f), Constants.getNewY(842.0f), Constants.getNewWidth(245.0f), Constants.getNewHeight(135.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "TO", "AbrilFatface-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(517.5f), Constants.getNewY(677.0f), Constants.getNewWidth(110.0f), Constants.getNewHeight(141.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_23 (b19, trailing 20): only two rows. HAPPY takes txtcolor16 and BIRTHDAY takes
            // white, the only color change in this template.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 23, "b" + 19, "3:4", "Background", "90", "BRITHDAY", "", "", "", 0, 0, 20));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "HAPPY", "Interstate-Regular.ttf", getResources().getColor(R.color.txtcolor16), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(362.0f), Constants.getNewY(169.0f), Constants.getNewWidth(345.0f), Constants.getNewHeight(143.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BIRTHDAY", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(329.0f), Constants.getNewY(826.0f), Constants.getNewWidth(468.0f), Constants.getNewHeight(125.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_24 (b20, trailing 21), the last BRITHDAY template of this run: four white rows
            // in one font, indexed 0 to 3 in top-to-bottom order.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 24, "b" + 20, "3:4", "Background", "90", "BRITHDAY", "", "", "", 0, 0, 21));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "HAPPY", "Cocogoose-Narrow-Regular-trial.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(337.0f), Constants.getNewY(414.0f), Constants.getNewWidth(381.0f), Constants.getNewHeight(135.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BIRTHDAY", "Cocogoose-Narrow-Regular-trial.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(283.0f), Constants.getNewY(557.0f), Constants.getNewWidth(536.0f), Constants.getNewHeight(135.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "TO", "Cocogoose-Narrow-Regular-trial.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(446.0f), Constants.getNewY(695.0f), Constants.getNewWidth(218.0f), Constants.getNewHeight(137.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "YOU", "Cocogoose-Narrow-Regular-trial.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(399.0f), Constants.getNewY(820.0f), Constants.getNewWidth(297.0f), Constants.getNewHeight(135.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_25 (b21, trailing 22) opens the LOVE run. Of its five rows, the four single
            // letters share -23.996443f after their height while the heading passes 0. Their x and
            // y values carry several decimals, unlike most rows.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 25, "b" + 21, "3:4", "Background", "90", "LOVE", "", "", "", 0, 0, 22));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "TOGETHER FOREVER", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor17), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(152.0f), Constants.getNewY(108.0f), Constants.getNewWidth(806.0f), Constants.getNewHeight(111.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "E", "Capture_it_2.ttf", getResources().getColor(R.color.txtcolor17), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(548.5094f), Constants.getNewY(412.41092f), Constants.getNewWidth(100.0f), Constants.getNewHeight(113.0f), -23.996443f, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "V", "Capture_it_2.ttf", getResources().getColor(R.color.txtcolor17), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(471.0001f), Constants.getNewY(486.99985f), Constants.getNewWidth(114.0f), Constants.getNewHeight(127.0f), -23.996443f, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "O", "Capture_it_2.ttf", getResources().getColor(R.color.txtcolor17), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(545.00006f), Constants.getNewY(576.00006f), Constants.getNewWidth(133.0f), Constants.getNewHeight(123.0f), -23.996443f, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "L", "Capture_it_2.ttf", getResources().getColor(R.color.txtcolor17), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(478.99997f), Constants.getNewY(632.0001f), Constants.getNewWidth(106.0f), Constants.getNewHeight(119.0f), -23.996443f, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_26 (b22, trailing 23): eight rows indexed 0 to 7 in two fonts. Three short rows
            // near y 940 sit side by side at x 183, 461.77 and 656.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 26, "b" + 22, "3:4", "Background", "90", "LOVE", "", "", "", 0, 0, 23));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "CLUB PRESENT", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor18), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(315.5f), Constants.getNewY(121.0f), Constants.getNewWidth(488.0f), Constants.getNewHeight(99.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "LOVE", "Rubik-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(252.0f), Constants.getNewY(277.0f), Constants.getNewWidth(624.0f), Constants.getNewHeight(325.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "PARTY", "Rubik-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(276.5f), Constants.getNewY(485.0f), Constants.getNewWidth(573.0f), Constants.getNewHeight(265.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "9:00 PM", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(412.0f), Constants.getNewY(839.0f), Constants.getNewWidth(262.0f), Constants.getNewHeight(103.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "DJ LOVE", "Rubik-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(183.0f), Constants.getNewY(940.0f), Constants.getNewWidth(251.0f), Constants.getNewHeight(71.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "DJ SKY", "Rubik-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(461.76715f), Constants.getNewY(938.9133f), Constants.getNewWidth(157.0f), Constants.getNewHeight(63.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "DJ NIGHT", "Rubik-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(656.0f), Constants.getNewY(932.0f), Constants.getNewWidth(247.0f), Constants.getNewHeight(71.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Eat,Drink And Be Love", "OpenSans-Semibold.ttf", getResources().getColor(R.color.txtcolor18), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(289.0f), Constants.getNewY(1020.0f), Constants.getNewWidth(512.0f), Constants.getNewHeight(79.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_27 (b23, trailing 24): four rows using three color resources. The two middle
            // rows share one font, and the outer two use two other fonts.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 27, "b" + 23, "3:4", "Background", "90", "LOVE", "", "", "", 0, 0, 24));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "THE GRATE", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.txtcolor19), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(268.0f), Constants.getNewY(227.0f), Constants.getNewWidth(549.0f), Constants.getNewHeight(169.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "CUPID", "corpulent-caps.shadow-brk.ttf", getResources().getColor(R.color.txtcolor20), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(190.0f), Constants.getNewY(441.0f), Constants.getNewWidth(687.0f), Constants.getNewHeight(223.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "PARTY", "corpulent-caps.shadow-brk.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(207.0f), Constants.getNewY(654.025f), Constants.getNewWidth(667.0f), Constants.getNewHeight(201.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "DANCE ALL NIGHT", "Roboto-Bold.ttf", getResources().getColor(R.color.txtcolor19), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(253.0f), Constants.getNewY(927.0f), Constants.getNewWidth(574.0f), Constants.getNewHeight(95.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_28 (b24, trailing 25): four rows. The two lowest-indexed sit lowest, at y 1009
            // and 1111, and rows 2 and 3 share -11.099796f after their height.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 28, "b" + 24, "3:4", "Background", "90", "LOVE", "", "", "", 0, 0, 25));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "BEST PARTY OF THE YEAR", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(224.0f), Constants.getNewY(1009.0f), Constants.getNewWidth(638.0f), Constants.getNewHeight(97.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "HAPPY VELENTINE'S DAY", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(137.0f), Constants.getNewY(1111.0f), Constants.getNewWidth(830.0f), Constants.getNewHeight(123.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "YOU", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(411.99997f), Constants.getNewY(433.00012f), Constants.getNewWidth(223.0f), Constants.getNewHeight(79.0f), -11.099796f, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "MY FRIEND", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(352.00006f), Constants.getNewY(516.0f), Constants.getNewWidth(322.0f), Constants.getNewHeight(73.0f), -11.099796f, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_29 (b25, trailing 26): three rows ending in a placeholder paragraph. Only the
            // first uses txtcolor21; the other two are white.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 29, "b" + 25, "3:4", "Background", "90", "LOVE", "", "", "", 0, 0, 26));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "Club name present", "KaushanScript-Regular.ttf", getResources().getColor(R.color.txtcolor21), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(320.0f), Constants.getNewY(86.0f), Constants.getNewWidth(430.0f), Constants.getNewHeight(101.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Happy Velentine'day Night Party", "KaushanScript-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(213.52399f), Constants.getNewY(880.0f), Constants.getNewWidth(654.0f), Constants.getNewHeight(211.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(209.0f), Constants.getNewY(1127.5f), Constants.getNewWidth(668.0f), Constants.getNewHeight(137.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_30 (b26, trailing 27): two white rows in one font, a heading at y 40 and a
            // 922-wide paragraph at y 1098.5.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 30, "b" + 26, "3:4", "Background", "90", "LOVE", "", "", "", 0, 0, 27));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "LOVE FOREVER", "Aclonica.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(157.0f), Constants.getNewY(40.0f), Constants.getNewWidth(760.0f), Constants.getNewHeight(161.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "Aclonica.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(76.5f), Constants.getNewY(1098.5f), Constants.getNewWidth(922.0f), Constants.getNewHeight(157.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_31 (b27, trailing 28): three rows, all in txtcolor22 and one font.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 31, "b" + 27, "3:4", "Background", "90", "LOVE", "", "", "", 0, 0, 28));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "HAPPY", "RobotoSlab-Bold.ttf", getResources().getColor(R.color.txtcolor22), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(400.0f), Constants.getNewY(899.0f), Constants.getNewWidth(301.0f), Constants.getNewHeight(111.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "VELENTINE'S", "RobotoSlab-Bold.ttf", getResources().getColor(R.color.txtcolor22), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(146.0f), Constants.getNewY(987.0f), Constants.getNewWidth(839.0f), Constants.getNewHeight(157.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "DAY", "RobotoSlab-Bold.ttf", getResources().getColor(R.color.txtcolor22), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(461.0f), Constants.getNewY(1120.0f), Constants.getNewWidth(155.0f), Constants.getNewHeight(123.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_32 (b28, trailing 29) closes the LOVE run, giving it eight templates. The
            // sticker group further down adds two more LOVE templates, free_15 and free_6.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 32, "b" + 28, "3:4", "Background", "90", "LOVE", "", "", "", 0, 0, 29));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "Happy", "BubblegumSans-Regular.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(354.0f), Constants.getNewY(471.0f), Constants.getNewWidth(376.0f), Constants.getNewHeight(173.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Velentine's", "BubblegumSans-Regular.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(362.0f), Constants.getNewY(611.0f), Constants.getNewWidth(503.0f), Constants.getNewHeight(173.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Day", "BubblegumSans-Regular.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(365.0f), Constants.getNewY(743.0f), Constants.getNewWidth(198.0f), Constants.getNewHeight(153.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_33 (b29, trailing 30) starts the BUSSINESS run, spelled exactly as both reads
            // pass it. It has five rows in one font, and only row 2 uses txtcolor23.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 33, "b" + 29, "3:4", "Background", "90", "BUSSINESS", "", "", "", 0, 0, 30));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "Perfect", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(184.0f), Constants.getNewY(720.0f), Constants.getNewWidth(344.0f), Constants.getNewHeight(165.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Engineering", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(177.0f), Constants.getNewY(833.0f), Constants.getNewWidth(563.0f), Constants.getNewHeight(179.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Sharon Construction Company", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor23), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(182.0f), Constants.getNewY(997.0f), Constants.getNewWidth(782.0f), Constants.getNewHeight(127.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Call: 123 456 7890", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(147.99997f), Constants.getNewY(1153.0f), Constants.getNewWidth(364.0f), Constants.getNewHeight(63.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Company Location,City,State", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(185.0f), Constants.getNewY(1199.0f), Constants.getNewWidth(418.0f), Constants.getNewHeight(63.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_34 (b30, trailing 31): ten rows indexed 0 to 9. Rows 0 to 3 repeat the same
            // paragraph in 324 by 135 boxes at four positions, two near x 20 and two near x 735.
            // Rows 4 to 7 are headings, each with its own color resource.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 34, "b" + 30, "3:4", "Background", "90", "BUSSINESS", "", "", "", 0, 0, 31));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "OpenSans-Regular.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(21.0f), Constants.getNewY(423.0f), Constants.getNewWidth(324.0f), Constants.getNewHeight(135.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "OpenSans-Regular.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(739.0f), Constants.getNewY(810.0f), Constants.getNewWidth(324.0f), Constants.getNewHeight(135.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "OpenSans-Regular.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(732.0f), Constants.getNewY(419.0f), Constants.getNewWidth(324.0f), Constants.getNewHeight(135.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "OpenSans-Regular.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(18.0f), Constants.getNewY(815.0f), Constants.getNewWidth(324.0f), Constants.getNewHeight(135.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "IDEA", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor24), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(94.0f), Constants.getNewY(354.0f), Constants.getNewWidth(152.0f), Constants.getNewHeight(73.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "GOALS", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor25), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(795.0f), Constants.getNewY(342.0f), Constants.getNewWidth(186.0f), Constants.getNewHeight(69.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "STRATEGY", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor26), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(784.0f), Constants.getNewY(733.0f), Constants.getNewWidth(229.0f), Constants.getNewHeight(71.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "PLANNING", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor27), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(72.0f), Constants.getNewY(730.0f), Constants.getNewWidth(228.0f), Constants.getNewHeight(95.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BUSINESS", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(267.0f), Constants.getNewY(12.0f), Constants.getNewWidth(579.0f), Constants.getNewHeight(183.0f), 0, "TEXT", 8, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "INFOGRAPHICS", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(342.0f), Constants.getNewY(154.0f), Constants.getNewWidth(444.0f), Constants.getNewHeight(85.0f), 0, "TEXT", 9, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_35 (b31, trailing 32): three rows. Two are colored txtcolor28 and txtcolor29,
            // and the closing paragraph is white.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 35, "b" + 31, "3:4", "Background", "90", "BUSSINESS", "", "", "", 0, 0, 32));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "TEAM WORK", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor28), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(130.0f), Constants.getNewY(784.0f), Constants.getNewWidth(835.0f), Constants.getNewHeight(193.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "ACHIEVE THE GOALS", "Roboto-Bold.ttf", getResources().getColor(R.color.txtcolor29), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(256.0f), Constants.getNewY(1050.0f), Constants.getNewWidth(568.0f), Constants.getNewHeight(69.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(160.0f), Constants.getNewY(1151.0f), Constants.getNewWidth(732.0f), Constants.getNewHeight(107.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_36 (b32, trailing 33): five rows. The first passes an empty font name, and the
            // next three are split over two source lines each with their argument order unchanged.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 36, "b" + 32, "3:4", "Background", "90", "BUSSINESS", "", "", "", 0, 0, 33));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "TEAM WORK", "",
                    getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(216.0f), Constants.getNewY(387.0f), Constants.getNewWidth(619.0f), Constants.getNewHeight(141.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "PERSONAL DEVELOPMENT", "Roboto-Bold.ttf",
                    getResources().getColor(R.color.txtcolor30), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(194.0f), Constants.getNewY(504.0f), Constants.getNewWidth(654.0f), Constants.getNewHeight(93.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Business Before Pleasure", "Roboto-Bold.ttf",
                    getResources().getColor(R.color.txtcolor31), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(228.0025f), Constants.getNewY(581.0f), Constants.getNewWidth(596.0f), Constants.getNewHeight(93.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Awsome Team Working for company", "Roboto-Bold.ttf", getResources().getColor(R.color.txtcolor31), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(198.0f), Constants.getNewY(660.0f), Constants.getNewWidth(744.0f), Constants.getNewHeight(109.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "Roboto-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(219.0f), Constants.getNewY(798.0f), Constants.getNewWidth(556.0f), Constants.getNewHeight(155.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_37 (b33, trailing 34), the fifth and last BUSSINESS template of this run. Rows
            // 0 and 1 sit on one line near y 186, and row 4 alone uses txtcolor33.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 37, "b" + 33, "3:4", "Background", "90", "BUSSINESS", "", "", "", 0, 0, 34));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "BRAND", "OpenSans-Semibold.ttf",
                    getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(290.0f), Constants.getNewY(186.0f), Constants.getNewWidth(133.0f), Constants.getNewHeight(61.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "DESIGN", "OpenSans-Semibold.ttf",
                    getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(671.0f), Constants.getNewY(187.0f), Constants.getNewWidth(121.0f), Constants.getNewHeight(61.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "VINTAGE STYLE", "graduate-regular.ttf",
                    getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(228.0f), Constants.getNewY(254.0f), Constants.getNewWidth(624.0f), Constants.getNewHeight(153.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "COMPANY", "graduate-regular.ttf",
                    getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(336.0f), Constants.getNewY(580.0f), Constants.getNewWidth(414.0f), Constants.getNewHeight(113.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BUSINESS", "graduate-regular.ttf",
                    getResources().getColor(R.color.txtcolor33), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(332.0f), Constants.getNewY(930.0f), Constants.getNewWidth(385.0f), Constants.getNewHeight(101.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "LOREUM LIPSUM", "OpenSans-Semibold.ttf",
                    getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(413.0f), Constants.getNewY(1155.0f), Constants.getNewWidth(248.0f), Constants.getNewHeight(65.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_38 (b34, trailing 35) starts the QUOTES run with a single text row in a 590 by
            // 485 box.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 38, "b" + 34, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 35));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "Its through mistakes that you actually can grow.", "Lucida Grande Bold.ttf", getResources().getColor(R.color.txtcolor34), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(147.0f), Constants.getNewY(443.0f), Constants.getNewWidth(590.0f), Constants.getNewHeight(485.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_39 (b35, trailing 36): a heading and a paragraph, both using the black color
            // resource.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 39, "b" + 35, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 36));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "QUOTES", "Kameron-Bold.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(292.5f), Constants.getNewY(337.0f), Constants.getNewWidth(467.0f), Constants.getNewHeight(187.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "Montserrat-Light.otf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(240.0f), Constants.getNewY(585.0f), Constants.getNewWidth(582.0f), Constants.getNewHeight(377.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_40 (b36, trailing 37): two white rows. The second holds the placeholder
            // paragraph written three times in one string, inside a 690 by 543 box.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 40, "b" + 36, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 37));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "QUOTES", "Kameron-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(191.0f), Constants.getNewY(264.54657f), Constants.getNewWidth(619.0f), Constants.getNewHeight(225.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "Montserrat-Regular.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(182.0f), Constants.getNewY(496.0f), Constants.getNewWidth(690.0f), Constants.getNewHeight(543.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_41 (b37, trailing 38): six rows, each passing -8.124563f after the height, so
            // the whole block shares that value. Row 0 alone uses txtcolor35.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 41, "b" + 37, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 38));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "EVERYDAY", "OpenSans-Semibold.ttf", getResources().getColor(R.color.txtcolor35), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(244.99997f), Constants.getNewY(279.99997f), Constants.getNewWidth(551.0f), Constants.getNewHeight(157.0f), -8.124563f, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "IS A", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(61.000004f), Constants.getNewY(510.00006f), Constants.getNewWidth(208.0f), Constants.getNewHeight(113.0f), -8.124563f, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "GOOD", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(276.99994f), Constants.getNewY(407.00003f), Constants.getNewWidth(506.0f), Constants.getNewHeight(201.0f), -8.124563f, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "DAY", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(306.00006f), Constants.getNewY(626.0f), Constants.getNewWidth(363.0f), Constants.getNewHeight(189.0f), -8.124563f, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "WHEN YOU", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(664.99994f), Constants.getNewY(638.0001f), Constants.getNewWidth(411.0f), Constants.getNewHeight(107.0f), -8.124563f, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "RUN", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(47.999977f), Constants.getNewY(840.9999f), Constants.getNewWidth(503.0f), Constants.getNewHeight(281.0f), -8.124563f, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_42 (b38, trailing 39): five white rows in one font. Four are stacked between y
            // 230 and 613, and the fifth sits near y 1184.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 42, "b" + 38, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 39));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "The Light", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(353.0f), Constants.getNewY(230.0f), Constants.getNewWidth(376.0f), Constants.getNewHeight(113.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Of Morning", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(335.0f), Constants.getNewY(357.0f), Constants.getNewWidth(422.0f), Constants.getNewHeight(115.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "decomposes", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(306.0f), Constants.getNewY(482.0f), Constants.getNewWidth(468.0f), Constants.getNewHeight(127.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "everything", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(346.0f), Constants.getNewY(613.0f), Constants.getNewWidth(405.0f), Constants.getNewHeight(123.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Westwood council", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(370.0f), Constants.getNewY(1184.0f), Constants.getNewWidth(371.0f), Constants.getNewHeight(81.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_43 (b39, trailing 40): three white rows in one font, with heights between 213
            // and 243.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 43, "b" + 39, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 40));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "DON'T", "bubble1.TTF", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(166.0f), Constants.getNewY(408.0f), Constants.getNewWidth(397.0f), Constants.getNewHeight(223.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "FORGETTO", "bubble1.TTF", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(162.0f), Constants.getNewY(575.0f), Constants.getNewWidth(689.0f), Constants.getNewHeight(243.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SMILS", "bubble1.TTF", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(161.0f), Constants.getNewY(741.0f), Constants.getNewWidth(396.0f), Constants.getNewHeight(213.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_44 (b40, trailing 41): one row holding the whole sentence in a 580 by 417 box
            // colored txtcolor36.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 44, "b" + 40, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 41));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "THE LIGHT OF MORNING DECOMPOSES EVERYTHING", "Cabin-Regular.ttf", getResources().getColor(R.color.txtcolor36), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(245.0f), Constants.getNewY(457.0f), Constants.getNewWidth(580.0f), Constants.getNewHeight(417.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_45 (b41, trailing 42): three rows in one font and txtcolor37, indexed top to
            // bottom.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 45, "b" + 41, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 42));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "DESIGN IS", "ArchivoNarrow-Bold.otf", getResources().getColor(R.color.txtcolor37), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(322.0f), Constants.getNewY(439.0f), Constants.getNewWidth(425.0f), Constants.getNewHeight(103.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "THINKING", "ArchivoNarrow-Bold.otf", getResources().getColor(R.color.txtcolor37), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(315.0f), Constants.getNewY(572.0f), Constants.getNewWidth(442.0f), Constants.getNewHeight(105.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "MADE VISUAL", "ArchivoNarrow-Bold.otf", getResources().getColor(R.color.txtcolor37), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(276.0f), Constants.getNewY(674.0f), Constants.getNewWidth(534.0f), Constants.getNewHeight(153.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_46 (b42, trailing 43): three rows in txtcolor38. Row 1 starts at y 467, above
            // where row 0 ends at 399 plus 157, so their boxes overlap in the passed values.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 46, "b" + 42, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 43));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "YOUR ONLY", "impact.ttf", getResources().getColor(R.color.txtcolor38), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(347.0f), Constants.getNewY(399.0f), Constants.getNewWidth(395.0f), Constants.getNewHeight(157.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "LIMIT", "impact.ttf", getResources().getColor(R.color.txtcolor38), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(340.5f), Constants.getNewY(467.0f), Constants.getNewWidth(399.0f), Constants.getNewHeight(297.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "IS YOU", "impact.ttf", getResources().getColor(R.color.txtcolor38), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(327.0f), Constants.getNewY(655.0f), Constants.getNewWidth(418.0f), Constants.getNewHeight(245.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_47 (b43, trailing 44) closes the QUOTES run at ten templates. The sticker group
            // adds four more QUOTES templates.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 47, "b" + 43, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 44));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "DON'T", "OpenSans-Semibold.ttf", getResources().getColor(R.color.txtcolor39), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(292.0f), Constants.getNewY(234.0f), Constants.getNewWidth(453.0f), Constants.getNewHeight(199.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "FORGET", "OpenSans-Semibold.ttf", getResources().getColor(R.color.txtcolor39), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(289.0f), Constants.getNewY(401.0f), Constants.getNewWidth(511.0f), Constants.getNewHeight(181.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "TO", "OpenSans-Semibold.ttf", getResources().getColor(R.color.txtcolor39), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(438.0f), Constants.getNewY(583.0f), Constants.getNewWidth(206.0f), Constants.getNewHeight(177.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_48 (b44, trailing 45) starts the SALE run: seven rows across four font files
            // and five color resources. Row 1 starts lower than row 0, at y 302, with a much
            // taller box.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 48, "b" + 44, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 45));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "AMAZING MOTHER'S DAY", "Roboto-Regular.ttf", getResources().getColor(R.color.txtcolor42), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(265.0f), Constants.getNewY(277.0f), Constants.getNewWidth(596.0f), Constants.getNewHeight(95.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SALE", "AbrilFatface-Regular.ttf", getResources().getColor(R.color.txtcolor40), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(286.0f), Constants.getNewY(302.0f), Constants.getNewWidth(491.0f), Constants.getNewHeight(321.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "40% OFF", "Roboto-Italic.ttf", getResources().getColor(R.color.txtcolor41), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(378.0f), Constants.getNewY(573.0f), Constants.getNewWidth(348.0f), Constants.getNewHeight(131.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "ALL GIFT ITEMS", "Roboto-Bold.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(406.47388f), Constants.getNewY(734.0f), Constants.getNewWidth(294.0f), Constants.getNewHeight(67.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "&", "Roboto-Bold.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(498.0f), Constants.getNewY(782.0f), Constants.getNewWidth(105.0f), Constants.getNewHeight(83.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "ACCESSORIES", "Roboto-Bold.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(426.0f), Constants.getNewY(854.0f), Constants.getNewWidth(274.0f), Constants.getNewHeight(63.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "65 smith  Ave,Northampton May 8TH -2018", "Roboto-Regular.ttf", getResources().getColor(R.color.txtcolor43), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(333.0f), Constants.getNewY(951.0f), Constants.getNewWidth(418.0f), Constants.getNewHeight(89.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_49 (b45, trailing 46): seven rows in three color resources. Rows 5 and 6 are
            // stacked near x 665, to the right of row 3.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 49, "b" + 45, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 46));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "MEGA BIG", "Archive.otf", getResources().getColor(R.color.txtcolor44), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(254.0f), Constants.getNewY(226.0f), Constants.getNewWidth(533.0f), Constants.getNewHeight(181.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SALE", "Chunkfive.otf", getResources().getColor(R.color.txtcolor45), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(233.0f), Constants.getNewY(330.0f), Constants.getNewWidth(591.0f), Constants.getNewHeight(339.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "LIMITED TIME OFFER", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(191.0f), Constants.getNewY(657.0f), Constants.getNewWidth(678.0f), Constants.getNewHeight(129.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "70%", "Archive.otf", getResources().getColor(R.color.txtcolor45), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(199.0f), Constants.getNewY(786.0f), Constants.getNewWidth(450.0f), Constants.getNewHeight(263.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "FASHION COLLECTIONS", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.txtcolor44), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(203.0f), Constants.getNewY(999.0f), Constants.getNewWidth(694.0f), Constants.getNewHeight(141.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "HOT", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.txtcolor44), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(665.0f), Constants.getNewY(788.0f), Constants.getNewWidth(204.0f), Constants.getNewHeight(137.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "OFF", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.txtcolor44), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(669.0f), Constants.getNewY(893.0f), Constants.getNewWidth(187.0f), Constants.getNewHeight(139.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_50 (b46, trailing 47): eight rows indexed 0 to 7. Row 1 spaces out its letters
            // inside the string itself.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 50, "b" + 46, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 47));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "LIMITED TIME", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(361.5f), Constants.getNewY(23.0f), Constants.getNewWidth(360.0f), Constants.getNewHeight(95.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "S P E C I A L  O F F E R", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(251.0f), Constants.getNewY(132.0f), Constants.getNewWidth(594.0f), Constants.getNewHeight(81.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BLACK", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor46), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(350.0f), Constants.getNewY(413.0f), Constants.getNewWidth(407.0f), Constants.getNewHeight(191.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "FRIDAY", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor46), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(283.0f), Constants.getNewY(549.0f), Constants.getNewWidth(567.0f), Constants.getNewHeight(237.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "70%", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor46), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(361.0f), Constants.getNewY(703.0f), Constants.getNewWidth(370.0f), Constants.getNewHeight(291.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "OFF", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor46), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(602.0f), Constants.getNewY(923.0f), Constants.getNewWidth(175.0f), Constants.getNewHeight(121.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "GREAT SALE", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(134.0f), Constants.getNewY(980.0f), Constants.getNewWidth(261.0f), Constants.getNewHeight(199.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "24 NOV", "Roboto-Bold.ttf", getResources().getColor(R.color.txtcolor47), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(567.0f), Constants.getNewY(1094.0f), Constants.getNewWidth(382.0f), Constants.getNewHeight(167.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_51 (b47, trailing 48): seven rows. Rows 2 and 3 pass 5.0039024f after the
            // height where the others pass 0, and rows 1 and 2 carry the same word at x 76 and x
            // 878.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 51, "b" + 47, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 48));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "15%", "PatuaOne-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(71.0f), Constants.getNewY(588.0f), Constants.getNewWidth(134.0f), Constants.getNewHeight(129.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "DISCOUNT", "PatuaOne-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(76.0f), Constants.getNewY(672.0f), Constants.getNewWidth(138.0f), Constants.getNewHeight(61.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "DISCOUNT", "PatuaOne-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(877.99994f), Constants.getNewY(632.0f), Constants.getNewWidth(138.0f), Constants.getNewHeight(61.0f), 5.0039024f, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "20%", "PatuaOne-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(877.0f), Constants.getNewY(562.00006f), Constants.getNewWidth(156.0f), Constants.getNewHeight(105.0f), 5.0039024f, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Black", "Yellowtail-Regular.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(302.99997f), Constants.getNewY(545.0001f), Constants.getNewWidth(478.0f), Constants.getNewHeight(263.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "FRIDAY", "PatuaOne-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(208.99997f), Constants.getNewY(803.99994f), Constants.getNewWidth(679.0f), Constants.getNewHeight(295.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "MEGA SALE", "PatuaOne-Regular.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(353.48022f), Constants.getNewY(1120.0f), Constants.getNewWidth(346.0f), Constants.getNewHeight(71.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_52 (b48, trailing 49): five rows, the first two in one font and the last three
            // in another, using four color resources.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 52, "b" + 48, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 49));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "WINTER", "SF_Wonder_Comic_Blotch.ttf", getResources().getColor(R.color.txtcolor48), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(202.0f), Constants.getNewY(328.0f), Constants.getNewWidth(654.0f), Constants.getNewHeight(243.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SALE", "SF_Wonder_Comic_Blotch.ttf", getResources().getColor(R.color.txtcolor49), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(301.0f), Constants.getNewY(515.0f), Constants.getNewWidth(423.0f), Constants.getNewHeight(243.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "20% OFF", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(354.0f), Constants.getNewY(778.0f), Constants.getNewWidth(324.0f), Constants.getNewHeight(119.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "UP TO SPECIAL OFFER", "OpenSans-Semibold.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(262.0f), Constants.getNewY(910.0f), Constants.getNewWidth(572.0f), Constants.getNewHeight(91.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "START NOW HURRY UP!", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(263.0f), Constants.getNewY(1028.0f), Constants.getNewWidth(562.0f), Constants.getNewHeight(103.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_53 (b49, trailing 50): six rows. Five share txtcolor50 and the closing
            // paragraph uses txtcolor43. The extra parentheses around some color calls change
            // nothing.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 53, "b" + 49, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 50));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "SPECIAL OFFER", "Roboto-Regular.ttf", getResources().getColor(R.color.txtcolor50), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(357.0f), Constants.getNewY(198.0f), Constants.getNewWidth(366.0f), Constants.getNewHeight(91.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "WINTER", "Roboto-Regular.ttf", getResources().getColor(R.color.txtcolor50), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(279.0f), Constants.getNewY(309.0f), Constants.getNewWidth(480.0f), Constants.getNewHeight(177.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SALE", "Roboto-Bold.ttf", (getResources().getColor(R.color.txtcolor50)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(221.0f), Constants.getNewY(404.0f), Constants.getNewWidth(627.0f), Constants.getNewHeight(341.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "UP T0 70%  OFF", "Roboto-Bold.ttf", (getResources().getColor(R.color.txtcolor50)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(287.0f), Constants.getNewY(754.0f), Constants.getNewWidth(504.0f), Constants.getNewHeight(101.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SELECTED ITEMS", "Roboto-Bold.ttf", (getResources().getColor(R.color.txtcolor50)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(237.0f), Constants.getNewY(822.0f), Constants.getNewWidth(566.0f), Constants.getNewHeight(125.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Phasellus vel erat tincidunt enim gravida tristique. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Phasellus vel erat tincidunt enim gravida tristique.", "Roboto-Regular.ttf", (getResources().getColor(R.color.txtcolor43)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(204.0f), Constants.getNewY(978.0f), Constants.getNewWidth(682.0f), Constants.getNewHeight(185.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_54 (b50, trailing 51): seven white rows. Rows 0 and 6 carry the same spaced-out
            // line, one at y 9.82 and one at y 1214.82, with x values 14 apart.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 54, "b" + 50, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 51));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "B E S T   S A L E S  O F  T H E  Y E A R", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(173.19827f), Constants.getNewY(9.821701f), Constants.getNewWidth(792.0f), Constants.getNewHeight(76.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BLACK", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(242.87933f), Constants.getNewY(490.90466f), Constants.getNewWidth(586.0f), Constants.getNewHeight(256.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Friday", "GrandHotel.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(304.8696f), Constants.getNewY(716.80164f), Constants.getNewWidth(418.0f), Constants.getNewHeight(274.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "75", "Interstate  Condensed Mono.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(230.93896f), Constants.getNewY(929.6892f), Constants.getNewWidth(256.0f), Constants.getNewHeight(306.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "%", "Interstate  Condensed Mono.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(500.656f), Constants.getNewY(973.7158f), Constants.getNewWidth(116.0f), Constants.getNewHeight(134.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "OFF", "Interstate  Condensed Mono.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(480.77222f), Constants.getNewY(1068.6526f), Constants.getNewWidth(144.0f), Constants.getNewHeight(108.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "B E S T   S A L E S  O F  T H E  Y E A R", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(187.19827f), Constants.getNewY(1214.8218f), Constants.getNewWidth(792.0f), Constants.getNewHeight(76.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_56 (b52, trailing 53): ten rows indexed 0 to 9, the most in the SALE run. Rows
            // 5, 7 and 9 use txtcolor51, row 4 is black and the rest are white.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 56, "b" + 52, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 53));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "Black", "Yellowtail-Regular.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(351.0f), Constants.getNewY(2.0f), Constants.getNewWidth(388.0f), Constants.getNewHeight(199.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "FRIDAY", "TIMESBD.TTF", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(244.0f), Constants.getNewY(199.0f), Constants.getNewWidth(585.0f), Constants.getNewHeight(243.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "MEGA", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(231.0f), Constants.getNewY(411.0f), Constants.getNewWidth(250.0f), Constants.getNewHeight(113.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SALE", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(588.0f), Constants.getNewY(407.0f), Constants.getNewWidth(219.0f), Constants.getNewHeight(123.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "25th NOVEMBER 2017", "OpenSans-Bold.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(270.0f), Constants.getNewY(563.45416f), Constants.getNewWidth(526.0f), Constants.getNewHeight(83.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "UP", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor51), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(356.0f), Constants.getNewY(659.0f), Constants.getNewWidth(151.0f), Constants.getNewHeight(145.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "TO", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(514.0f), Constants.getNewY(656.0f), Constants.getNewWidth(156.0f), Constants.getNewHeight(145.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "80", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor51), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(355.0f), Constants.getNewY(779.0f), Constants.getNewWidth(230.0f), Constants.getNewHeight(247.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "%", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(573.5f), Constants.getNewY(808.0f), Constants.getNewWidth(88.0f), Constants.getNewHeight(123.0f), 0, "TEXT", 8, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "OFF", "OpenSans-Bold.ttf", getResources().getColor(R.color.txtcolor51), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(567.0f), Constants.getNewY(893.0f), Constants.getNewWidth(117.0f), Constants.getNewHeight(89.0f), 0, "TEXT", 9, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_57 (b53, trailing 54): five rows. Row 0 alone uses txtcolor52, and rows 1 and 2
            // have boxes over 360 high.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 57, "b" + 53, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 54));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "Best Offer", "Arizonia-Regular.ttf", getResources().getColor(R.color.txtcolor52), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(292.76312f), Constants.getNewY(219.0f), Constants.getNewWidth(473.0f), Constants.getNewHeight(147.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SUPER", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(148.0f), Constants.getNewY(293.0f), Constants.getNewWidth(808.0f), Constants.getNewHeight(367.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SALE", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(241.0f), Constants.getNewY(525.0f), Constants.getNewWidth(631.0f), Constants.getNewHeight(371.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "70%", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(776.0f), Constants.getNewY(815.0f), Constants.getNewWidth(194.0f), Constants.getNewHeight(143.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Phasellus vel erat tincidunt enim gravida tristique.", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(178.0f), Constants.getNewY(1071.0f), Constants.getNewWidth(676.0f), Constants.getNewHeight(147.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_58 (b54, trailing 55): six rows in two fonts. Row 2 alone uses txtcolor53.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 58, "b" + 54, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 55));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "SUPER SALE THIS YEAR", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(237.0f), Constants.getNewY(324.0f), Constants.getNewWidth(608.0f), Constants.getNewHeight(97.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BLACK", "OpenSans-ExtraBoldItalic.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(204.0f), Constants.getNewY(362.0f), Constants.getNewWidth(675.0f), Constants.getNewHeight(279.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "LIMITED TIME OFFER", "OpenSans-Semibold.ttf", getResources().getColor(R.color.txtcolor53), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(223.0f), Constants.getNewY(608.0f), Constants.getNewWidth(656.0f), Constants.getNewHeight(113.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "FRIDAY", "OpenSans-ExtraBoldItalic.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(168.0f), Constants.getNewY(691.0f), Constants.getNewWidth(705.0f), Constants.getNewHeight(283.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "JUST ONE DAY", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(327.0f), Constants.getNewY(953.0f), Constants.getNewWidth(459.0f), Constants.getNewHeight(105.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "ORDER NOW", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(372.0f), Constants.getNewY(1108.0f), Constants.getNewWidth(302.0f), Constants.getNewHeight(87.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_59 (b55, trailing 56): five white rows in one font, ordered top to bottom from
            // y 11 to y 1113.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 59, "b" + 55, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 56));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "ONLY TODAY", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(334.0f), Constants.getNewY(11.0f), Constants.getNewWidth(418.0f), Constants.getNewHeight(109.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BIG", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(252.0f), Constants.getNewY(313.0f), Constants.getNewWidth(600.0f), Constants.getNewHeight(389.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SALE", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(247.0f), Constants.getNewY(623.0f), Constants.getNewWidth(595.0f), Constants.getNewHeight(307.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BIG DISCOUNT", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(207.0f), Constants.getNewY(925.0f), Constants.getNewWidth(644.0f), Constants.getNewHeight(119.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "UP TO 50% OFF", "Roboto-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(241.5f), Constants.getNewY(1113.0f), Constants.getNewWidth(556.0f), Constants.getNewHeight(101.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_60 (b56, trailing 57) closes the SALE run at twelve templates. Its seven white
            // rows use three fonts.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 60, "b" + 56, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 57));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;

            db.insertTextRow(new TextInfo(templateID, "THE WEEKEND ONLY", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(207.0f), Constants.getNewY(27.0f), Constants.getNewWidth(696.0f), Constants.getNewHeight(105.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SALE", "FredokaOne-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(195.0f), Constants.getNewY(324.0f), Constants.getNewWidth(664.0f), Constants.getNewHeight(357.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "OFF TO", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(179.0f), Constants.getNewY(694.0f), Constants.getNewWidth(112.0f), Constants.getNewHeight(147.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "10 %", "AnjaElianeaccent.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(316.0f), Constants.getNewY(676.0f), Constants.getNewWidth(215.0f), Constants.getNewHeight(151.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "30%", "AnjaElianeaccent.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(693.0f), Constants.getNewY(678.0f), Constants.getNewWidth(204.0f), Constants.getNewHeight(141.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "YOUR ADDRESS", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(250.47565f), Constants.getNewY(861.0f), Constants.getNewWidth(572.0f), Constants.getNewHeight(119.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "(+37)012 345 6789 -YOUR @GMAIL.COM", "OpenSans-Bold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(198.0f), Constants.getNewY(981.0f), Constants.getNewWidth(702.0f), Constants.getNewHeight(65.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_61 (b57, trailing 58) starts the SUMMER run with five rows. Rows 0 to 2 pass
            // -16.851845f after the height and rows 3 and 4 pass -13.1125965f, two distinct
            // nonzero values in one template.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 61, "b" + 57, "3:4", "Background", "90", "SUMMER", "", "", "", 0, 0, 58));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "SUMMER", "TitilliumWeb-Bold.ttf", getResources().getColor(R.color.txtcolor56), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(268.0f), Constants.getNewY(553.9999f), Constants.getNewWidth(586.0f), Constants.getNewHeight(183.0f), -16.851845f, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SPECIAL", "TitilliumWeb-Bold.ttf", getResources().getColor(R.color.txtcolor55), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(309.99997f), Constants.getNewY(529.0f), Constants.getNewWidth(249.0f), Constants.getNewHeight(103.0f), -16.851845f, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "OFFER", "TitilliumWeb-Bold.ttf", getResources().getColor(R.color.txtcolor57), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(617.99994f), Constants.getNewY(656.9999f), Constants.getNewWidth(194.0f), Constants.getNewHeight(109.0f), -16.851845f, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Only This Season", "TitilliumWeb-SemiBold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(330.00012f), Constants.getNewY(845.0003f), Constants.getNewWidth(162.0f), Constants.getNewHeight(127.0f), -13.1125965f, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "30% OFF", "TitilliumWeb-SemiBold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(637.0001f), Constants.getNewY(350.00006f), Constants.getNewWidth(184.0f), Constants.getNewHeight(95.0f), -13.1125965f, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_62 (b58, trailing 59): five white rows in two fonts, three large headings near
            // the top and two smaller lines near x 72 at the bottom.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 62, "b" + 58, "3:4", "Background", "90", "SUMMER", "", "", "", 0, 0, 59));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "FUNNY", "Montserrat-Bold.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(299.0f), Constants.getNewY(89.0f), Constants.getNewWidth(419.0f), Constants.getNewHeight(173.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SUMMER", "Montserrat-Bold.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(228.01099f), Constants.getNewY(232.01099f), Constants.getNewWidth(538.0f), Constants.getNewHeight(171.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "PARTY", "Montserrat-Bold.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(325.0f), Constants.getNewY(372.0f), Constants.getNewWidth(373.0f), Constants.getNewHeight(185.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "19th June", "Montserrat-Medium.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(73.0f), Constants.getNewY(1033.0f), Constants.getNewWidth(293.0f), Constants.getNewHeight(99.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "DJ.SUMMER", "Montserrat-Medium.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(72.0f), Constants.getNewY(1117.0f), Constants.getNewWidth(314.0f), Constants.getNewHeight(85.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_63 (b59, trailing 60): six rows in two fonts using four color resources. Rows 3
            // to 5 share txtcolor61.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 63, "b" + 59, "3:4", "Background", "90", "SUMMER", "", "", "", 0, 0, 60));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "FESTA", "MavenPro-Bold.ttf", getResources().getColor(R.color.txtcolor58), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(379.0f), Constants.getNewY(505.0f), Constants.getNewWidth(337.0f), Constants.getNewHeight(145.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "JUNIA", "MavenPro-Bold.ttf", getResources().getColor(R.color.txtcolor59), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(414.0f), Constants.getNewY(599.0f), Constants.getNewWidth(263.0f), Constants.getNewHeight(141.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "FESTIVAL", "MavenPro-Medium.ttf", getResources().getColor(R.color.txtcolor60), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(380.0f), Constants.getNewY(729.0f), Constants.getNewWidth(334.0f), Constants.getNewHeight(107.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "10AM - 12PM", "MavenPro-Medium.ttf", getResources().getColor(R.color.txtcolor61), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(340.0f), Constants.getNewY(993.0f), Constants.getNewWidth(426.0f), Constants.getNewHeight(107.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "YOUR ADDRESS HERE", "MavenPro-Medium.ttf", getResources().getColor(R.color.txtcolor61), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(356.0f), Constants.getNewY(1085.0f), Constants.getNewWidth(400.0f), Constants.getNewHeight(75.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "LET'S JOIN US THIS CELEBRATION", "MavenPro-Medium.ttf", getResources().getColor(R.color.txtcolor61), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(360.0f), Constants.getNewY(1145.0f), Constants.getNewWidth(400.0f), Constants.getNewHeight(61.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_64 (b60, trailing 61): three rows in two fonts, each row with its own color
            // resource.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 64, "b" + 60, "3:4", "Background", "90", "SUMMER", "", "", "", 0, 0, 61));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "SPRCIAL OFFER", "Montserrat-Bold.otf", getResources().getColor(R.color.txtcolor64), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(325.0f), Constants.getNewY(760.0f), Constants.getNewWidth(438.0f), Constants.getNewHeight(99.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SUMMER", "Montserrat-Bold.otf", getResources().getColor(R.color.txtcolor63), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(295.47314f), Constants.getNewY(832.0f), Constants.getNewWidth(502.0f), Constants.getNewHeight(181.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BEACH PARTY", "Montserrat-Black.otf", getResources().getColor(R.color.txtcolor62), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(337.0f), Constants.getNewY(982.0f), Constants.getNewWidth(414.0f), Constants.getNewHeight(291.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_65 (b61, trailing 62) is the last text-only template, five white rows. It
            // brings the first group to 48 templates.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 65, "b" + 61, "3:4", "Background", "90", "SUMMER", "", "", "", 0, 0, 62));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertTextRow(new TextInfo(templateID, "SUMMER", "Montserrat-Black.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(348.0f), Constants.getNewY(365.0f), Constants.getNewWidth(398.0f), Constants.getNewHeight(119.0f), 0, "TEXT", 0, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SALE", "Montserrat-Black.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(287.0f), Constants.getNewY(489.0f), Constants.getNewWidth(512.0f), Constants.getNewHeight(265.0f), 0, "TEXT", 1, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "CREATE DISCOUNT", "Montserrat-Bold.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(360.0f), Constants.getNewY(788.0f), Constants.getNewWidth(400.0f), Constants.getNewHeight(89.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "ALL SEASON", "Montserrat-Bold.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(387.0f), Constants.getNewY(853.0f), Constants.getNewWidth(338.0f), Constants.getNewHeight(77.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "40% OFF", "Montserrat-Bold.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(412.0f), Constants.getNewY(911.0f), Constants.getNewWidth(270.0f), Constants.getNewHeight(73.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // Templates that also carry sticker components.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 16, "b" + 12, "3:4", "Background", "90", "BRITHDAY", "", "", "", 0, 0, 13));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            // Sticker rows go through insertComponentInfoRow with the same templateID and getNew*
            // helpers as text rows. The integer after "STICKER" continues the per-template index.
            // Here the three stickers take 0 to 2 and no text rows follow, so free_16 has stickers
            // only. Every sticker row passes "colored" and two trailing nulls.
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(40.0f), Constants.getNewY(50.0f), Constants.getNewWidth(300.0f), Constants.getNewHeight(300.0f), 0, 0, "ic_celebration_1", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(660.0f), Constants.getNewY(950.0f), Constants.getNewWidth(512.0f), Constants.getNewHeight(712.0f), 0, 0, "ic_celebration_2", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(150.0f), Constants.getNewY(320.0f), Constants.getNewWidth(812.0f), Constants.getNewHeight(812.0f), 0, 0, "ic_celebration_6", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));

            // free_15 passes the same b12 string as free_16 just above, while its trailing
            // integer, 12, is its own. Two stickers take indexes 0 and 1 and four text rows
            // continue at 2 to 5, so stickers and text share one index sequence per template.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 15, "b" + 12, "3:4", "Background", "90", "LOVE", "", "", "", 0, 0, 12));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(100.0f), Constants.getNewY(250.0f), Constants.getNewWidth(900.0f), Constants.getNewHeight(1000.0f), 0, 0, "vintage_3", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(90.0f), Constants.getNewY(155.0f), Constants.getNewWidth(900.0f), Constants.getNewHeight(150.0f), 0, 0, "line_8", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "LOVE", "Constantia.ttf", getResources().getColor(R.color.txtcolor7), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(470.0f), Constants.getNewY(220.5f), Constants.getNewWidth(130.0f), Constants.getNewHeight(60.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "LOVE", "Constantia.ttf", getResources().getColor(R.color.txtcolor7), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(340.0f), Constants.getNewY(670.5f), Constants.getNewWidth(400.0f), Constants.getNewHeight(180.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "FOREVER", "Chlorine.TTF", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(340.0f), Constants.getNewY(870.5f), Constants.getNewWidth(400.0f), Constants.getNewHeight(150.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Lorem ipsum dolor sit amet, consectetuer adipiscing elit,sed diam nonummy nibh euismod tincidunt ut laoreet dolore magna aliquam erat volutpat.", "OpenSans.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(96.0f), Constants.getNewY(1112.5f), Constants.getNewWidth(900.0f), Constants.getNewHeight(170.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_14 (b11, trailing 11) is one of three templates passing "1:1" instead of "3:4".
            // Its nine stickers, indexed 0 to 8, reuse four asset names, and several start at
            // negative coordinates such as y -110 or x -93.5. Seven text rows follow at indexes 9
            // to 15.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 14, "b" + 11, "1:1", "Background", "90", "BUSSINESS", "", "", "", 0, 0, 11));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(400.0f), Constants.getNewY(-110.0f), Constants.getNewWidth(200.0f), Constants.getNewHeight(200.0f), 0, 0, "bussiness_6", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(851.0f), Constants.getNewY(80.0f), Constants.getNewWidth(200.0f), Constants.getNewHeight(200.0f), 0, 0, "bussiness_8", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-93.5f), Constants.getNewY(101.5f), Constants.getNewWidth(200.0f), Constants.getNewHeight(226.0f), 0, 0, "bussiness_3", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-103.0f), Constants.getNewY(881.4601f), Constants.getNewWidth(222.0f), Constants.getNewHeight(256.0f), 0, 0, "bussiness_3", "STICKER", 3, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(990.4724f), Constants.getNewY(432.0f), Constants.getNewWidth(184.0f), Constants.getNewHeight(182.0f), 0, 0, "bussiness_1", "STICKER", 4, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(46.0f), Constants.getNewY(573.0f), Constants.getNewWidth(172.0f), Constants.getNewHeight(188.0f), 0, 0, "bussiness_1", "STICKER", 5, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(937.44666f), Constants.getNewY(999.0f), Constants.getNewWidth(234.0f), Constants.getNewHeight(244.0f), 0, 0, "bussiness_3", "STICKER", 6, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(820.0f), Constants.getNewY(694.0f), Constants.getNewWidth(138.0f), Constants.getNewHeight(144.0f), 0, 0, "bussiness_8", "STICKER", 7, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(437.0f), Constants.getNewY(1206.0f), Constants.getNewWidth(188.0f), Constants.getNewHeight(186.0f), 0, 0, "bussiness_6", "STICKER", 8, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "BUSINESS HUB", "OpenSans.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(265.5f), Constants.getNewY(179.5f), Constants.getNewWidth(500.0f), Constants.getNewHeight(120.0f), 0, "TEXT", 9, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "AWESOME", "OpenSans.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(321.0f), Constants.getNewY(277.5f), Constants.getNewWidth(390.0f), Constants.getNewHeight(100.0f), 0, "TEXT", 10, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "TEAM", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(305.0f), Constants.getNewY(379.5f), Constants.getNewWidth(408.0f), Constants.getNewHeight(216.0f), 0, "TEXT", 11, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "at", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(455.0f), Constants.getNewY(564.5f), Constants.getNewWidth(100.0f), Constants.getNewHeight(100.0f), 0, "TEXT", 12, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "WORK", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(308.0f), Constants.getNewY(631.5f), Constants.getNewWidth(416.0f), Constants.getNewHeight(194.0f), 0, "TEXT", 13, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "CORDIALLY INVITE YOU TO JOIN THEM AT THEIR", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(219.0f), Constants.getNewY(827.5f), Constants.getNewWidth(600.0f), Constants.getNewHeight(60.0f), 0, "TEXT", 14, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "YOU TO JOIN THEM AT THEIR", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(315.0f), Constants.getNewY(884.5f), Constants.getNewWidth(370.0f), Constants.getNewHeight(60.0f), 0, "TEXT", 15, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));


            // free_13 (b10, trailing 10): three stickers, the third passing 180 in the second slot
            // after its size where the others pass 0. Four text rows follow at 3 to 6, and rows 5
            // and 6 pass 346.15317f and 14.388976f after their height.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 13, "b" + 10, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 10));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(74.0f), Constants.getNewY(2.0f), Constants.getNewWidth(938.0f), Constants.getNewHeight(860.0f), 0, 0, "frames_4", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-16.0f), Constants.getNewY(846.0f), Constants.getNewWidth(430.0f), Constants.getNewHeight(430.0f), 0, 0, "frames_5", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(664.0f), Constants.getNewY(841.0f), Constants.getNewWidth(430.0f), Constants.getNewHeight(430.0f), 0, 180, "frames_5", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "Da", "GrandHotel.otf", getResources().getColor(R.color.txtcolor5), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(448.0f), Constants.getNewY(238.5f), Constants.getNewWidth(184.0f), Constants.getNewHeight(236.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "Something", "GrandHotel.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(266.0f), Constants.getNewY(413.5f), Constants.getNewWidth(566.0f), Constants.getNewHeight(248.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "EVERY DAY", "Robot Black.ttf", getResources().getColor(R.color.txtcolor6), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(60.500008f), Constants.getNewY(1033.5001f), Constants.getNewWidth(264.0f), Constants.getNewHeight(102.0f), 346.15317f, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "CREATIVE", "Robot Black.ttf", getResources().getColor(R.color.txtcolor6), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(728.00006f), Constants.getNewY(1023.4999f), Constants.getNewWidth(262.0f), Constants.getNewHeight(94.0f), 14.388976f, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));


            // free_12 (b9, trailing 9), the only SUMMER template with stickers. It has six sticker
            // rows, four of which reuse one asset with 0, 90, 180 and 270 in the first slot after
            // the size. Two of those pass 100 instead of 255 in the twelfth argument. Six text
            // rows follow at 6 to 11.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 12, "b" + 9, "3:4", "Background", "90", "SUMMER", "", "", "", 0, 0, 9));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(150.0f), Constants.getNewY(150.0f), Constants.getNewWidth(800.0f), Constants.getNewHeight(100.0f), 0, 0, "line_9", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-200.0f), Constants.getNewY(-200.0f), Constants.getNewWidth(600.0f), Constants.getNewHeight(600.0f), 0, 0, "ic_leaf_poster_etc", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(650.0f), Constants.getNewY(-200.0f), Constants.getNewWidth(600.0f), Constants.getNewHeight(600.0f), 90, 0, "ic_leaf_poster_etc", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(700.0f), Constants.getNewY(1060.0f), Constants.getNewWidth(600.0f), Constants.getNewHeight(600.0f), 180, 0, "ic_leaf_poster_etc", "STICKER", 3, 0, 100, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-220.0f), Constants.getNewY(1080.0f), Constants.getNewWidth(500.0f), Constants.getNewHeight(500.0f), 270, 0, "ic_leaf_poster_etc", "STICKER", 4, 0, 100, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(150.0f), Constants.getNewY(640.0f), Constants.getNewWidth(800.0f), Constants.getNewHeight(100.0f), 0, 0, "line_9", "STICKER", 5, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "SUMMER", "Oswald.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(170.0f), Constants.getNewY(220.5f), Constants.getNewWidth(700.0f), Constants.getNewHeight(260.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "FESTIVAL", "Oswald.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(170.0f), Constants.getNewY(420.5f), Constants.getNewWidth(700.0f), Constants.getNewHeight(230.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "PRIMIUM DRINKS", "Oswald.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(287.0f), Constants.getNewY(794.5f), Constants.getNewWidth(500.0f), Constants.getNewHeight(90.0f), 0, "TEXT", 8, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "OPEN ALL NIGHT LONG & MORE", "Oswald.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(261.0f), Constants.getNewY(875.5f), Constants.getNewWidth(548.0f), Constants.getNewHeight(84.0f), 0, "TEXT", 9, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "24", "Oswald.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(444.0f), Constants.getNewY(999.5f), Constants.getNewWidth(160.0f), Constants.getNewHeight(169.0f), 0, "TEXT", 10, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "JUNE", "OpenSans.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(448.0f), Constants.getNewY(1143.0f), Constants.getNewWidth(149.0f), Constants.getNewHeight(89.0f), 0, "TEXT", 11, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_10 (b8, trailing 8): three stickers, the first given as 950 by 1150, then a
            // heading and a long placeholder paragraph at indexes 3 and 4.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 10, "b" + 8, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 8));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(63.0f), Constants.getNewY(61.0f), Constants.getNewWidth(950.0f), Constants.getNewHeight(1150.0f), 0, 0, "frames_3", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(422.0f), Constants.getNewY(249.0f), Constants.getNewWidth(210.0f), Constants.getNewHeight(136.0f), 0, 0, "vintage_2", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(279.0f), Constants.getNewY(546.0f), Constants.getNewWidth(494.0f), Constants.getNewHeight(62.0f), 0, 0, "line_2", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "QUOTE", "Lucida Sans.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(255.0f), Constants.getNewY(380.5f), Constants.getNewWidth(516.0f), Constants.getNewHeight(186.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "Lorem ipsum dolor sitamet,consec teturadipiscing elit,sed doeiusmod tempor incididunt ut labore et dolore magna aliqua.Lorem ipsum dolor sitamet,consecteturadipiscing elit, sed doeiusmo tempor incididunt magna aliqua.Lorem ipsum dolor sita met,consecteturadipiscing elit,sed doeiu smo tempor incididunt", "Montserrat-Light.otf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(199.0f), Constants.getNewY(614.5f), Constants.getNewWidth(664.0f), Constants.getNewHeight(390.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_9 (b7, trailing 7): seven stickers at 0 to 6 and nine text rows. Indexes 7 and
            // 8 go to the two underscore rows, which are inserted out of order: index 8 after
            // index 13, and index 7 last.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 9, "b" + 7, "3:4", "Background", "90", "BUSSINESS", "", "", "", 0, 0, 7));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(0.0f), Constants.getNewY(-80.0f), Constants.getNewWidth(350.0f), Constants.getNewHeight(350.0f), 0, 0, "ic_video_etc", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(10.0f), Constants.getNewY(268.0f), Constants.getNewWidth(250.0f), Constants.getNewHeight(250.0f), 0, 0, "ic_watch_etc", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-29.0f), Constants.getNewY(493.0f), Constants.getNewWidth(358.0f), Constants.getNewHeight(376.0f), 0, 0, "ic_comment_etc", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-39.0f), Constants.getNewY(848.0f), Constants.getNewWidth(458.0f), Constants.getNewHeight(460.0f), 0, 0, "ic_chart_etc", "STICKER", 3, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(343.0f), Constants.getNewY(789.0f), Constants.getNewWidth(222.0f), Constants.getNewHeight(230.0f), 0, 0, "ic_set_etc", "STICKER", 4, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(496.0f), Constants.getNewY(1077.0f), Constants.getNewWidth(206.0f), Constants.getNewHeight(206.0f), 0, 0, "ic_blub_etc", "STICKER", 5, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(724.0f), Constants.getNewY(902.0f), Constants.getNewWidth(398.0f), Constants.getNewHeight(390.0f), 0, 0, "ic_dairy_etc", "STICKER", 6, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "PERFECT COMPANY FOR", "OpenSans.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(417.0f), Constants.getNewY(51.5f), Constants.getNewWidth(600.0f), Constants.getNewHeight(90.0f), 0, "TEXT", 9, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "AMAZING", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.txtcolor4), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(524.0f), Constants.getNewY(154.5f), Constants.getNewWidth(496.0f), Constants.getNewHeight(158.0f), 0, "TEXT", 10, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "MARKETING", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.txtcolor4), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(335.0f), Constants.getNewY(273.5f), Constants.getNewWidth(694.0f), Constants.getNewHeight(174.0f), 0, "TEXT", 11, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "Provide the perfect", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(523.0f), Constants.getNewY(476.5f), Constants.getNewWidth(500.0f), Constants.getNewHeight(90.0f), 0, "TEXT", 12, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "Marketing Mechanism", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(426.0f), Constants.getNewY(550.5f), Constants.getNewWidth(600.0f), Constants.getNewHeight(90.0f), 0, "TEXT", 13, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "_____________", "", getResources().getColor(R.color.txtcolor4), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(518.0f), Constants.getNewY(349.5f), Constants.getNewWidth(510.0f), Constants.getNewHeight(138.0f), 0, "TEXT", 8, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "+123 456 7890", "OpenSans-ExtraBold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(670.0f), Constants.getNewY(701.5f), Constants.getNewWidth(386.0f), Constants.getNewHeight(80.0f), 0, "TEXT", 14, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "YOURWEBSITE.COM", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(616.0f), Constants.getNewY(777.5f), Constants.getNewWidth(400.0f), Constants.getNewHeight(80.0f), 0, "TEXT", 15, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "_____________", "", getResources().getColor(R.color.txtcolor4), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(518.0f), Constants.getNewY(562.5f), Constants.getNewWidth(510.0f), Constants.getNewHeight(138.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_8 (b6, trailing 6): seven stickers, five of them the same asset at 92 by 80,
            // then two black text rows at indexes 7 and 8.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 8, "b" + 6, "3:4", "Background", "90", "QUOTES", "", "", "", 0, 0, 6));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(95.0f), Constants.getNewY(53.0f), Constants.getNewWidth(900.0f), Constants.getNewHeight(1200.0f), 0, 0, "ic_quate_etc", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(294.5f), Constants.getNewY(467.0f), Constants.getNewWidth(92.0f), Constants.getNewHeight(80.0f), 0, 0, "ic_star_design_etc", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(406.0f), Constants.getNewY(462.0f), Constants.getNewWidth(300.0f), Constants.getNewHeight(90.0f), 0, 0, "ic_dot_etc", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(630.5f), Constants.getNewY(943.0f), Constants.getNewWidth(92.0f), Constants.getNewHeight(80.0f), 0, 0, "ic_star_design_etc", "STICKER", 3, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(487.5f), Constants.getNewY(944.0f), Constants.getNewWidth(92.0f), Constants.getNewHeight(80.0f), 0, 0, "ic_star_design_etc", "STICKER", 4, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(336.5f), Constants.getNewY(944.0f), Constants.getNewWidth(92.0f), Constants.getNewHeight(80.0f), 0, 0, "ic_star_design_etc", "STICKER", 5, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(719.5f), Constants.getNewY(465.0f), Constants.getNewWidth(92.0f), Constants.getNewHeight(80.0f), 0, 0, "ic_star_design_etc", "STICKER", 6, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "QUOTES", "OpenSans-Bold.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(277.0f), Constants.getNewY(262.5f), Constants.getNewWidth(530.0f), Constants.getNewHeight(200.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "Loren ipsum dolor sit amet,consectetur adipiscing elit,sed do eiusmod tempor incididunt ut labore et dolore mangna aliqua.", "OpenSans.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(291.0f), Constants.getNewY(522.5f), Constants.getNewWidth(526.0f), Constants.getNewHeight(420.0f), 0, "TEXT", 8, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_7 (b5, trailing 5): five stickers, four reusing one asset with 0, 270, 180 and
            // 90 in the first slot after the size. Four text rows in two fonts follow at 5 to 8.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 7, "b" + 5, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 5));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(198.0f), Constants.getNewY(91.0f), Constants.getNewWidth(800.0f), Constants.getNewHeight(1100.0f), 0, 0, "ic_sale_etc", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(854.0f), Constants.getNewY(77.0f), Constants.getNewWidth(200.0f), Constants.getNewHeight(200.0f), 0, 0, "ic_etc1", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(71.0f), Constants.getNewY(106.0f), Constants.getNewWidth(200.0f), Constants.getNewHeight(200.0f), 270, 0, "ic_etc1", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(164.0f), Constants.getNewY(1040.0f), Constants.getNewWidth(200.0f), Constants.getNewHeight(200.0f), 180, 0, "ic_etc1", "STICKER", 3, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(836.0f), Constants.getNewY(999.0f), Constants.getNewWidth(200.0f), Constants.getNewHeight(200.0f), 90, 0, "ic_etc1", "STICKER", 4, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "MEGA", "Oswald.ttf", getResources().getColor(R.color.txtcolor2), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(323.0f), Constants.getNewY(260.5f), Constants.getNewWidth(514.0f), Constants.getNewHeight(336.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SALE", "Oswald.ttf", getResources().getColor(R.color.txtcolor3), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(355.0f), Constants.getNewY(497.5f), Constants.getNewWidth(458.0f), Constants.getNewHeight(358.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "SPECIAL OFFER", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(276.0f), Constants.getNewY(791.5f), Constants.getNewWidth(682.0f), Constants.getNewHeight(148.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "UP TO 70% OFF", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(384.0f), Constants.getNewY(958.5f), Constants.getNewWidth(418.0f), Constants.getNewHeight(83.0f), 0, "TEXT", 8, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_6 (b4, trailing 4), another "1:1" template: eight stickers indexed 0 to 7 and
            // no text rows. Row 5 passes 180 in the second slot after its size.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 6, "b" + 4, "1:1", "Background", "90", "LOVE", "", "", "", 0, 0, 4));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(51.0f), Constants.getNewY(-72.0f), Constants.getNewWidth(996.0f), Constants.getNewHeight(978.0f), 0, 0, "love_1", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-151.0f), Constants.getNewY(1118.0f), Constants.getNewWidth(374.0f), Constants.getNewHeight(382.0f), 0, 0, "ic_birthday_5", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(332.0f), Constants.getNewY(924.0f), Constants.getNewWidth(426.0f), Constants.getNewHeight(454.0f), 0, 0, "ic_birthday_2", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(424.0f), Constants.getNewY(1079.0f), Constants.getNewWidth(258.0f), Constants.getNewHeight(244.0f), 0, 0, "ic_birthday_6", "STICKER", 3, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-216.0f), Constants.getNewY(-78.0f), Constants.getNewWidth(396.0f), Constants.getNewHeight(440.0f), 0, 0, "ic_birthday_3", "STICKER", 4, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(867.0f), Constants.getNewY(-73.0f), Constants.getNewWidth(454.0f), Constants.getNewHeight(440.0f), 0, 180, "ic_birthday_3", "STICKER", 5, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(252.44519f), Constants.getNewY(245.0f), Constants.getNewWidth(600.0f), Constants.getNewHeight(600.0f), 0, 0, "ic_valentine_1", "STICKER", 6, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(829.0f), Constants.getNewY(1109.0f), Constants.getNewWidth(374.0f), Constants.getNewHeight(382.0f), 0, 0, "ic_birthday_5", "STICKER", 7, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            // free_5 (b3, trailing 3): seven stickers, then four text rows at 7 to 10, all passing
            // an empty font name. Rows 8 and 9 pass 353 and 354 after their height where most rows
            // pass 0.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 5, "b" + 3, "3:4", "Background", "90", "BUSSINESS", "", "", "", 0, 0, 3));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(152.0f), Constants.getNewY(328.0f), Constants.getNewWidth(768.0f), Constants.getNewHeight(694.0f), 0, 0, "vintage_5", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(147.0f), Constants.getNewY(27.0f), Constants.getNewWidth(800.0f), Constants.getNewHeight(90.0f), 0, 0, "line_4", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(146.0f), Constants.getNewY(227.0f), Constants.getNewWidth(800.0f), Constants.getNewHeight(90.0f), 0, 0, "line_5", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(140.0f), Constants.getNewY(1350.0f), Constants.getNewWidth(800.0f), Constants.getNewHeight(90.0f), 0, 0, "line_6", "STICKER", 3, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-43.0f), Constants.getNewY(509.0f), Constants.getNewWidth(300.0f), Constants.getNewHeight(300.0f), 0, 0, "elements_2", "STICKER", 4, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(794.0f), Constants.getNewY(501.0f), Constants.getNewWidth(300.0f), Constants.getNewHeight(300.0f), 0, 0, "elements_1", "STICKER", 5, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(215.0f), Constants.getNewY(1172.0f), Constants.getNewWidth(660.0f), Constants.getNewHeight(106.0f), 0, 0, "line_6", "STICKER", 6, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "BUSINESS HUB", "", (getResources().getColor(R.color.txtcolor9)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(194.9713f), Constants.getNewY(74.0f), Constants.getNewWidth(698.0f), Constants.getNewHeight(172.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "EXCLUSIVE", "", (getResources().getColor(R.color.black)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(316.00003f), Constants.getNewY(520.5f), Constants.getNewWidth(400.0f), Constants.getNewHeight(100.0f), 353, "TEXT", 8, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "GUARANTED", "", (getResources().getColor(R.color.black)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(317.00006f), Constants.getNewY(729.50006f), Constants.getNewWidth(400.0f), Constants.getNewHeight(100.0f), 354, "TEXT", 9, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut e ni m ad mini mv eniam,exercitation ullamco laboris nisi ut aliquip ex ea commodo .", "", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(147.0f), Constants.getNewY(1041.5f), Constants.getNewWidth(800.0f), Constants.getNewHeight(120.0f), 0, "TEXT", 10, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_4 (b2, trailing 2), the third "1:1" template. Its first sticker passes -180.0f
            // in the second slot after its size, and five black text rows in three fonts follow at
            // 2 to 6.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 4, "b" + 2, "1:1", "Background", "90", "QUOTES", "", "", "", 0, 0, 2));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(33.0f), Constants.getNewY(158.0f), Constants.getNewWidth(1000.0f), Constants.getNewHeight(1000.0f), 0, -180.0f, "frames_2", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(185.0f), Constants.getNewY(349.0f), Constants.getNewWidth(750.0f), Constants.getNewHeight(750.0f), 0, 0, "vintage_1", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "THE", "OpenSans-Semibold.ttf", (getResources().getColor(R.color.black)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(471.4713f), Constants.getNewY(264.5f), Constants.getNewWidth(160.0f), Constants.getNewHeight(130.0f), 0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "ULTIMATE", "Capture_it.ttf", (getResources().getColor(R.color.black)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(294.4713f), Constants.getNewY(400.5f), Constants.getNewWidth(534.0f), Constants.getNewHeight(130.0f), 0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "inspiration", "Arizonia-Regular.ttf", (getResources().getColor(R.color.black)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(339.4713f), Constants.getNewY(591.5f), Constants.getNewWidth(466.0f), Constants.getNewHeight(168.0f), 0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "is the", "Arizonia-Regular.ttf", (getResources().getColor(R.color.black)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(448.4713f), Constants.getNewY(797.5f), Constants.getNewWidth(232.0f), Constants.getNewHeight(132.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "DEADLINE", "OpenSans-Semibold.ttf", (getResources().getColor(R.color.black)), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(340.4713f), Constants.getNewY(944.5f), Constants.getNewWidth(422.0f), Constants.getNewHeight(128.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            // free_3 (b1, trailing 1): six stickers, including two pairs that reuse one asset on
            // opposite sides (x -24 and 946, x -199.5 and 881.5). Seven white text rows follow at
            // 6 to 12.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 3, "b" + 1, "3:4", "Background", "90", "BRITHDAY", "", "", "", 0, 0, 1));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(252.0f), Constants.getNewY(300.0f), Constants.getNewWidth(600.0f), Constants.getNewHeight(600.0f), 0, 0, "ic_banner_10", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(5.0f), Constants.getNewY(-5.0f), Constants.getNewWidth(1070.0f), Constants.getNewHeight(250.0f), 0, 0, "ic_birthday_1", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-24.0f), Constants.getNewY(1145.0f), Constants.getNewWidth(150.0f), Constants.getNewHeight(150.0f), 0, 0, "ic_firework_etc", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(946.0f), Constants.getNewY(1139.0f), Constants.getNewWidth(150.0f), Constants.getNewHeight(150.0f), 0, 0, "ic_firework_etc", "STICKER", 3, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-199.5f), Constants.getNewY(691.0f), Constants.getNewWidth(396.0f), Constants.getNewHeight(392.0f), 0, 0, "ic_decoration_44", "STICKER", 4, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(881.5f), Constants.getNewY(690.0f), Constants.getNewWidth(396.0f), Constants.getNewHeight(392.0f), 0, 0, "ic_decoration_44", "STICKER", 5, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "HAPPY", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(435.4713f), Constants.getNewY(420.5f), Constants.getNewWidth(250.0f), Constants.getNewHeight(120.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "BRITHDAY", "Arizonia-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(340.4713f), Constants.getNewY(520.5f), Constants.getNewWidth(420.0f), Constants.getNewHeight(150.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "TO YOU", "Interstate-Regular.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(435.4713f), Constants.getNewY(660.5f), Constants.getNewWidth(250.0f), Constants.getNewHeight(120.0f), 0, "TEXT", 8, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "25 Oct,1992", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(246.4713f), Constants.getNewY(1079.5f), Constants.getNewWidth(250.0f), Constants.getNewHeight(120.0f), 0, "TEXT", 9, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "|", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(476.9713f), Constants.getNewY(1088.5f), Constants.getNewWidth(130.0f), Constants.getNewHeight(90.0f), 0, "TEXT", 10, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Saturday 9PM", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(583.4713f), Constants.getNewY(1088.5f), Constants.getNewWidth(330.0f), Constants.getNewHeight(100.0f), 0, "TEXT", 11, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));
            db.insertTextRow(new TextInfo(templateID, "Andheri near welldone club,country.", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(262.0f), Constants.getNewY(1171.0f), Constants.getNewWidth(610.0f), Constants.getNewHeight(71.0f), 0, "TEXT", 12, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));


            // free_2 (b0, trailing 0) is the last template inserted, with three stickers and five
            // text rows at 3 to 7. Rows 3 and 4 pass 350f and 330f after their height. The method
            // has now inserted 62 templates: 10 BRITHDAY, 10 LOVE, 8 BUSSINESS, 14 QUOTES, 14 SALE
            // and 6 SUMMER.
            templateID = (int) db.insertTemplateRow(new TemplateInfo("free_" + 2, "b" + 0, "3:4", "Background", "90", "SALE", "", "", "", 0, 0, 0));
            Constants.aspectRatioWidth = 1;
            Constants.aspectRatioHeight = 1;
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(-7.0f), Constants.getNewY(75.0f), Constants.getNewWidth(1090.0f), Constants.getNewHeight(1090.0f), 0, 0, "ic_shape_etc", "STICKER", 0, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(99.99996f), Constants.getNewY(389.0f), Constants.getNewWidth(300.0f), Constants.getNewHeight(100.0f), 140, 0, "ic_ribbon_10", "STICKER", 1, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertComponentInfoRow(new ComponentInfo(templateID, Constants.getNewX(624.0f), Constants.getNewY(855.0f), Constants.getNewWidth(430.0f), Constants.getNewHeight(430.0f), 0, 0, "ic_banner_1", "STICKER", 2, 0, 255, 0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
            db.insertTextRow(new TextInfo(templateID, "50% DISCOUNT", "TitilliumWeb-SemiBold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(730.4714f), Constants.getNewY(999.49994f), Constants.getNewWidth(220.0f), Constants.getNewHeight(220.0f), 350f, "TEXT", 3, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "FREE", "OpenSans-Semibold.ttf", getResources().getColor(R.color.white), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(178.47131f), Constants.getNewY(413.50003f), Constants.getNewWidth(130.0f), Constants.getNewHeight(55.0f), 330f, "TEXT", 4, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "Special Offer", "OpenSans-Semibold.ttf", getResources().getColor(R.color.txtcolor54), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(310.4713f), Constants.getNewY(445.5f), Constants.getNewWidth(488.0f), Constants.getNewHeight(118.0f), 0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "SALE", "OpenSans-ExtraBoldItalic.ttf", getResources().getColor(R.color.salecolor), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(234.4713f), Constants.getNewY(514.0221f), Constants.getNewWidth(580.0f), Constants.getNewHeight(326.0f), 0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));

            db.insertTextRow(new TextInfo(templateID, "MORE INFO", "OpenSans-Bold.ttf", getResources().getColor(R.color.black), 100, 0, 0, "0", Color.BLACK, 0, Constants.getNewX(274.4713f), Constants.getNewY(809.5f), Constants.getNewWidth(356.0f), Constants.getNewHeight(118.0f), 0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", "", new TextInfo()));


            // The flag is written only after every insert above has returned. A run that stops
            // earlier leaves it false, and the next loadTemplates call starts insertTemplate
            // again.
            isDataStored = true;
            preferenc.putBoolean(Constants.isDataStored, isDataStored);
            // Logs that the flag has been stored. No data changes here.
            Log.e(TAG, "insertTemplate: isDataStored");
            try {

                // Same category read as LordDataOperationAsync, run right after seeding. Every
                // category then has at least six stored rows, enough for two distinct picks.
                templateList.clear();
                // A second handler obtained with the activity context for the reads, separate from
                // the application-context db used for the inserts.
                DatabaseHandler handler = DatabaseHandler.getDbHandler(MainActivity.this);
                ArrayList<TemplateInfo> arrayListBirthday = new ArrayList<>(handler.getTemplateList("BRITHDAY"));
                addRandomRecord(arrayListBirthday);
                ArrayList<TemplateInfo> arrayListLove = new ArrayList<>(handler.getTemplateList("LOVE"));
                addRandomRecord(arrayListLove);
                ArrayList<TemplateInfo> arrayListBusiness = new ArrayList<>(handler.getTemplateList("BUSSINESS"));
                addRandomRecord(arrayListBusiness);
                ArrayList<TemplateInfo> arrayListQuotes = new ArrayList<>(handler.getTemplateList("QUOTES"));
                addRandomRecord(arrayListQuotes);
                ArrayList<TemplateInfo> arrayListSale = new ArrayList<>(handler.getTemplateList("SALE"));
                addRandomRecord(arrayListSale);
                ArrayList<TemplateInfo> arrayListSummer = new ArrayList<>(handler.getTemplateList("SUMMER"));
                addRandomRecord(arrayListSummer);
                // handler is closed once all six category reads are done, and it is not used again
                // in this method.
                handler.close();
                // onPostExecute is not overridden in this task, so the adapter is posted to the
                // main thread here. Views may only be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAdapter();
                    }
                });
            } catch (NullPointerException e) {
                // A NullPointerException during the reads is logged and swallowed, and setAdapter
                // is then not posted by this task.
                Log.e(TAG, "doInBackground: ");
            }
            // The result is not used, because no onPostExecute reads it.
            return null;
        }


    }


    /**
     * Appends up to two random entries from one category to templateList. Each pick gets its index
     * within the category list stored through setTEMPLATES_RANDOM_POSITION.
     */
    public void addRandomRecord(ArrayList<TemplateInfo> arrayList) {
        ArrayList<TemplateInfo> picked = new ArrayList<>();
        // lastRandom starts at -1 so the first draw cannot match it. lastIndex is the highest
        // valid index; for the 6 SUMMER rows it is 5.
        int lastRandom = -1, lastIndex = arrayList.size() - 1;
        for (int i = 0; i < 2; i++) {
            // Draws an index through getRandomNumber, with lastIndex as the argument.
            int random = getRandomNumber(lastIndex);
            // Only the second draw can repeat the first. When it does, i jumps to 2 and the loop
            // ends with a single pick. Example: draws 2 then 2 add only index 2, while draws 2
            // then 4 add both.
            if (lastRandom == random) {
                i++;
            } else {
                picked.add(arrayList.get(random));
                // picked.get(i) is the item just added, because an item is added only when its
                // index in picked equals i. Only the last iteration can skip.
                picked.get(i).setTEMPLATES_RANDOM_POSITION(random);
                lastRandom = random;
            }
        }
        // Picks are appended after earlier categories, so six calls give between 6 and 12 entries
        // in call order.
        templateList.addAll(picked);
    }


    /**
     * Confirms leaving the app. It builds an ad loader when connected and NativePriority is 1, and
     * otherwise hides the divider line.
     */
    public void onExitAppDialog() {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.ThemeWithCornersBlackExitApp);
        dialog.setContentView(R.layout.exitapp);
        // Not cancelable, so back presses inside the dialog do not close it. Only its three
        // controls dismiss it.
        dialog.setCancelable(false);

        LinearLayout adsLayout = (LinearLayout) dialog.findViewById(R.id.adsLayout);
        final View viewLine = dialog.findViewById(R.id.viewLine);

        if (ConnectivityReceiver.isConnected()) {
            // NativePriority defaults to 0 here, but onCreate writes 1 on first run. The ad branch
            // is taken unless another value has been stored since.
            if (preferenc.getInt(Constants.NativePriority, 0) == 1) {
                adsClass = new AdsClass(getApplicationContext());
            } else {
                // When offline or when the priority is not 1, the divider is hidden.
                viewLine.setVisibility(View.GONE);
            }
        } else {
            viewLine.setVisibility(View.GONE);
        }

        ViewGroup group = (ViewGroup) dialog.findViewById(R.id.main);
        // Applies the normal typeface inside the dialog, whose views are outside the activity's
        // content tree.
        setMyFontNormal(group);

        Button btnRate = (Button) dialog.findViewById(R.id.btnrate);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.btnCloseDialog);
        Button btnContinue = (Button) dialog.findViewById(R.id.btnContinueApp);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The only path in this class that finishes the activity on a back press, because
                // onBackPressed never calls super.
                finish();
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page first, then dismisses. The activity stays open.
                toGooglePlay();
                dialog.dismiss();
            }
        });


        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses and leaves the user on the home screen.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onDestroy() {

        // Only forwards to the superclass. The static adsClass and the other static fields are not
        // cleared when the activity is destroyed.
        super.onDestroy();
    }
}
