package com.ixvonix.lib;

import com.norsalix.art.ad.AdManager;

/**
 * The native-ad loaders of a task list. Each list fragment owns two (the list cells and the
 * inserted banners); a loader only asks for ads while active and never after destroy.
 */
public final class AdLoaders {
    private AdLoaders() {}

    /** Told the outcome of one ad load. */
    public interface LoadListener {
        void onFailed(String message);

        void onLoaded(Object loaded);
    }

    public static ListAdLoader createPrimaryLoader() {
        return new ListAdLoader("list_native");
    }

    public static ListAdLoader createSecondaryLoader() {
        return new ListAdLoader("list_banner");
    }

    public static final class ListAdLoader {
        public final String placement;
        private boolean active;
        private boolean destroyed;

        ListAdLoader(String placement) {
            this.placement = placement;
        }

        public boolean isActive() {
            return active && !destroyed;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public boolean isDestroyed() {
            return destroyed;
        }

        /** Asks for an ad when active; the listener hears the outcome. */
        public void load(LoadListener listener) {
            if (!isActive()) {
                if (listener != null) listener.onFailed(destroyed ? "destroyed" : "inactive");
                return;
            }
            // No ad network is served: an enabled placement answers "no fill".
            if (listener != null) {
                listener.onFailed(AdManager.isEnabled(placement) ? "no fill: " + placement : "disabled: " + placement);
            }
        }

        /** Lets go of a cell's loader (same as destroy). */
        public void release() {
            destroy();
        }

        public void destroy() {
            destroyed = true;
            active = false;
        }
    }
}
