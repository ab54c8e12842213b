/*
 * Runtime-retained annotation for a resource class or method that lists the response headers to
 * expose.
 */
package zone.dragon.dropwizard.cors.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Set exposed headers.
 */
@Target({
    ElementType.METHOD,
    ElementType.TYPE
})
@Retention(RetentionPolicy.RUNTIME)
public @interface CorsExposeHeaders {
  // Defaults to an empty array, so a bare annotation names no headers.
  String[] value() default {};
}
