/*
 * Frames every screen in act_base and calls the subclass hooks only after the frame is built, so a
 * hook may already call setContentLayout, setTitleText or getMainLayout. The back button is wired
 * once here for every screen.
 */
package com.calrolix.saigechelian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 界面基类: a title bar (back button, title) above a main layout that each screen fills with
 * setContentLayout. onCreate runs onInitialize, initViews and setListeners in that order.
 */
public abstract class BaseAct extends Activity {

    private ViewGroup mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because the findViewById calls below and in getBackButton look inside
        // act_base.
        setContentView(R.layout.act_base);
        // fl_main is kept so setContentLayout can inflate into it without searching for it again.
        mainLayout = (ViewGroup) findViewById(R.id.fl_main);
        getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });
        onInitialize(savedInstanceState);
        initViews();
        setListeners();
    }

    public void onInitialize(Bundle bundle) {
    }

    public abstract void initViews();

    public abstract void setListeners();

    public abstract void onStatusCode(int statusCode);

    public void setContentLayout(int layoutId) {
        // With a root given, inflate attaches the new views to mainLayout, so calling this twice
        // adds both layouts to it.
        getLayoutInflater().inflate(layoutId, mainLayout);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public View getBackButton() {
        return findViewById(R.id.btn_back);
    }

    public View getTitleBar() {
        return findViewById(R.id.ll_title_bar);
    }

    public ViewGroup getMainLayout() {
        return mainLayout;
    }

    /** The window's root, whose background shows behind the title bar and the main layout. */
    public View getBackgroundView() {
        return getWindow().getDecorView();
    }

    public Context getContext() {
        return this;
    }

    /**
     * Sets the target class on the caller's own intent, so extras put on it beforehand go along
     * with it.
     */
    public void startAct(Context context, Class<?> cls, Intent intent) {
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    public void finishAct() {
        finish();
    }
}
