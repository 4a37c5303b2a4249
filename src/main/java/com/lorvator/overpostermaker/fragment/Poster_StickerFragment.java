/*
 * Shows one category of poster stickers in a four-column grid and returns the chosen sticker to
 * the host activity as a result. The category index comes from the fragment arguments. getData
 * maps it to a local sticker array, a category name and the matching server list from
 * MainActivity, builds an adapter, and setCategory wires that adapter into the RecyclerView.
 * Tapping a locked item opens a dialog that starts a video ad. Tapping an unlocked item packs its
 * position, a derived sub-category number and its path into RESULT_OK and finishes the activity. A
 * broadcast receiver, registered in onCreateView and unregistered in onDestroy, records the unlock
 * in preferences and rebuilds the grid.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.adapter.Poster_StickerAdapter;
import com.lorvator.overpostermaker.callback.OnClickCallback;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One instance serves one category; the pager or host creates one per index through newInstance.
 */
public class Poster_StickerFragment extends BaseFragment {

    /**
     * Assigned in onCreateView before getData runs, because setCategory dereferences it.
     */
    RecyclerView recyclerView;
    /**
     * TAG_NUMBER is the argument key shared by newInstance and onCreateView.
     */
    private static final String TAG_NUMBER = "number", TAG = Poster_StickerFragment.class.getSimpleName();
    /**
     * Rebuilt on every getData call, so a broadcast that triggers getData replaces the adapter on
     * the same RecyclerView.
     */
    private Poster_StickerAdapter stickerAdapter;
    /**
     * Category index read from the arguments; the switch in getData and the sub-category chain in
     * the click callback both handle only 0 to 27.
     */
    int category = 0;
    /**
     * Static, so every instance writes to the same array and the last fragment to run getData
     * decides its value.
     */
    public static int[] stickerData;
    /**
     * Passed to the adapter unchanged, including the space in "10_Celebration day".
     */
    private String categoryName;

    /**
     * Stores num under TAG_NUMBER so it survives fragment re-creation; for example, newInstance(3)
     * later yields category 3, the banner set.
     */
    public static Poster_StickerFragment newInstance(int num) {
        Poster_StickerFragment fragment = new Poster_StickerFragment();
        Bundle args = new Bundle();
        args.putInt(TAG_NUMBER, num);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After inflating, the receiver is registered on the activity for the action "<package
        // name>.USER_ACTION". That pairs with the unregister in onDestroy, so each created view
        // adds one registration that only onDestroy removes.
        View view = inflater.inflate(R.layout.sticker_category_fragment, container, false);

        /*For Update Purchase*/
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter(getActivity().getPackageName() + ".USER_ACTION"));
        recyclerView = (RecyclerView) view.findViewById(R.id.overlay_artwork);
        // getArguments is non-null only when the fragment came from newInstance or had arguments
        // set some other way.
        category = getArguments().getInt(TAG_NUMBER);
        // Must follow the findViewById above, since getData calls setCategory, which uses
        // recyclerView.
        getData();


        return view;
    }

    /**
     * Each case picks the same index in four places: the Constants array, the category name, the
     * server getter and the adapter. Adding a category therefore means adding a case here and a
     * branch in the sub-category chain of setCategory.
     */
    private void getData() {
        try {
            // An index outside 0 to 27 matches no case, so no adapter is built and the grid stays
            // empty.
            switch (category) {
                case 0:
                    stickerData = Constants.stickerOffer;
                    categoryName = "1_offer";
                    // get(0) throws if serverDataArrayList is empty, and a null list or sticker
                    // object throws as well. Either way control goes to the catch, and the array
                    // and name set just above are already in place.
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get1Offer(), categoryName, category);
                    setCategory();
                    break;

                case 1:
                    stickerData = Constants.stickerSale;
                    categoryName = "2_sale";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get2Sale(), categoryName, category);
                    setCategory();
                    break;

                case 2:
                    stickerData = Constants.stickerStricker;
                    categoryName = "3_stricker";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get3Stricker(), categoryName, category);
                    setCategory();
                    break;

                case 3:
                    stickerData = Constants.stickerBanner;
                    categoryName = "4_banner";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get4Banner(), categoryName, category);
                    setCategory();
                    break;

                case 4:
                    stickerData = Constants.stickerRibbon;
                    categoryName = "5_ribbon";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get5Ribbon(), categoryName, category);
                    setCategory();
                    break;

                case 5:
                    stickerData = Constants.stickerErrow;
                    categoryName = "6_arrow";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get6Arrow(), categoryName, category);
                    setCategory();
                    break;

                case 6:
                    stickerData = Constants.stickerCircleDecoration;
                    categoryName = "7_decoration";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get7Decoration(), categoryName, category);
                    setCategory();
                    break;

                case 7:
                    stickerData = Constants.stickerWord;
                    categoryName = "8_word";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get8Word(), categoryName, category);
                    setCategory();
                    break;

                case 8:
                    stickerData = Constants.stickerVintage;
                    categoryName = "9_vintage";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get9Vintage(), categoryName, category);
                    setCategory();
                    break;

                case 9:
                    stickerData = Constants.stickerCelebrationDay;
                    categoryName = "10_Celebration day";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get10CelebrationDay(), categoryName, category);
                    setCategory();
                    break;

                case 10:
                    stickerData = Constants.stickerParty;
                    categoryName = "11_party";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get11Party(), categoryName, category);
                    setCategory();
                    break;

                case 11:
                    stickerData = Constants.stickerLove;
                    categoryName = "12_love";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get12Love(), categoryName, category);
                    setCategory();
                    break;

                case 12:
                    stickerData = Constants.stickerMusic;
                    categoryName = "13_music";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get13Music(), categoryName, category);
                    setCategory();
                    break;

                case 13:
                    stickerData = Constants.stickerBrith;
                    categoryName = "14_Birthday";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get14Birthday(), categoryName, category);
                    setCategory();
                    break;

                case 14:
                    stickerData = Constants.stickerValentine;
                    categoryName = "15_Valentine";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get15Valentine(), categoryName, category);
                    setCategory();
                    break;

                case 15:
                    stickerData = Constants.stickerFestival;
                    categoryName = "16_festival";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get16Festival(), categoryName, category);
                    setCategory();
                    break;

                case 16:
                    stickerData = Constants.stickerNature;
                    categoryName = "17_nature";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get17Nature(), categoryName, category);
                    setCategory();
                    break;

                case 17:
                    stickerData = Constants.stickerSports;
                    categoryName = "18_sport";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get18Sport(), categoryName, category);
                    setCategory();
                    break;

                case 18:
                    stickerData = Constants.stickerCars;
                    categoryName = "19_car";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get19Car(), categoryName, category);
                    setCategory();
                    break;

                case 19:
                    stickerData = Constants.stickerEmoji;
                    categoryName = "20_emoji";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get20Emoji(), categoryName, category);
                    setCategory();
                    break;

                case 20:
                    stickerData = Constants.stickerCollage;
                    categoryName = "21_college";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get21College(), categoryName, category);
                    setCategory();
                    break;

                case 21:
                    stickerData = Constants.stickerCoffee;
                    categoryName = "22_coffee";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get22Coffee(), categoryName, category);
                    setCategory();
                    break;

                case 22:
                    stickerData = Constants.stickerHallow;
                    categoryName = "23_Halloween";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get23Halloween(), categoryName, category);
                    setCategory();
                    break;

                case 23:
                    stickerData = Constants.stickerBlackStricker;
                    categoryName = "24_black_stricker";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get24BlackStricker(), categoryName, category);
                    setCategory();
                    break;

                case 24:
                    stickerData = Constants.stickerAnimal;
                    categoryName = "25_animal";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get25Animal(), categoryName, category);
                    setCategory();
                    break;

                case 25:
                    stickerData = Constants.stickerButterfly;
                    categoryName = "26_Butterfly";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get26Butterfly(), categoryName, category);
                    setCategory();
                    break;

                case 26:
                    stickerData = Constants.stickerCartoon;
                    categoryName = "27_cartton";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get27Cartton(), categoryName, category);
                    setCategory();
                    break;

                case 27:
                    stickerData = Constants.stickerSmilyCat;
                    categoryName = "28_Kitty";
                    stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, MainActivity.serverDataArrayList.get(0).getSticker().get28Kitty(), categoryName, category);
                    setCategory();
                    break;

            }
        }catch (Exception e){
            // Fallback builds the adapter with null server data, so the grid still shows the local
            // stickerData for the category chosen before the exception.
            stickerAdapter = new Poster_StickerAdapter(getActivity(), stickerData, null, categoryName, category);
            setCategory();
        }
    }

    /**
     * Called once per getData run; it rebuilds the layout manager, adapter binding and click
     * callback each time.
     */
    private void setCategory() {

        // Four columns here, matching both the column count in orientationBasedUI and its
        // quarter-screen item width.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setHasFixedSize(true);
        // The adapter is attached before smallView and the callback are set; both calls act on the
        // same adapter object, so the order has no effect on which adapter receives them.
        recyclerView.setAdapter(stickerAdapter);

        ///for small item view
        stickerAdapter.smallView(true);

        // The adapter reports whether the tapped item needs purchase, its position and its path;
        // the Activity argument is not used here.
        stickerAdapter.setItemClickCallback(new OnClickCallback<Boolean, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(Boolean isPurchase, Integer position, String path, Activity activity) {
                // Locked item: no result is set, and the user only gets the unlock dialog for this
                // position.
                if (isPurchase){
                    onPurchaseDialog(position);
                }else {
                    // The chain maps category to category + 33; for example, category 5 gives 38
                    // and category 27 gives 60. Any other index keeps the default 33.
                    int subCategory = 33;
                    if (category == 0) {
                        subCategory = 33;
                    } else if (category == 1) {
                        subCategory = 34;
                    } else if (category == 2) {
                        subCategory = 35;
                    } else if (category == 3) {
                        subCategory = 36;
                    } else if (category == 4) {
                        subCategory = 37;
                    } else if (category == 5) {
                        subCategory = 38;
                    } else if (category == 6) {
                        subCategory = 39;
                    } else if (category == 7) {
                        subCategory = 40;
                    } else if (category == 8) {
                        subCategory = 41;
                    } else if (category == 9) {
                        subCategory = 42;
                    } else if (category == 10) {
                        subCategory = 43;
                    } else if (category == 11) {
                        subCategory = 44;
                    } else if (category == 12) {
                        subCategory = 45;
                    } else if (category == 13) {
                        subCategory = 46;
                    } else if (category == 14) {
                        subCategory = 47;
                    } else if (category == 15) {
                        subCategory = 48;
                    } else if (category == 16) {
                        subCategory = 49;
                    } else if (category == 17) {
                        subCategory = 50;
                    } else if (category == 18) {
                        subCategory = 51;
                    } else if (category == 19) {
                        subCategory = 52;
                    } else if (category == 20) {
                        subCategory = 53;
                    } else if (category == 21) {
                        subCategory = 54;
                    } else if (category == 22) {
                        subCategory = 55;
                    } else if (category == 23) {
                        subCategory = 56;
                    } else if (category == 24) {
                        subCategory = 57;
                    } else if (category == 25) {
                        subCategory = 58;
                    } else if (category == 26) {
                        subCategory = 59;
                    } else if (category == 27) {
                        subCategory = 60;
                    }

                    // The result bundle carries the adapter position under ArtStickerPosition1,
                    // the sub-category under ArtStickerPosition2 and the sticker path under
                    // ArtStickerPath, for whichever activity started this one for a result.
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constants.ArtStickerPosition1, position);
                    bundle.putInt(Constants.ArtStickerPosition2, subCategory);
                    bundle.putString(Constants.ArtStickerPath, path);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The result is set before finish so the caller receives RESULT_OK with the
                    // extras; finishing first would deliver no intent.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Recomputes item width from the current display metrics and resets the grid. It runs only
     * from onConfigurationChanged, so before any configuration change the item width is whatever
     * the adapter uses by default.
     */
    private void orientationBasedUI(int orientation) {
        final WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Null when the switch matched no case, so resizing is skipped then, but the layout
        // manager below is still replaced.
        if (stickerAdapter != null) {
            final int width;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Both branches give a quarter of the screen width; for example, a 1080-pixel-wide
                // display gives 270-pixel items, filling the four columns.
                width = metrics.widthPixels / 4;
            } else {
                width = metrics.widthPixels / 4;
            }
            stickerAdapter.setLayoutParams(width);
        }

        // A fresh GridLayoutManager makes the RecyclerView lay out again with the new item width.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    /**
     * Runs when the host receives a configuration change without being recreated, passing the new
     * orientation to the resize logic.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationBasedUI(newConfig.orientation);
    }

    //Purchase dialog
    public  void onPurchaseDialog(final int pos) {

        // The position is captured as final so the Watch Now handler can pass it to the ad code.
        final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCornersBlackExitApp);
        dialog.setContentView(R.layout.purchase_dailog_sticker);
        // Not cancelable, so back-press and outside taps do nothing; only the close button or a
        // successful ad start dismisses it.
        dialog.setCancelable(false);

        ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnCloseDialog);
        Button btnWatchVideo = (Button) dialog.findViewById(R.id.btnWhatchVideo);
        btnWatchVideo.setText("Watch Now");
        ViewGroup rootView = (ViewGroup) dialog.findViewById(R.id.main);
        // setMyFontNormal comes from BaseFragment and is applied to the dialog's root layout.
        setMyFontNormal(rootView);

        btnWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the dialog stays open and a toast is shown instead.
                if (ConnectivityReceiver.isConnected()) {
                    // If MainActivity.adsClass is null, the tap does nothing and the dialog stays
                    // open.
                    if (MainActivity.adsClass != null) {
                        dialog.dismiss();
                        // The tag "Poster_StickerFragment" is the same string the receiver
                        // compares with the intent's "type" extra before it rebuilds the grid.
                        MainActivity.adsClass.showVideoAds(pos, "Poster_StickerFragment");
                    }

                } else {
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Closing only dismisses the dialog; the item stays locked and no result is set.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Shown on each locked tap; repeated taps before dismissal would each create a separate
        // dialog.
        dialog.show();
    }

    //For Unlock Purchase
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Every USER_ACTION broadcast sets isUnlockSticker and today's date in preferenc, whatever
        // its type. The grid is rebuilt only for the type this fragment sent with the ad request.
        @Override
        public void onReceive(Context context, Intent intent) {

            Date CurrentDate = new Date();
            SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
            // Date stored as a day/month/year string in the device's default locale and time zone.
            String strDate = mdformat.format(CurrentDate);

            // preferenc is inherited from BaseFragment; both values are written before the type
            // check, so other types also mark stickers unlocked.
            preferenc.putBoolean("isUnlockSticker", true);
            preferenc.putString("unlockStickerDate", strDate);

            // Rebuilding through getData creates a new adapter, which lets it pick up the unlocked
            // state, and resets the grid to four columns.
            if (intent.getStringExtra("type").equals("Poster_StickerFragment")){
                getData();
            }
        }
    };

    /**
     * Relaunches the app through its launch intent and finishes the current activity; the dialog
     * cannot be cancelled, so the button is the only way out.
     */
    public void restartAppDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCornersBlackExitApp);
        dialog.setContentView(R.layout.restartapp_dialog);
        dialog.setCancelable(false);

        Button btnRestartApp = (Button) dialog.findViewById(R.id.btnRestartApp);

        btnRestartApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and the next line would then throw.
                Intent mStartActivity = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                // FLAG_ACTIVITY_CLEAR_TOP clears activities above the launch activity if it is
                // already in the task.
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mStartActivity);
                getActivity().finish();
            }
        });

        dialog.show();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes the registration made in onCreateView; it must run while getActivity is still
        // attached, which is why it comes before super.onDestroy.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
