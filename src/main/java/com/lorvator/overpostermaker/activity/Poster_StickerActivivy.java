/*
 * Sticker picker screen: tabs over a ViewPager, with one Poster_StickerFragment per name in
 * Constants.stickerCatName. onCreate zeroes the shared static Constants.categoryPosition and
 * showOneTimeUnlockPosition, requests ads, applies the normal font, and calls findViews to wire
 * the back button, pager, adapter and tabs. Selecting a page stores its index in
 * Constants.categoryPosition, which other code reads through that static field.
 */
package com.lorvator.overpostermaker.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.fragment.Poster_StickerFragment;
import com.lorvator.overpostermaker.network.ConnectivityReceiver;
import com.lorvator.overpostermaker.utils.Constants;

public class Poster_StickerActivivy extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Poster_StickerActivivy";

    private ImageView btnBack;

    private TabLayout stickerCategoryTab;
    private ViewPager stickerViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity);
        // Zeroed before the pager exists, so the shared category index agrees with the first page
        // the pager shows.
        Constants.categoryPosition = 0;
        Constants.showOneTimeUnlockPosition = 0;
        showAds();

        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        setMyFontNormal(root);
        findViews();
    }

    private void findViews() {
        btnBack = (ImageView) findViewById(R.id.btn_back);
        stickerViewPager = (ViewPager) findViewById(R.id.stickerViewPager);
        stickerCategoryTab = (TabLayout) findViewById(R.id.stickerCategoryTab);

        btnBack.setOnClickListener(this);

        // Of the three callbacks, only onPageSelected changes state. It mirrors the current page
        // into Constants.categoryPosition. The others only write log output.
        stickerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e(TAG, "onPageScrolled: " + position);
            }

            @Override
            public void onPageSelected(int position) {
                Constants.categoryPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e(TAG, "onPageScrollStateChanged: ");
            }
        });

        ViewPagerAdapter stickerViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        stickerViewPager.setAdapter(stickerViewPagerAdapter);
        // The tabs are generated from the adapter's page titles here. The font pass on the next
        // line must follow, since the tab views exist only after this call.
        stickerCategoryTab.setupWithViewPager(stickerViewPager);
        changeTabsFont();

    }

    // Applies the normal font to every tab title
    private void changeTabsFont() {
        // The first child of the TabLayout is treated as the strip holding the tab views. Each
        // tab's TextView children are given the normal font, and other children such as icons are
        // left as they are.
        ViewGroup vg = (ViewGroup) stickerCategoryTab.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(getNormalFont());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Sizes the pager by Constants.stickerCatName and titles page i with stickerCatName[i], so the
     * tabs and the fragments stay aligned by index.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page index is passed as the fragment's category. FragmentPagerAdapter requests
            // an item only for a position that has no fragment yet.
            return Poster_StickerFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return Constants.stickerCatName.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Constants.stickerCatName[position];
        }
    }

    /**
     * Ads are requested only when ConnectivityReceiver reports a connection and the static
     * MainActivity.adsClass has been created.
     */
    private void showAds() {
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        if (ConnectivityReceiver.isConnected()) {
            if (MainActivity.adsClass != null)
                MainActivity.adsClass.loadPrioRityBaseAds();

        }
    }
}
