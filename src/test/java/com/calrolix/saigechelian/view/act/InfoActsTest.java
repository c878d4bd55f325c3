/*
 * Drives ServiceProviderInfoAct, StopTotalAct and RefreshTimeSettingAct against the server started
 * by AppTest and checks what each screen shows. Screens that load data need idle() after setup to
 * receive their request results; the refresh screen reads preferences and needs no idle().
 */
package com.calrolix.saigechelian.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calrolix.saigechelian.AppTest;
import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.common.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The service provider, stop statistics and refresh period screens. */
public class InfoActsTest extends AppTest {

    /**
     * Chooses alpha and stores a user JSON with only a name, so the stop request goes to alpha's
     * stops/USER.json.
     */
    private static StopTotalAct openStops(String user) {
        choose("alpha");
        storeUser("{\"name\": \"" + user + "\"}");
        StopTotalAct act = Robolectric.setupActivity(StopTotalAct.class);
        idle();
        return act;
    }

    @Test
    public void providerInfoShowsAndThePhoneRowDials() {
        choose("alpha");
        ServiceProviderInfoAct act = Robolectric.setupActivity(ServiceProviderInfoAct.class);
        idle();
        // tv_context shows the provider's Contact field.
        assertEquals("Li Ming", text(act, R.id.tv_context));
        assertEquals("1 North Road", text(act, R.id.tv_addr));
        assertEquals("Alpha Fleet Service", text(act, R.id.tv_service_name));
        // Tapping the phone row must start a dial intent that carries the Tel field as a tel: URI.
        act.findViewById(R.id.rl_tel).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-5550101", dial.getDataString());
    }

    @Test
    public void stopsShowOneRowEach() {
        StopTotalAct act = openStops("bob");
        assertEquals(2, ((ListView) act.findViewById(R.id.lv_offline_stop)).getAdapter().getCount());
        // With rows to show, the no-data panel stays hidden.
        assertEquals(View.GONE, act.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void emptyCases() {
        // For gamma, tapping the phone row starts no dial intent, and user amy's stop list shows
        // the no-data panel.
        choose("gamma");
        ServiceProviderInfoAct act = Robolectric.setupActivity(ServiceProviderInfoAct.class);
        idle();
        assertEquals("Wu Fang", text(act, R.id.tv_context));
        act.findViewById(R.id.rl_tel).performClick();
        assertNull(shadowOf(act).getNextStartedActivity());

        assertEquals(View.VISIBLE, openStops("amy").findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void pickedRefreshPeriodsShowAndStay() {
        RefreshTimeSettingAct act = Robolectric.setupActivity(RefreshTimeSettingAct.class);
        // Unset preferences give the defaults, positions 1 and 0 of the period list.
        assertEquals("30 seconds", text(act, R.id.tv_index_time));
        assertEquals("10 seconds", text(act, R.id.tv_loc_time));
        act.findViewById(R.id.rl_loc_time).performClick();
        // Item 2 is picked for the location row and then item 3 for the index row, so each key
        // gets its own value.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        act.findViewById(R.id.rl_index_time).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("1 minute", text(act, R.id.tv_loc_time));
        assertEquals("5 minutes", text(act, R.id.tv_index_time));

        // A fresh activity reads the stored picks back from the preferences.
        act = Robolectric.setupActivity(RefreshTimeSettingAct.class);
        assertEquals("5 minutes", text(act, R.id.tv_index_time));
        assertEquals("1 minute", text(act, R.id.tv_loc_time));
    }

    @Test
    public void indexRefreshRowHidesForUserLogins() {
        // Both the stored user and the static AppConfig.loginType say USER before the screen is
        // created.
        storeUser("{\"name\": \"bob\", \"loginType\": \"USER\"}");
        AppConfig.loginType = "USER";
        RefreshTimeSettingAct act = Robolectric.setupActivity(RefreshTimeSettingAct.class);
        assertEquals(View.GONE, act.findViewById(R.id.rl_index_time).getVisibility());
    }
}
