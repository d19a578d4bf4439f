package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.HashSet;

/**
 * The sign-in and cloud-sync facade: the Google account (Firebase Auth session) and the state of
 * the user's cloud save (NONE, SYNCING, SYNCED, FAILED, LOGGING_OUT). Only a signed-in account has
 * a cloud save; the sign-in stand-ins sign nobody in.
 */
public final class PreferenceLogger {
    public static final PreferenceLogger INSTANCE = new PreferenceLogger();
    public static final String TAG = "PreferenceLogger";
    static final String PREF_SYNC_STATE = "prefCloudSyncState";
    static final String PREF_PENDING_TYPES = "prefCloudSyncPendingTypes";

    /** The last state written by saveSyncStatus; the account panel observes it. */
    public static final MutableLiveData<SyncState> syncState = new MutableLiveData<>();

    private PreferenceLogger() {
    }

    /** The cloud-sync feature (account panel, sign-in, sync) is part of this build. */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isSignedIn(Context context) {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    /** The Firebase user id, or null when nobody is signed in. */
    public static String getUserId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null ? user.getUid() : null;
    }

    /** The Google account's name (its email when it has none), or "" when nobody is signed in. */
    public static String getAccountName(Context context) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return "";
        }
        String name = account.getDisplayName();
        return name != null ? name : (account.getEmail() != null ? account.getEmail() : "");
    }

    /** Starts Google sign-in from the fragment; the result comes back to it under requestCode. */
    public static void signIn(Fragment fragment, Activity activity, int requestCode) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        fragment.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), requestCode);
    }

    /** Turns a Google sign-in result into a Firebase session and tells the listener how it went. */
    public static void handleSignInResult(FragmentActivity activity, Intent data, SignInListener listener) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (!task.isSuccessful()) {
            DebugLog.logWarningWithThrowable(TAG, "Google sign in failed", task.getException());
            listener.onSignInFailed();
            return;
        }
        GoogleSignInAccount account = task.getResult();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                .addOnCompleteListener(activity, result -> {
                    // Same steps as SignInCompleteListener (first commit, still out of the build).
                    if (result.isSuccessful()) {
                        completeSignIn(activity, listener);
                    } else {
                        DebugLog.logWarningWithThrowable(TAG, "signInWithCredential:failure", result.getException());
                        listener.onSignInFailed();
                    }
                });
    }

    /** The Firebase session is open: the sign-in is done. */
    public static void completeSignIn(Activity activity, SignInListener listener) {
        DebugLog.logDebug(TAG, "signed in as " + getUserId());
        listener.onSignInSuccess();
    }

    /** Runs the callback only when someone is signed in. */
    public static void ensureSignedIn(Activity activity, SignInCallback callback) {
        if (isSignedIn(activity)) {
            callback.onAccepted();
        }
    }

    /** Signs out of Firebase and Google (state LOGGING_OUT); the listener's owner sets NONE afterwards. */
    public static void signOut(Activity activity, SignOutListener listener) {
        saveSyncStatus(activity, "LOGGING_OUT");
        FirebaseAuth.getInstance().signOut();
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        listener.onSignedOut();
    }

    /** Stores the sync state (NONE, SYNCING, SYNCED, FAILED, LOGGING_OUT) and publishes it. */
    public static void saveSyncStatus(Context context, String status) {
        SetPrefsKt.putString(context, PREF_SYNC_STATE, status);
        String detail = "SYNCED".equals(status) ? DebugLog.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") : null;
        syncState.postValue(new SyncState(status, detail));
    }

    /**
     * A data type (type_shared_preference, type_unlock_task, type_settings, ...) changed locally:
     * for a signed-in user it waits for the next upload; otherwise there is no cloud save to update.
     */
    public static void record(Context context, String dataType) {
        if (context == null || !isSignedIn(context)) {
            DebugLog.logDebug(TAG, "record " + dataType + ": not signed in, nothing to sync");
            return;
        }
        HashSet<String> pending = SetPrefsKt.getStringSet(context, PREF_PENDING_TYPES);
        pending.add(dataType);
        SetPrefsKt.putStringSet(context, PREF_PENDING_TYPES, pending);
    }

    /** Compares this device with the one that wrote the cloud save, and tells the listener what to do. */
    public static void checkDeviceInfo(Activity activity, DeviceCheckListener listener) {
        if (!isSignedIn(activity)) {
            listener.onCheckFailed(new IllegalStateException("not signed in"));
            return;
        }
        listener.onCheckFailed(new IllegalStateException("no cloud save service"));
    }

    /** Uploads the local data to the cloud save. */
    public static void sync(Activity activity, SyncListener listener) {
        listener.onFailure(new IllegalStateException(isSignedIn(activity) ? "no cloud save service" : "not signed in"));
    }

    /**
     * Uploads one kind of local data (type_settings, type_hint, ...) to the cloud save. dataListener
     * hears whether the data was written, then listener ends the caller's step with the same outcome.
     * logger is INSTANCE, passed the way the callers (decompiled Kotlin) pass the object.
     */
    public static void uploadLocalData(PreferenceLogger logger, Context context, String dataType,
                                       com.norsalix.art.model.SaveGameBaseData data,
                                       SyncListener dataListener, SyncListener listener) {
        DebugLog.logDebug(TAG, "uploadLocalData " + dataType + ", " + data.toJson().length() + " chars");
        Throwable error = new IllegalStateException(isSignedIn(context) ? "no cloud save service" : "not signed in");
        dataListener.onFailure(error);
        listener.onFailure(error);
    }

    /** Replaces local data with the cloud save (keepAnimation: the same device wrote it). */
    public static void signIn(Activity activity, SyncListener listener, boolean keepAnimation) {
        listener.onFailure(new IllegalStateException(isSignedIn(activity) ? "no cloud save service" : "not signed in"));
    }

    /** Outcome of a Google sign-in. */
    public interface SignInListener {
        void onSignInSuccess();

        default void onSignInFailed() {
        }
    }

    /** Runs once a signed-in user is confirmed. */
    public interface SignInCallback {
        void onAccepted();
    }

    public interface SignOutListener {
        void onSignedOut();
    }

    /**
     * Outcome of the device check: no cloud save yet (upload), a save from this device (download,
     * keeping the animation), a save from another device (download), or a failure.
     */
    public interface DeviceCheckListener {
        void onSignInWithSync();

        void onSignInKeepingAnimation();

        void onSignIn();

        void onCheckFailed(Throwable error);
    }

    /** Outcome of an upload or a download. */
    public interface SyncListener {
        void onSuccess();

        void onFailure(Throwable error);
    }
}
