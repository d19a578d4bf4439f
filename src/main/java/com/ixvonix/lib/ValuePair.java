/*
 * Holds two references; equals and hashCode both go through Objects, so either member may be null.
 */
package com.ixvonix.lib;

import java.util.Objects;

/** Two values held together; equal when both values are equal. */
public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type parameters are erased at runtime, so pairs with different declared types are equal
        // when their values are equal.
        if (!(other instanceof ValuePair)) {
            return false;
        }
        ValuePair<?, ?> pair = (ValuePair<?, ?>) other;
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        // A null member hashes as 0, so (null, null) gives 0; the factor 31 makes (x, y) and (y,
        // x) usually hash apart.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        // Null members print as null, for example (a, null).
        return "(" + first + ", " + second + ")";
    }
}
