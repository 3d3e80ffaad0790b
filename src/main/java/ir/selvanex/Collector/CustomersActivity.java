/*
 * Lists CoordinatedPhilanthropy records from local storage and lets the user narrow them by text
 * search or by one of three driver-state values. Every listing goes through SearchList, which
 * swaps the adapter, keeps the list in Lcustomer for item clicks and recounts each state for the
 * button labels. The state buttons call WebServices with the stored agent id before querying
 * storage. A tapped row opens CustomerActivity by local id and finishes this screen.
 */
package ir.selvanex.Collector;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import ir.selvanex.Collector.Adapter.CustomersDrawerAdaptor;
import ir.selvanex.Collector.Model.CoordinatedPhilanthropy;

import java.util.List;

public class CustomersActivity extends AppCompatActivity {

    /**
     * Holds the list currently shown, so item positions from the click listener index into it; it
     * is replaced on each SearchList call.
     */
    List<CoordinatedPhilanthropy> Lcustomer;

    String search;
    String IdAgent;

    EditText eTCustomersSearch;
    Button btnCustomersFinished;
    Button btnCustomersPeygiri;
    Button btnCustomersAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The optional Search extra pre-fills the field; setText runs before the watcher is
        // attached, so it triggers no query.
        search = intent.getStringExtra("Search");

        SharedPreferences sh = this.getApplicationContext().getSharedPreferences("ir.selvanex.Collector", Context.MODE_PRIVATE);
        IdAgent = sh.getString("IdAgent", "");

        setContentView(R.layout.activity_customers);
        eTCustomersSearch = findViewById(R.id.eTCustomersSearch);
        eTCustomersSearch.setText(search);
        eTCustomersSearch.addTextChangedListener(new TextWatcher() {

            // Each keystroke queries storage: the text is wrapped in % wildcards and matched with
            // OR against philanthropyidfunds, philanthropyname, philanthropyfamily and
            // philanthropyaddress, so typing 12 matches a row where any of them contains 12.
            @Override
            public void onTextChanged(CharSequence ss, int start, int before, int count) {
                // Any remaining text searches; only an emptied field shows the full list ordered
                // by address.
                if (ss.length() > 0)
                    SearchList(
                            CoordinatedPhilanthropy.find(
                                    CoordinatedPhilanthropy.class,
                                    " (philanthropyidfunds like ?) or (philanthropyname like ?) or (philanthropyfamily like ?) or (philanthropyaddress like ?)",
                                    new String[]{
                                            '%' + ss.toString() + '%',
                                            '%' + ss.toString() + '%',
                                            '%' + ss.toString() + '%',
                                            '%' + ss.toString() + '%',
                                    }, "", "philanthropyaddress", "")
                    );
                else {
                    // Unlike the initial load, this list is not filtered by driver state.
                    SearchList(CoordinatedPhilanthropy.listAll(CoordinatedPhilanthropy.class, "philanthropyaddress"));
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Button btnSearch = findViewById(R.id.BtnCustomersSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is ignored here, so this button never shows the full list; the
                // watcher handles that case.
                if (!eTCustomersSearch.getText().toString().equals("")) {
                    // Stores the term in search and runs the same four-column wildcard query that
                    // the watcher uses.
                    search = eTCustomersSearch.getText().toString();
                    SearchList(
                            CoordinatedPhilanthropy.find(
                                    CoordinatedPhilanthropy.class,
                                    " (philanthropyidfunds like ?) or (philanthropyname like ?) or (philanthropyfamily like ?) or (philanthropyaddress like ?)",
                                    new String[]{'%' + search + '%', '%' + search + '%', '%' + search + '%', '%' + search + '%',}, "", "philanthropyaddress", "")
                    );
                }
            }
        });

        btnCustomersFinished = findViewById(R.id.btnCustomersFinished);
        btnCustomersFinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each state button first calls getCoordinatedPhilanthropy with IdAgent, then
                // queries local storage for one driverstate literal; the three literals match
                // those counted in SearchList.
                WebServices webServices = new WebServices(getApplicationContext());
                webServices.getCoordinatedPhilanthropy(IdAgent);
                // Shows rows whose state equals the literal counted as receivedCount.
                SearchList(CoordinatedPhilanthropy.find(CoordinatedPhilanthropy.class, " (driverstate = ?) ", new String[]{"a72f3562-08b8-43a0-ba05-ea11b9c738c2"}, "", "philanthropyaddress", ""));
            }
        });
        btnCustomersPeygiri = findViewById(R.id.btnCustomersPeygiri);
        btnCustomersPeygiri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebServices webServices = new WebServices(getApplicationContext());
                webServices.getCoordinatedPhilanthropy(IdAgent);
                // This is the literal CustomerActivity writes from its follow-up button, and the
                // one counted as followUpCount.
                SearchList(CoordinatedPhilanthropy.find(CoordinatedPhilanthropy.class, " (driverstate = ?) ", new String[]{"ae4d64a7-a3eb-4e9b-ba84-5bfafd589c64"}, "", "philanthropyaddress", ""));
            }
        });
        btnCustomersAll = findViewById(R.id.btnCustomersAll);
        btnCustomersAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebServices webServices = new WebServices(getApplicationContext());
                webServices.getCoordinatedPhilanthropy(IdAgent);
                SearchList(CoordinatedPhilanthropy.find(CoordinatedPhilanthropy.class, " (driverstate = ?) ", new String[]{"05184392-e80f-4cf2-8efc-b3420e212961"}, "", "philanthropyaddress", ""));
            }
        });

        Button btnCustomersBack = findViewById(R.id.btnCustomersBack);
        btnCustomersBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The initial view uses the same state filter as btnCustomersAll, but without calling
        // WebServices first.
        SearchList(CoordinatedPhilanthropy.find(CoordinatedPhilanthropy.class, " (driverstate = ?) ", new String[]{"05184392-e80f-4cf2-8efc-b3420e212961"}, "", "philanthropyaddress", ""));
    }

    /**
     * Called for every listing change: it replaces the adapter instead of updating it, and reruns
     * the counts so the labels stay current even when the list comes from a text search.
     */
    private void SearchList(final List<CoordinatedPhilanthropy> customers) {
        Lcustomer = customers;
        ListView myListView = findViewById(R.id.CustomerLV);
        myListView.setAdapter(new CustomersDrawerAdaptor(CustomersActivity.this, customers));

        // The counts cover all stored rows, not the list passed in, so a search leaves the label
        // numbers unchanged; with 3 rows in the followUpCount state, btnCustomersPeygiri shows
        // (3).
        long receivedCount = CoordinatedPhilanthropy.count(CoordinatedPhilanthropy.class, " (driverstate = ?) ", new String[]{"a72f3562-08b8-43a0-ba05-ea11b9c738c2"});
        long followUpCount = CoordinatedPhilanthropy.count(CoordinatedPhilanthropy.class, " (driverstate = ?) ", new String[]{"ae4d64a7-a3eb-4e9b-ba84-5bfafd589c64"});
        long notVisitedCount = CoordinatedPhilanthropy.count(CoordinatedPhilanthropy.class, " (driverstate = ?) ", new String[]{"05184392-e80f-4cf2-8efc-b3420e212961"});

        // Each label is fixed text followed by its count in parentheses.
        btnCustomersFinished.setText("دریافت شده (" + receivedCount + ")" );
        btnCustomersPeygiri.setText("پیگیری (" + followUpCount  + ")");
        btnCustomersAll.setText("مراجعه نشده (" + notVisitedCount  + ")");


        // The listener is reattached on each call; it reads Lcustomer, which was set at the top,
        // so position i maps to the list just shown.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                view.setSelected(true);
                // getId() is the local row id that CustomerActivity parses back with Long.valueOf.
                CoordinatedPhilanthropy customer = Lcustomer.get(i);
                Intent intent = new Intent(CustomersActivity.this, CustomerActivity.class);
                intent.putExtra("InId", customer.getId().toString());
                startActivity(intent);
                // finish() is needed because CustomerActivity returns by starting a fresh
                // CustomersActivity rather than going back.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens a new MainActivity and closes this screen, whether it was reached from
        // MainActivity or from CustomerActivity.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
