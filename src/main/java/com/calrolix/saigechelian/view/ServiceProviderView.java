/*
 * Displays the provider details loaded by ServiceProviderPresenter.
 */
package com.calrolix.saigechelian.view;

import com.example.ZhongxingLib.entity.ServiceProviderInfo;

public interface ServiceProviderView {
    void showInfo(ServiceProviderInfo info);
}
