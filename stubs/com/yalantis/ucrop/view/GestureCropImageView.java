// Stand-in for uCrop's GestureCropImageView (com.yalantis:ucrop is not served): the crop view the
// screen holds; everything it does is CropImageView's.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;

public class GestureCropImageView extends CropImageView {
    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
