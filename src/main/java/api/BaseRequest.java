/*
 * Builds Volley requests whose settings come from the public String constant in ApiUrls that holds
 * the same URL. The constructor finds that constant through a static map from URL value to field
 * name. The map is built by reflection on first use. The constructor then reads the RequestConfig
 * annotation on that field to set cookie sending, retry timeout and cache time. Subclasses turn
 * the body into text with decodeBody, which also unzips GZIP payloads, and build cache entries
 * with parseCacheHeaders. Every request sends a User-Agent and a language cookie, and errors are
 * logged before they reach the ResponseListener.
 */
package api;

import app.api.ApiUrls;
import app.config.RequestConfig;
import app.util.AppLog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cysafen.fqqmobile.FqqApplication;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * T is the type that subclasses parse the response into and pass to ResponseListener.onResponse.
 */
public abstract class BaseRequest<T> extends Request<T> {
    /**
     * deliverError calls this with no null check, so an error on a request built with a null
     * listener fails there.
     */
    protected ResponseListener<T> listener;
    /**
     * Seconds, taken from RequestConfig; it stays 0 when the URL has no annotated constant.
     */
    protected int cacheTime;
    /**
     * Kept as a field so subclasses can branch on it; MultipartRequest treats 0 as a request
     * without params.
     */
    protected int method;
    protected String url;
    /**
     * Milliseconds, converted from the seconds in the annotation.
     */
    private int retryTimeout;
    /**
     * When true, getHeaders puts the stored session cookie before the language cookie.
     */
    private boolean sendCookie;
    /**
     * Shared by all instances and built once, on the first construction.
     */
    private static HashMap<String, String> urlToField;
    /**
     * Form fields; getParams returns them in place of Volley's default when they are set.
     */
    public Map<String, String> params;

    /**
     * Volley's error listener is null because errors go through the overridden deliverError.
     * Config is applied here, so the retry policy and caching are set before the request is
     * queued.
     */
    public BaseRequest(int method, String url, ResponseListener<T> listener) {
        super(method, url, null);
        this.listener = listener;
        this.method = method;
        this.url = url;
        applyConfig();
    }

    private void applyConfig() {
        if (urlToField == null) {
            buildUrlMap();
        }
        // An exact string match, so a URL with any extra query text finds no field and keeps
        // Volley's defaults.
        String fieldName = urlToField.get(this.url);
        RequestConfig config = findConfig(fieldName);
        if (config != null) {
            this.sendCookie = config.sendCookie();
            this.retryTimeout = (1000 * config.retryTimeout());
            // Zero retries and a 1.0 multiplier make a single attempt; for example, a
            // retryTimeout() of 10 gives one try that waits 10000 ms.
            setRetryPolicy(new DefaultRetryPolicy(this.retryTimeout, 0, 1.0F));
            this.cacheTime = config.cacheTime();
            // A zero cache time leaves Volley's shouldCache setting as it was.
            if (this.cacheTime != 0) {
                setShouldCache(true);
            }
        }
    }

    // Maps each URL constant's value to the name of the field declaring it
    private void buildUrlMap() {
        // getFields returns only public fields. If two constants hold the same URL, the one put
        // into the map later wins.
        Field[] fields = ApiUrls.class.getFields();
        urlToField = new HashMap<String, String>(fields.length);
        for (Field field : fields) {
            try {
                // The field is read with a null receiver, as a static field. Fields that throw an
                // access or argument error are left out of the map.
                urlToField.put((String) field.get(null), field.getName());
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Returns null when the name is null, no field of that name is declared directly in ApiUrls,
     * or the field has no RequestConfig.
     */
    private RequestConfig findConfig(String fieldName) {
        RequestConfig config = null;
        if (fieldName != null) {
            try {
                config = ApiUrls.class.getDeclaredField(fieldName).getAnnotation(RequestConfig.class);
            } catch (NoSuchFieldException e) {
            }
        }
        return config;
    }

    /**
     * Volley's cache entry for the response, kept for cacheTime seconds when cacheTime is above 0
     * (otherwise as the response's own cache headers say).
     */
    protected static Cache.Entry parseCacheHeaders(NetworkResponse response, long cacheTime) {
        // Volley's parser can return null, for example when the headers forbid caching; a positive
        // cacheTime then builds an entry by hand.
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        if (cacheTime > 0) {
            if (entry == null) {
                entry = new Cache.Entry();
                entry.data = response.data;
                entry.responseHeaders = response.headers;
                entry.serverDate = System.currentTimeMillis();
            }
            // For example, a cacheTime of 60 sets both TTLs to now plus 60000 ms. Equal soft and
            // hard TTLs mean the entry is used without a background refresh until it expires.
            long expires = System.currentTimeMillis() + cacheTime * 1000;
            entry.softTtl = expires;
            entry.ttl = expires;
        }
        return entry;
    }

    /**
     * Logs the URL and params first, then hands the error to the listener rather than to Volley's
     * null error listener.
     */
    public void deliverError(VolleyError error) {
        logRequest();
        AppLog.debug("error --- >" + error.toString());
        this.listener.onError(error);
    }

    /**
     * Returns null for a null or empty body. GZIP is detected from the first two bytes, not from a
     * Content-Encoding header. The charset comes from the Content-Type header through
     * HttpHeaderParser.
     */
    protected String decodeBody(byte[] data, Map<String, String> headers) throws UnsupportedEncodingException, IOException {
        String body;
        if ((data != null) && (data.length != 0)) {
            if (isGzipped(data)) {
                StringBuilder sb = new StringBuilder();
                ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
                GZIPInputStream gzipStream = new GZIPInputStream(byteStream);
                BufferedReader reader = new BufferedReader(new InputStreamReader(gzipStream,
                        HttpHeaderParser.parseCharset(headers)));
                // readLine drops the line terminators, so the lines of the unzipped text are
                // joined with no separator.
                for (String temp = reader.readLine(); temp != null; temp = reader.readLine()) {
                    sb.append(temp);
                }
                // Closing the GZIP stream also closes the byte stream it wraps.
                gzipStream.close();
                return sb.toString();
            }
            body = new String(data, HttpHeaderParser.parseCharset(headers));
        } else {
            body = null;
        }
        return body;
    }

    // 8075 is the GZIP magic number 0x1f8b
    protected boolean isGzipped(byte[] data) {
        // The first byte is the high one, so the bytes 0x1f, 0x8b give 0x1f8b.
        return readShort(new byte[]{data[0], data[1]}) == 8075;
    }

    private int readShort(byte[] data) {
        // Masking the second byte stops sign extension: without it, 0x8b would become a negative
        // int and set every high bit.
        return data[0] << 8 | data[1] & 0xFF;
    }

    protected Map<String, String> getParams() throws AuthFailureError {
        return params != null ? params : super.getParams();
    }

    /**
     * A new map is built on each call. The Cookie header always carries the language, English when
     * the application reports isEnglish(). With sendCookie set, the cookie stored at login comes
     * first; for example, "sid=1" gives "sid=1;Language=en".
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent());
        String cookie = "Language=zh_CH";
        if (FqqApplication.getInstance().isEnglish()) {
            cookie = "Language=en";
        }
        headers.put("Cookie", this.sendCookie ? FqqApplication.getInstance().defaultText + ";" + cookie : cookie);
        return headers;
    }

    /**
     * Called from deliverError and from the subclasses' parseNetworkResponse, so the URL and
     * params are logged for both successes and failures.
     */
    protected void logRequest() {
        AppLog.debug("url --- > " + getUrl());
        if (this.params != null) {
            AppLog.debug("params: " + this.params.toString());
        }
    }

    /**
     * Produces a fixed label, the app version, "/Android ", the SDK level, "/" and the device
     * model.
     */
    private String userAgent() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Travelmate ").append(appVersion()).append("/").append("Android").append(" ").append(sdkVersion()).append("/").append(deviceModel());
        return stringBuilder.toString();
    }

    /**
     * Falls back to an empty string when the package manager cannot find this package.
     */
    private String appVersion() {
        String version = "";
        try {
            PackageInfo info = FqqApplication.getInstance().getPackageManager().getPackageInfo(FqqApplication.getInstance().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return version;
    }

    /**
     * Build.VERSION.SDK is the API level as a string.
     */
    private String sdkVersion() {
        String sdk = "";
        try {
            sdk = Build.VERSION.SDK;
        } catch (NumberFormatException e) {
            sdk = "";
        }
        return sdk;
    }

    private String deviceModel() {
        new Build();
        return Build.MODEL;
    }

    /**
     * onResponse receives a parsed result and onError receives any Volley failure delivered
     * through deliverError.
     */
    public static abstract interface ResponseListener<T> {
        public abstract void onResponse(T response);

        public abstract void onError(VolleyError error);
    }
}
