/*
 * Runtime-retained annotation for a resource class or method that lists the origins to allow.
 */
package zone.dragon.dropwizard.cors.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Set allowed origins.
 */
@Target({
    ElementType.METHOD,
    ElementType.TYPE
})
@Retention(RetentionPolicy.RUNTIME)
public @interface CorsAllowOrigins {
  // Defaults to the single CORS wildcard entry, so a bare annotation does not narrow origins.
  String[] value() default {"*"};
}
