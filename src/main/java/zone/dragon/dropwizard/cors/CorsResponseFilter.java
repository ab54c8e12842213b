/*
 * Adds CORS response headers to cross-origin requests, reading them from annotations on the
 * resource method Jersey matched, or on its class when the method lacks one. The filter first
 * settles which method governs the request, swapping in the sibling method a preflight names. It
 * then stops unless the request origin is allowed. Only after that does it write the credential,
 * header, expose and max-age headers.
 */
package zone.dragon.dropwizard.cors;

import java.lang.annotation.Annotation;
import java.util.stream.Stream;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.Context;
import org.glassfish.jersey.server.ExtendedUriInfo;
import org.glassfish.jersey.server.model.ResourceMethod;
import zone.dragon.dropwizard.cors.annotations.*;

/** Writes CORS headers from the annotations of the matched resource method. */
public class CorsResponseFilter implements ContainerResponseFilter {

  /**
   * Jersey injects this per request; its matched method is null when no resource method matched
   * the path.
   */
  @Context
  private ExtendedUriInfo uriInfo;

  @Override
  public void filter(ContainerRequestContext request, ContainerResponseContext response) {
    String origin = request.getHeaderString("Origin");
    ResourceMethod method = uriInfo.getMatchedResourceMethod();
    // A request without an Origin header is not cross-origin, and an unmatched path has no
    // annotations to read.
    if (origin == null || method == null) {
      return;
    }
    // Preflights reach Jersey's OPTIONS handler: read the asked method instead.
    for (ResourceMethod sibling : method.getParent().getResourceMethods()) {
      // When the request-method header is absent, equals is false, so ordinary requests keep the
      // matched method; if several siblings match, the last one wins.
      if (sibling.getHttpMethod().equals(request.getHeaderString("Access-Control-Request-Method"))) {
        method = sibling;
      }
    }
    CorsAllowOrigins origins = find(CorsAllowOrigins.class, method);
    if (origins == null || Stream.of(origins.value()).noneMatch(value -> value.equals(origin) || value.equals("*"))) {
      return;
    }
    response.getHeaders().putSingle("Access-Control-Allow-Origin", origin);
    if (find(CorsAllowCredentials.class, method) != null) {
      response.getHeaders().putSingle("Access-Control-Allow-Credentials", "true");
    }
    CorsAllowHeaders allow = find(CorsAllowHeaders.class, method);
    if (allow != null && allow.value().length > 0) {
      // Values join with a bare comma, so {"X-A","X-B"} becomes X-A,X-B; an empty array writes
      // nothing.
      response.getHeaders().putSingle("Access-Control-Allow-Headers", String.join(",", allow.value()));
    }
    CorsExposeHeaders expose = find(CorsExposeHeaders.class, method);
    if (expose != null && expose.value().length > 0) {
      response.getHeaders().putSingle("Access-Control-Expose-Headers", String.join(",", expose.value()));
    }
    CorsMaxAge maxAge = find(CorsMaxAge.class, method);
    // DISABLED lets a method cancel a class-level max age, because find returns the method
    // annotation without merging it with the class one.
    if (maxAge != null && maxAge.value() != CorsMaxAge.DISABLED) {
      response.getHeaders().putSingle("Access-Control-Max-Age", maxAge.value());
    }
  }

  /**
   * The method annotation wins outright over the class one; this returns null when neither
   * declares it.
   */
  private static <T extends Annotation> T find(Class<T> type, ResourceMethod method) {
    T annotation = method.getInvocable().getDefinitionMethod().getAnnotation(type);
    return annotation != null ? annotation : method.getInvocable().getHandler().getHandlerClass().getAnnotation(type);
  }
}
