// Stand-in for Jetpack Compose runtime's @StabilityInferred, the marker the Compose compiler puts on classes; Compose is not in the program.
package androidx.compose.runtime.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface StabilityInferred {
    int parameters();
}
