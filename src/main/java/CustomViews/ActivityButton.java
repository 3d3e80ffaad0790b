/*
 * Button styled like the action button but sized by getActivityButtonSize, applied the same way in
 * the code constructor and the XML constructor.
 */
package CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import tools.PublicMethods;

public class ActivityButton extends Button {
    private PublicMethods pm;

		public ActivityButton(Context context) {
            super(context);
		    pm = new PublicMethods(context);
			this.setTypeface(pm.getTypefaceFa());
			this.setTextSize(pm.getActivityButtonSize());
            this.setPadding(5, 0, 5, 0);
		}
		public ActivityButton(Context context, AttributeSet st) {
            super(context, st);
		    pm = new PublicMethods(context);
			this.setTypeface(pm.getTypefaceFa());
			this.setTextSize(pm.getActivityButtonSize());
            // setPadding takes pixels, so the five-unit side gap looks smaller on denser screens;
            // top and bottom padding are set to zero.
            this.setPadding(5, 0, 5, 0);
		}
	}
