/*
 * Gives RegisterPresenter the form fields and lets it finish a registration or show the picked
 * server.
 */
package com.calrolix.saigechelian.view;

public interface RegisterView {
    String getDeviceId();

    String getServerName();

    String getPsw();

    String getConfirmPsw();

    String getCarNum();

    String getPhone();

    boolean isAgreementChecked();

    void submitRegister();

    void setServerName(String serverName);
}
