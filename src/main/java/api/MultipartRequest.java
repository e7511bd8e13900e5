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
    private File file;

    public MultipartRequest(int method, Class<T> paramClass, String url, File paramFile,
                            Map<String, String> paramMap,
                            ResponseListener<T> paramResponseListener) {
        super(method, url, paramResponseListener);
        this.responseClass = paramClass;
        this.params = paramMap;
        this.file = paramFile;
        AppLog.debugSecondary("file != null && file.exists() --- >" + ((paramFile != null) && (paramFile.exists())));
    }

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

    protected Response<T> parseNetworkResponse(NetworkResponse paramNetworkResponse) {
        logRequest();
        Object localObject;
        try {
            String str = decodeBody(paramNetworkResponse.data, paramNetworkResponse.headers);
            AppLog.debug(str);
            Object localObject1 = null;
            if (str != null) {
                localObject1 = this.gson.fromJson(str, this.responseClass);
            }
            localObject = localObject1 != null ?
                    Response.success(localObject1,
                    parseCacheHeaders(paramNetworkResponse, 0)) : Response.error(new VolleyError("Response is null."));
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
            localObject = Response.error(new ParseError(localUnsupportedEncodingException));
        } catch (JsonSyntaxException localJsonSyntaxException) {
            localObject = Response.error(new ParseError(localJsonSyntaxException));
        } catch (IOException localIOException) {
            localObject = Response.error(new ParseError(localIOException));
        }
        return (Response<T>) localObject;
    }

    private static final String DASHES = "--";
    private static final String NEWLINE = "\r\n";
    private static final String MULTIPART_TYPE = "multipart/form-data";
    private static final String BOUNDARY = UUID.randomUUID().toString();
    private static final String END_BOUNDARY = "--" + BOUNDARY + DASHES + NEWLINE;

    public String getBodyContentType() {
        return MULTIPART_TYPE + "; boundary=" + BOUNDARY + "; charset=" + getParamsEncoding();
    }

    public byte[] getBody() throws AuthFailureError {
        StringBuffer localStringBuffer = new StringBuffer();
        byte[] arrayOfByte;
        for (Map.Entry localEntry : this.params.entrySet()) {
            if (localEntry.getValue() == null) {
                continue;
            }
            localStringBuffer.append(DASHES);
            localStringBuffer.append(BOUNDARY);
            localStringBuffer.append(NEWLINE);
            localStringBuffer.append("Content-Disposition: form-data; name=\"" + (String) localEntry.getKey() + "\"");
            localStringBuffer.append(NEWLINE);
            localStringBuffer.append(NEWLINE);
            localStringBuffer.append((String) localEntry.getValue());
            localStringBuffer.append(NEWLINE);
        }
        if ((this.file == null) || (!this.file.exists())) {
            localStringBuffer.append(END_BOUNDARY);
            AppLog.debug("sb.toString() --- >" + localStringBuffer.toString());
            arrayOfByte = localStringBuffer.toString().getBytes();
            return arrayOfByte;
        }
        localStringBuffer.append(DASHES).append(BOUNDARY).append(NEWLINE).append("Content-Disposition: form-data; name=\"uploadFile\"; filename=\"" + this.file
                .getName() + "\"" + NEWLINE).append("Content-Type: image/jpeg; charset=" + getParamsEncoding() + NEWLINE).append(NEWLINE);
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            localByteArrayOutputStream.write(localStringBuffer.toString().getBytes());
            FileInputStream localFileInputStream = new FileInputStream(this.file);
            byte[] data = new byte[1024];
            for (int i = localFileInputStream.read(data); i != -1; i = localFileInputStream.read(data)) {
                localByteArrayOutputStream.write(data, 0, i);
            }
            localFileInputStream.close();
            localByteArrayOutputStream.write("\r\n".getBytes());
            localByteArrayOutputStream.write(END_BOUNDARY.getBytes());
            AppLog.debugSecondary(new String(localByteArrayOutputStream.toByteArray()));
            arrayOfByte = localByteArrayOutputStream.toByteArray();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            arrayOfByte = localByteArrayOutputStream.toByteArray();
        }
        return arrayOfByte;
    }
}
