/*
 * Robolectric tests of the customer list after the sign-in download of five customers, each row
 * identified by the fund id it shows. They cover the starting filter, the filter buttons with
 * their counts, and the search box, which filters both as text is typed and by button. They also
 * check that a row click opens the customer and that back opens the menu.
 */
package ir.selvanex.Collector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomersActivityTest extends AppTest {
    private CustomersActivity activity;

    @Before
    public void open() throws Exception {
        signIn();
        activity = Robolectric.buildActivity(CustomersActivity.class, intent(CustomersActivity.class, "Search", "")).setup().get();
    }

    /**
     * Builds each row's view from the adapter and joins the fund ids in list order, separated by
     * spaces.
     */
    private String rows() {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.CustomerLV)).getAdapter();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.append(((TextView) adapter.getView(i, null, null).findViewById(R.id.lvc_IdFunds)).getText()).append(' ');
        }
        return ids.toString().trim();
    }

    private String label(int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnNotVisitedByAddressAndEachFilterShowsItsCount() throws Exception {
        // The list opens on the three customers not yet visited.
        assertEquals("F-1001 F-1002 F-1005", rows());
        // Each filter button's label ends with its count in parentheses: 1, 1 and 3 for the five
        // seeded customers.
        assertEquals("دریافت شده (1)", label(R.id.btnCustomersFinished));
        assertEquals("پیگیری (1)", label(R.id.btnCustomersPeygiri));
        assertEquals("مراجعه نشده (3)", label(R.id.btnCustomersAll));
        activity.findViewById(R.id.btnCustomersFinished).performClick();
        assertEquals("F-1004", rows());
        activity.findViewById(R.id.btnCustomersPeygiri).performClick();
        assertEquals("F-1003", rows());
    }

    @Test
    public void typingAndTheSearchButtonSearchFundIdNameFamilyAndAddress() {
        activity.findViewById(R.id.BtnCustomersSearch).performClick();
        // Clicking search with empty text keeps the not-visited filter.
        assertEquals("empty text leaves the list", "F-1001 F-1002 F-1005", rows());
        EditText search = activity.findViewById(R.id.eTCustomersSearch);
        search.setText("کرج");
        assertEquals("F-1005", rows());
        search.setText("");
        // Clearing typed text shows all five customers, not the starting filter.
        assertEquals("F-1001 F-1002 F-1004 F-1003 F-1005", rows());
        search.setText("F-1003");
        assertEquals("F-1003", rows());
        search.setText("نوری");
        activity.findViewById(R.id.BtnCustomersSearch).performClick();
        // A family name is found by the button as well as by typing.
        assertEquals("F-1004", rows());
    }

    @Test
    public void aRowOpensTheCustomerAndBackOpensTheMenu() {
        ListView list = activity.findViewById(R.id.CustomerLV);
        shadowOf(list).performItemClick(0);
        // Row 0 is ph-1, and its local id is passed as InId.
        assertEquals(customer("ph-1").getId().toString(), shadowOf(activity).getNextStartedActivity().getStringExtra("InId"));
        activity.onBackPressed();
        // Back starts the main menu.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
