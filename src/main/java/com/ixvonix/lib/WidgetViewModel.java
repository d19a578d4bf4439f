package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norsalix.art.model.PaintingTaskBrief;

/** The picture a widget launch opens, once its list has loaded. */
public final class WidgetViewModel extends ViewModel {
    public final MutableLiveData<PaintingTaskBrief> widgetTask = new MutableLiveData<>();
}
