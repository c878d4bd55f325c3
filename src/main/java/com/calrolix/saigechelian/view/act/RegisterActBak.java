/*
 * Registration screen with the same input fields as RegisterAct but no agreement checkbox, country
 * handling, background image or broadcast receiver. Both server choice and registration are handed
 * to RegisterPresenter. The getters pass trimmed field text to the presenter through RegisterView.
 */
package com.calrolix.saigechelian.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolix.saigechelian.BaseAct;
import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.presenter.RegisterPresenter;
import com.calrolix.saigechelian.view.RegisterView;

/**
 * 注册界面
 */
public class RegisterActBak extends BaseAct implements View.OnClickListener, RegisterView {

    private TextView serverNameText;
    private Button registerButton;

    private RegisterPresenter presenter;

    private EditText pswEdit;
    private EditText confirmPswEdit;
    private EditText carNumEdit;
    private EditText phoneEdit;
    private EditText deviceIdEdit;

    @Override
    public void onInitialize(Bundle bundle) {
        super.onInitialize(bundle);
        setContentLayout(R.layout.act_user_register_bak);
        presenter = new RegisterPresenter(this, this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.log_userreg));

        serverNameText = (TextView) findViewById(R.id.tv_select_service_register);
        registerButton = (Button) findViewById(R.id.btn_register);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        deviceIdEdit = (EditText) findViewById(R.id.et_device_id);
        carNumEdit = (EditText) findViewById(R.id.et_car_num);
        pswEdit = (EditText) findViewById(R.id.et_psw);
        confirmPswEdit = (EditText) findViewById(R.id.et_que_ren_psw);
    }

    @Override
    public void setListeners() {
        serverNameText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public String getDeviceId() {
        return deviceIdEdit.getText().toString().trim();
    }

    @Override
    public String getServerName() {
        // This reads from a TextView rather than an EditText, so its content comes from
        // setServerName or whatever the presenter writes, not from typing.
        return serverNameText.getText().toString().trim();
    }

    @Override
    public String getPsw() {
        return pswEdit.getText().toString().trim();
    }

    @Override
    public String getConfirmPsw() {
        return confirmPswEdit.getText().toString().trim();
    }

    @Override
    public String getCarNum() {
        return carNumEdit.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public boolean isAgreementChecked() {
        // This layout has no agreement control, so the agreement check always passes.
        return true;
    }

    @Override
    public void submitRegister() {
        finishAct();
    }

    @Override
    public void setServerName(String serverName) {
        serverNameText.setText(serverName);
    }

    @Override
    public void onStatusCode(int statusCode) {

    }

    @Override
    public void onClick(View v) {
        if (v == serverNameText) {
            // Unlike RegisterAct, this screen does not launch SelServerAct. Selection stays with
            // the presenter, which receives the TextView itself.
            presenter.selectServer(serverNameText);
        } else if (v == registerButton) {
            try {
                // Exceptions from registration are printed and dropped, leaving the screen open.
                presenter.register();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
