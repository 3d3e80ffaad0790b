/*
 * Drives LoginActivity under Robolectric: start grants the phone and location permissions and
 * builds the activity, and login fills company, mobile and password and then clicks the login
 * button. One test walks through the validation and refusal messages and checks that company and
 * mobile survive a restart. The other signs in and checks the stored IMEI, the started GPSTracker
 * service, the downloaded rows, the saved agent preferences and the opened menu.
 */
package ir.selvanex.Collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import ir.selvanex.Collector.Model.BaseInfo;
import ir.selvanex.Collector.Model.CoordinatedPhilanthropy;
import ir.selvanex.Collector.Model.CycleBill;
import ir.selvanex.Collector.serviceS.GPSTracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    private LoginActivity start() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(LoginActivity activity, String company, String mobile, String password) {
        ((EditText) activity.findViewById(R.id.eTCompany)).setText(company);
        ((EditText) activity.findViewById(R.id.eTPhone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.eTPassWord)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void shortFieldsAndARefusedPasswordShowTheirMessages() throws Exception {
        LoginActivity activity = start();
        // Each of the first three calls makes one field a character shorter than in the accepted
        // sign-in, so each message belongs to exactly one field.
        login(activity, "10020", "09120000001", "secret1");
        assertEquals("لطفا شماره کمپانی را وارد نمایید", ShadowToast.getTextOfLatestToast());
        login(activity, "100200", "0912000000", "secret1");
        assertEquals("لطفا شماره موبایل را وارد نمایید", ShadowToast.getTextOfLatestToast());
        login(activity, "100200", "09120000001", "secre");
        assertEquals("لطفا رمز عبور را وارد نمایید", ShadowToast.getTextOfLatestToast());
        login(activity, "100200", "09120000001", "secret2");
        // The refusal comes from the backend, whose account check sends this text for a wrong
        // password, so the test waits for the toast to appear.
        await(() -> "شماره موبایل یا رمز عبور اشتباه است".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A fresh start refills company and mobile from the last attempt, even though that attempt
        // failed.
        activity = start();
        assertEquals("kept for the next start", "100200", ((EditText) activity.findViewById(R.id.eTCompany)).getText().toString());
        assertEquals("09120000001", ((EditText) activity.findViewById(R.id.eTPhone)).getText().toString());
    }

    @Test
    public void signInStoresTheAgentDownloadsAndOpensTheMenu() throws Exception {
        // The IMEI is set before start because the activity reads it while starting and stores it
        // in preferences.
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        LoginActivity activity = start();
        assertEquals("356938035643809", prefs().getString("IMEI", ""));
        assertEquals(GPSTracker.class.getName(), shadowOf((Application) context()).getNextStartedService().getComponent().getClassName());
        // The backend splits the Account path on slashes and needs exactly four parts, so the
        // slash and hash in this password must reach it encoded.
        login(activity, "100200", "09120000001", "secret/1#");
        await(() -> CycleBill.count(CycleBill.class) == 2 && CoordinatedPhilanthropy.count(CoordinatedPhilanthropy.class) == 5);
        assertEquals(6, BaseInfo.count(BaseInfo.class));
        assertEquals("agent-1", prefs().getString("IdAgent", ""));
        assertEquals("12", prefs().getString("personelCode", ""));
        assertEquals("خیریه امید", prefs().getString("CompanyName", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
