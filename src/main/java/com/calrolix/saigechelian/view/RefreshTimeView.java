package com.calrolix.saigechelian.view;

public interface RefreshTimeView {
    void setIndexTime(String s);

    void setLocTime(String s);
}
