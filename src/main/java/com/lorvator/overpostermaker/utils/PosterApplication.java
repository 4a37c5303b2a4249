/*
 * Runs once at process start and passes the application itself to ConnectivityReceiver.init,
 * giving network checks a context that outlives any activity.
 */
package com.lorvator.overpostermaker.utils;

import android.app.Application;

import com.lorvator.overpostermaker.network.ConnectivityReceiver;

/**
 * The app's Application: it hands ConnectivityReceiver the context it checks the network with.
 */
public class PosterApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConnectivityReceiver.init(this);
    }
}
