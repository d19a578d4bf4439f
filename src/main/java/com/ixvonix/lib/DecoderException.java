package com.ixvonix.lib;

import androidx.annotation.Nullable;

/**
 * Adds an error code and a timestamp to the message and cause. Both of these are stored as given.
 */
public class DecoderException extends Exception implements ErrorDetails {

  public final int errorCode;

  public final long timestamp;

  /**
   * Creates an instance.
   *
   * @param message   The detail message for this exception.
   * @param cause     The cause of this exception, or {@code null}.
   * @param errorCode The error code of the failure.
   * @param timestamp The timestamp associated with the failure.
   */
  public DecoderException(
      @Nullable String message,
      @Nullable Throwable cause,
      final int errorCode,
      final long timestamp) {
    super(message, cause);
    this.errorCode = errorCode;
    this.timestamp = timestamp;
  }

  static {
    // Runs once, when the class is first initialised. The return values are not kept.
    MediaUtil.keyOf(0);
    MediaUtil.keyOf(1);
    MediaUtil.keyOf(2);
    MediaUtil.keyOf(3);
    MediaUtil.keyOf(4);
  }
}
