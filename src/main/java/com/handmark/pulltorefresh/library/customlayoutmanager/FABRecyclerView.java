/*
 * A plain RecyclerView subclass with the constructor that layout inflation calls.
 */
package com.handmark.pulltorefresh.library.customlayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FABRecyclerView extends RecyclerView {

    public FABRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
