package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Small working replacement for Fast Android Networking, which is not served here. It holds only
 * what the app calls: download(url, dirPath, fileName).build().startDownload(listener). The file is
 * fetched with HttpURLConnection on a background thread into dirPath/fileName, and the listener is
 * called on the main thread.
 */
public class AndroidNetworking {

    public static DownloadBuilder download(String url, String dirPath, String fileName) {
        return new DownloadBuilder(url, dirPath, fileName);
    }

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /**
         * Returns the builder itself, whereas the library's build() returns a separate request
         * object.
         */
        public DownloadBuilder build() {
            return this;
        }

        /**
         * Each call starts its own thread at once, with none of the library's queueing, priority,
         * tagging, cancelling or progress reporting.
         */
        public void startDownload(final DownloadListener listener) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ANError error = null;
                    try {
                        fetch();
                    } catch (IOException e) {
                        error = new ANError(e.toString(), e);
                    }
                    final ANError result = error;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (result == null) {
                                listener.onDownloadComplete();
                            } else {
                                listener.onError(result);
                            }
                        }
                    });
                }
            }).start();
        }

        /**
         * Writes to a ".part" file first and renames it at the end, so that a failed download
         * leaves no file under the final name.
         */
        private void fetch() throws IOException {
            File dir = new File(dirPath);
            dir.mkdirs();
            File part = new File(dir, fileName + ".part");
            // Category keys may hold spaces ("10_Celebration day"): percent-encode what a URL can't
            // carry as it is, as an HTTP client has to.
            URL u = new URL(url);
            String encoded;
            try {
                encoded = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), null).toASCIIString();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(encoded).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (!part.renameTo(new File(dir, fileName))) {
                    throw new IOException("cannot rename " + part);
                }
            } finally {
                connection.disconnect();
                part.delete();
            }
        }
    }
}
