/*
 * Two unrelated static helpers that share no state: one walks a view tree depth first and gives
 * every TextView leaf one typeface, and the other sends a view intent for the store page, retrying
 * with a web URL.
 */
package com.lorvator.overpostermaker.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Helpers shared by screens that are not a BaseActivity.
 */
public class Utils {

    /**
     * Gives every TextView under contain (buttons and edit texts included) the app's UI font.
     */
    public static void setMyFontNormal(ViewGroup contain, Context context) {
        // The typeface is created from assets anew on each call and then shared by every view in
        // the tree.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/TitilliumWeb-Bold.ttf");
        setFont(contain, font);
    }

    private static void setFont(ViewGroup contain, Typeface font) {
        for (int i = 0; i < contain.getChildCount(); i++) {
            View v = contain.getChildAt(i);
            // ViewGroups are recursed into, so nested layouts at any depth are reached; views that
            // are neither kind are left as they are.
            if (v instanceof ViewGroup) {
                setFont((ViewGroup) v, font);
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(font);
            }
        }
    }

    /**
     * Opens the app's store page, or its web page when no store app is installed.
     */
    public static void rateApp(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
