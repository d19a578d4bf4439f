package com.norsalix.art.activity.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A screen that needs the storage permission (to save pictures) before it can go on. Its button
 * asks for the permission when missing; once granted, {@link #onPermissionGranted()} tells the
 * {@link #listener}.
 */
public class StoragePermissionFragment extends Fragment {

    /** The flag the click handler reads; no flags are set by default. */
    public static final int DEFAULT_VALUE = 0;

    /** Told once the storage permission is granted. */
    public interface Listener {
        void onPermissionGranted();
    }

    @Nullable
    public Listener listener;

    public void onPermissionGranted() {
        if (listener != null) {
            listener.onPermissionGranted();
        }
    }
}
