/*
 * Robolectric tests of SelServerAct, a screen with a list of areas on the left and that area's
 * servers on the right. The first test launches the screen directly. It checks that picking an
 * area changes the server list, and that tapping a server sets AppConfig and opens LoginNewAct
 * titled with that server. The second test opens the screen from RegisterAct. There, tapping a
 * server closes it and hands the name and a downloaded background image back to the register
 * screen. The row assertions come after idle() from AppTest.
 */
package com.calrolix.saigechelian.view.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrolix.saigechelian.AppTest;
import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.common.AppConfig;
import com.calrolix.saigechelian.common.BackgroundImageManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SelServerActTest extends AppTest {

    /**
     * AREAS is the left list of areas and SERVERS is the right list of servers; pass one of them
     * as the list argument of row().
     */
    private static final int AREAS = R.id.frv_pop_course_classify_left, SERVERS = R.id.frv_pop_course_classify_right;

    private static TextView row(SelServerAct act, int list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so asking
        // for a missing position fails here with a NullPointerException. Each row's itemView must
        // be a plain TextView.
        return (TextView) ((RecyclerView) act.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean selected(SelServerAct act, int position) {
        // A row counts as selected only while its background is a ColorDrawable of LTGRAY. Any
        // other background type throws a ClassCastException instead of returning false.
        return ((ColorDrawable) row(act, AREAS, position).getBackground()).getColor() == Color.LTGRAY;
    }

    @Test
    public void firstLaunchShowsAreasAndOpensLoginOnTheTappedServer() {
        SelServerAct act = Robolectric.setupActivity(SelServerAct.class);
        idle();
        // Launched directly, the screen hides its back button; opened from RegisterAct it shows it
        // (see the second test).
        assertEquals(View.GONE, act.getBackButton().getVisibility());
        assertEquals("South", row(act, AREAS, 1).getText());
        // With area 0 selected at start, the right list shows area 0's servers, where position 1
        // is "beta".
        assertTrue(selected(act, 0));
        assertEquals("beta", row(act, SERVERS, 1).getText());

        row(act, AREAS, 1).performClick();
        idle();
        assertTrue(selected(act, 1) && !selected(act, 0));
        // Area "South" has just one server, so position 0 below is that server.
        assertEquals(1, ((RecyclerView) act.findViewById(SERVERS)).getAdapter().getItemCount());
        row(act, SERVERS, 0).performClick();
        assertEquals("G", AppConfig.serverPrefix);
        assertEquals(base + "gamma/", AppConfig.api);
        assertTrue(act.isFinishing());
        Intent login = shadowOf(act).getNextStartedActivity();
        // The Intent that SelServerAct started is replayed into a real LoginNewAct, to check that
        // the server name reaches its title.
        assertEquals("gamma", text(Robolectric.buildActivity(LoginNewAct.class, login).setup().get(), R.id.tv_title));
    }

    @Test
    public void registerFlagHandsTheServerToRegisterAct() throws Exception {
        RegisterAct register = Robolectric.setupActivity(RegisterAct.class);
        register.findViewById(R.id.tv_select_service_register).performClick();
        Intent intent = shadowOf(register).getNextStartedActivity();
        SelServerAct act = Robolectric.buildActivity(SelServerAct.class, intent).setup().get();
        idle();
        assertEquals(View.VISIBLE, act.getBackButton().getVisibility());

        row(act, SERVERS, 1).performClick();
        assertTrue(act.isFinishing());
        idle();
        assertEquals("beta", text(register, R.id.tv_select_service_register));
        BitmapDrawable background = (BitmapDrawable) register.getBackgroundView().getBackground();
        // -1 means the drawable was not built from a resource id, so the background came from a
        // downloaded image rather than a bundled one.
        assertEquals(-1, shadowOf(background).getCreatedFromResId());
        String path = BackgroundImageManager.getInstance().getLocalPath(register, base + "bg/beta.jpg");
        // The cached copy is matched to the served file by byte length only.
        assertEquals(new File("stubs/data/bg/beta.jpg").length(), new File(path).length());
        // A screen opened later finds the same file for the chosen server.
        assertEquals(-1, shadowOf(Robolectric.setupActivity(RegisterAct.class).getBackgroundView().getBackground()).getCreatedFromResId());
    }
}
