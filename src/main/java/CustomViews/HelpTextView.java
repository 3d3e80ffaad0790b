/*
 * Material-library TextView that applies the getTypefaceFa typeface, the help text size and side
 * padding when created, whether built in code or inflated from a layout.
 */
package CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.TextView;

import tools.PublicMethods;

public class HelpTextView extends TextView {
    private PublicMethods pm;

        public HelpTextView(Context context) {
            super(context);
            pm = new PublicMethods(context);
            this.setTypeface(pm.getTypefaceFa());
            this.setTextSize(pm.getHelpTextSize());
            this.setPadding(5, 0, 5, 0);
        }
        public HelpTextView(Context context, AttributeSet st) {
            // Layout inflation uses this constructor; the styling runs after super, so any font,
            // size or padding set in the XML is replaced.
            super(context, st);
            pm = new PublicMethods(context);
            this.setTypeface(pm.getTypefaceFa());
            this.setTextSize(pm.getHelpTextSize());
            this.setPadding(5, 0, 5, 0);
        }
	}
