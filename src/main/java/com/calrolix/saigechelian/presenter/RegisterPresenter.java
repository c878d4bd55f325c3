/*
 * Validates the registration form read through RegisterView, then POSTs it to the chosen server
 * and shows the server's message; on success the view is told to submit. selectServer loads the
 * server list and lets the user pick a server, writing the pick into AppConfig so the registration
 * goes to that server's api.
 */
package com.calrolix.saigechelian.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.ffb.desnnetlib.entity.AListOfServer;
import com.calrolix.ffb.desnnetlib.entity.Server;
import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.common.AppConfig;
import com.calrolix.saigechelian.view.DataCallback;
import com.calrolix.saigechelian.view.RegisterView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and sends a registration, and offers the servers to register on.
 */
public class RegisterPresenter {

    private final Context context;
    private final RegisterView view;

    public RegisterPresenter(Context context, RegisterView view) {
        this.context = context;
        this.view = view;
    }

    /** Each rule stops the registration with its message; else the chosen server's answer shows. */
    public void register() {
        // Zero means no rule failed; each rule sets a string resource id, and the first failing
        // rule in this order wins. Empty fields are checked before the password match and the
        // agreement, so an empty device id is reported even while the agreement box is unchecked,
        // as the zh-rCN test shows.
        int message = 0;
        if (TextUtils.isEmpty(view.getServerName()))
            message = R.string.reg_no_server;
        else if (TextUtils.isEmpty(view.getPsw()))
            message = R.string.reg_no_psw;
        else if (TextUtils.isEmpty(view.getConfirmPsw()))
            message = R.string.reg_no_confirm_psw;
        else if (TextUtils.isEmpty(view.getCarNum()))
            message = R.string.reg_no_car_num;
        else if (TextUtils.isEmpty(view.getPhone()))
            message = R.string.reg_no_phone;
        else if (TextUtils.isEmpty(view.getDeviceId()))
            message = R.string.reg_no_device_id;
        else if (!view.getPsw().equals(view.getConfirmPsw()))
            message = R.string.reg_psw_differ;
        else if (!view.isAgreementChecked())
            message = R.string.reg_no_agreement;
        if (message != 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds an encoded body from the query part, such as
        // "serverName=alpha&psw=secret&carNum=A-12345&phone=13800000000&deviceId=DEV-1"; the
        // confirmation password is not sent.
        String form = new Uri.Builder()
                .appendQueryParameter("serverName", view.getServerName())
                .appendQueryParameter("psw", view.getPsw())
                .appendQueryParameter("carNum", view.getCarNum())
                .appendQueryParameter("phone", view.getPhone())
                .appendQueryParameter("deviceId", view.getDeviceId())
                .build().getEncodedQuery();
        // Goes to AppConfig.api + "register", so a server must already be chosen; the answer is
        // read as a plain JsonObject.
        new JsonTask<JsonObject>(AppConfig.api + "register", form, JsonObject.class) {
            @Override
            protected void onPostExecute(JsonObject result) {
                // The server's msg is shown whatever the outcome; only success true lets the view
                // submit, so a duplicate device leaves the screen open.
                Toast.makeText(context, result.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                if (result.get("success").getAsBoolean()) {
                    view.submitRegister();
                }
            }
        }.execute();
    }

    /** Drops the servers down under textView; the one picked becomes the chosen server. */
    public void selectServer(final TextView textView) {
        new LocationUploader(context, new DataCallback() {
            @Override
            public <T> void onAreasLoaded(T t) {
                // The areas are flattened into one list so that a menu item id can index it
                // directly.
                final List<Server> servers = new ArrayList<>();
                for (AListOfServer area : (List<AListOfServer>) t) {
                    servers.addAll(area.getServers());
                }
                PopupMenu menu = new PopupMenu(context, textView);
                for (int i = 0; i < servers.size(); i++) {
                    // The item id and order are the server's index in the flat list; with three
                    // servers, item 2 is the third one, which is gamma in the tests.
                    menu.getMenu().add(0, i, i, servers.get(i).getName());
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Server server = servers.get(item.getItemId());
                        // Writing all three fields makes the next register call, and the other
                        // presenters, use this server.
                        AppConfig.serverName = server.getName();
                        AppConfig.serverPrefix = server.getServerPrefix();
                        AppConfig.api = server.getApi();
                        view.setServerName(server.getName());
                        return true;
                    }
                });
                menu.show();
            }
        });
    }
}
