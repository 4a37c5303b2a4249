package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking's error (the library is not served here; see
 * com.androidnetworking.AndroidNetworking): why a download failed.
 */
public class ANError extends Exception {

    private final String errorDetail;

    public ANError(String errorDetail, Throwable cause) {
        super(errorDetail, cause);
        this.errorDetail = errorDetail;
    }

    /** A short reason, e.g. "HTTP 404" or the I/O error that stopped the download. */
    public String getErrorDetail() {
        return errorDetail;
    }
}
