/*
 * Shows the labels of the picked index and location refresh periods.
 */
package com.calrolix.saigechelian.view;

public interface RefreshTimeView {
    void setIndexTime(String time);

    void setLocTime(String time);
}
