/*
 * Cancellation exception that records the job it cancels and optionally a cause. Equality and the
 * hash both use message, job and cause, so two instances for the same job and reason compare
 * equal. Stack trace capture is skipped to keep creation cheap, and toString adds the job.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JobCancellationException extends CancellationException implements SelfBoundThrowable {
   @NotNull
   public final transient Job job;

   /**
    * initCause runs only for a non-null cause, because the constructor passes just the message to
    * the superclass.
    */
   public JobCancellationException(@NotNull String message, @Nullable Throwable cause, @NotNull Job job) {
      super(message);
      this.job = job;
      if (cause != null) {
         initCause(cause);
      }
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (other != this) {
         if (other instanceof JobCancellationException) {
            JobCancellationException exception = (JobCancellationException)other;
            if (Intrinsics.areEqual(exception.getMessage(), getMessage())
                  && Intrinsics.areEqual(exception.job, job)
                  && Intrinsics.areEqual(exception.getCause(), getCause())) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   /**
    * Stores an empty trace and returns itself, so no stack frames are recorded when the exception
    * is created or refilled.
    */
   @Override
   @NotNull
   public final Throwable fillInStackTrace() {
      setStackTrace(new StackTraceElement[0]);
      return this;
   }

   /**
    * Combines as (message.hash * 31 + job.hash) * 31 + causeHash, with 0 for no cause; a null
    * message throws at the check.
    */
   @Override
   public final int hashCode() {
      String message = getMessage();
      Intrinsics.checkNotNull(message);
      int result = message.hashCode() * 31;
      result = (job.hashCode() + result) * 31;
      Throwable cause = getCause();
      return result + (cause != null ? cause.hashCode() : 0);
   }

   @Override
   @NotNull
   public final String toString() {
      return super.toString() + "; job=" + job;
   }

   /**
    * Always null: no further error is chained from this one.
    */
   @Override
   public final Throwable getNextError() {
      return null;
   }
}
