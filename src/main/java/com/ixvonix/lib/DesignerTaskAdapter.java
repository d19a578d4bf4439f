package com.ixvonix.lib;

import android.content.Context;

/** A designer's pictures; the designer's image, name, info and page travel with the list. */
public class DesignerTaskAdapter extends ModuleTaskAdapter {
    public final String designerImage;
    public final String designerName;
    public final String designerInfo;
    public final String designerUrl;

    public DesignerTaskAdapter(Context context, String designerImage, String designerName, String designerInfo,
                               String designerUrl, boolean isPainted) {
        super(context, isPainted, 9);
        this.designerImage = designerImage;
        this.designerName = designerName;
        this.designerInfo = designerInfo;
        this.designerUrl = designerUrl;
    }
}
