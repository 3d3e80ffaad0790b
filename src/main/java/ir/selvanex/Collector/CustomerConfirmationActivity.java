/*
 * Records and lists bills for one coordinated philanthropy record, which is loaded from the local
 * database by the InId extra. The Receive and Delivery buttons add a bill of the chosen type and
 * then refresh the list. The Submit and Print buttons both save the record's collector status and
 * bill total, start the web-service uploads, and then leave the screen. onCreate sets the shared
 * fields from the record and from preferences, and every later handler relies on them.
 */
package ir.selvanex.Collector;

import CustomViews.SubjectTextView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.selvanex.Collector.Adapter.CycleBillDrawerAdaptor;
import ir.selvanex.Collector.Model.BaseInfo;
import ir.selvanex.Collector.Model.CoordinatedPhilanthropy;
import ir.selvanex.Collector.Model.CycleBill;
import ir.selvanex.Collector.Printer.PreviewBillsActivity;
import ir.selvanex.Collector.serviceS.GPSTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tools.PublicMethods;

public class CustomerConfirmationActivity extends AppCompatActivity {
    /**
     * IdPhilanthropy filters every bill query here, and personelCode becomes the prefix of each
     * new bill number.
     */
    String InId, From, CompanyId, IDCoordinator, IdCycleCoordinator, IdPhilanthropy, IdAgent, personelCode;
    CoordinatedPhilanthropy coordinatedPhilanthropy;
    SubjectTextView tVCCName, tVCCDescription;

    Spinner spinCCCollectorStatus, spinCCBillType;
    EditText eTCCAmount, eTCCDriverDescription;

    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_confirmation);

        Bundle extras = getIntent().getExtras();

        // InId must parse as a long row id for the lookup below, and From decides where
        // onBackPressed goes.
        InId = extras.getString("InId");
        From = extras.getString("From");

        tVCCName = findViewById(R.id.tVCCName);
        tVCCDescription = findViewById(R.id.tVCCDescription);

        spinCCCollectorStatus = findViewById(R.id.spinCCCollectorStatus);
        spinCCBillType = findViewById(R.id.spinCCBillType);

        eTCCAmount = findViewById(R.id.eTCCAmount);
        eTCCDriverDescription = findViewById(R.id.eTCCDriverDescription);

        // The three ids copied from this record are reused by every later bill query and by each
        // bill that is created.
        coordinatedPhilanthropy = CoordinatedPhilanthropy.findById(CoordinatedPhilanthropy.class, Long.valueOf(InId));
        IdCycleCoordinator = coordinatedPhilanthropy.getIdcyclecoordinator();
        IDCoordinator = coordinatedPhilanthropy.getIdcoordinator();
        IdPhilanthropy = coordinatedPhilanthropy.getIdphilanthropy();

        tVCCName.setText(coordinatedPhilanthropy.getPhilanthropyname() + " " + coordinatedPhilanthropy.getPhilanthropyfamily());
        tVCCDescription.setText(coordinatedPhilanthropy.getPhilanthropydescription());

        // Both spinner lists are sorted by pirority, so spinner position p is later matched back
        // to pirority p+1. For example, the third entry has position 2, which matches pirority 3.
        List<BaseInfo> BaseInfoCollectorStatus = BaseInfo.find(BaseInfo.class, "(type = ?)", new String[]{"CollectorStatus"}, "", "pirority", "");
        List<String> LCollectorStatus = new ArrayList<>();
        for (int q = 0; q < BaseInfoCollectorStatus.size(); q++) {
            LCollectorStatus.add(BaseInfoCollectorStatus.get(q).getDescription());
        }
        ArrayAdapter<String> TypeCollectorStatusDA = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, LCollectorStatus);
        TypeCollectorStatusDA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinCCCollectorStatus.setAdapter(TypeCollectorStatusDA);

        List<BaseInfo> BaseInfoBillType = BaseInfo.find(BaseInfo.class, "(type = ?)", new String[]{"BillType"}, "", "pirority", "");
        List<String> LBillType = new ArrayList<>();
        for (int q = 0; q < BaseInfoBillType.size(); q++) {
            LBillType.add(BaseInfoBillType.get(q).getDescription());
        }
        ArrayAdapter<String> TypeBillTypeDA = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, LBillType);
        TypeBillTypeDA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinCCBillType.setAdapter(TypeBillTypeDA);

        // With an empty state this call only lists the bills already stored. That is why it can
        // run before the preference values below are read.
        ShowCycleBill("");

        // ShowCycleBill writes to this same preferences file, storing the current IdPhilanthropy
        // there.
        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("ir.selvanex.Collector", Context.MODE_PRIVATE);
        IdAgent = prefs.getString("IdAgent", "");
        personelCode = prefs.getString("personelCode", "");
        CompanyId = prefs.getString("CompanyId", "");

        final Button btnCustomerConfirmationRecive = findViewById(R.id.btnCustomerConfirmationReceive);
        btnCustomerConfirmationRecive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowCycleBill("Receive");
            }
        });

        final Button btnCustomerConfirmationDelivery = findViewById(R.id.btnCustomerConfirmationDelivery);
        btnCustomerConfirmationDelivery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowCycleBill("Delivery");
            }
        });

        final Button btnCustomerConfirmationSubmit = findViewById(R.id.btnCustomerConfirmationSubmit);
        btnCustomerConfirmationSubmit.setOnClickListener(new View.OnClickListener() {
            // Saving comes first so that the status and total are stored before the customers list
            // opens with an empty search.
            public void onClick(View v) {
                RegisterCustomer();
                Intent main_intent = new Intent(CustomerConfirmationActivity.this, CustomersActivity.class);
                main_intent.putExtra("Search", "");
                startActivity(main_intent);
                finish();
            }
        });

        final Button btnCustomerConfirmationPrint = findViewById(R.id.btnCustomerConfirmationPrint);
        btnCustomerConfirmationPrint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                RegisterCustomer();

                // The preview opens only when this customer has at least one bill. Otherwise a
                // toast is shown and the screen stays open, though the register step above has
                // already run.
                if (CycleBill.count(CycleBill.class, " (idphilanthropy = ?)", new String[]{IdPhilanthropy}) > 0) {
                    Intent main_intent = new Intent(CustomerConfirmationActivity.this, PreviewBillsActivity.class);
                    main_intent.putExtra("IdPhilanthropy", IdPhilanthropy);
                    main_intent.putExtra("InId", InId);
                    main_intent.putExtra("From", From);
                    startActivity(main_intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "رکوردی برای چاپ موجود نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final Button btnCustomerConfirmationBack = findViewById(R.id.btnCustomerConfirmationBack);
        btnCustomerConfirmationBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Turns the status spinner position into that status's idbaseinfo, or an empty string when no
     * pirority matches. It then stores the status and the rounded sum of this customer's bill
     * amounts on the record before the upload calls.
     */
    public void RegisterCustomer() {

        String inCollectorStatus = "";
        List<BaseInfo> BaseInfoTCollectorStatus = BaseInfo.find(BaseInfo.class, "(type = ?) AND (pirority = ?)", new String[]{"CollectorStatus", String.valueOf(spinCCCollectorStatus.getSelectedItemId() + 1L)}, "", "pirority", "");
        if (BaseInfoTCollectorStatus.size() > 0) {
            inCollectorStatus = BaseInfoTCollectorStatus.get(0).getIdbaseinfo();
        }

        double SumBills = 0;

        // Each amount is parsed as a double. For example, amounts "1500" and "2500.6" add up to
        // 4000.6, and Math.round turns that into "4001".
        List<CycleBill> LcycleBills = CycleBill.find(CycleBill.class, " (idphilanthropy = ?)", IdPhilanthropy);
        for (int q = 0; q < LcycleBills.size(); q++) {
            SumBills += Double.parseDouble(LcycleBills.get(q).getAmount());
        }

        coordinatedPhilanthropy.setDriverstate(inCollectorStatus);
        coordinatedPhilanthropy.setDriveramount(Math.round(SumBills) + "");
        coordinatedPhilanthropy.setLastchange(PublicMethods.getDateTime());
        coordinatedPhilanthropy.save();

        // Both uploads start only after the local save, so they find the updated record.
        WebServices webServices = new WebServices(getApplicationContext());
        webServices.setCoordinatedPhilanthropy("");
        webServices.setCycleBill("");
    }

    @Override
    public void onBackPressed() {
        // A return to CustomerActivity passes InId so that the same record reopens. Any other From
        // value goes to the map screen.
        if (From.equals("CustomerActivity")) {
            Intent main_intent = new Intent(CustomerConfirmationActivity.this, CustomerActivity.class);
            main_intent.putExtra("InId", InId);
            startActivity(main_intent);
        } else {
            Intent main_intent = new Intent(CustomerConfirmationActivity.this, MapsActivity.class);
            startActivity(main_intent);
        }
        finish();
    }

    /**
     * Any non-empty State adds a bill and then relists. The State text itself is not stored, so
     * Receive and Delivery create the same kind of bill, and an empty State skips straight to the
     * listing.
     */
    public void ShowCycleBill(String State) {
        if (!State.equals("")) {
            // The amount is only checked for emptiness here and is stored as the raw text.
            if (eTCCAmount.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "لطفا مقدار را وارد نمایید", Toast.LENGTH_SHORT).show();
                return;
            }

            String inBillType = "";
            List<BaseInfo> BaseInfoBillType = BaseInfo.find(BaseInfo.class, "(type = ?) AND (pirority = ?)", new String[]{"BillType", String.valueOf(spinCCBillType.getSelectedItemId() + 1L)}, "", "pirority", "");
            if (BaseInfoBillType.size() > 0) {
                inBillType = BaseInfoBillType.get(0).getIdbaseinfo();
            }

            // Each bill type is allowed once per customer, so a second bill of the same type is
            // rejected with a toast.
            if (CycleBill.count(CycleBill.class, " (idphilanthropy = ?) and (billtype = ?)", new String[]{IdPhilanthropy, inBillType}) > 0) {
                Toast.makeText(getApplicationContext(), "نوع قبض انتخاب شده برای این مشترک در گذشته ثبت شده است", Toast.LENGTH_SHORT).show();
                return;
            }

            GPSTracker gps = new GPSTracker(getApplicationContext());
            double Latitude = gps.getLatitude();
            double Longitude = gps.getLongitude();

            // The timestamp keeps ASCII digits whatever the device's locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            // The count covers all stored bills, not just this customer's. With personelCode "12"
            // and 7 bills, NoBill is "12007". The three-digit padding only widens, so 1234 bills
            // give "121234".
            long CountCycleBills = CycleBill.count(CycleBill.class);
            String NoBill = personelCode + String.format(Locale.ENGLISH, "%03d", CountCycleBills);
            // The coordinates are stored as the text form of the doubles read just above.
            CycleBill cycleBill = new CycleBill(CompanyId, "new", IDCoordinator, IdPhilanthropy, IdAgent, sdf.format(new Date()), Latitude + "", Longitude + "", inBillType, NoBill, eTCCAmount.getText().toString(), eTCCDriverDescription.getText().toString(), "false");
            cycleBill.save();
        }

        // Rereading after the save puts a newly added bill straight into the list.
        List<CycleBill> LcycleBills = CycleBill.find(CycleBill.class, " (idphilanthropy = ?)", IdPhilanthropy);
        // One row for each of this customer's bills: its bill type, prefilled from the bill.
        List<BaseInfo> LBillTypes = new ArrayList<>();
        for (int q = 0; q < LcycleBills.size(); q++) {
            LBillTypes.addAll(BaseInfo.find(BaseInfo.class, "(idbaseinfo = ?)", LcycleBills.get(q).getBilltype()));
        }
        // The customer now shown is stored on every call, including the call made with an empty
        // state from onCreate.
        getSharedPreferences("ir.selvanex.Collector", MODE_PRIVATE).edit().putString("IdPhilanthropy", IdPhilanthropy).apply();
        ListView LVList = findViewById(R.id.QrPackageConfirmationLV);
        // The adapter receives BaseInfo rows rather than bills, one for each matching idbaseinfo,
        // in the order the bills were found.
        LVList.setAdapter(new CycleBillDrawerAdaptor(this, LBillTypes));
    }
}
