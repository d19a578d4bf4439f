package com.ixvonix.lib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON key of a saved field (Gson's SerializedName under this name). The keys given equal the
 * field names, so Gson's default naming writes and reads them as named here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface bp2 {
    String value();

    String[] alternate() default {};
}
