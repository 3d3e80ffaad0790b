/*
 * Turns a list of CoordinatedPhilanthropy records into rows. The count is the list size, and each
 * row is inflated from activity_customers_item and filled from the record at the same index. The
 * list is kept by reference, not copied.
 */
package ir.selvanex.Collector.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.selvanex.Collector.Model.CoordinatedPhilanthropy;
import ir.selvanex.Collector.R;

import java.util.List;

public class CustomersDrawerAdaptor extends BaseAdapter{

    private List<CoordinatedPhilanthropy> LCustomersDrawer;
    private Context context;

    public CustomersDrawerAdaptor(Context context, List<CoordinatedPhilanthropy> cvc) {
        this.context = context;
        LCustomersDrawer = cvc;
    }


    @Override
    public int getCount() {
        return LCustomersDrawer.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, and not the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, and convertView is ignored.
        LayoutInflater lpi = LayoutInflater.from(context);
        View v = lpi.inflate(R.layout.activity_customers_item, parent, false);
        CoordinatedPhilanthropy cp = LCustomersDrawer.get(position);

        TextView txtIdFunds = v.findViewById(R.id.lvc_IdFunds);
        TextView txtName = v.findViewById(R.id.lvc_Name);
        TextView txtAddress = v.findViewById(R.id.lvc_Address);
        TextView txtDescription = v.findViewById(R.id.lvc_Description);

        txtIdFunds.setText(cp.getPhilanthropyidfunds());
        txtName.setText(cp.getPhilanthropyname() + " " + cp.getPhilanthropyfamily());
        txtAddress.setText(cp.getPhilanthropyaddress());
        // Puts the from and to values in brackets after the description, with a fixed word between
        // them. For example, "A", "1" and "5" give "A (1 الی 5) ".
        txtDescription.setText(cp.getPhilanthropydescription() + " (" + cp.getPhilanthropytfrom() + " الی " + cp.getPhilanthropytto() + ") ");
        return (v);
    }
}
