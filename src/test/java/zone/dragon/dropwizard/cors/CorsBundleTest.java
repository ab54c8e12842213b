/*
 * Boots a Dropwizard application with the CORS bundle and one annotated resource, sends real HTTP
 * requests, and compares the CORS response headers as compact strings. The resource pairs
 * class-level defaults with method-level overrides, so each case shows which annotation the filter
 * used.
 */
package zone.dragon.dropwizard.cors;

import static org.junit.Assert.assertEquals;

import io.dropwizard.Application;
import io.dropwizard.Configuration;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;
import io.dropwizard.testing.junit.DropwizardAppRule;
import java.util.TreeMap;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;
import org.junit.ClassRule;
import org.junit.Test;
import zone.dragon.dropwizard.cors.annotations.*;

/** Tests an application that adds the bundle. */
public class CorsBundleTest {

  @ClassRule
  public static final DropwizardAppRule<Configuration> APP = new DropwizardAppRule<>(TestApplication.class);

  @Test
  public void onlyAllowedOriginsGetHeaders() {
    // Origin and Max-Age come from the class, and the rest from the GET method; the void method
    // answers 204.
    assertEquals("204 {Allow-Credentials=[true], Allow-Headers=[X-A,X-B], Allow-Origin=[http://a], "
        + "Expose-Headers=[X-C], Max-Age=[60]}", cors("GET", "/", "http://a", null));
    assertEquals("204 {}", cors("GET", "/", "http://b", null));
    // No resource method matches, so the filter returns before reading any annotation.
    assertEquals("404 {}", cors("GET", "/missing", "http://a", null));
  }

  @Test
  public void preflightReadsAskedMethodOverClass() {
    assertEquals("200 {Allow-Origin=[http://b]}", cors("OPTIONS", "/", "http://b", "DELETE"));
  }

  private static String cors(String method, String path, String origin, String asked) {
    Response response = APP.client().target("http://localhost:" + APP.getLocalPort() + path).request()
        .header("Origin", origin).header("Access-Control-Request-Method", asked).method(method);
    // Keeps only CORS headers so that other response headers do not enter the comparison.
    response.getStringHeaders().keySet().removeIf(name -> !name.startsWith("Access-Control-"));
    // TreeMap sorts the names so the string is stable, and stripping the prefix gives forms like
    // 204 {Max-Age=[60]}.
    return (response.getStatus() + " " + new TreeMap<>(response.getStringHeaders())).replace("Access-Control-", "");
  }

  /** Application that adds the bundle. */
  public static class TestApplication extends Application<Configuration> {
    @Override
    public void initialize(Bootstrap<Configuration> bootstrap) {
      bootstrap.addBundle(new CorsBundle());
    }

    @Override
    public void run(Configuration configuration, Environment environment) {
      environment.jersey().register(TestResource.class);
    }
  }

  /** Annotated resource. */
  @Path("/")
  @CorsAllowOrigins("http://a")
  @CorsMaxAge(60)
  public static class TestResource {
    @GET
    @CorsAllowCredentials
    @CorsAllowHeaders({"X-A", "X-B"})
    @CorsExposeHeaders("X-C")
    public void get() {
    }

    @DELETE
    @CorsAllowOrigins
    @CorsAllowHeaders
    @CorsMaxAge(CorsMaxAge.DISABLED)
    public void delete() {
    }
  }
}
