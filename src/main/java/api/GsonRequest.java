package api;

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

    public GsonRequest(int method, Class<T> paramClass, String url, Map<String, String> params,
                       ResponseListener<T> paramResponseListener) {
        super(method, url, paramResponseListener);
        this.responseClass = paramClass;
        this.params = params;
    }

    protected void deliverResponse(T response) {
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }

    protected Response<T> parseNetworkResponse(NetworkResponse paramNetworkResponse) {
        logRequest();
        Response localResponse;
        try {
            String jsonString = decodeBody(paramNetworkResponse.data, paramNetworkResponse.headers);
            AppLog.debug(jsonString);
            Map headerMap = paramNetworkResponse.headers;
            // Keep the session cookie returned by the login call
            if (this.getUrl().equals("http://api.travelmall.example/mobile/user/login")) {
                String str = (String) headerMap.get("Set-Cookie");
                if (str != null) {
                    int end = str.indexOf(";");
                    String cookieString = end >= 0 ? str.substring(0, end) : str;
                    FqqApplication.getInstance().defaultText = cookieString;
                }
            }
            Object resultObect = null;
            if (jsonString != null) {
                resultObect = this.gson.fromJson(jsonString, this.responseClass);
            }
            localResponse = resultObect != null ? Response.success(resultObect,
                    parseCacheHeaders(paramNetworkResponse, this.cacheTime)) : Response.error(new VolleyError("Response is null."));
        } catch (UnsupportedEncodingException unsentcoding) {
            localResponse = Response.error(new ParseError(unsentcoding));
        } catch (JsonSyntaxException parenserror) {
            localResponse = Response.error(new ParseError(parenserror));
        } catch (IOException ioexception) {
            localResponse = Response.error(new ParseError(ioexception));
        }
        return localResponse;
    }
}
