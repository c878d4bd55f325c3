/*
 * Displays the stops loaded by StopTotalPresenter, which passes a List<StopInfo>.
 */
package com.calrolix.saigechelian.view;

import java.util.List;

public interface StopTotalView {
    void showStops(List<?> stops);
}
