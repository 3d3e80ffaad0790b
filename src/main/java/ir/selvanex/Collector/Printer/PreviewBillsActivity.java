/*
 * Renders a bill summary for one IdPhilanthropy value as a bitmap, shows it as a print preview and
 * sends it to a paired Bluetooth printer. onCreate reads the IdPhilanthropy, InId and From extras,
 * checks Bluetooth and picks the printer. It then calls createImage, which queries the stored
 * CoordinatedPhilanthropy, CycleBill and BaseInfo records and draws the lines from top to bottom.
 * The print button hands the bitmap to BluetoothConnectionThread on a background HandlerThread and
 * goes straight on to CustomersActivity. printerHeight is static shared state that init resets and
 * createImage grows, so init must run before each createImage.
 */
package ir.selvanex.Collector.Printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.selvanex.Collector.CustomersActivity;
import ir.selvanex.Collector.CycleBillActivity;
import ir.selvanex.Collector.Model.BaseInfo;
import ir.selvanex.Collector.Model.CoordinatedPhilanthropy;
import ir.selvanex.Collector.Model.CycleBill;
import ir.selvanex.Collector.R;
import ir.smartlab.persiandatepicker.util.PersianCalendar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PreviewBillsActivity extends AppCompatActivity {
    BluetoothDevice MainbluetoothDevice;
    private Bitmap PrintPreviewBitmap;
    private static final String FONTS_KOODAK = "fonts/BKOODB.TTF";
    private static final int FONT_SIZE = 25;
    private static final int LINE_SPACE = 20;
    private static final int printerWidth = 380;
    /**
     * Not final: init resets it to 380 and createImage adds 60 per bill, so with three bills the
     * bitmap is 380 + 3 × 60 = 560 pixels tall.
     */
    private static int printerHeight = 820;
    ImageView imageView;

    private static final int REQUEST_ENABLE_BT = 0;
    static Intent turnOnIntent;
    String IdPhilanthropy, InId, From;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_bills);
        // getExtras() must be non-null, so the starting Intent has to carry extras; a missing key
        // falls back to an empty string.
        IdPhilanthropy = getIntent().getExtras().getString("IdPhilanthropy", "");
        InId = getIntent().getExtras().getString("InId", "");
        From = getIntent().getExtras().getString("From", "");
        init();

        //Bluetooth
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter, onCreate returns right after setContentView, so no preview is drawn
        // and the buttons get no listeners.
        if (bluetoothAdapter == null) {
            return;
        }
        // finish() only marks the activity to close; onCreate still runs to its end on this pass,
        // including the preview drawing.
        if (!bluetoothAdapter.isEnabled()) {
            turnOnIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(turnOnIntent, REQUEST_ENABLE_BT);
            finish();

        }


        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

        if (pairedDevices.size() > 0) {
            // Pick the paired printer by its name.
            for (BluetoothDevice device : pairedDevices) {
                // When several paired devices match, the last one iterated wins; when none match,
                // MainbluetoothDevice stays null and the print button only shows a toast.
                if (device.getName() != null && device.getName().contains("SBorna")) {
                    MainbluetoothDevice = device;
                }
            }
        }

        PrintPreviewBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.logo);
        imageView = findViewById(R.id.imageView1);
        imageView.setMinimumHeight(printerHeight);
        imageView.setMinimumWidth(printerWidth);
        imageView.setImageBitmap(PrintPreviewBitmap);
        PrintPreviewBitmap = createImage();
        imageView.setMinimumHeight(printerHeight);
        imageView.setMinimumWidth(printerWidth);
        imageView.setImageBitmap(PrintPreviewBitmap);
        Button BtnPreviewPrint = findViewById(R.id.BtnPreviewPrint);
        BtnPreviewPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether or not a printer was found, the handler continues below to
                // CustomersActivity and closes this screen.
                if (MainbluetoothDevice != null) {
                    Toast.makeText(getApplicationContext(), "ارسال به پرینتر " + MainbluetoothDevice.getName() + " ...", Toast.LENGTH_LONG).show();
                    try {
                        // Connecting and printing run on their own thread, so the screen moves on
                        // at once; the thread ends when the transfer has finished or failed.
                        final HandlerThread printing = new HandlerThread("print");
                        printing.start();
                        new Handler(printing.getLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The constructor connects and run writes, both on the printing
                                // thread, so neither blocks the UI thread.
                                new BluetoothConnectionThread(getApplicationContext(), PrintPreviewBitmap, MainbluetoothDevice).run();
                                // Quitting after run returns lets the looper finish and the thread
                                // end; each press starts a new thread.
                                printing.quitSafely();
                            }
                        });
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "خطا در ارسال به پرینتر", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "چاپگر انتخاب نشده است", Toast.LENGTH_LONG).show();
                }
                Intent i = new Intent(PreviewBillsActivity.this, CustomersActivity.class);
                i.putExtra("Search", "");
                startActivity(i);
                finish();
            }
        });

        Button BtnPreviewBack = findViewById(R.id.BtnPreviewBack);
        BtnPreviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });


    }

    private void init() {
        // Resets the static base height before createImage adds its per-bill increments; without
        // this, a second render would start from the previous, taller value.
        printerHeight = 380;
    }

    public Bitmap createImage() {
        int top = 1;
        int left = 1;
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("ir.selvanex.Collector", Context.MODE_PRIVATE);
        String CompanyName = sharedpreferences.getString("CompanyName", "");

        String Agent = sharedpreferences.getString("NameAgent", "");
        String imei = sharedpreferences.getString("IMEI", "");
        int width = printerWidth;
        // Both lists are read at index 0 below, so at least one matching record of each kind must
        // exist, or get(0) throws.
        List<CoordinatedPhilanthropy> philanthropies = CoordinatedPhilanthropy.find(CoordinatedPhilanthropy.class, "(idphilanthropy = ?)", IdPhilanthropy);
        List<CycleBill> CycleBillDebt = CycleBill.find(CycleBill.class, "(idphilanthropy = ?)", IdPhilanthropy);
        for (int z = 0; z < CycleBillDebt.size(); z++) {
            printerHeight += 60;
        }
        // The height always fits the drawing: with a date, the lowest edge drawn is 341 + 47n for
        // n bills, which stays below 380 + 60n for every n.
        Bitmap bitmap = Bitmap.createBitmap(width, printerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        // With right alignment, the x given to drawText is the text's right edge, and width -
        // (width - textWidth) / 2 centres the line: a 200-pixel line in 380 gets x = 380 - 90 =
        // 290 and spans 90 to 290.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setAntiAlias(false);
        paint.setStrokeWidth(1);
        canvas.drawARGB(0, 0, 0, 0);//صفحه شفاف

        Typeface fontKoodak = Typeface.createFromAsset(getAssets(), FONTS_KOODAK);
        paint.setTypeface(fontKoodak);
        paint.setTextSize(FONT_SIZE);
        Rect bounds = new Rect();
        paint.getTextBounds(CompanyName, 0, CompanyName.length(), bounds);
        // The company name's baseline is top + 40 = 41; the fixed offsets below put the next three
        // lines at 88, 133 and 178.
        canvas.drawText(CompanyName, width - (width - bounds.width()) / 2, top + 40, paint);


        String text = "شماره " + CycleBillDebt.get(0).getNobill() + " * " + philanthropies.get(0).getPhilanthropyidfunds();
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, width - (width - bounds.width()) / 2, top + 37 + LINE_SPACE + 30, paint);

        text = "مشترک : " + philanthropies.get(0).getPhilanthropyname() + " " + philanthropies.get(0).getPhilanthropyfamily();
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, width - (width - bounds.width()) / 2, top + 42 + 3 * LINE_SPACE + 30, paint);
        text = "*" + imei + "*";
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, width - (width - bounds.width()) / 2, top + 67 + 4 * LINE_SPACE + 30, paint);
        // Every later line is placed by adding to baseline, which starts at the identifier line's
        // 178.
        int baseline = top + 67 + 4 * LINE_SPACE + 30;
        try {
            String CBD = CycleBillDebt.get(0).getDatem();
            // The stored date must match month/day/year with 12-hour time and an AM/PM marker in
            // the English locale; it is then shown as a Persian long date through PersianCalendar.
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
            Date date = formatter.parse(CBD);
            PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setTime(date);
            // The date line pushes the following lines down.
            baseline += 45;
            String PerDate = persianCalendar.getPersianLongDate();
            paint.getTextBounds(PerDate, 0, PerDate.length(), bounds);
            canvas.drawText(PerDate, width - (width - bounds.width()) / 2, baseline, paint);
        } catch (Exception e) {
            // An unparsable date leaves the date line out.
        }

        text = "عامل : " + Agent;
        paint.getTextBounds(text, 0, text.length(), bounds);
        // With a date, the agent line lands at 178 + 45 + 45 = 268; without one, it lands at 223.
        baseline += 45;
        canvas.drawText(text, width - (width - bounds.width()) / 2, baseline, paint);


        double TotalDebt = 0;
        // top1 is the top edge of the box around the bill lines and the total.
        int top1 = baseline + LINE_SPACE;
        paint.setTextSize(FONT_SIZE);
        for (int i = 0; i < CycleBillDebt.size(); i++) {

            baseline += 47;

            // Double.valueOf throws on an empty or non-numeric amount, and nothing here catches
            // it, so every stored amount must be numeric.
            double Amount = Double.valueOf(CycleBillDebt.get(i).getAmount());
            String Type = CycleBillDebt.get(i).getBilltype();
            // The bill type is looked up as a BaseInfo id to get its label; a type with no
            // BaseInfo row makes get(0) throw.
            List<BaseInfo> bi = BaseInfo.find(BaseInfo.class, "(idbaseinfo = ?)", Type);
            // Groups digits by three and shows no decimals, so 1250000 prints as 1,250,000.
            DecimalFormat formatter = new DecimalFormat("###,###,###");
            text = bi.get(0).getDescription() + " : " + formatter.format(Amount);
            paint.getTextBounds(text, 0, text.length(), bounds);
            canvas.drawText(text, width - (width - bounds.width()) / 2, baseline, paint);
            TotalDebt += Amount;
        }

        // Uses the same grouping and appends a currency word to the total as a literal suffix.
        DecimalFormat formatter = new DecimalFormat("###,###,### تومان");
        // top2 sits 20 pixels below the last bill line and is the top edge of the box that holds
        // only the total.
        int top2 = baseline + 20;
        baseline += 48;
        paint.setTextSize(FONT_SIZE);
        text = "مجموع مبلغ : " + formatter.format(TotalDebt);
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, width - (width - bounds.width()) / 2, baseline, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The three rectangles share the bottom edge baseline + 25: this one frames the total, the
        // next frames the bill lines plus the total, and the last frames everything from y = 61
        // down.
        canvas.drawRect(left, top2, width - 1, baseline + 25, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(left, top1, width - 1, baseline + 25, paint);

        // A fresh Paint is set up here only for the outer rectangle; its centre alignment and
        // typeface have no effect on the shape.
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(false);
        paint.setStrokeWidth(1);
        canvas.drawARGB(0, 0, 0, 0);//صفحه شفاف

        fontKoodak = Typeface.createFromAsset(getAssets(), FONTS_KOODAK);
        paint.setTypeface(fontKoodak);
        bounds = new Rect();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(left, top + 60, width - 1, baseline + 25, paint);

        canvas.drawARGB(0, 0, 0, 0);//صفحه شفاف

        return bitmap;
    }


    private float GET_WIDTH_PIXEL(String msg) {
        TextView txt = new TextView(getApplicationContext());
        return txt.getPaint().measureText(msg);

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        init();
    }

    @Override
    public void onBackPressed() {
        // Returns to the bill list with the same InId and From values this screen received, then
        // closes itself.
        Intent i = new Intent(PreviewBillsActivity.this, CycleBillActivity.class);
        i.putExtra("InId", InId + "");
        i.putExtra("From", From + "");
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
