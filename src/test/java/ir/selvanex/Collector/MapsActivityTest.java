/*
 * Checks the menu's two buttons and the map screen: after sign-in, each customer with a position
 * becomes a marker, and tapping a marker's info window opens bill entry for that customer.
 */
package ir.selvanex.Collector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MapsActivityTest extends AppTest {

    @Test
    public void theMenuOpensTheListAndTheMap() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btnMainCustomers).performClick();
        Intent list = shadowOf(menu).getNextStartedActivity();
        assertEquals(CustomersActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("", list.getStringExtra("Search"));
        menu.findViewById(R.id.btnMainMap).performClick();
        assertEquals(MapsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachPositionedCustomerHasAMarkerWhoseInfoWindowOpensTheBillEntry() throws Exception {
        signIn();
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // getMapAsync delivers the map through a callback posted to the main looper, so the map is
        // caught in a one-element array and awaited.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        await(() -> map[0] != null);
        // Of the five customers downloaded at sign-in, ph-5 has no position, which leaves four
        // markers.
        assertEquals("ph-5 has no position", 4, map[0].getMarkers().size());
        // Markers keep the order they were added in, and index 2 is ph-3's marker.
        Marker marker = map[0].getMarkers().get(2);
        assertEquals("رضا صادقی", marker.getTitle());
        map[0].clickInfoWindow(marker);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CycleBillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(customer("ph-3").getId().toString(), next.getStringExtra("InId"));
        assertEquals("MapsActivity", next.getStringExtra("From"));
    }
}
