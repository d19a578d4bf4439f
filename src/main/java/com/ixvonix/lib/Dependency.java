/*
 * Immutable value that pairs an interface class with two int codes, a type and an injection mode.
 * Two instances are equal only when all three fields match, and toString renders the codes as
 * readable labels.
 */
package com.ixvonix.lib;

public final class Dependency
{
    /**
     * equals compares this with ==, and hashCode calls its hashCode, so it must be non-null for
     * hashing to work.
     */
    public final Class<?> anInterface;
    /**
     * toString reads 1 as required and 0 as optional; any other value is shown as set.
     */
    public final int type;
    /**
     * Codes are 0 for direct, 1 for provider and 2 for deferred. equals and hashCode accept any
     * int, but toString throws for other values.
     */
    public final int injection;
    
    public Dependency(final int type, final int injection, final Class anInterface) {
        super();
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = o instanceof Dependency;
        boolean b2 = false;
        if (!b) {
            return false;
        }
        final Dependency dependency = (Dependency)o;
        final Class<?> anInterface = this.anInterface;
        final Class<?> anInterface2 = dependency.anInterface;
        b2 = false;
        if (anInterface == anInterface2) {
            final int type = this.type;
            final int type2 = dependency.type;
            b2 = false;
            if (type == type2) {
                final int injection = this.injection;
                final int injection2 = dependency.injection;
                b2 = false;
                if (injection == injection2) {
                    b2 = true;
                }
            }
        }
        return b2;
    }
    
    @Override
    public final int hashCode() {
        // Mixes the three fields with XOR and multiplication by 1000003. Equal objects, with the
        // same class, type and injection, therefore always give equal hashes, which keeps this
        // method consistent with equals.
        return ((this.anInterface.hashCode() ^ 0xF4243) * 1000003 ^ this.type) * 1000003 ^ this.injection;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Dependency{anInterface=");
        sb.append(this.anInterface);
        sb.append(", type=");
        final int type = this.type;
        final String s = "optional";
        String s2;
        // Example: type 1 gives "required", type 0 gives "optional", and both 2 and -1 give "set".
        if (type == 1) {
            s2 = "required";
        }
        else if (type == 0) {
            s2 = s;
        }
        else {
            s2 = "set";
        }
        sb.append(s2);
        sb.append(", injection=");
        final int injection = this.injection;
        final String s3 = "direct";
        String s4;
        if (injection != 0) {
            if (injection != 1) {
                if (injection != 2) {
                    // Example: injection 3 ends here with the message "Unsupported injection: 3"
                    // instead of a label.
                    throw new AssertionError(StringConcat.concat("Unsupported injection: ", injection));
                }
                s4 = "deferred";
            }
            else {
                s4 = "provider";
            }
        }
        else {
            s4 = s3;
        }
        return StringBuilders.finish(sb, s4, "}");
    }
}
