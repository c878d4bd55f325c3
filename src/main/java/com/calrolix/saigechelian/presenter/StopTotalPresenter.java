/*
 * Fetches the stored user's stop list from the chosen server and passes it to the view; the
 * request URL is built from AppConfig.api and the user's name.
 */
package com.calrolix.saigechelian.presenter;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.saigechelian.common.AppConfig;
import com.calrolix.saigechelian.view.StopTotalView;
import com.example.ZhongxingLib.entity.StopInfo;
import com.example.ZhongxingLib.utils.UserUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Loads the stored user's stops from the chosen server.
 */
public class StopTotalPresenter {

    private final Context context;
    private final StopTotalView view;

    public StopTotalPresenter(Context context, StopTotalView view) {
        this.context = context;
        this.view = view;
    }

    /** The stops reach showStops in a later post; without a stored user there is nothing to load. */
    public void loadData() {
        User user = UserUtils.getUser(context);
        if (user == null) {
            return;
        }
        // For user bob the GET goes to AppConfig.api + "stops/bob.json", with the name placed in
        // the path as stored; the TypeToken keeps the list's element type for Gson.
        new JsonTask<List<StopInfo>>(AppConfig.api + "stops/" + user.getName() + ".json", null,
                new TypeToken<List<StopInfo>>() {
                }.getType()) {
            @Override
            protected void onPostExecute(List<StopInfo> stops) {
                view.showStops(stops);
            }
        }.execute();
    }
}
