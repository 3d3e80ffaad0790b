/*
 * Main menu with two buttons, each starting another screen: the customer list, opened with an
 * empty search text, and the map of customers. It keeps no state of its own.
 */
package ir.selvanex.Collector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main menu, opened after sign-in: the customer list and the map.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button btnMainCustomers = findViewById(R.id.btnMainCustomers);
        btnMainCustomers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, CustomersActivity.class);
                // CustomersActivity reads this extra, and an empty text gives its starting list
                // rather than search results.
                i.putExtra("Search", "");
                startActivity(i);
            }
        });

        Button btnMainMap = findViewById(R.id.btnMainMap);
        btnMainMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen takes no extras and reads its customers from the local store.
                startActivity(new Intent(MainActivity.this, MapsActivity.class));
            }
        });
    }
}
