/*
 * Menu-sized button built on the material library's Button rather than the platform one, with the
 * same typeface and padding as the other custom views.
 */
package CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.Button;

import tools.PublicMethods;

public class MenuButton extends Button {
    private PublicMethods pm;

		public MenuButton(Context context) {
            super(context);
		    pm = new PublicMethods(context);
			this.setTypeface(pm.getTypefaceFa());
			this.setTextSize(pm.getMenuButtonSize());
            this.setPadding(5, 0, 5, 0);
		}
		public MenuButton(Context context, AttributeSet st) {
            super(context, st);
		    pm = new PublicMethods(context);
			this.setTypeface(pm.getTypefaceFa());
			// The size comes from getMenuButtonSize and is applied as sp after super, overriding
			// any XML textSize.
			this.setTextSize(pm.getMenuButtonSize());
            this.setPadding(5, 0, 5, 0);
		}
	}
