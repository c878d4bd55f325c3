/*
 * Fills a list of simple text rows from any objects; each row shows the item's toString, so
 * StopInfo supplies its own text.
 */
package com.calrolix.saigechelian.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class StopListAdapter extends ArrayAdapter<Object> {

    public StopListAdapter(Context context, ListView listView) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setData(List<?> data) {
        clear();
        // ArrayAdapter notifies its list after clear and addAll by default, so no explicit refresh
        // is needed.
        addAll(data);
    }
}
