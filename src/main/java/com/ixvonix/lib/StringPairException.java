/*
 * Passes a token and a request id unchanged to the StringPairBase constructor.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public final class StringPairException extends StringPairBase {
  public StringPairException(@NonNull String token, @NonNull String requestId) {
    super(token, requestId);
  }
}
