/*
 * Static online check: init must run once first to store the context, after which isConnected asks
 * ConnectivityManager for the active network.
 */
package com.lorvator.overpostermaker.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device is online. PosterApplication gives it the app context at start.
 */
public class ConnectivityReceiver {
    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context so the static field does not hold an Activity alive.
        appContext = context.getApplicationContext();
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives false; a connection still being set up already counts as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
