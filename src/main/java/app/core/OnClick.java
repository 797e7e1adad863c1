/*
 * Annotation holding view ids, empty by default; CLASS retention keeps it in class files but out
 * of reach of run-time reflection.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that a generated view binder wires to a click on the views of the given ids. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    int[] value() default {};
}
