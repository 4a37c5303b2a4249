/*
 * Returns the app's private internal files directory for the Context that is passed in.
 */
package com.lorvator.overpostermaker.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its private files (downloaded fonts go to its font/ folder).
 */
public class Configure {

    public static File GetFileDir(Context context) {
        return context.getFilesDir();
    }
}
