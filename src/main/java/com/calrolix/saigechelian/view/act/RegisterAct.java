/*
 * Registration screen that collects server name, password and its confirmation, car number, phone
 * and device id. The values reach RegisterPresenter through the RegisterView getters. Picking a
 * server opens SelServerAct with the flag "register". That activity answers with a broadcast, and
 * this screen's receiver copies the Server name into the server field and reloads the background.
 * The receiver is registered in onInitialize and removed in onDestroy. The agreement checkbox and
 * bottom menu are shown only for the CN country code, and the server row only in multi-server
 * mode.
 */
package com.calrolix.saigechelian.view.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.ffb.desnnetlib.entity.Server;
import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.saigechelian.BaseAct;
import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.common.AppConfig;
import com.calrolix.saigechelian.common.BackgroundImageManager;
import com.calrolix.saigechelian.presenter.RegisterPresenter;
import com.calrolix.saigechelian.view.RegisterView;
import com.example.ZhongxingLib.utils.UserUtils;

import java.io.File;
import java.io.IOException;

/**
 * 注册界面
 */
public class RegisterAct extends BaseAct implements View.OnClickListener, RegisterView {

    private Button registerButton;

    private RegisterPresenter presenter;

    private EditText serverNameEdit;
    private EditText pswEdit;
    private EditText confirmPswEdit;
    private EditText carNumEdit;
    private EditText phoneEdit;
    private EditText deviceIdEdit;

    private TextView agreementText;
    private CheckBox agreementCheck;

    private LinearLayout bottomMenu;

    private View serverRegion;//服务器选择的区间布局

    /**
     * Sets the page background from a per-server JPEG on external storage, named after
     * AppConfig.serverName. It falls back to the bundled bg_index_new image when the file is
     * absent or the canonical path cannot be resolved. The title bar, when given, is made
     * transparent so the background shows through it.
     */
    public void applyBackground(View titleBar, View mainLayout) {
        try {
            String bgPath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/budejie//bg/"
                    + AppConfig.serverName + ".jpg";
            File bgFile = new File(bgPath);
            if (bgFile.exists()) {
                Drawable drawable = Drawable.createFromPath(bgPath);
                getBackgroundView().setBackgroundDrawable(drawable);
            } else {
                getBackgroundView().setBackgroundResource(R.drawable.bg_index_new);
            }
        } catch (IOException e) {
            getBackgroundView().setBackgroundResource(R.drawable.bg_index_new);
            e.printStackTrace();
        }

        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onInitialize(Bundle bundle) {
        super.onInitialize(bundle);
        setContentLayout(R.layout.act_user_register);
        presenter = new RegisterPresenter(this, this);
        // The receiver stays registered until onDestroy, so a server chosen in SelServerAct
        // reaches this screen while it sits behind that activity.
        notificationReceiver = new SelServerNotificationBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calrolix.action.selServerNotificationBroadcast");
        registerReceiver(notificationReceiver, intentFilter);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.log_userreg));

        serverNameEdit = (EditText) findViewById(R.id.tv_select_service_register);
        registerButton = (Button) findViewById(R.id.btn_register);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        deviceIdEdit = (EditText) findViewById(R.id.et_device_id);
        carNumEdit = (EditText) findViewById(R.id.et_car_num);
        pswEdit = (EditText) findViewById(R.id.et_psw);
        confirmPswEdit = (EditText) findViewById(R.id.et_que_ren_psw);

        agreementText = (TextView) findViewById(R.id.tv_agreement);
        agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
        bottomMenu = (LinearLayout) findViewById(R.id.ll_bottom_menu);
        serverRegion = findViewById(R.id.tr_register_server);
        String country = BackgroundImageManager.getCountry(getContext());
        User user = UserUtils.getUser(RegisterAct.this);
        // A stored user pre-fills the server field with its service name; a later selection from
        // the broadcast overwrites it.
        if (user != null)
            this.serverNameEdit.setText(user.getServiceName());
        // Outside CN the agreement is pre-checked and its menu hidden, so isAgreementChecked
        // reports true without any user action; in CN the user must tick it.
        if (country.equals("CN")) {
            agreementCheck.setChecked(false);
            bottomMenu.setVisibility(View.VISIBLE);
        } else {
            agreementCheck.setChecked(true);
            bottomMenu.setVisibility(View.GONE);
        }
        if (AppConfig.multiServer)
            serverRegion.setVisibility(View.VISIBLE);
        else
            serverRegion.setVisibility(View.GONE);
    }

    @Override
    public void setListeners() {
        serverNameEdit.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);

        applyBackground(getTitleBar(), getMainLayout());
    }

    /**
     * Each getter trims spaces from both ends, so a field holding only spaces reads as an empty
     * string to the presenter.
     */
    @Override
    public String getDeviceId() {
        return deviceIdEdit.getText().toString().trim();
    }

    @Override
    public String getServerName() {
        return serverNameEdit.getText().toString().trim();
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
        return agreementCheck.isChecked();
    }

    @Override
    public void submitRegister() {
        // When the presenter submits through the view, this screen simply closes and returns to
        // whatever opened it.
        finishAct();
    }

    @Override
    public void setServerName(String serverName) {
        serverNameEdit.setText(serverName);
    }

    @Override
    public void onStatusCode(int statusCode) {

    }

    @Override
    public void onClick(View v) {
        if (v == serverNameEdit) {
            Intent intent = new Intent();
            // The "register" flag tells SelServerAct to broadcast the choice back and finish,
            // instead of opening the login screen as it does for "first" or an empty flag.
            intent.putExtra("flag", "register");
            startAct(getContext(), SelServerAct.class, intent);
        } else if (v == registerButton) {
            try {
                // Any exception from registration is printed and swallowed, so a failure leaves
                // the user on this screen with no message from here.
                presenter.register();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == agreementText) {
            // The current time in milliseconds is appended as a query value, so each tap builds a
            // distinct URL.
            String url = "http://www.vendor.example/App/agreement/Agreement.html?unuseful=" + System.currentTimeMillis();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("url", url);
            startAct(getContext(), BannerDetailAct.class, intent);
        }
    }

    SelServerNotificationBroadcast notificationReceiver;

    public class SelServerNotificationBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a Server extra are ignored. Otherwise the name field is updated
            // first, then BackgroundImageManager loads the new background. Failure restores
            // bg_index_new and success draws the file at the returned path. The start and
            // downloaded callbacks do nothing.
            Server server = (Server) intent.getSerializableExtra("server");
            if (server != null) {
                serverNameEdit.setText(server.getName());
                BackgroundImageManager.getInstance().loadBackground(getContext(), false, new BackgroundImageManager.BackgroundImageCallback() {
                    @Override
                    public void onFail() {
                        getBackgroundView().setBackgroundResource(R.drawable.bg_index_new);
                    }

                    @Override
                    public void onSuccess(String imgPath) {
                        Drawable drawable = Drawable.createFromPath(imgPath);
                        getBackgroundView().setBackgroundDrawable(drawable);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownloaded(String imgPath) {

                    }
                });
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregistration pairs with the registration in onInitialize; without it the receiver
        // would outlive the activity.
        unregisterReceiver(notificationReceiver);
    }

}
