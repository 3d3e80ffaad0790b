/*
 * Shows one CoordinatedPhilanthropy record, loaded by the local id in the InId extra, with its
 * text fields and a map marker. onCreate parses the stored coordinates before it requests the map,
 * and onMapReady later places the marker from them. The follow-up button saves a new driver state
 * and calls WebServices; the register button hands the record's id to CycleBillActivity. Each
 * button and the back key finish this screen.
 */
package ir.selvanex.Collector;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.selvanex.Collector.Model.CoordinatedPhilanthropy;

import tools.PublicMethods;

public class CustomerActivity extends AppCompatActivity implements OnMapReadyCallback {

    CoordinatedPhilanthropy coordinatedPhilanthropy;

    String InId;
    String IdAgent;

    TextView cvIdFunds;
    TextView cvName;
    TextView cvAddress;
    TextView cvDescription;
    String IdPhilanthropy;

    private GoogleMap mMap;

    /**
     * These defaults stay when the record has no stored latitude, so the marker is then placed at
     * 0,0.
     */
    double Latitude = 0;
    double Longitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);

        // The id arrives as a string extra and is parsed to a Long for findById; the loaded record
        // is kept for the button handlers.
        InId = getIntent().getExtras().getString("InId");
        coordinatedPhilanthropy = CoordinatedPhilanthropy.findById(CoordinatedPhilanthropy.class, Long.valueOf(InId));

        SharedPreferences sh = getApplicationContext().getSharedPreferences("ir.selvanex.Collector", Context.MODE_PRIVATE);
        IdAgent = sh.getString("IdAgent", "");

        cvIdFunds = findViewById(R.id.cvIdFunds);
        cvName = findViewById(R.id.cvName);
        cvAddress = findViewById(R.id.cvAddress);
        cvDescription = findViewById(R.id.cvDescription);

        IdPhilanthropy = coordinatedPhilanthropy.getIdphilanthropy();
        cvIdFunds.setText(coordinatedPhilanthropy.getPhilanthropyidfunds());
        cvName.setText(coordinatedPhilanthropy.getPhilanthropyname() + ' ' + coordinatedPhilanthropy.getPhilanthropyfamily());
        cvAddress.setText(coordinatedPhilanthropy.getPhilanthropyaddress());
        cvDescription.setText(coordinatedPhilanthropy.getPhilanthropydescription());
        // A null latitude leaves both coordinates at 0; otherwise both strings go through
        // Double.parseDouble, so "35.7" becomes 35.7.
        if (coordinatedPhilanthropy.getPhilanthropylastlatitude() != null) {
            Latitude = Double.parseDouble(coordinatedPhilanthropy.getPhilanthropylastlatitude());
            Longitude = Double.parseDouble(coordinatedPhilanthropy.getPhilanthropylastlongitude());
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        Button btnCustomerActivityFollowup = findViewById(R.id.btnCustomerActivityFollowup);
        btnCustomerActivityFollowup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This driver state literal is the same one CustomersActivity filters and counts
                // for its follow-up button, so after the save the record appears in that list.
                coordinatedPhilanthropy.setDriverstate("ae4d64a7-a3eb-4e9b-ba84-5bfafd589c64");
                coordinatedPhilanthropy.setLastchange(PublicMethods.getDateTime());
                coordinatedPhilanthropy.save();
                WebServices webServices = new WebServices(CustomerActivity.this.getApplicationContext());
                // This call comes only after save(), so the local row already holds the new state
                // and change time.
                webServices.setCoordinatedPhilanthropy("");
                // It leaves through the overridden onBackPressed, which opens CustomersActivity
                // rather than popping the back stack.
                CustomerActivity.this.onBackPressed();
            }
        });
        Button btnCustomerActivityRegister = findViewById(R.id.btnCustomerActivityRegister);
        btnCustomerActivityRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerActivity.this, CycleBillActivity.class);
                // Passes the local row id as a string under the same InId key this activity reads,
                // plus a From extra naming this screen.
                intent.putExtra("InId", coordinatedPhilanthropy.getId().toString());
                intent.putExtra("From", "CustomerActivity");
                startActivity(intent);
                finish();
            }
        });

        Button btnCustomerActivityBack = findViewById(R.id.btnCustomerActivityBack);
        btnCustomerActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng latLng = new LatLng(Latitude, Longitude);
        mMap.addMarker(new MarkerOptions().position(latLng).title("مشترک"));
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15).build();
        // The instant move centres the camera first; the animation then zooms to level 15 on the
        // same point.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onBackPressed() {
        // Starts a fresh CustomersActivity and finishes this one, replacing the default back
        // behaviour.
        Intent intent = new Intent(this, CustomersActivity.class);
        intent.putExtra("InId", InId);
        startActivity(intent);
        finish();
    }


}
