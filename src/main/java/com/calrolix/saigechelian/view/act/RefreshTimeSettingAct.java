/*
 * Shows two refresh periods, one for the index screen and one for location, and lets the user
 * change them. Taps on either row go to RefreshTimePresenter.selectTime, with 0 for index and 1
 * for location. The values come back through setIndexTime and setLocTime, which this activity
 * implements as RefreshTimeView. The index row is hidden when the global login type is USER.
 */
package com.calrolix.saigechelian.view.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.saigechelian.BaseAct;
import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.common.AppConfig;
import com.calrolix.saigechelian.presenter.RefreshTimePresenter;
import com.calrolix.saigechelian.view.RefreshTimeView;
import com.example.ZhongxingLib.utils.UserUtils;

/**
 * 刷新周期设置界面
 */
public class RefreshTimeSettingAct extends BaseAct implements View.OnClickListener, RefreshTimeView {
    private RelativeLayout indexTimeLayout;
    private RelativeLayout locTimeLayout;
    private TextView indexTimeText, locTimeText;
    private RefreshTimePresenter presenter;

    @Override
    public void onInitialize(Bundle bundle) {
        super.onInitialize(bundle);
        setContentLayout(R.layout.act_refreshtime_setting);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.str_refresh_time_setting));

        indexTimeText = (TextView) findViewById(R.id.tv_index_time);
        locTimeText = (TextView) findViewById(R.id.tv_loc_time);
        indexTimeLayout = (RelativeLayout) findViewById(R.id.rl_index_time);
        locTimeLayout = (RelativeLayout) findViewById(R.id.rl_loc_time);
        // The presenter is given this activity both as context and as its view, so it can write
        // back into the two text fields found above.
        presenter = new RefreshTimePresenter(this, this);

        User user = UserUtils.getUser(this);
        if (user != null) {
            // If there is no stored user, or the stored user's login type is empty, the index row
            // keeps the visibility set in the layout file. Once a login type exists, the decision
            // reads the global AppConfig.loginType, not the user's field.
            if (TextUtils.isEmpty(user.getLoginType())) {
                return;
            }
            if (AppConfig.loginType.equals("USER")) {
                indexTimeLayout.setVisibility(View.GONE);
            } else {
                indexTimeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setListeners() {
        indexTimeLayout.setOnClickListener(this);
        locTimeLayout.setOnClickListener(this);
    }

    @Override
    public void setIndexTime(String time) {
        indexTimeText.setText(time);
    }

    @Override
    public void setLocTime(String time) {
        locTimeText.setText(time);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by reference, so the codes 0 for index and 1 for location depend on
        // both layout fields having been assigned in initViews.
        if (v == indexTimeLayout) {
            presenter.selectTime(0);
        } else if (v == locTimeLayout) {
            presenter.selectTime(1);
        }
    }

    @Override
    public void onStatusCode(int statusCode) {

    }
}
