package com.ixvonix.lib;

import java.io.Serializable;
import java.util.Objects;

/** An immutable pair of values (the first value in c, the second in d); Gson writes it as {"c":..,"d":..}. */
public final class q52<A, B> implements Serializable {
    public final A c;
    public final B d;

    public q52(A first, B second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof q52)) return false;
        q52<?, ?> other = (q52<?, ?>) o;
        return Objects.equals(c, other.c) && Objects.equals(d, other.d);
    }

    @Override
    public int hashCode() {
        return Objects.hash(c, d);
    }

    @Override
    public String toString() {
        return "(" + c + ", " + d + ")";
    }
}
