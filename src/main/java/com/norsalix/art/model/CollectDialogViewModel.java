package com.norsalix.art.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ixvonix.lib.SetPrefsKt;

/** The "long press to collect" hint of the task lists: shown until the user has seen it once. */
public class CollectDialogViewModel extends AndroidViewModel {
    public static final String PREF_COLLECT_HINT_SHOWN = "prefCollectHintShown";

    public CollectDialogViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean canShowCollectHint() {
        return !SetPrefsKt.getBoolean(getApplication(), PREF_COLLECT_HINT_SHOWN, false);
    }

    public void markCollectHintShown() {
        SetPrefsKt.putBoolean(getApplication(), PREF_COLLECT_HINT_SHOWN, true);
    }
}
