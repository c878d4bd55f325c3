/*
 * Fetches serverlist.json from resourceBaseUrl as soon as the object is constructed; the object
 * holds nothing afterwards.
 */
package com.calrolix.saigechelian.presenter;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.entity.AListOfServer;
import com.calrolix.saigechelian.common.AppConfig;
import com.calrolix.saigechelian.view.DataCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Loads the server list (areas, each with its servers) and hands it to the callback on the main
 * thread.
 */
public class LocationUploader {

    public LocationUploader(Context context, final DataCallback callback) {
        // There is no form, so this is a GET; the anonymous TypeToken keeps the generic list type
        // that Gson needs to build AListOfServer elements.
        new JsonTask<List<AListOfServer>>(AppConfig.resourceBaseUrl + "serverlist.json", null,
                new TypeToken<List<AListOfServer>>() {
                }.getType()) {
            @Override
            protected void onPostExecute(List<AListOfServer> areas) {
                callback.onAreasLoaded(areas);
            }
        }.execute();
    }
}
