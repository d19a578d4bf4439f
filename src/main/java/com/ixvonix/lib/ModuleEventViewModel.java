package com.ixvonix.lib;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norsalix.art.model.ModuleEvent;

/**
 * A module event screen's state: the event's id (its theme id, the key of its saved progress in
 * module_event) and the event itself as last loaded, with its groups.
 */
public class ModuleEventViewModel extends ViewModel {
    @Nullable
    public String eventId;

    public final MutableLiveData<Resource<ModuleEvent>> eventLiveData = new MutableLiveData<>();
}
