/*
 * Reuses ServerListAdapter's rows and tap handling for areas and changes only how a row is bound;
 * its data must hold AListOfServer items.
 */
package com.calrolix.saigechelian.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.calrolix.ffb.desnnetlib.entity.AListOfServer;

/**
 * One row an area, showing its name, highlighted while the area is selected.
 */
public class AreaListAdapter extends ServerListAdapter {

    public interface AreaClickListener extends ServerClickListener {
    }

    public AreaListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(TextView textView, Object item) {
        AListOfServer area = (AListOfServer) item;
        textView.setText(area.getArea());
        // The background is set on every bind because recycled rows keep their last color; a
        // change to the flag shows only after the adapter is notified.
        textView.setBackgroundColor(area.isSelected() ? Color.LTGRAY : Color.TRANSPARENT);
    }
}
