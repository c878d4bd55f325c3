/*
 * Lists stop statistics. initViews starts the presenter's loadData, and the results come back
 * through showStops, which feeds StopListAdapter and shows or hides a no-data panel.
 */
package com.calrolix.saigechelian.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calrolix.saigechelian.BaseAct;
import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.presenter.StopTotalPresenter;
import com.calrolix.saigechelian.view.StopTotalView;
import com.calrolix.saigechelian.view.adapter.StopListAdapter;

import java.util.List;

/**
 * 停留统计界面
 */
public class StopTotalAct extends BaseAct implements StopTotalView {


    private ListView stopListView;
    private LinearLayout noDataLayout;

    private StopTotalPresenter presenter;

    private StopListAdapter stopAdapter;

    @Override
    public void showStops(List<?> stops) {
        // An empty list shows the no-data panel. The adapter still receives it, so earlier rows
        // are replaced. The list must not be null, since its size is read first.
        if (stops.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
        stopAdapter.setData(stops);
    }

    @Override
    public void onInitialize(Bundle bundle) {
        super.onInitialize(bundle);
        setContentLayout(R.layout.act_offline_stop);
        presenter = new StopTotalPresenter(this, this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.str_stick_total));
        stopListView = (ListView) findViewById(R.id.lv_offline_stop);
        stopAdapter = new StopListAdapter(this, stopListView);
        stopListView.setAdapter(stopAdapter);
        presenter.loadData();
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void onStatusCode(int statusCode) {

    }
}
