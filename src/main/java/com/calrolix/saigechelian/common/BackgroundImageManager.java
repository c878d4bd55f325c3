/*
 * Downloads the chosen server's background image once and keeps it on external storage, under a
 * path that mirrors its URL. loadBackground runs the download off the main thread and reports
 * through the callback: onStart at once on the caller's thread, then onDownloaded and onSuccess,
 * or onFail, on the main thread. One shared instance serves every caller.
 */
package com.calrolix.saigechelian.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 背景图管理: keeps the per-server images of AppConfig.resourceBaseUrl on external storage.
 */
public class BackgroundImageManager {

    private static final BackgroundImageManager instance = new BackgroundImageManager();

    public interface BackgroundImageCallback {
        void onStart();

        void onDownloaded(String imgPath);

        void onSuccess(String imgPath);

        void onFail();
    }

    public static BackgroundImageManager getInstance() {
        return instance;
    }

    /**
     * Returns the country code of the current configuration's locale, such as "CN" under zh-rCN.
     */
    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Where the resource at url is kept: "budejie/" plus its path under resourceBaseUrl, so a
     * background "bg/NAME.jpg" is the file RegisterAct.applyBackground reads.
     */
    public String getLocalPath(Context context, String url) throws IOException {
        // Requires url to start with resourceBaseUrl, because the prefix is cut off by its length:
        // with serverName alpha, resourceBaseUrl + "bg/alpha.jpg" maps to the external storage
        // directory + "/budejie/bg/alpha.jpg".
        return Environment.getExternalStorageDirectory().getCanonicalPath() + "/budejie/"
                + url.substring(AppConfig.resourceBaseUrl.length());
    }

    /** Downloads AppConfig.serverName's background unless kept and not overwrite; tells the main thread. */
    public void loadBackground(final Context context, final boolean overwrite, final BackgroundImageCallback callback) {
        // The URL is built from AppConfig.serverName at call time, so a server must be chosen
        // first.
        final String url = AppConfig.resourceBaseUrl + "bg/" + AppConfig.serverName + ".jpg";
        // Called synchronously before the task starts, so the caller can show progress.
        callback.onStart();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    File file = new File(getLocalPath(context, url));
                    // A kept file is reused without any network access unless overwrite is set.
                    if (overwrite || !file.exists()) {
                        // Creates the budejie subfolders on first use; the copy below would fail
                        // without them.
                        file.getParentFile().mkdirs();
                        try (InputStream in = new URL(url).openStream()) {
                            // REPLACE_EXISTING lets an overwrite replace the kept file; without it
                            // Files.copy throws when the file already exists.
                            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                    // The path is returned both after a download and for a kept file, so the
                    // callback cannot tell the two apart.
                    return file.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Null marks failure for onPostExecute; any IOException, whether from the
                    // path, the connection or the copy, ends here.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String imgPath) {
                if (imgPath == null) {
                    callback.onFail();
                } else {
                    // Both receive the same path, one after the other, on the main thread.
                    callback.onDownloaded(imgPath);
                    callback.onSuccess(imgPath);
                }
            }
        }.execute();
    }
}
