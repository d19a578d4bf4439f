// Stand-in for uCrop's AspectRatioTextView (com.yalantis:ucrop is not served), under the member
// names the app calls: f is the ratio (0: the picture's own), h and i its width and height parts,
// e() shows them as "h:i".
package com.yalantis.ucrop.view.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class AspectRatioTextView extends AppCompatTextView {
    public float f;
    public float h;
    public float i;

    public AspectRatioTextView(Context context) {
        super(context);
    }

    public void e() {
        setText(f == 0f ? "Original" : Math.round(h) + ":" + Math.round(i));
    }
}
