package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Stand-in for Fast Android Networking's download callback (the library is not served here; see
 * com.androidnetworking.AndroidNetworking). Both methods are called on the main thread.
 */
public interface DownloadListener {

    void onDownloadComplete();

    void onError(ANError anError);
}
