/*
 * Wraps an ad for display: the constructor passes the ad to the base model and registers its
 * display events, and each setter stores a size in the shared data map.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.adcom.Ad;

public class AdDisplayModel extends BaseAdModel {
    public AdDisplayModel(@NonNull Ad ad) {
        super(ad);
        prepareEvents(ad.getDisplay().getEventList());
    }

    public void setHeight(int height) {
        getData().put("height", height);
    }

    public void setWidth(int width) {
        getData().put("width", width);
    }
}
