/*
 * Turns a Volley network response into an object of the given class by decoding the body and
 * mapping it with Gson, then hands it to the listener. Parsing runs off the main thread and
 * delivery runs on it, as Volley schedules. When the request URL equals the login URL, the session
 * cookie from Set-Cookie is also stored on the application instance's defaultText field for later
 * use.
 */
package api;

import app.api.ApiUrls;
import app.util.AppLog;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cysafen.fqqmobile.FqqApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends BaseRequest<T> {
    private final Gson gson = new Gson();
    private final Class<T> responseClass;

    public GsonRequest(int method, Class<T> responseClass, String url, Map<String, String> params,
                       ResponseListener<T> listener) {
        super(method, url, listener);
        this.responseClass = responseClass;
        // Kept on the inherited params field rather than passed to the super constructor.
        this.params = params;
    }

    protected void deliverResponse(T response) {
        // With no listener, a successful result is silently dropped.
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }

    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        logRequest();
        Response result;
        try {
            String jsonString = decodeBody(response.data, response.headers);
            AppLog.debug(jsonString);
            Map headerMap = response.headers;
            // Keep the session cookie returned by the login call
            if (this.getUrl().equals(ApiUrls.LOGIN)) {
                String setCookie = (String) headerMap.get("Set-Cookie");
                if (setCookie != null) {
                    // Keeps only the part before the first semicolon, so "SID=abc; Path=/" becomes
                    // "SID=abc". A header without attributes is kept whole.
                    int end = setCookie.indexOf(";");
                    String cookieString = end >= 0 ? setCookie.substring(0, end) : setCookie;
                    FqqApplication.getInstance().defaultText = cookieString;
                }
            }
            Object parsed = null;
            if (jsonString != null) {
                parsed = this.gson.fromJson(jsonString, this.responseClass);
            }
            // If the body decodes to null, or Gson maps it to null (for example the JSON literal
            // null), the result is a plain VolleyError, not a ParseError.
            result = parsed != null ? Response.success(parsed,
                    parseCacheHeaders(response, this.cacheTime)) : Response.error(new VolleyError("Response is null."));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        } catch (IOException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
