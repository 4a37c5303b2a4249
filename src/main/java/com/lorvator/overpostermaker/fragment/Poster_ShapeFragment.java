/*
 * Shows one category of artwork shapes as a four-column grid and hands the tapped item back to the
 * calling activity. The category index comes from the fragment arguments. getData uses it to pick
 * a local Constants array, a category name and the matching list from the first entry of
 * MainActivity.serverDataArrayList, then builds a Poster_ArtworkAdapter, which setCategory
 * attaches to the RecyclerView. A tap either opens a purchase dialog that plays a video ad through
 * MainActivity.adsClass, or finishes the host with RESULT_OK carrying the position, a group id and
 * a path. A receiver registered in onCreate and removed in onDestroy stores an unlock flag and
 * date, and rebuilds the grid when the broadcast names this fragment.
 */
package com.lorvator.overpostermaker.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.adapter.Poster_ArtworkAdapter;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Poster_ShapeFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the category index that onCreateView reads back.
     */
    private final static String TAG_NUMBER = "number";
    private static final String TAG = "Poster_ShapeFragment";
    private Poster_ArtworkAdapter artworkAdapter;
    /**
     * Static, so every instance shares it and the last fragment to run getData overwrites it for
     * all.
     */
    public static int artwordData[];
    private RecyclerView recyclerView;
    private String categoryName;
    /**
     * Category index that selects one of the eleven cases in getData. Any other value matches no
     * case, so no adapter is built.
     */
    private int category = 0;

    public Poster_ShapeFragment() {
    }

    /**
     * Keeping the index in the arguments bundle lets it survive when the framework recreates the
     * fragment through the empty constructor.
     */
    public static Poster_ShapeFragment newInstance(int number) {
        Poster_ShapeFragment fragment = new Poster_ShapeFragment();
        Bundle args = new Bundle();
        args.putInt(TAG_NUMBER, number);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shape_category_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.overlay_artwork);
        // getArguments is only set by newInstance, so a fragment built with the bare constructor
        // has no bundle to read here.
        category = getArguments().getInt(TAG_NUMBER);
        // Starts from the shape array. Each case in getData then replaces it with its own
        // category's array.
        artwordData = Constants.artWorkShapCatshape;
        getData();
        return rootView;
    }

    /**
     * Each case assigns the local array and the name string first, then fetches the server list,
     * which can throw. For example, category 3 pairs artWorkShapCatframes with "4_quotes" and
     * get4Quotes(). Both the adapter and setCategory depend on the fields set here, so this method
     * must run after recyclerView is found.
     */
    private void getData() {
        try {
            switch (category) {
                case 0:
                    artwordData = Constants.artWorkShapCatshape;
                    categoryName = "1_shape";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get1Shape(), categoryName, category);
                    setCategory();
                    break;
                case 1:
                    artwordData = Constants.artWorkShapCatline;
                    categoryName = "2_line";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get2Line(), categoryName, category);
                    setCategory();
                    break;
                case 2:
                    artwordData = Constants.artWorkShapCatvintage;
                    categoryName = "3_vintage";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get3Vintage(), categoryName, category);
                    setCategory();
                    break;
                case 3:
                    artwordData = Constants.artWorkShapCatframes;
                    categoryName = "4_quotes";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get4Quotes(), categoryName, category);
                    setCategory();
                    break;
                case 4:
                    artwordData = Constants.artWorkShapCatelements;
                    categoryName = "5_element";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get5Element(), categoryName, category);
                    setCategory();
                    break;
                case 5:
                    artwordData = Constants.artWorkShapCatlove;
                    categoryName = "6_love";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get6Love(), categoryName, category);
                    setCategory();
                    break;
                case 6:
                    artwordData = Constants.artWorkShapCatbirthday;
                    categoryName = "7_birthday";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get7Birthday(), categoryName, category);
                    setCategory();
                    break;
                case 7:
                    artwordData = Constants.artWorkShapCatbussiness;
                    categoryName = "8_Bussiness";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get8Bussiness(), categoryName, category);
                    setCategory();
                    break;
                case 8:
                    artwordData = Constants.artWorkShapCatdoodle;
                    categoryName = "9_doodle";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get9Doodle(), categoryName, category);
                    setCategory();
                    break;
                case 9:
                    artwordData = Constants.artWorkShapCatstationery;
                    categoryName = "10_stationary";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get10Stationary(), categoryName, category);
                    setCategory();
                    break;
                case 10:
                    artwordData = Constants.artWorkShapCatgeometery;
                    categoryName = "11_Geomentry";
                    artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData,
                            MainActivity.serverDataArrayList.get(0).getArtwork().get11Geomentry(), categoryName, category);
                    setCategory();
                    break;
            }
        } catch (Exception e) {
            // The array and name were assigned before the server lookup failed, so the fallback
            // keeps them and passes null only in place of the server list.
            Log.e(TAG, "onCreateView: ");
            artworkAdapter = new Poster_ArtworkAdapter(getActivity(), artwordData, null, categoryName, category);
            setCategory();
        }
    }

    /**
     * Requires artworkAdapter to be non-null. Column widths are pushed to the adapter before it is
     * attached, so the first layout already uses them.
     */
    public void setCategory() {

        orientationBasedUI(getResources().getConfiguration().orientation);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(artworkAdapter);
        artworkAdapter.smallView(false);

        artworkAdapter.setItemClickCallback(new OnClickCallback<Boolean, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(Boolean isPurchase, Integer pos, String path, Activity activity) {
                // The purchase branch opens the dialog for that position and returns nothing to
                // the caller. Only the else branch finishes the activity.
                if (isPurchase) {
                    onPurchaseDialog(pos);
                } else {

                    // Categories 0..10 map to result group ids 22..32
                    int subCategory = 22;
                    // Example: category 4 yields 26. An index outside 0..10 keeps the initial 22,
                    // the same as category 0.
                    if (category == 0) {
                        subCategory = 22;
                    } else if (category == 1) {
                        subCategory = 23;
                    } else if (category == 2) {
                        subCategory = 24;
                    } else if (category == 3) {
                        subCategory = 25;
                    } else if (category == 4) {
                        subCategory = 26;
                    } else if (category == 5) {
                        subCategory = 27;
                    } else if (category == 6) {
                        subCategory = 28;
                    } else if (category == 7) {
                        subCategory = 29;
                    } else if (category == 8) {
                        subCategory = 30;
                    } else if (category == 9) {
                        subCategory = 31;
                    } else if (category == 10) {
                        subCategory = 32;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt(Constants.ArtShapePosition1, pos);
                    bundle.putInt(Constants.ArtShapePosition2, subCategory);
                    bundle.putString(Constants.ArtShapePath, path);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The result must be set before finish so it is delivered to whichever
                    // activity started the host for a result.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * The column width is the current display width split over the grid's four columns, so 1080 px
     * gives 270 px per item. When no adapter exists yet, the sizing step is skipped and only the
     * layout manager is replaced.
     */
    public void orientationBasedUI(int orientation) {
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        if (artworkAdapter != null) {
            int columnWidth = metrics.widthPixels / 4;
            artworkAdapter.setLayoutParams(columnWidth);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the display width again after rotation so the columns follow it. For example, a
        // 1920 px landscape width gives 480 px columns.
        orientationBasedUI(newConfig.orientation);
    }

    /**
     * The dialog cannot be cancelled, so only the close image or a successful watch tap dismisses
     * it.
     */
    public void onPurchaseDialog(final int pos) {
        final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCornersBlackExitApp);
        dialog.setContentView(R.layout.purchase_dialog1);
        dialog.setCancelable(false);
        ImageView imgCloseDialog = (ImageView) dialog.findViewById(R.id.btnCloseDialog);
        Button btnWatchVideo = (Button) dialog.findViewById(R.id.btnWhatchVideo);
        btnWatchVideo.setText("Watch Now");

        ViewGroup root = (ViewGroup) dialog.findViewById(R.id.main);
        setMyFontNormal(root);

        btnWatchVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // When online but adsClass is null, the tap does nothing and the dialog stays
                // open.
                if (ConnectivityReceiver.isConnected()) {
                    if (MainActivity.adsClass != null) {
                        dialog.dismiss();
                        // The tag passed with the position is the same string the receiver below
                        // compares against the broadcast's type extra.
                        MainActivity.adsClass.showVideoAds(pos, "Poster_ShapeFragment");
                    }
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds a launch intent for this app's own package. It clears the stack above any existing
     * instance, then finishes the host so the app restarts from its entry activity.
     */
    public void restartAppDialog() {

        final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCornersBlackExitApp);
        dialog.setContentView(R.layout.restartapp_dialog);
        dialog.setCancelable(false);

        Button btn_RestartApp = (Button) dialog.findViewById(R.id.btnRestartApp);

        btn_RestartApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent i = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                getActivity().finish();
            }
        });

        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every broadcast with the registered action stores the unlock flag and today's date as
     * dd/MM/yyyy, whatever its type. Only a type of "Poster_ShapeFragment" also rebuilds the grid.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Date c = new Date();
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String date = df.format(c);
            preferenc.putBoolean("isUnlockArtWork", true);
            preferenc.putString("unlockArtWorkDate", date);

            if (intent.getStringExtra("type").equals("Poster_ShapeFragment")) {
                // Creates a fresh adapter and reattaches it through setCategory, so the whole grid
                // is rebound rather than a single item.
                getData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action is the package name plus ".USER_ACTION", so only broadcasts with that exact
        // action reach the receiver. Registering in onCreate pairs with the unregister in
        // onDestroy, which keeps the receiver from outliving the fragment.
        getActivity().registerReceiver(broadcastReceiver,
                new IntentFilter(getActivity().getPackageName() + ".USER_ACTION"));
    }

    @Override
    public void onDestroy() {
        // Unregisters while getActivity still returns the host it was registered with, before the
        // superclass tears the fragment down.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
