/*
 * Runtime-visible marker for fields that holds a required selected string and an optional
 * noSelected string.
 */
package com.jason.feick.widget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Select {
    String selected();

    String noSelected() default "";
}
