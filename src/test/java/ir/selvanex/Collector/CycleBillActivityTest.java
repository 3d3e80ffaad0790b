/*
 * Robolectric tests of the bill entry screen, which lists one row per bill type, each with an
 * amount field, for the chosen customer. Submit keeps locked bills unchanged, updates unlocked
 * ones and adds bills for types given a new amount. It then stores the customer's state and total,
 * uploads, and returns to the screen named by From. Other tests cover the plus and minus buttons,
 * returning to the map, and printing.
 */
package ir.selvanex.Collector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ir.selvanex.Collector.Model.CycleBill;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CycleBillActivityTest extends AppTest {

    @Before
    public void download() throws Exception {
        signIn();
    }

    /**
     * Opens the screen for a seeded customer by its local id, with from naming the screen to
     * return to.
     */
    private CycleBillActivity open(String idPhilanthropy, String from) {
        return Robolectric.buildActivity(CycleBillActivity.class,
                intent(CycleBillActivity.class, "InId", customer(idPhilanthropy).getId().toString(), "From", from)).setup().get();
    }

    /**
     * getChildAt reaches only the rows the ListView has laid out.
     */
    private static View row(CycleBillActivity activity, int i) {
        return ((ListView) activity.findViewById(R.id.LVCycleBill)).getChildAt(i);
    }

    private static EditText amount(CycleBillActivity activity, int i) {
        return row(activity, i).findViewById(R.id.eTcb_Amount);
    }

    private static CycleBill bill(String idPhilanthropy, String billType) {
        List<CycleBill> bills = CycleBill.find(CycleBill.class, "idphilanthropy = ? and billtype = ?", idPhilanthropy, billType);
        return bills.isEmpty() ? null : bills.get(0);
    }

    @Test
    public void submitSavesNewBillsUpdatesUnlockedOnesMarksReceivedAndUploads() throws Exception {
        // A GPS last known location set on the shadow LocationManager is the position the new bill
        // records.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.5);
        fix.setLongitude(51.25);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CycleBillActivity activity = open("ph-4", "CustomerActivity");
        assertEquals("صندوق", ((TextView) row(activity, 0).findViewById(R.id.lvcb_Title)).getText().toString());
        // ph-4 has seeded bills for the first two types, and the third type has no bill, so its
        // field is empty.
        assertEquals("100000", amount(activity, 0).getText().toString());
        assertEquals("50000", amount(activity, 1).getText().toString());
        assertEquals("", amount(activity, 2).getText().toString());

        // The first bill is locked, so this change must be ignored.
        amount(activity, 0).setText("1");
        amount(activity, 1).setText("60000");
        amount(activity, 2).setText("3000");
        activity.findViewById(R.id.btnCustomerConfirmationSubmit).performClick();

        assertEquals("locked", "100000", bill("ph-4", "bt-1").getAmount());
        // An edited amount is stored in double form, 60000.0, while the locked one keeps its text
        // 100000.
        assertEquals("60000.0", bill("ph-4", "bt-2").getAmount());
        CycleBill added = bill("ph-4", "bt-3");
        assertEquals("3000.0", added.getAmount());
        // Personnel code 12 and the 2 bills stored before it give 12002.
        assertEquals("agent code and the count of bills before it", "12002", added.getNobill());
        assertEquals("35.5", added.getLatitude());
        assertEquals("51.25", added.getLongitude());
        assertEquals("a72f3562-08b8-43a0-ba05-ea11b9c738c2", customer("ph-4").getDriverstate());
        // 100000 locked plus 60000 raised plus 3000 new make 163000.
        assertEquals("the locked, the raised and the new bill", "163000", customer("ph-4").getDriveramount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomersActivity.class.getName(), next.getComponent().getClassName());
        // Waits for the upload to reach the backend and for its answer to replace the new bill's
        // placeholder idcyclebill, new, with the server's id.
        await(() -> backendRow("CycleBill/agent-1", "BillType", "bt-3") != null
                && !"new".equals(bill("ph-4", "bt-3").getIdcyclebill()));
        assertEquals("12002", backendRow("CycleBill/agent-1", "BillType", "bt-3").get("NoBill").getAsString());
        // The change to a bill already sent reaches the server's row bill-2.
        assertEquals("the raised unlocked bill", "60000.0", backendRow("CycleBill/agent-1", "IdCycleBill", "bill-2").get("Amount").getAsString());

        // A bill made here is unlocked ("false"), so a later submit changes it.
        activity = open("ph-4", "CustomerActivity");
        // Row 2 now holds the bill made above, which is unlocked, so the new amount replaces its
        // stored one.
        amount(activity, 2).setText("4000");
        activity.findViewById(R.id.btnCustomerConfirmationSubmit).performClick();
        assertEquals("4000.0", bill("ph-4", "bt-3").getAmount());
    }

    @Test
    public void plusAndMinusChangeTheAmountBy1000NotBelowZero() {
        CycleBillActivity activity = open("ph-1", "CustomerActivity");
        View add = row(activity, 0).findViewById(R.id.lvcb_buttonAdd);
        View sub = row(activity, 0).findViewById(R.id.lvcb_buttonsub);
        add.performClick();
        add.performClick();
        assertEquals("2000", amount(activity, 0).getText().toString());
        sub.performClick();
        assertEquals("1000", amount(activity, 0).getText().toString());
        amount(activity, 0).setText("500");
        sub.performClick();
        // 500 minus 1000 stops at 0.
        assertEquals("0", amount(activity, 0).getText().toString());
    }

    @Test
    public void fromTheMapSubmitAndBackReturnToTheMap() {
        CycleBillActivity activity = open("ph-1", "MapsActivity");
        activity.findViewById(R.id.btnCustomerConfirmationSubmit).performClick();
        // With From MapsActivity, submit starts the map again, not the customer list.
        assertEquals(MapsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity = open("ph-1", "MapsActivity");
        activity.findViewById(R.id.btnCustomerConfirmationBack).performClick();
        assertEquals(MapsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void printOpensThePreviewOnlyWhenTheCustomerHasBills() {
        CycleBillActivity activity = open("ph-1", "CustomerActivity");
        activity.findViewById(R.id.btnCustomerConfirmationPrint).performClick();
        // ph-1 has no bills, so print only shows a toast.
        assertEquals("رسیدی جهت چاپ موجود نیست", ShadowToast.getTextOfLatestToast());
        activity = open("ph-4", "CustomerActivity");
        activity.findViewById(R.id.btnCustomerConfirmationPrint).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The preview receives the customer's idphilanthropy, not its local id.
        assertEquals("ph-4", next.getStringExtra("IdPhilanthropy"));
    }
}
