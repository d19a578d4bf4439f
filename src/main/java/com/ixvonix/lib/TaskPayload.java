/*
 * Holds three values with value equality: equals compares each pair with Objects.equals, so null
 * components are allowed, and hashCode mixes them the same way so equal payloads hash equally.
 */
package com.ixvonix.lib;

import java.util.Objects;

/** Three values held together; equal when all three values are equal. */
public final class TaskPayload<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public TaskPayload(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof ignores type arguments, so payloads declared with different types are equal
        // when their values match.
        if (!(other instanceof TaskPayload)) {
            return false;
        }
        TaskPayload<?, ?, ?> payload = (TaskPayload<?, ?, ?>) other;
        return Objects.equals(first, payload.first) && Objects.equals(second, payload.second) && Objects.equals(third, payload.third);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null; hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return (Objects.hashCode(first) * 31 + Objects.hashCode(second)) * 31 + Objects.hashCode(third);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
