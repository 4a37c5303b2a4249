/*
 * Wraps the default SharedPreferences: each put is its own apply() edit, and each get takes a
 * caller default except getString, which uses an empty string.
 */
package com.lorvator.overpostermaker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default SharedPreferences. getString gives "" for a key that was
 * never stored.
 */
public class Preferenc {
    private SharedPreferences preferences;

    public Preferenc(Context context) {
        // Using the application context keeps the wrapper from holding on to the activity that
        // created it.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
