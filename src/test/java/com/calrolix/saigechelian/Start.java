/*
 * Launches SelServerAct in Robolectric, lets its server list load, then prints the text of every
 * visible TextView in the window.
 */
package com.calrolix.saigechelian;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.saigechelian.view.act.SelServerAct;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the app here: its launcher in Robolectric against the stand-in, printing what it shows. */
public class Start extends AppTest {

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // Walks the children depth first; the instanceof test in the loop condition stops the loop
        // at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void start() {
        SelServerAct act = Robolectric.setupActivity(SelServerAct.class);
        // Delivers the result of the server list request before anything is printed.
        idle();
        print(act.getWindow().getDecorView());
    }
}
