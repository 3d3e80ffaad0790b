/*
 * Material-library TextView for titles: each constructor sets the getTypefaceFa typeface,
 * getTitleTextSize as sp, and five-pixel side padding.
 */
package CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.TextView;

import tools.PublicMethods;

public class TitleTextView extends TextView {
    private PublicMethods pm;

        public TitleTextView(Context context) {
            super(context);
            pm = new PublicMethods(context);
            this.setTypeface(pm.getTypefaceFa());
            this.setTextSize(pm.getTitleTextSize());
			this.setPadding(5, 0, 5, 0);
        }
        /**
         * Inflated views come through here; the setters run after super, so they take precedence
         * over the XML attributes.
         */
        public TitleTextView(Context context, AttributeSet st) {
            super(context, st);
            pm = new PublicMethods(context);
            this.setTypeface(pm.getTypefaceFa());
            this.setTextSize(pm.getTitleTextSize());
			this.setPadding(5, 0, 5, 0);
        }
	}
