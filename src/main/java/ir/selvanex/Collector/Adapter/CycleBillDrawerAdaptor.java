/*
 * Builds one editable row for each BaseInfo entry, showing its description and id. It prefills the
 * amount and description fields from the first stored CycleBill whose billtype equals that id and
 * whose philanthropy id is the one kept in shared preferences. Two buttons on each row step the
 * amount up or down by 1000. The listeners only change the text in the field; this adapter writes
 * nothing back to storage.
 */
package ir.selvanex.Collector.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ir.selvanex.Collector.Model.BaseInfo;
import ir.selvanex.Collector.Model.CycleBill;
import ir.selvanex.Collector.R;

import java.util.List;
import java.util.Locale;

public class CycleBillDrawerAdaptor extends BaseAdapter{
    private List<BaseInfo> LBaseInfoDrawer;
    private Context context;

    public CycleBillDrawerAdaptor(Context context, List<BaseInfo> BI) {
        this.context = context;
        LBaseInfoDrawer = BI;
    }


    @Override
    public int getCount() {
        return LBaseInfoDrawer.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater lpi = LayoutInflater.from(context);
        View v = lpi.inflate(R.layout.activity_cycle_bill_item, parent, false);
        final BaseInfo bs = LBaseInfoDrawer.get(position);
        TextView title = v.findViewById(R.id.lvcb_Title);
        TextView GradeID = v.findViewById(R.id.lvcb_GradeID);
        final EditText Amount = v.findViewById(R.id.eTcb_Amount);
        EditText Description = v.findViewById(R.id.eTcb_Description);



        title.setText(bs.getDescription());
        GradeID.setText(bs.getIdbaseinfo());

        // The philanthropy id comes from the private preferences file under the key
        // IdPhilanthropy, with an empty string when it is unset. When several records match, only
        // the first one returned is used.
        List<CycleBill> LCB = CycleBill.find(CycleBill.class," (idphilanthropy = ?) and (billtype = ?)",
                context.getSharedPreferences("ir.selvanex.Collector", Context.MODE_PRIVATE).getString("IdPhilanthropy",""),bs.getIdbaseinfo());
        if(LCB.size() > 0)
        {
            // The stored amount is text, so it is parsed as a double and rounded to the nearest
            // whole number, e.g. "1500.6" becomes 1501. It is formatted with an English locale so
            // the digits are ASCII.
            Long l = Math.round(Double.parseDouble( LCB.get(0).getAmount()));
            Amount.setText(String.format(Locale.ENGLISH, "%d", l));
            Description.setText(LCB.get(0).getDescription());
        }


        Button btnADD = v.findViewById(R.id.lvcb_buttonAdd);
        btnADD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = Amount.getText().toString();
                // An empty field counts as 0, so one press turns "" into 1000 and "2500" into
                // 3500. Text that is not a whole number makes parseInt throw.
                int i = (value.equals("")? 0 : Integer.parseInt(value));
                i = i + 1000;
                Amount.setText( "" + i);
            }
        });


        Button btnREM = v.findViewById(R.id.lvcb_buttonsub);
        btnREM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = Amount.getText().toString();
                int i = (value.equals("")? 0 : Integer.parseInt(value));
                i = i - 1000;
                // Clamps at zero, so "500" becomes 0 and not -500.
                if (i < 0){i = 0;}
                Amount.setText( "" + i);
            }
        });
        return (v);
    }
}
