/*
 * Shows the service provider's contact, phone, address and department name, filled in by showInfo
 * from the ServiceProviderView interface. In multi-server mode the logo comes from a locally
 * stored copy of the current server's PNG, with the bundled logo as fallback. Tapping the phone
 * row opens the dialer with the shown number.
 */
package com.calrolix.saigechelian.view.act;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.saigechelian.BaseAct;
import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.common.AppConfig;
import com.calrolix.saigechelian.common.BackgroundImageManager;
import com.calrolix.saigechelian.presenter.ServiceProviderPresenter;
import com.calrolix.saigechelian.view.ServiceProviderView;
import com.example.ZhongxingLib.entity.ServiceProviderInfo;

import java.io.File;

/**
 * 服务商信息界面
 */
public class ServiceProviderInfoAct extends BaseAct implements View.OnClickListener, ServiceProviderView {

    private ServiceProviderPresenter presenter;

    private TextView contactText;
    private TextView telText;
    private TextView addrText;
    private TextView deptText;
    private View telLayout;

    @Override
    public void showInfo(final ServiceProviderInfo info) {
        // Field updates are posted to the UI thread, so showInfo can be called from a thread other
        // than the main one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contactText.setText(info.Contact);
                telText.setText(info.Tel);
                addrText.setText(info.Addr);
                deptText.setText(info.Deptname);

            }
        });

    }

    @Override
    public void onInitialize(Bundle bundle) {
        super.onInitialize(bundle);
        setContentLayout(R.layout.act_service_provider_info);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.str_service_provider_infor));
        contactText = (TextView) findViewById(R.id.tv_context);
        telText = (TextView) findViewById(R.id.tv_tel);
        addrText = (TextView) findViewById(R.id.tv_addr);
        deptText = (TextView) findViewById(R.id.tv_service_name);
        ImageView logoImage = (ImageView) findViewById(R.id.iv_logo);
        telLayout = findViewById(R.id.rl_tel);


        if (AppConfig.multiServer) {
            try {
                // The local path is derived from the remote address resourceBaseUrl + "logo/" +
                // serverName + ".png". A missing file, or any exception from the lookup, shows the
                // bundled logo instead. Outside multi-server mode the image keeps whatever the
                // layout sets.
                String filePath = BackgroundImageManager.getInstance().getLocalPath(getApplicationContext(), AppConfig.resourceBaseUrl + "logo/" + AppConfig.serverName + ".png");
                File imgFile = new File(filePath);
                if (imgFile.exists()) {
                    Drawable drawable = Drawable.createFromPath(filePath);
                    logoImage.setImageDrawable(drawable);
                } else {
                    logoImage.setImageResource(R.drawable.logo);

                }
            } catch (Exception e) {
                logoImage.setImageResource(R.drawable.logo);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setListeners() {
        telLayout.setOnClickListener(this);
        presenter = new ServiceProviderPresenter(this, this);
    }

    @Override
    public void onStatusCode(int statusCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tel:
                // An empty number does nothing. ACTION_DIAL opens the dialer with tel:number
                // filled in but places no call. A failure to start it, such as when no app handles
                // the intent, is printed and ignored.
                String num = telText.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    return;
                }
                try {
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    i.setData(Uri.parse("tel:" + num));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
