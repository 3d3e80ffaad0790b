/*
 * Login screen. On open it starts the GPSTracker service, asks WebServices for base info, prefills
 * the saved license and phone, and obtains a device id once permissions allow. The login button
 * checks field lengths and calls the Account endpoint. When the first element of its JSON array
 * reply is "success", it calls the company endpoint with the license, mobile and device id. From
 * that reply it stores company and personnel values in the shared preferences, asks WebServices
 * for coordinated-philanthropy and cycle-bill data, and opens MainActivity. The IMEI and Mobile
 * fields are filled by SetImeiAndPhone, either directly in onCreate or after the permission
 * result.
 */
package ir.selvanex.Collector;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ir.selvanex.Collector.Model.CompanyClass;
import ir.selvanex.Collector.serviceS.GPSTracker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tools.PublicMethods;

public class LoginActivity extends AppCompatActivity {
    EditText eTCompany, eTPhone, eTPassWord;
    /**
     * Mobile starts empty, so SetImeiAndPhone tries to read the SIM line number. IMEI uses "-" to
     * mean that no device id has been stored yet.
     */
    String Mobile = "", IMEI;
    SharedPreferences sharedPreferences;
    /**
     * Request code that onRequestPermissionsResult matches to resume SetImeiAndPhone.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        eTCompany = findViewById(R.id.eTCompany);
        eTPhone = findViewById(R.id.eTPhone);
        eTPassWord = findViewById(R.id.eTPassWord);

        Intent i = new Intent(LoginActivity.this, GPSTracker.class);
        startService(i);

        new WebServices(getApplicationContext()).getBaseInfo();

        sharedPreferences = getApplicationContext().getSharedPreferences("ir.selvanex.Collector", MODE_PRIVATE);

        // The login button writes these keys; they are read back here to prefill the fields at the
        // end of onCreate.
        String LisenceId = sharedPreferences.getString("LicenseID", "");
        String Phone = sharedPreferences.getString("Mobile", "");

        IMEI = sharedPreferences.getString("IMEI", "");
        // An empty stored id becomes the "-" marker. SetImeiAndPhone treats the marker as a cue to
        // read the id now; if the id is never read, getCompanies sends "-" as its last path
        // segment.
        if (IMEI.equals("")) IMEI = "-";

        // If any permission is missing, the request is made and SetImeiAndPhone is deferred to
        // onRequestPermissionsResult.
        if (checkAndRequestPermissions()) {
            SetImeiAndPhone();
        }

        Button btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing check shows its message. For example, a 5-character
                // company number triggers the first message, and the phone and password are not
                // checked.
                if (eTCompany.length() < 6) {
                    Toast.makeText(getApplicationContext(), "لطفا شماره کمپانی را وارد نمایید", Toast.LENGTH_SHORT).show();
                } else if (eTPhone.length() < 11) {
                    Toast.makeText(getApplicationContext(), "لطفا شماره موبایل را وارد نمایید", Toast.LENGTH_SHORT).show();
                } else if (eTPassWord.length() < 6) {
                    Toast.makeText(getApplicationContext(), "لطفا رمز عبور را وارد نمایید", Toast.LENGTH_SHORT).show();
                } else {
                    // License and mobile are saved before the request, so they are prefilled next
                    // time even if login fails. A successful company lookup later overwrites
                    // Mobile with the personnel mobile.
                    sharedPreferences.edit().putString("LicenseID", eTCompany.getText().toString()).apply();
                    sharedPreferences.edit().putString("Mobile", eTPhone.getText().toString()).apply();
                    getAccount(eTCompany.getText().toString(), eTPhone.getText().toString(), eTPassWord.getText().toString());
                }
            }
        });

        // Prefills only when the values have exactly 6 and 11 characters. This runs after
        // SetImeiAndPhone, so a stored 11-character phone replaces any SIM number it filled in.
        if (LisenceId.length() == 6) eTCompany.setText(LisenceId);
        if (Phone.length() == 11) eTPhone.setText(Phone);
    }

    /**
     * Returns true only when all three permissions are already granted. Otherwise it requests just
     * the missing ones and returns false.
     */
    private boolean checkAndRequestPermissions() {
        int phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (phonePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                SetImeiAndPhone();
                break;
            }
        }
    }

    public void SetImeiAndPhone() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // The id is read only while the marker is set. On API 26 and above it uses getImei,
        // otherwise getDeviceId. Any exception falls back to the Android ID. Because the result is
        // stored in the preferences, later launches skip this step.
        if (IMEI.equals("-")) {
            String DevID = "";

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DevID = telephonyManager.getImei();
                } else {
                    DevID = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
                DevID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            sharedPreferences.edit().putString("IMEI", DevID).apply();
            IMEI = DevID;
        }

        try {
            // If getLine1Number returns null, the equals call throws and the catch resets Mobile
            // to "". Only an 11-character number is placed in the phone field.
            if (Mobile.equals("")) {
                Mobile = telephonyManager.getLine1Number();
                if (!Mobile.equals("")) {
                    if (Mobile.length() == 11) eTPhone.setText(Mobile);
                }
            }
        } catch (Exception e) {
            Mobile = "";
        }
    }

    /**
     * Credentials travel as URL path segments. Uri.encode escapes reserved characters, so a
     * password like "a/b" becomes "a%2Fb" and does not split the path.
     */
    public void getAccount(String ID, String MobileST, String PassWord) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Each value is encoded here, so the client must not decode and re-encode the address.
        client.setURLEncodingEnabled(false);

        client.get(getApplicationContext(), PublicMethods.getServisHost() + "Account/" + Uri.encode(ID) + "/" + Uri.encode(MobileST) + "/" + Uri.encode(PassWord), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                String StatusAccount = "";
                try {
                    // If the array is empty or its first element is unreadable, StatusAccount
                    // stays "", and the else branch shows an empty message.
                    StatusAccount = response.getString(0);
                } catch (Exception e) {
                }
                if (StatusAccount.equals("success")) {
                    // Passes the current field contents rather than this method's arguments,
                    // together with the stored or freshly read device id.
                    getCompanies(eTCompany.getText().toString(), eTPhone.getText().toString(), IMEI);
                } else {
                    Toast.makeText(getApplicationContext(), StatusAccount, Toast.LENGTH_SHORT).show();
                }
            }

            // These three overloads cover error bodies parsed as a JSON object, as a JSON array,
            // or left as plain text. All of them show the same message.
            @Override
            // صدا زدن برنامه و خطا خوردن آن
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                super.onFailure(statusCode, headers, e, response);
                Toast.makeText(getApplicationContext(), "در هنگام ورود به سیستم خطایی رخ داده است", Toast.LENGTH_SHORT).show();
            }

            @Override
            // صدا زدن برنامه و خطا خوردن آن
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray response) {
                super.onFailure(statusCode, headers, e, response);
                Toast.makeText(getApplicationContext(), "در هنگام ورود به سیستم خطایی رخ داده است", Toast.LENGTH_SHORT).show();
            }

            @Override
            // صدا زدن برنامه و خطا خوردن آن
            public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
                super.onFailure(statusCode, headers, res, e);
                Toast.makeText(getApplicationContext(), "در هنگام ورود به سیستم خطایی رخ داده است", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gson maps the reply array onto CompanyClass objects. An empty list leaves everything
     * unchanged and shows no message.
     */
    public void getCompanies(String ID, String MobileST, String IMEIST) {
        AsyncHttpClient client = new AsyncHttpClient();

        client.get(getApplicationContext(), PublicMethods.getServisHost() + "company/" + ID + "/" + MobileST + "/" + IMEIST, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);

                Type listType = new TypeToken<ArrayList<CompanyClass>>() {
                }.getType();
                List<CompanyClass> CompaniesClass = new Gson().fromJson(response.toString(), listType);

                if (CompaniesClass.size() > 0) {
                    String CompanyID = "";
                    String CompanyName = "";
                    String CompanyDescription = "";

                    String PersonelId = "";
                    String PersonelCode = "";
                    String PersonelName = "";
                    String PersonelMobile = "";

                    // Each pass overwrites the locals, so only the last element is kept. With two
                    // entries, the second company's and personnel's values are stored.
                    for (int i = 0; i < CompaniesClass.size(); i++) {
                        CompanyID = CompaniesClass.get(i).getCompanyID();
                        CompanyName = CompaniesClass.get(i).getCompanyName();
                        CompanyDescription = CompaniesClass.get(i).getCompanyDescription();

                        PersonelId = CompaniesClass.get(i).getPersonelId();
                        PersonelCode = CompaniesClass.get(i).getPersonelCode();
                        PersonelName = CompaniesClass.get(i).getPersonelName();
                        PersonelMobile = CompaniesClass.get(i).getPersonelMobile();
                    }
                    // CycleBillActivity reads CompanyId, IdAgent and personelCode from these keys.
                    // The personnel code becomes the prefix of new bill tracking codes.
                    sharedPreferences.edit().putString("CompanyId", CompanyID).apply();
                    sharedPreferences.edit().putString("CompanyName", CompanyName).apply();
                    sharedPreferences.edit().putString("CompanyDescription", CompanyDescription).apply();

                    sharedPreferences.edit().putString("IdAgent", PersonelId).apply();
                    sharedPreferences.edit().putString("personelCode", PersonelCode).apply();
                    sharedPreferences.edit().putString("NameAgent", PersonelName).apply();
                    sharedPreferences.edit().putString("Mobile", PersonelMobile).apply();
                    // Hands the personnel id to WebServices, then opens MainActivity. There is no
                    // finish() call, so this screen stays beneath MainActivity on the back stack.
                    WebServices webServices = new WebServices(getApplicationContext());
                    webServices.getCoordinatedPhilanthropy(PersonelId);
                    webServices.getCycleBill(PersonelId);
                    Intent i = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(i);
                }
            }

            @Override
            // صدا زدن برنامه و خطا خوردن آن
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                super.onFailure(statusCode, headers, e, response);
                Toast.makeText(getApplicationContext(), "در هنگام ورود به سیستم خطایی رخ داده است", Toast.LENGTH_SHORT).show();
            }

            @Override
            // صدا زدن برنامه و خطا خوردن آن
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray response) {
                super.onFailure(statusCode, headers, e, response);
                Toast.makeText(getApplicationContext(), "در هنگام ورود به سیستم خطایی رخ داده است", Toast.LENGTH_SHORT).show();
            }

            @Override
            // صدا زدن برنامه و خطا خوردن آن
            public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
                super.onFailure(statusCode, headers, res, e);
                Toast.makeText(getApplicationContext(), "در هنگام ورود به سیستم خطایی رخ داده است", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
