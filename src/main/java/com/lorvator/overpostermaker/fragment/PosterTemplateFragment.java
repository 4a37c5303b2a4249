/*
 * Shows the poster templates of one category in a grid. newInstance puts the category index into
 * the arguments. onCreateView reads it, works out the cell width from the screen and starts a
 * task. The task loads that category's list from the database in the background. On the main
 * thread it then hides the progress bar and attaches an adapter when the list is not empty.
 */
package com.lorvator.overpostermaker.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.lorvator.overpostermaker.R;
import com.lorvator.overpostermaker.adapter.Poster_DesignTemplateAdapter;
import com.lorvator.overpostermaker.database.DatabaseHandler;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.utils.ImageUtils;

import java.util.ArrayList;

public class PosterTemplateFragment extends BaseFragment {

    private static final String TAG_CATEGORY = "TAG_CATEGORY";
    private ProgressBar progressBar;
    private Poster_DesignTemplateAdapter designTemplateAdapter;
    private GridView gridview;
    private static final String TAG = "PosterTemplateFragment";

    private ArrayList<TemplateInfo> templateList = new ArrayList<>();

    public static PosterTemplateFragment newInstance(int catPos) {
        Bundle b = new Bundle();
        b.putInt(TAG_CATEGORY, catPos);
        PosterTemplateFragment posterTemplateFragment = new PosterTemplateFragment();
        posterTemplateFragment.setArguments(b);
        return posterTemplateFragment;
    }

    /**
     * Static, so every instance shares it and each onCreateView overwrites it. The task keeps its
     * own copy from the constructor.
     */
    private static int catPos;
    /**
     * Placeholders, replaced in onCreateView before the task starts.
     */
    int widthItemGrid = 50;
    int heightItemGrid = 50;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poster_template_fragment, container, false);

        catPos = getArguments().getInt(TAG_CATEGORY, 0);

        gridview = (GridView) view.findViewById(R.id.gridview);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);


        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Integer math, a third of the screen width minus 10 dp. At 1080 px wide and density 3,
        // (1080 − 30) / 3 = 350 px. Only the width is passed to the adapter.
        widthItemGrid = (metrics.widthPixels - ImageUtils.dpToPx(getActivity(), 10)) / 3;
        heightItemGrid = (metrics.heightPixels - ImageUtils.dpToPx(getActivity(), 10)) / 3;
        new LordDataOperationAsync(catPos).execute();

        return view;
    }


    /**
     * An inner class, so it writes the fragment's templateList; onPostExecute then reads it on the
     * main thread.
     */
    public class LordDataOperationAsync extends AsyncTask<String, Void, String> {
        int catPos;
        String catName;

        public LordDataOperationAsync(int catPos) {
            this.catPos = catPos;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        protected String doInBackground(String... params) {

            // A NullPointerException anywhere in the load is swallowed, leaving templateList as it
            // stood.
            try {
                templateList.clear();
                DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(getActivity());
                // Maps indexes 0 to 5 to category keys. Any other index leaves templateList empty
                // and catName null, so no adapter is set.
                switch (catPos) {
                    case 0:
                        templateList = dbHandler.getTemplateList("BRITHDAY");
                        catName = "BRITHDAY";
                        break;
                    case 1:
                        templateList = dbHandler.getTemplateList("LOVE");
                        catName = "LOVE";
                        break;
                    case 2:
                        templateList = dbHandler.getTemplateList("BUSSINESS");
                        catName = "BUSSINESS";
                        break;
                    case 3:
                        templateList = dbHandler.getTemplateList("QUOTES");
                        catName = "QUOTES";
                        break;
                    case 4:
                        templateList = dbHandler.getTemplateList("SALE");
                        catName = "SALE";
                        break;
                    case 5:
                        templateList = dbHandler.getTemplateList("SUMMER");
                        catName = "SUMMER";
                        break;
                }
                // Closes the handler after the single query.
                dbHandler.close();
            } catch (NullPointerException ignored) {

            }

            return "yes";
        }

        @Override
        protected void onPostExecute(String result) {
            // Any NullPointerException here is printed, not rethrown.
            try {
                progressBar.setVisibility(View.GONE);

                // An empty list only hides the progress bar and leaves the grid without an
                // adapter.
                if (templateList.size() != 0) {
                    designTemplateAdapter = new Poster_DesignTemplateAdapter(getActivity(), templateList, catName,
                            widthItemGrid);
                    gridview.setAdapter(designTemplateAdapter);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }


        }
    }


}
