/*
 * Two-pane server picker, with areas in the left list and the servers of the selected area in the
 * right. Area lists arrive through the DataCallback method onAreasLoaded; the LocationUploader
 * built in setListeners is the only object here given this activity as its callback. Choosing a
 * server writes its name, prefix and API into the global AppConfig. It then either opens
 * LoginNewAct or broadcasts the Server to the registration screen, and finishes in both cases.
 * selectedArea is shared by the load callback and the area click handler.
 */
package com.calrolix.saigechelian.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.calrolix.ffb.desnnetlib.entity.AListOfServer;
import com.calrolix.ffb.desnnetlib.entity.Server;
import com.calrolix.saigechelian.BaseAct;
import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.common.AppConfig;
import com.calrolix.saigechelian.presenter.LocationUploader;
import com.calrolix.saigechelian.view.DataCallback;
import com.calrolix.saigechelian.view.adapter.AreaListAdapter;
import com.calrolix.saigechelian.view.adapter.ServerListAdapter;
import com.handmark.pulltorefresh.library.customlayoutmanager.FABRecyclerView;

import java.util.List;

/**
 * 服务器选择界面
 */
public class SelServerAct extends BaseAct implements DataCallback {

    private ListView serverListView;

    private FABRecyclerView serverRecyclerView;
    private FABRecyclerView areaRecyclerView;

    private AreaListAdapter areaAdapter;
    private ServerListAdapter serverAdapter;

    private LocationUploader locationUploader;

    /**
     * The default "first" is replaced in onInitialize by the intent extra, which may be null; null
     * and empty are both treated like "first".
     */
    private String flag = "first";

    /**
     * Areas are compared by their getArea value, not by identity, so a reloaded list whose first
     * area matches keeps the current selection and only scrolls.
     */
    private AListOfServer selectedArea;

    @Override
    public <T> void onAreasLoaded(T t) {
        // The generic value is cast to a list of areas without a check, and the first area is
        // taken as the default. If it equals the selected area, the server list only scrolls to
        // the top. Otherwise area 0 is marked selected, the area list is redrawn and its servers
        // are shown.
        List<AListOfServer> areas = (List<AListOfServer>) t;
        areaAdapter.setData(areas);
        AListOfServer areaData = (AListOfServer) areaAdapter.getItem(0);
        if (selectedArea != null && selectedArea.getArea().equals(areaData.getArea())) {
            serverRecyclerView.scrollToPosition(0);
        } else {
            selectedArea = areaData;
            selectArea(0);
            areaAdapter.notifyDataSetChanged();
            serverAdapter.setData(areaData.getServers());
        }

    }

    @Override
    public void onInitialize(Bundle bundle) {
        super.onInitialize(bundle);
        setContentLayout(R.layout.act_sel_server);
        Intent intent = getIntent();
        this.flag = intent.getStringExtra("flag");
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.com_server_list));
        if (TextUtils.isEmpty(flag) || flag.equals("first")) {
            // A first launch hides the back button; any other flag, such as "register", shows it.
            getBackButton().setVisibility(View.GONE);
        } else {
            getBackButton().setVisibility(View.VISIBLE);
        }
        serverListView = (ListView) findViewById(R.id.lv_server);
        areaRecyclerView = (FABRecyclerView) findViewById(R.id.frv_pop_course_classify_left);
        serverRecyclerView = (FABRecyclerView) findViewById(R.id.frv_pop_course_classify_right);

        areaAdapter = new AreaListAdapter(this);
        LinearLayoutManager tabLinearLayoutManager = new LinearLayoutManager(this);
        tabLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecyclerView.setLayoutManager(tabLinearLayoutManager);
        areaRecyclerView.setItemAnimator(new DefaultItemAnimator());
        areaRecyclerView.setAdapter(areaAdapter);

        serverAdapter = new ServerListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        serverRecyclerView.setLayoutManager(linearLayoutManager);
        serverRecyclerView.setItemAnimator(new DefaultItemAnimator());
        serverRecyclerView.setAdapter(serverAdapter);

        areaAdapter.setOnItemClickListener(new AreaListAdapter.AreaClickListener() {
            @Override
            public void onItemClick(int position) {
                AListOfServer areaData = (AListOfServer) areaAdapter.getItem(position);
                if (selectedArea != null && selectedArea.getArea().equals(areaData.getArea())) {
                    serverRecyclerView.scrollToPosition(0);
                } else {
                    selectedArea = areaData;
                    selectArea(position);
                    areaAdapter.notifyDataSetChanged();
                    serverAdapter.setData(areaData.getServers());
                }

            }
        });
        serverAdapter.setOnItemClickListener(new ServerListAdapter.ServerClickListener() {
            @Override
            public void onItemClick(int position) {
                Server server = (Server) serverAdapter.getItem(position);
                // These globals are set before either branch, so later readers of AppConfig see
                // the new server. For example, RegisterAct.applyBackground builds its image path
                // from AppConfig.serverName.
                AppConfig.serverName = server.getName();
                AppConfig.serverPrefix = server.getServerPrefix();
                AppConfig.api = server.getApi();
                Intent intent = new Intent();
                intent.putExtra("server", server);
                if (TextUtils.isEmpty(flag) || flag.equals("first")) {
                    startAct(getContext(), LoginNewAct.class, intent);
                } else {
                    // The action string must match the filter registered in
                    // RegisterAct.onInitialize for the Server to reach that screen's receiver.
                    sendBroadcast(new Intent("com.calrolix.action.selServerNotificationBroadcast").putExtra("server", server));

                }
                finish();
            }
        });
    }


    /**
     * Clears the selected flag on every area, then sets it on the area at position, so exactly one
     * area is marked. Position must be a valid index into the adapter data. Nothing changes when
     * the data is null or empty.
     */
    public void selectArea(int position) {
        List<AListOfServer> datas = (List<AListOfServer>) areaAdapter.getData();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                AListOfServer areaData = datas.get(i);
                areaData.setSelected(false);
            }
            AListOfServer areaData = datas.get(position);
            areaData.setSelected(true);
        }

    }

    @Override
    public void setListeners() {
        locationUploader = new LocationUploader(getApplicationContext(), this);
    }

    @Override
    public void onStatusCode(int statusCode) {

    }
}
