/*
 * Runtime-retained marker annotation for a resource class or method that flags it as allowing
 * credentials.
 */
package zone.dragon.dropwizard.cors.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allow credentials.
 */
@Target({
    // Either a whole class or a single method can be annotated.
    ElementType.METHOD,
    ElementType.TYPE
})
@Retention(RetentionPolicy.RUNTIME)
public @interface CorsAllowCredentials {
}
