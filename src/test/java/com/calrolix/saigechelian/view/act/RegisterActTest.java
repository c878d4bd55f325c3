/*
 * Checks both registration screens end to end: the form fields are filled through the views, the
 * register button is tapped, and what VendorServer records and answers is inspected.
 * VendorServer.registrations is keyed by server and device id, such as "alpha/DEV-1", and its
 * value holds the sent form.
 */
package com.calrolix.saigechelian.view.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupMenu;

import com.calrolix.saigechelian.AppTest;
import com.calrolix.saigechelian.R;
import com.calrolix.saigechelian.common.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import vendor.VendorServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActTest extends AppTest {

    /** Fills the form on server and taps register; the server's answer arrives with idle(). */
    private static void register(Activity act, String server, String confirmPsw, String deviceId) {
        // The server text view holds the server name that RegisterView reports; the api in use
        // comes separately, from choose or from the drop-down.
        view(act, R.id.tv_select_service_register).setText(server);
        view(act, R.id.et_psw).setText("secret");
        // The confirmation is a parameter so a test can make it differ from "secret".
        view(act, R.id.et_que_ren_psw).setText(confirmPsw);
        view(act, R.id.et_car_num).setText("A-12345");
        view(act, R.id.et_phone).setText("13800000000");
        view(act, R.id.et_device_id).setText(deviceId);
        act.findViewById(R.id.btn_register).performClick();
        // Delivers the server's answer; validation failures show their toast without it.
        idle();
    }

    @Test
    public void registerSendsTheFormToTheChosenServer() {
        choose("alpha");
        RegisterAct act = Robolectric.setupActivity(RegisterAct.class);
        act.findViewById(R.id.tv_agreement).performClick();
        // The agreement tap must start an activity; its intent is then replayed into a real
        // BannerDetailAct to read the loaded URL.
        Intent page = shadowOf(act).getNextStartedActivity();
        BannerDetailAct banner = Robolectric.buildActivity(BannerDetailAct.class, page).setup().get();
        String url = shadowOf((WebView) banner.getMainLayout().getChildAt(0)).getLastLoadedUrl();
        assertTrue(url.contains("/agreement/Agreement.html"));

        register(act, "alpha", "secret", "DEV-1");
        assertTrue(VendorServer.registrations.get("alpha/DEV-1").contains("carNum=A-12345"));
        assertEquals("Device DEV-1 is registered on alpha", ShadowToast.getTextOfLatestToast());
        // A successful answer makes the view submit, which finishes the activity.
        assertTrue(act.isFinishing());
    }

    @Test
    public void registerActBakPicksTheServerFromADropDown() {
        RegisterActBak act = Robolectric.setupActivity(RegisterActBak.class);
        act.findViewById(R.id.tv_select_service_register).performClick();
        // Needed because the drop-down is built only once the server list arrives.
        idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(3, menu.getMenu().size());
        // Item 2 of the three servers is gamma; picking it writes the name into the view and base
        // + "gamma/" into AppConfig.api.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(2));
        assertEquals("gamma", text(act, R.id.tv_select_service_register));
        assertEquals(base + "gamma/", AppConfig.api);

        register(act, "gamma", "secret", "DEV-2");
        assertTrue(VendorServer.registrations.containsKey("gamma/DEV-2"));
        assertTrue(act.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void eachRuleStopsTheRegistrationWithItsMessage() {
        choose("beta");
        RegisterAct act = Robolectric.setupActivity(RegisterAct.class);
        CheckBox agreement = (CheckBox) act.findViewById(R.id.cb_agreement);
        assertFalse(agreement.isChecked());
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_bottom_menu).getVisibility());
        // The agreement is still unchecked and the device id is empty: the empty-field rule comes
        // first in the chain, so its message shows.
        register(act, "beta", "secret", "");
        assertEquals(act.getString(R.string.reg_no_device_id), ShadowToast.getTextOfLatestToast());
        register(act, "beta", "other", "DEV-3");
        assertEquals(act.getString(R.string.reg_psw_differ), ShadowToast.getTextOfLatestToast());
        register(act, "beta", "secret", "DEV-3");
        assertEquals(act.getString(R.string.reg_no_agreement), ShadowToast.getTextOfLatestToast());
        // None of the three failed attempts reached the server.
        assertFalse(VendorServer.registrations.containsKey("beta/DEV-3"));

        agreement.setChecked(true);
        // This first complete registration is accepted; the second, from a new screen with the
        // same device, gets the server's refusal and that screen stays open.
        register(act, "beta", "secret", "DEV-3");
        RegisterAct again = Robolectric.setupActivity(RegisterAct.class);
        ((CheckBox) again.findViewById(R.id.cb_agreement)).setChecked(true);
        register(again, "beta", "secret", "DEV-3");
        assertEquals("Device DEV-3 is already registered on beta", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
