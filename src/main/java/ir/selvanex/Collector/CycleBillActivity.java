/*
 * Shows one entry row per configured bill type for a single coordinated-philanthropy record,
 * chosen by the InId extra, and writes the entered amounts back as local CycleBill records.
 * ShowCycleBill does both jobs: with an empty type it fills the list, and with any other value it
 * reads every row, updates or creates bills, and stores the rounded total and a timestamp on the
 * record. The submit and print buttons both save first and then navigate. The back button uses the
 * From extra to pick where to return. ShowCycleBill("") must run before any save, because the save
 * loop reads LVCycleBill, which only that call sets.
 */
package ir.selvanex.Collector;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.selvanex.Collector.Adapter.CycleBillDrawerAdaptor;
import ir.selvanex.Collector.Model.BaseInfo;
import ir.selvanex.Collector.Model.CoordinatedPhilanthropy;
import ir.selvanex.Collector.Model.CycleBill;
import ir.selvanex.Collector.Printer.PreviewBillsActivity;
import ir.selvanex.Collector.serviceS.GPSTracker;

import java.util.List;
import java.util.Locale;

import tools.PublicMethods;

public class CycleBillActivity extends AppCompatActivity {
    final Context context = this;
    /**
     * Loaded once in onCreate; every save through ShowCycleBill updates it and saves it again.
     */
    CoordinatedPhilanthropy coordinatedPhilanthropy ;
    /**
     * The coordinator and philanthropy ids come from the record. The agent id, personnel code and
     * company id come from the shared preferences and are read after the list is built, so only
     * the button-triggered save path uses them.
     */
    String InId, From, IDCoordinator, IdPhilanthropy, IdAgent, personelCode, CompanyId, IdCycleCoordinator;
    TextView tVCCName;
    List<BaseInfo> BaseInfoBillType;
    ListView LVCycleBill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_bill);

        // InId must hold a numeric record id, because Long.valueOf throws on the empty default;
        // for example "42" loads record 42.
        Bundle extras = getIntent().getExtras();
        InId = extras.getString("InId", "");
        From = extras.getString("From", "");
        tVCCName = findViewById(R.id.tVCCName);

        coordinatedPhilanthropy = CoordinatedPhilanthropy.findById(CoordinatedPhilanthropy.class, Long.valueOf(InId));
        IdCycleCoordinator = coordinatedPhilanthropy.getIdcyclecoordinator();
        IDCoordinator = coordinatedPhilanthropy.getIdcoordinator();
        IdPhilanthropy = coordinatedPhilanthropy.getIdphilanthropy();

        tVCCName.setText(coordinatedPhilanthropy.getPhilanthropyname() + " " + coordinatedPhilanthropy.getPhilanthropyfamily());

        ShowCycleBill("");

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ir.selvanex.Collector", MODE_PRIVATE);
        // Writes the current philanthropy id into the preferences file under the same key before
        // the buttons can be used.
        sharedPreferences.edit().putString("IdPhilanthropy", IdPhilanthropy).apply();
        IdAgent = sharedPreferences.getString("IdAgent", "");
        personelCode = sharedPreferences.getString("personelCode", "");
        CompanyId = sharedPreferences.getString("CompanyId", "");

        Button btnCustomerConfirmationSubmit = findViewById(R.id.btnCustomerConfirmationSubmit);
        // Saves the rows, then navigates. A From value of "CustomerActivity" returns to
        // CustomersActivity with an empty search; any other value, including "", opens
        // MapsActivity.
        btnCustomerConfirmationSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCycleBill("Receive");
                if (From.equals("CustomerActivity")) {
                    Intent i = new Intent(CycleBillActivity.this, CustomersActivity.class);
                    i.putExtra("Search", "");
                    startActivity(i);
                } else {
                    Intent i = new Intent(CycleBillActivity.this, MapsActivity.class);
                    startActivity(i);
                }
                finish();
            }
        });

        Button btnCustomerConfirmationPrint = findViewById(R.id.btnCustomerConfirmationPrint);
        btnCustomerConfirmationPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before counting, so bills created by this save count toward the check
                // below.
                ShowCycleBill("Receive");
                // Opens the preview only when at least one bill exists for this philanthropy;
                // otherwise it shows a short message and stays on this screen.
                if (CycleBill.count(CycleBill.class, " (idphilanthropy = ?)", new String[]{IdPhilanthropy}) > 0) {
                    Intent i = new Intent(CycleBillActivity.this, PreviewBillsActivity.class);
                    i.putExtra("IdPhilanthropy", IdPhilanthropy);
                    i.putExtra("InId", InId);
                    i.putExtra("From", From);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "رسیدی جهت چاپ موجود نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button btnCustomerConfirmationBack = findViewById(R.id.btnCustomerConfirmationBack);
        btnCustomerConfirmationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * An empty Type builds the list from bill types of type "BillType", ordered by the pirority
     * column. Any non-empty Type runs the save path.
     */
    public void ShowCycleBill(String Type) {
        if (!Type.equals("")) {
            // The position is read once and is used only as the coordinates of newly created
            // bills.
            GPSTracker GPS = new GPSTracker(getApplicationContext());
            double x = GPS.getLatitude();
            double y = GPS.getLongitude();
            double driverAmount = 0;
            CycleBill cycleBill;
            List<CycleBill> CycleBills;

            for (int i = 0; i < LVCycleBill.getCount(); i++) {
                View v = getViewByPosition(i, LVCycleBill);
                TextView tVcb_GradeID = v.findViewById(R.id.lvcb_GradeID);
                String GradeID = tVcb_GradeID.getText().toString();
                EditText eTcb_Amount = v.findViewById(R.id.eTcb_Amount);
                String eTcb_AmountST = eTcb_Amount.getText().toString();
                EditText eTcb_Description = v.findViewById(R.id.eTcb_Description);
                String eTcb_DescriptionST = eTcb_Description.getText().toString();

                // A row with an empty amount field is skipped entirely: it is neither saved nor
                // added to the total.
                if (!eTcb_AmountST.equals("")) {
                    Double eTcb_AmountD = Double.parseDouble(eTcb_AmountST);
                    // Matches on philanthropy and bill type; only the first match is used.
                    CycleBills = CycleBill.find(CycleBill.class, " (idphilanthropy = ?) and (billtype = ?)", IdPhilanthropy, GradeID);

                    if (CycleBills.size() > 0) {
                        // A negative amount saves nothing for an existing bill, but that bill's
                        // stored amount still goes into the total. When the bill is locked (islock
                        // is anything other than "False", ignoring case), only the description
                        // changes.
                        if (eTcb_AmountD >= 0) {
                            if (CycleBills.get(0).getIslock().equalsIgnoreCase("False")) {
                                CycleBills.get(0).setAmount(eTcb_AmountD.toString());
                                CycleBills.get(0).setDescription(eTcb_DescriptionST);
                                CycleBills.get(0).save();
                            } else {
                                CycleBills.get(0).setDescription(eTcb_DescriptionST);
                                CycleBills.get(0).save();
                            }
                        }
                        // Adds the stored amount after any update. Amounts are saved via
                        // Double.toString, so an entry of "150" is stored and re-read as "150.0".
                        driverAmount += Double.parseDouble(CycleBills.get(0).getAmount());
                    } else {
                        // A new bill is created only for a positive amount. The entered amount is
                        // still added to the total when it is zero or negative.
                        if (eTcb_AmountD > 0) {
                            long TrackingCode = CycleBill.count(CycleBill.class);
                            // Locale.ENGLISH keeps ASCII digits. For personnel code "12" and 7
                            // existing bills the code is "12007"; with 1234 bills it is "121234",
                            // since %03d pads but never truncates.
                            String code = personelCode + String.format(Locale.ENGLISH,"%03d", TrackingCode);
                            cycleBill = new CycleBill(CompanyId, "new", IDCoordinator, IdPhilanthropy, IdAgent, PublicMethods.getDateTime(), x + "", y + "", GradeID, code, eTcb_AmountD.toString(), eTcb_DescriptionST, "false");
                            cycleBill.save();
                        }
                        driverAmount += eTcb_AmountD;
                    }
                }
            }
            coordinatedPhilanthropy.setDriverstate("a72f3562-08b8-43a0-ba05-ea11b9c738c2");
            // The total is rounded to a whole number, e.g. 150.0 + 99.6 = 249.6 becomes "250".
            coordinatedPhilanthropy.setDriveramount(Math.round(driverAmount)+"");
            coordinatedPhilanthropy.setLastchange(PublicMethods.getDateTime());
            coordinatedPhilanthropy.save();

            // Runs only after the record and all bills above have been saved.
            WebServices webServices = new WebServices(getApplicationContext());
            webServices.setCoordinatedPhilanthropy("");
            webServices.setCycleBill("");
        } else {
            BaseInfoBillType = BaseInfo.find(BaseInfo.class, "(type = ?)", new String[]{"BillType"}, "", "pirority", "");
            LVCycleBill = findViewById(R.id.LVCycleBill);
            LVCycleBill.setAdapter(new CycleBillDrawerAdaptor(CycleBillActivity.this, BaseInfoBillType));
        }
    }

    /**
     * A visible row is returned as its live child view. For example, with first visible position 3
     * and 5 children, positions 3 to 7 are visible and position 5 maps to child index 2.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            // A row outside the visible range is rebuilt by the adapter with no recycled view, so
            // its fields hold whatever the adapter fills in rather than any on-screen edits.
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // This is the reverse of the submit button's test. An empty From lands on CustomerActivity
        // here (with InId) but on MapsActivity after submit.
        if (From.equals("MapsActivity")) {
            startActivity(new Intent(CycleBillActivity.this, MapsActivity.class));
        } else {
            Intent i = new Intent(CycleBillActivity.this, CustomerActivity.class);
            i.putExtra("InId", InId);
            startActivity(i);
        }
        finish();
    }
}
