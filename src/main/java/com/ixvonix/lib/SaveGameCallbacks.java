package com.ixvonix.lib;

/** Listeners handed to PreferenceLogger.uploadLocalData. */
public final class SaveGameCallbacks {
    private SaveGameCallbacks() {
    }

    /** For a caller that needs no report of this step: ignores the outcome. */
    public static final class NoOpListener implements PreferenceLogger.SyncListener {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(Throwable error) {
        }
    }

    /** Ends the upload's stream with the outcome: completes on success, errors on failure. */
    public static final class EmitterListener implements PreferenceLogger.SyncListener {
        private final TaskObservable.Emitter emitter;

        public EmitterListener(TaskObservable.Emitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess() {
            emitter.onComplete();
        }

        @Override
        public void onFailure(Throwable error) {
            emitter.onError(error);
        }
    }
}
