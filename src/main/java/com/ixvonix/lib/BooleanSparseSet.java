/*
 * Wraps a SparseBooleanArray as a set of int keys. Builder collects the keys, and build hands its
 * own array to the new set, after which the builder rejects any further add or build. Equality and
 * hash look only at the keys: below API 24 they are computed by hand, and from API 24 on through
 * the array's own methods.
 */
package com.ixvonix.lib;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

/**
 * An immutable set of integer keys backed by a {@link SparseBooleanArray}.
 */
public final class BooleanSparseSet {

  public final SparseBooleanArray keys;

  public BooleanSparseSet(SparseBooleanArray keys) {
    this.keys = keys;
  }

  /**
   * The index is checked against the size first, and keys come back in the array's ascending key
   * order.
   */
  public final int getKeyAt(int index) {
    AppUtils.checkIndex(index, getSize());
    return keys.keyAt(index);
  }

  public final int getSize() {
    return keys.size();
  }

  @Override
  public final boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BooleanSparseSet)) {
      return false;
    }
    BooleanSparseSet other = (BooleanSparseSet) obj;
    // Below API 24 the keys are compared one by one.
    if (MediaUtil.SDK_INT < 24) {
      if (getSize() != other.getSize()) {
        return false;
      }
      for (int index = 0; index < getSize(); index++) {
        if (getKeyAt(index) != other.getKeyAt(index)) {
          return false;
        }
      }
      return true;
    } else {
      return keys.equals(other.keys);
    }
  }

  @Override
  public final int hashCode() {
    // Below API 24 the hash is built from the keys.
    if (MediaUtil.SDK_INT < 24) {
      // Example: keys 3 and 7 start at 2, then give 31*2+3 = 65, then 31*65+7 = 2022.
      int hashCode = getSize();
      for (int index = 0; index < getSize(); index++) {
        hashCode = 31 * hashCode + getKeyAt(index);
      }
      return hashCode;
    } else {
      return keys.hashCode();
    }
  }

  /**
   * A builder for {@link BooleanSparseSet} instances.
   */
  public static final class Builder {

    public final SparseBooleanArray values;
    public boolean built;

    public Builder() {
      values = new SparseBooleanArray();
    }

    public final void add(int index) {
      AppUtils.checkState(!built);
      values.append(index, true);
    }

    public final BooleanSparseSet build() {
      // A second build, or an add after build, fails the state check, so the array shared with the
      // set cannot change through the builder.
      AppUtils.checkState(!built);
      built = true;
      return new BooleanSparseSet(values);
    }
  }

}
