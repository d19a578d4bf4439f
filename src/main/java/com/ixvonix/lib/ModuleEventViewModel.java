package com.ixvonix.lib;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norsalix.art.model.Group;
import com.norsalix.art.model.Module;
import com.norsalix.art.model.ModuleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A module event screen's state: the event's id (its theme id, the key of its saved progress in
 * module_event) and the event itself as last loaded, with its groups.
 */
public class ModuleEventViewModel extends ViewModel {
    @Nullable
    public String eventId;

    public final MutableLiveData<Resource<ModuleEvent>> eventLiveData = new MutableLiveData<>();

    /** Loads the event id: its event module's pictures (ModuleRepository), in order, as its group. */
    public void load(String id) {
        eventId = id;
        ModuleEvent event = new ModuleEvent();
        synchronized (ModuleRepository.cache) {
            for (List<Module> modules : ModuleRepository.cache.values()) {
                for (Module m : modules) {
                    if (!id.equals(m.id) || !m.isEventContent() || m.items == null) continue;
                    Group group = new Group();
                    group.name = m.title;
                    group.coloringList = new ArrayList<>(m.items);
                    event.getGroupList().add(group);
                }
            }
        }
        eventLiveData.setValue(new Resource<>(ResourceStatus2.SUCCESS, event, null));
    }
}
