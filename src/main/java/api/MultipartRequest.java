/*
 * Uploads form fields and at most one file as multipart/form-data, then parses the JSON reply with
 * Gson the same way GsonRequest does. getBody writes each non-null param as its own part. If the
 * file exists, it then writes a part named uploadFile, declared as image/jpeg, holding the file's
 * bytes. The closing boundary comes last. The boundary is a single random UUID made when the class
 * loads and shared by every instance, and getBodyContentType reports the same value.
 */
package api;

import app.util.AppLog;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.UUID;

public class MultipartRequest<T> extends BaseRequest<T> {
    private final Gson gson = new Gson();
    private final Class<T> responseClass;
    /**
     * May be null or point to a missing file; the body then holds only the text fields.
     */
    private File file;

    public MultipartRequest(int method, Class<T> responseClass, String url, File file,
                            Map<String, String> params,
                            ResponseListener<T> listener) {
        super(method, url, listener);
        this.responseClass = responseClass;
        this.params = params;
        this.file = file;
        AppLog.debugSecondary("file != null && file.exists() --- >" + ((file != null) && (file.exists())));
    }

    /**
     * Method 0 reports no params at all; any other method uses the given map or Volley's default.
     */
    protected Map<String, String> getParams() throws AuthFailureError {
        if (this.method == 0) {
            return null;
        }
        return this.params != null ? this.params : super.getParams();
    }

    protected void deliverResponse(T response) {
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }

    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        logRequest();
        Object result;
        try {
            String json = decodeBody(response.data, response.headers);
            AppLog.debug(json);
            Object parsed = null;
            if (json != null) {
                parsed = this.gson.fromJson(json, this.responseClass);
            }
            // Passing 0 means the cache entry follows only the response's own headers, whatever
            // cacheTime the annotation set.
            result = parsed != null ?
                    Response.success(parsed,
                    parseCacheHeaders(response, 0)) : Response.error(new VolleyError("Response is null."));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        } catch (IOException e) {
            result = Response.error(new ParseError(e));
        }
        return (Response<T>) result;
    }

    private static final String DASHES = "--";
    private static final String NEWLINE = "\r\n";
    private static final String MULTIPART_TYPE = "multipart/form-data";
    /**
     * Chosen once per class load, so every multipart body in the process uses the same delimiter.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();
    /**
     * The closing delimiter is the boundary with "--" on both sides, followed by CRLF.
     */
    private static final String END_BOUNDARY = "--" + BOUNDARY + DASHES + NEWLINE;

    /**
     * The charset is Volley's params encoding, which the file part header repeats.
     */
    public String getBodyContentType() {
        return MULTIPART_TYPE + "; boundary=" + BOUNDARY + "; charset=" + getParamsEncoding();
    }

    /**
     * params must be non-null here, since the loop reads its entries directly. Each field becomes
     * "--", the boundary, CRLF, a Content-Disposition line naming the field, a blank line, then
     * the value and CRLF. Text is turned into bytes with the platform's default charset.
     */
    public byte[] getBody() throws AuthFailureError {
        StringBuffer sb = new StringBuffer();
        byte[] body;
        for (Map.Entry entry : this.params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            sb.append(DASHES);
            sb.append(BOUNDARY);
            sb.append(NEWLINE);
            sb.append("Content-Disposition: form-data; name=\"" + (String) entry.getKey() + "\"");
            sb.append(NEWLINE);
            sb.append(NEWLINE);
            sb.append((String) entry.getValue());
            sb.append(NEWLINE);
        }
        // With no usable file, the closing boundary follows the last field at once.
        if ((this.file == null) || (!this.file.exists())) {
            sb.append(END_BOUNDARY);
            AppLog.debug("sb.toString() --- >" + sb.toString());
            body = sb.toString().getBytes();
            return body;
        }
        // The file's name goes into the header as it is, with no escaping.
        sb.append(DASHES).append(BOUNDARY).append(NEWLINE).append("Content-Disposition: form-data; name=\"uploadFile\"; filename=\"" + this.file
                .getName() + "\"" + NEWLINE).append("Content-Type: image/jpeg; charset=" + getParamsEncoding() + NEWLINE).append(NEWLINE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(sb.toString().getBytes());
            FileInputStream in = new FileInputStream(this.file);
            byte[] data = new byte[1024];
            // Copies the file in 1024-byte chunks until read returns -1.
            for (int i = in.read(data); i != -1; i = in.read(data)) {
                out.write(data, 0, i);
            }
            in.close();
            // CRLF ends the file content before the closing boundary.
            out.write("\r\n".getBytes());
            out.write(END_BOUNDARY.getBytes());
            AppLog.debugSecondary(new String(out.toByteArray()));
            body = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            body = out.toByteArray();
        }
        return body;
    }
}
