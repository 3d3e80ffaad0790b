/*
 * Checks the helpers against fixed values: Shamsi date conversion on both sides of a year change,
 * the shape of the current date and time strings, hex encoding, a loopback ping count, and that
 * six views from three layouts carry the app font at their sizes.
 */
package ir.selvanex.Collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import tools.DateUtil;
import tools.Ping;
import tools.PublicMethods;

public class HelpersTest extends AppTest {

    @Test
    public void datesAndTimeAsText() {
        // 19 March 2024 is the last day of Shamsi 1402 and 20 March is the first day of 1403, so
        // together the two calls cover the year change.
        assertEquals("1402/12/29", new DateUtil().getDateString(new GregorianCalendar(2024, Calendar.MARCH, 19).getTime(), "fa"));
        assertEquals("1403/01/01", new DateUtil().getDateString(new GregorianCalendar(2024, Calendar.MARCH, 20, 12, 0).getTime(), "fa"));
        String today = PublicMethods.getDateShamsi();
        assertTrue(today, today.matches("\\d{4}/\\d{2}/\\d{2}"));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int shamsiYear = Integer.parseInt(today.substring(0, 4));
        // From the Shamsi new year to 31 December the Shamsi year is the Gregorian year minus 621,
        // and before it minus 622 (2024 gives 1403 or 1402), so either value passes on any day.
        assertTrue(today, shamsiYear == year - 621 || shamsiYear == year - 622);
        // matches needs the whole string to fit, so getDate must end in a bare T with no time
        // after it.
        assertTrue(PublicMethods.getDate().matches("\\d{4}-\\d{2}-\\d{2}T"));
        assertTrue(PublicMethods.getDateTime().matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}"));
        assertTrue(PublicMethods.getTime().matches("\\d{2}:\\d{2}:\\d{2}"));
        // Each byte becomes two uppercase hex digits, and -1 comes out as its unsigned value FF.
        assertEquals("007FFF", PublicMethods.bytesToHex(new byte[]{0, 0x7f, -1}));
    }

    @Test
    public void pingCountsTheSuccessfulPings() {
        assertEquals(2, new Ping().get_ping(2, 1000, "127.0.0.1"));
    }

    @Test
    public void eachStyledViewShowsTheAppFontAtItsSize() {
        LayoutInflater inflater = LayoutInflater.from(context());
        View item = inflater.inflate(R.layout.activity_customers_item, null);
        View customers = inflater.inflate(R.layout.activity_customers, null);
        View[] views = {item.findViewById(R.id.lvc_IdFunds), item.findViewById(R.id.lvc_Name), item.findViewById(R.id.lvc_Address),
                inflater.inflate(R.layout.activity_main, null).findViewById(R.id.btnMainMap),
                customers.findViewById(R.id.btnCustomersBack), customers.findViewById(R.id.BtnCustomersSearch)};
        float[] sizes = {22, 18, 12, 18, 16, 14};
        for (int i = 0; i < views.length; i++) {
            TextView view = (TextView) views[i];
            // Sizes pair with views by index, and getTextSize reports pixels, so each must match
            // exactly; the class name in the message shows which view failed.
            assertEquals(view.getClass().getName(), sizes[i], view.getTextSize(), 0);
            assertNotEquals(Typeface.DEFAULT, view.getTypeface());
        }
    }
}
