/*
 * Adds CORS handling to a Dropwizard application by registering a response filter with Jersey when
 * the bundle runs; initialization does nothing.
 */
package zone.dragon.dropwizard.cors;

import io.dropwizard.Bundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

/**
 * A Dropwizard {@link Bundle} that provides CORS support.
 */
public class CorsBundle implements Bundle {

  @Override
  public void initialize(Bootstrap<?> bootstrap) {
  }

  @Override
  public void run(Environment environment) {
    // Registering the class rather than an instance leaves Jersey to create the filter.
    environment.jersey().register(CorsResponseFilter.class);
  }
}
