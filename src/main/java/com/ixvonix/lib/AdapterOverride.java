/*
 * A runtime-visible annotation for types and fields that names a class through value(), with a
 * nullSafe flag that defaults to true.
 */
package com.ixvonix.lib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterOverride {
    Class<?> value();
    boolean nullSafe() default true;
}
