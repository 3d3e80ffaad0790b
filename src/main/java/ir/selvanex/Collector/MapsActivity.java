/*
 * Shows the locally stored customers on a map and sends a tap on a marker's info window to the
 * bill entry screen. onCreate asks the map fragment for the map. When the map is ready, onMapReady
 * reads the customers, adds one marker for each and installs the click listener. The marker's tag
 * carries the customer's local id from one step to the other.
 */
package ir.selvanex.Collector;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.selvanex.Collector.Model.CoordinatedPhilanthropy;

import java.util.List;

/**
 * A marker for each stored customer that has a position. A marker's info window opens
 * CycleBillActivity for that customer, which returns here.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Rows whose last latitude is null are left out, so each marker has a stored latitude.
        List<CoordinatedPhilanthropy> customers = CoordinatedPhilanthropy.find(CoordinatedPhilanthropy.class, " (philanthropylastlatitude is not null) ");
        for (int i = 0; i < customers.size(); i++) {
            CoordinatedPhilanthropy customer = customers.get(i);
            LatLng latLng = new LatLng(Double.parseDouble(customer.getPhilanthropylastlatitude()), Double.parseDouble(customer.getPhilanthropylastlongitude()));
            Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng).title(customer.getPhilanthropyname() + " " + customer.getPhilanthropyfamily()));
            // The local id as text, which CycleBillActivity receives as InId.
            marker.setTag(customer.getId().toString());
            // The camera centres on the first customer only; with no customers it stays where the
            // map starts.
            if (i == 0) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        }
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent(MapsActivity.this, CycleBillActivity.class);
                intent.putExtra("InId", (String) marker.getTag());
                intent.putExtra("From", "MapsActivity");
                startActivity(intent);
                // Finishing leaves no map below the bill screen, which starts a new map on submit
                // or back when From is MapsActivity.
                finish();
            }
        });
    }
}
