/*
 * Applies one asset font to a text view as it is built. The one- and two-argument constructors
 * chain into the three-argument one, with textViewStyle as the default style attribute, so every
 * path ends by setting the typeface from FontUtils.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.FontUtils;

/** TextView in the FredokaOne-Regular.ttf font (assets/fonts; the default font when missing). */
public class FredokaOneRegularTextView extends AppCompatTextView {
    public FredokaOneRegularTextView(Context context) {
        this(context, null);
    }

    public FredokaOneRegularTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FredokaOneRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontUtils.INSTANCE.getFont(context, "FredokaOne-Regular.ttf"));
    }
}
