package zone.dragon.dropwizard.cors.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Set Max-Age header.
 * <p>
 * Can be disabled by setting the value to {@link #DISABLED}
 */
@Target({
    ElementType.METHOD,
    ElementType.TYPE
})
@Retention(RetentionPolicy.RUNTIME)
public @interface CorsMaxAge {
    // A value of -1 marks the header as disabled rather than giving an age.
    long DISABLED = -1;

    // No default, so every use of this annotation must state a value.
    long value();
}
