/*
 * Applies a font loaded through FontUtils to every instance at construction.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.FontUtils;

/** TextView in the dmf-cantell-book.ttf font (assets/fonts; the default font when missing). */
public class DmfCantellBookTextView extends AppCompatTextView {
    public DmfCantellBookTextView(Context context) {
        this(context, null);
    }

    public DmfCantellBookTextView(Context context, AttributeSet attrs) {
        // Passes the platform TextView style attribute so this view gets the same default styling
        // as a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DmfCantellBookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it replaces any typeface given in XML attributes.
        setTypeface(FontUtils.INSTANCE.getFont(context, "dmf-cantell-book.ttf"));
    }
}
