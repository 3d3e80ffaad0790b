package ir.selvanex.Collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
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
    public void signInStoresTheAgentDownloadsAndOpensTheMenu() throws Exception {
        LoginActivity activity = start();
        assertEquals(GPSTracker.class.getName(), shadowOf((Application) context()).getNextStartedService().getComponent().getClassName());
        login(activity, "100200", "09120000001", "secret1");
        await(() -> CycleBill.count(CycleBill.class) == 2 && CoordinatedPhilanthropy.count(CoordinatedPhilanthropy.class) == 5);
        assertEquals(6, BaseInfo.count(BaseInfo.class));
        assertEquals("agent-1", prefs().getString("IdAgent", ""));
        assertEquals("12", prefs().getString("personelCode", ""));
        assertEquals("خیریه امید", prefs().getString("CompanyName", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
