/*
 * Titles the screen with the name of the Server passed as the "server" extra; the other hooks do
 * nothing.
 */
package com.calrolix.saigechelian.view.act;

import com.calrolix.ffb.desnnetlib.entity.Server;
import com.calrolix.saigechelian.BaseAct;

/**
 * 登录界面: shows the server chosen in SelServerAct; the login itself is outside this code.
 */
public class LoginNewAct extends BaseAct {

    @Override
    public void initViews() {
        // The extra must hold a serialized Server, which is why Server implements Serializable.
        Server server = (Server) getIntent().getSerializableExtra("server");
        setTitleText(server.getName());
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void onStatusCode(int statusCode) {

    }
}
