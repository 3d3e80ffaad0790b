/*
 * Material-library TextView whose constructors apply the getTypefaceFa typeface, the subject text
 * size and five-pixel side padding.
 */
package CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.TextView;

import tools.PublicMethods;

public class SubjectTextView extends TextView {
    private PublicMethods pm;

        public SubjectTextView(Context context) {
            super(context);
            pm = new PublicMethods(context);
            this.setTypeface(pm.getTypefaceFa());
            this.setTextSize(pm.getSubjectTextSize());
			// Setting top and bottom padding to zero also clears any vertical padding that the
			// layout or style had set.
			this.setPadding(5, 0, 5, 0);
        }
        public SubjectTextView(Context context, AttributeSet st) {
            super(context, st);
            pm = new PublicMethods(context);
            this.setTypeface(pm.getTypefaceFa());
            this.setTextSize(pm.getSubjectTextSize());
			this.setPadding(5, 0, 5, 0);
        }
    }
