/*
 * Orders ValuePair objects by their second component using AppUtils.compareNullable; any other
 * argument type fails the cast.
 */
package com.ixvonix.lib;

import java.util.Comparator;

public final class ValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ValuePair left = (ValuePair) first;
        ValuePair right = (ValuePair) second;
        return AppUtils.compareNullable((Comparable<?>) left.second, (Comparable<?>) right.second);
    }
}
