/*
 * Reads and writes the two picks in the "refresh_time" preferences under the keys "time0" and
 * "time1", and pushes the matching labels to the view on construction and after every pick.
 */
package com.calrolix.saigechelian.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.view.RefreshTimeView;

/**
 * Shows and stores the two refresh periods, each kept as its position in R.array.refresh_times.
 */
public class RefreshTimePresenter {

    private final Context context;
    private final RefreshTimeView view;
    private final String[] times;
    private final SharedPreferences preferences;

    public RefreshTimePresenter(Context context, RefreshTimeView view) {
        this.context = context;
        this.view = view;
        times = context.getResources().getStringArray(R.array.refresh_times);
        preferences = context.getSharedPreferences("refresh_time", Context.MODE_PRIVATE);
        showTimes();
    }

    private void showTimes() {
        // The defaults are positions 1 and 0; the tests show these as "30 seconds" for the index
        // row and "10 seconds" for the location row.
        view.setIndexTime(times[preferences.getInt("time0", 1)]);
        view.setLocTime(times[preferences.getInt("time1", 0)]);
    }

    /** Offers the periods for the index (0) or location (1) refresh; stores and shows the pick. */
    public void selectTime(final int type) {
        new AlertDialog.Builder(context).setItems(times, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // type picks the key, so type 1 writes "time1"; in the tests, picking item 2 for
                // type 1 stores 2 and shows "1 minute". apply updates the in-memory preferences at
                // once, so showTimes reads the new value.
                preferences.edit().putInt("time" + type, which).apply();
                showTimes();
            }
        }).show();
    }
}
