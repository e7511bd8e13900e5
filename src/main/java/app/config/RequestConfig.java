package app.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Per-URL request settings, put on the URL constants of app.api.ApiUrls and read at runtime by
 * api.BaseRequest.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RequestConfig {
    /**
     * Whether the request carries the session cookie kept from the login call.
     */
    boolean sendCookie() default true;

    /**
     * Socket timeout in seconds; requests are not retried.
     */
    int retryTimeout() default 20;

    /**
     * Seconds a successful response stays in Volley's cache; 0 turns caching off.
     */
    int cacheTime() default 0;
}
