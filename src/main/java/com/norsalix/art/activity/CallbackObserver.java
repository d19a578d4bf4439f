/*
 * Adapts a Function1 into a LiveData Observer. Each value passed to onChanged goes to the wrapped
 * function. Equality and hash code follow that function, so two observers that wrap the same
 * function compare equal.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallbackObserver implements Observer, FunctionAdapter {

  @NotNull
  public final Function1 function;

  @Override
  public final boolean equals(@Nullable Object other) {
    // Another object is equal only if it is both an Observer and a FunctionAdapter and its
    // delegate equals this function. Anything else, including a plain Observer, is never equal.
    if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
      return Intrinsics.areEqual(function, ((FunctionAdapter) other).getFunctionDelegate());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return function.hashCode();
  }

  public CallbackObserver(@NotNull Function1 function) {
    this.function = function;
  }

  public CallbackObserver(TaskStateCallback callback) {
    this.function = callback;
  }

  @Override
  @NotNull
  public final Function<?> getFunctionDelegate() {
    return function;
  }

  @Override
  public final void onChanged(Object t) {
    function.invoke(t);
  }
}
