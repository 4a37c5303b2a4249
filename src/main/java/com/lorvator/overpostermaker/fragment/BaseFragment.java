/*
 * Base fragment that, in onCreate, loads a font from assets and creates a Preferenc for its
 * activity. It also offers a recursive font setter and a static keyboard-hiding helper. Subclasses
 * read typefaceNormal and preferenc only after super.onCreate has run.
 */
package com.lorvator.overpostermaker.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvator.overpostermaker.utils.Preferenc;

public class BaseFragment extends Fragment {

    public Typeface typefaceNormal;
    public Preferenc preferenc;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the Bold TitilliumWeb file under the name typefaceNormal. It needs the fragment
        // attached, because getActivity() supplies the assets.
        typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TitilliumWeb-Bold.ttf");
        preferenc = new Preferenc(getActivity());
    }

    public Typeface getNormalFont() {
        return typefaceNormal;
    }

    /**
     * Walks the tree depth-first. It descends into each ViewGroup without styling it and sets the
     * font on text leaves.
     */
    public void setMyFontNormal(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup) {
                setMyFontNormal((ViewGroup) child);
            } else {
                if (child instanceof TextView) {
                    ((TextView) child).setTypeface(getNormalFont());
                } else if (child instanceof Button) {
                    ((Button) child).setTypeface(getNormalFont());
                } else if (child instanceof EditText) {
                    ((EditText) child).setTypeface(getNormalFont());
                }
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, a new View is made so there is still a window token to pass.
        if (view == null) {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
