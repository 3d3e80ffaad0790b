/*
 * Robolectric tests of the bill confirmation screen for the seeded customer ph-1, who starts with
 * no bills. Bills are added one at a time with the bill type spinner, the amount field and the
 * receive or delivery button. Submit then stores the chosen collector status and the sum of the
 * amounts, uploads, and returns to the list. Other tests cover ASCII digits under a Persian
 * locale, the refusals, and printing.
 */
package ir.selvanex.Collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import ir.selvanex.Collector.Model.CycleBill;
import ir.selvanex.Collector.Printer.PreviewBillsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class CustomerConfirmationActivityTest extends AppTest {
    private CustomerConfirmationActivity activity;

    @Before
    public void open() throws Exception {
        signIn();
        activity = Robolectric.buildActivity(CustomerConfirmationActivity.class,
                intent(CustomerConfirmationActivity.class, "InId", customer("ph-1").getId().toString(), "From", "CustomerActivity")).setup().get();
    }

    /**
     * Adds one bill: the spinner index picks the bill type, and the given button, receive or
     * delivery, performs the add.
     */
    private void add(int button, int billType, String amount) {
        ((Spinner) activity.findViewById(R.id.spinCCBillType)).setSelection(billType);
        ((EditText) activity.findViewById(R.id.eTCCAmount)).setText(amount);
        activity.findViewById(button).performClick();
    }

    private static long bills() {
        return CycleBill.count(CycleBill.class, "idphilanthropy = ?", new String[]{"ph-1"});
    }

    @Test
    public void receiveAndDeliveryAddBillsAndSubmitSavesStateAndTotal() throws Exception {
        assertEquals(3, ((Spinner) activity.findViewById(R.id.spinCCCollectorStatus)).getAdapter().getCount());
        add(R.id.btnCustomerConfirmationReceive, 1, "2000");
        add(R.id.btnCustomerConfirmationDelivery, 0, "500");
        // Spinner index 1 gave bill type bt-2, the receive bill of 2000.
        CycleBill first = CycleBill.find(CycleBill.class, "idphilanthropy = ? and billtype = ?", "ph-1", "bt-2").get(0);
        assertEquals("2000", first.getAmount());
        // Personnel code 12 and the 2 bills already in the store give 12002, and the delivery bill
        // added next gets 12003, which the upload check below looks for.
        assertEquals("12002", first.getNobill());
        assertEquals("false", first.getIslock());
        // No location was set in this test, so the position is 0.
        assertEquals("no location fix", "0.0", first.getLatitude());
        assertEquals(2, ((ListView) activity.findViewById(R.id.QrPackageConfirmationLV)).getAdapter().getCount());

        ((Spinner) activity.findViewById(R.id.spinCCCollectorStatus)).setSelection(1);
        activity.findViewById(R.id.btnCustomerConfirmationSubmit).performClick();
        assertEquals("ae4d64a7-a3eb-4e9b-ba84-5bfafd589c64", customer("ph-1").getDriverstate());
        // 2000 received plus 500 delivered make 2500.
        assertEquals("2500", customer("ph-1").getDriveramount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomersActivity.class.getName(), next.getComponent().getClassName());
        // Both uploads are asynchronous, so await waits until the backend has the new total and
        // the second bill.
        await(() -> "2500".equals(backendRow("CoordinatedPhilanthropy/agent-1", "idPhilanthropy", "ph-1").get("driverAmount").getAsString())
                && backendRow("CycleBill/agent-1", "NoBill", "12003") != null);
    }

    @Test
    public void underAPersianLocaleTheBillKeepsAsciiDigits() {
        // The default locale is restored in finally so later tests run under the usual locale.
        Locale given = Locale.getDefault();
        Locale.setDefault(new Locale("fa", "IR"));
        View row;
        try {
            add(R.id.btnCustomerConfirmationReceive, 1, "2000");
            row = ((ListView) activity.findViewById(R.id.QrPackageConfirmationLV)).getAdapter().getView(0, null, null);
        } finally {
            Locale.setDefault(given);
        }
        CycleBill bill = CycleBill.find(CycleBill.class, "idphilanthropy = ?", "ph-1").get(0);
        // The date is stored as date and time with ASCII digits, even under fa-IR.
        assertTrue(bill.getDatem(), bill.getDatem().matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}"));
        assertEquals("12002", bill.getNobill());
        // The row's amount field is read back on submit, so its digits must stay ASCII too.
        assertEquals("the amount shown is read back on submit", "2000", ((EditText) row.findViewById(R.id.eTcb_Amount)).getText().toString());
    }

    @Test
    public void anEmptyAmountAndARepeatedBillTypeAreRefused() {
        // An empty amount shows a toast and stores nothing.
        add(R.id.btnCustomerConfirmationReceive, 0, "");
        assertEquals("لطفا مقدار را وارد نمایید", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bills());
        add(R.id.btnCustomerConfirmationReceive, 0, "1000");
        // The same bill type is refused with a toast even through the other button, and only the
        // first bill stays.
        add(R.id.btnCustomerConfirmationDelivery, 0, "3000");
        assertEquals("نوع قبض انتخاب شده برای این مشترک در گذشته ثبت شده است", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bills());
    }

    @Test
    public void printOpensThePreviewOnlyWhenTheCustomerHasBills() {
        activity.findViewById(R.id.btnCustomerConfirmationPrint).performClick();
        // With no bills for the customer, print only shows a toast.
        assertEquals("رکوردی برای چاپ موجود نیست", ShadowToast.getTextOfLatestToast());
        add(R.id.btnCustomerConfirmationReceive, 0, "1000");
        activity.findViewById(R.id.btnCustomerConfirmationPrint).performClick();
        assertEquals(PreviewBillsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
