/*
 * Contract for a token source. Callers can read the current token, which may be null, get a Task
 * that resolves to a token, or register a refresh listener.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk public interface TokenProvider {

  @KeepForSdk
  interface TokenListener {
    @KeepForSdk
    void onTokenReceived(String token);
  }

  @KeepForSdk
  void addListener(TokenRefreshListener listener);

  @NonNull
  @KeepForSdk
  Task<String> getTokenTask();

  @Nullable
  @KeepForSdk
  String getToken();
}
