/*
 * Starts loading provider.json from the chosen server's api as soon as it is built, and passes the
 * parsed ServiceProviderInfo to the view on the main thread.
 */
package com.calrolix.saigechelian.presenter;

import android.content.Context;

import com.calrolix.saigechelian.common.AppConfig;
import com.calrolix.saigechelian.view.ServiceProviderView;
import com.example.ZhongxingLib.entity.ServiceProviderInfo;

public class ServiceProviderPresenter {

    public ServiceProviderPresenter(Context context, final ServiceProviderView view) {
        new JsonTask<ServiceProviderInfo>(AppConfig.api + "provider.json", null, ServiceProviderInfo.class) {
            @Override
            protected void onPostExecute(ServiceProviderInfo info) {
                view.showInfo(info);
            }
        }.execute();
    }
}
