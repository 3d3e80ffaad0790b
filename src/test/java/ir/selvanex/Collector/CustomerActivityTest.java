/*
 * Robolectric tests of the single-customer screen, opened for the seeded customer ph-4 after the
 * sign-in download. They check the fields and the map it shows. They also check that follow-up
 * stores a state, uploads it and returns to the list, and that register passes the customer on to
 * bill entry.
 */
package ir.selvanex.Collector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomerActivityTest extends AppTest {
    private CustomerActivity activity;
    private String inId;

    @Before
    public void open() throws Exception {
        signIn();
        // The screen takes the local store id as InId, not idphilanthropy.
        inId = customer("ph-4").getId().toString();
        activity = Robolectric.buildActivity(CustomerActivity.class, intent(CustomerActivity.class, "InId", inId)).setup().get();
    }

    @Test
    public void showsTheCustomerWithAMarkerAtItsPosition() throws Exception {
        assertEquals("F-1004", ((TextView) activity.findViewById(R.id.cvIdFunds)).getText().toString());
        assertEquals("مینا نوری", ((TextView) activity.findViewById(R.id.cvName)).getText().toString());
        assertEquals("تهران، خیابان ولیعصر", ((TextView) activity.findViewById(R.id.cvAddress)).getText().toString());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        await(() -> map[0] != null);
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(35.72, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        // The camera centres on the customer's one marker at zoom 15.
        assertEquals(51.42, map[0].getCameraPosition().target.longitude, 1e-9);
        assertEquals(15, map[0].getCameraPosition().zoom, 0);
    }

    @Test
    public void followUpSavesUploadsAndGoesBackToTheList() throws Exception {
        activity.findViewById(R.id.btnCustomerActivityFollowup).performClick();
        // The state is written to the local store at the click, before any upload answer.
        assertEquals("ae4d64a7-a3eb-4e9b-ba84-5bfafd589c64", customer("ph-4").getDriverstate());
        assertEquals(CustomersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The upload is asynchronous, so await polls the backend replacement until its row for
        // ph-4 holds the same state.
        await(() -> "ae4d64a7-a3eb-4e9b-ba84-5bfafd589c64".equals(
                backendRow("CoordinatedPhilanthropy/agent-1", "idPhilanthropy", "ph-4").get("driverState").getAsString()));
    }

    @Test
    public void registerOpensTheBillEntry() {
        activity.findViewById(R.id.btnCustomerActivityRegister).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CycleBillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(inId, next.getStringExtra("InId"));
        // From tells CycleBillActivity which screen to return to.
        assertEquals("CustomerActivity", next.getStringExtra("From"));
    }
}
