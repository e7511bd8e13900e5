// Stand-in for the app's servers: request and reply plumbing (form, multipart, cookies, JSON envelope).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Http() {
    }

    /** A thrown error reply: becomes the error envelope {success:"false", code, message}. */
    static final class Fail extends RuntimeException {
        final String code;
        final int status;
        final Object data;

        Fail(String code, String message) {
            this(code, message, 200, null);
        }

        Fail(String code, String message, int status, Object data) {
            super(message);
            this.code = code;
            this.status = status;
            this.data = data;
        }
    }

    static final class UploadedFile {
        final String name;
        final String fileName;
        final byte[] bytes;

        UploadedFile(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static final class Req {
        final String method;
        final String scheme;
        final String host;
        final String path;
        final String rawQuery;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> multi = new LinkedHashMap<>();
        final Map<String, UploadedFile> files = new LinkedHashMap<>();
        final Map<String, String> cookies = new LinkedHashMap<>();
        final String remoteIp;
        final HttpExchange ex;
        Integer uid; // set by the router from the session cookie

        Req(HttpExchange ex, String scheme) throws IOException {
            this.ex = ex;
            this.scheme = scheme;
            this.method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            if (h == null) h = "";
            int colon = h.indexOf(':');
            this.host = (colon >= 0 ? h.substring(0, colon) : h).toLowerCase();
            String p = ex.getRequestURI().getRawPath();
            p = decode(p);
            while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
            this.path = p;
            this.rawQuery = ex.getRequestURI().getRawQuery();
            parseUrlEncoded(rawQuery, params, multi);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct == null) ct = "";
            if (ct.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, ct);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params, multi);
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String line : cookieHeaders) {
                    for (String part : line.split(";")) {
                        int eq = part.indexOf('=');
                        if (eq > 0) {
                            String k = part.substring(0, eq).trim();
                            if (!cookies.containsKey(k)) cookies.put(k, part.substring(eq + 1).trim());
                        }
                    }
                }
            }
            this.remoteIp = ex.getRemoteAddress().getAddress().getHostAddress();
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? null : v.trim();
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() || v.equals("null") ? def : v;
        }

        /** A required parameter; missing or empty -> error envelope. */
        String req(String name) {
            String v = p(name);
            if (v == null || v.isEmpty() || v.equals("null")) {
                throw new Fail("400", "缺少参数 " + name);
            }
            return v;
        }

        /** Every value of an array parameter: name, name[] and name[0], name[1], ... */
        List<String> all(String name) {
            List<String> out = new ArrayList<>();
            if (multi.containsKey(name)) out.addAll(multi.get(name));
            if (multi.containsKey(name + "[]")) out.addAll(multi.get(name + "[]"));
            for (int i = 0; multi.containsKey(name + "[" + i + "]"); i++) out.addAll(multi.get(name + "[" + i + "]"));
            return out;
        }

        int i(String name, int def) {
            String v = p(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail("400", "参数 " + name + " 不是数字: " + v);
            }
        }

        private void parseMultipart(byte[] body, String ct) {
            String boundary = null;
            for (String part : ct.split(";")) {
                part = part.trim();
                if (part.startsWith("boundary=")) {
                    boundary = part.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) return;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Integer> starts = new ArrayList<>();
            for (int i = 0; i <= body.length - delim.length; i++) {
                boolean m = true;
                for (int j = 0; j < delim.length; j++) {
                    if (body[i + j] != delim[j]) {
                        m = false;
                        break;
                    }
                }
                if (m) starts.add(i);
            }
            for (int k = 0; k + 1 < starts.size(); k++) {
                int from = starts.get(k) + delim.length;
                int to = starts.get(k + 1);
                // skip CRLF after the delimiter
                if (from + 1 < body.length && body[from] == '\r' && body[from + 1] == '\n') from += 2;
                int headerEnd = -1;
                for (int i = from; i + 3 < to; i++) {
                    if (body[i] == '\r' && body[i + 1] == '\n' && body[i + 2] == '\r' && body[i + 3] == '\n') {
                        headerEnd = i;
                        break;
                    }
                }
                if (headerEnd < 0) continue;
                String headers = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = to;
                if (dataEnd - 2 >= dataStart && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') dataEnd -= 2;
                String name = attr(headers, "name");
                String fileName = attr(headers, "filename");
                if (name == null) continue;
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                if (fileName != null) {
                    files.put(name, new UploadedFile(name, fileName, data));
                } else if (!params.containsKey(name)) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String headers, String key) {
            int i = headers.indexOf("; " + key + "=\"");
            if (i < 0) i = headers.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int s = headers.indexOf('"', i) + 1;
            int e = headers.indexOf('"', s);
            return e < 0 ? null : headers.substring(s, e);
        }
    }

    static final class Res {
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Res json(Object o) {
            Res r = new Res();
            r.body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res bytes(String type, byte[] b) {
            Res r = new Res();
            r.contentType = type;
            r.body = b;
            return r;
        }

        static Res html(String s) {
            return bytes("text/html;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Success envelope {success:"true", code:"200", message:"ok", data}. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", "true");
        m.put("code", "200");
        m.put("message", "ok");
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> error(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", "false");
        m.put("code", code);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    /** Builds an ordered JSON object from key/value pairs, leaving out null values. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static void parseUrlEncoded(String s, Map<String, String> into, Map<String, List<String>> multi) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq >= 0 ? pair.substring(0, eq) : pair);
            String v = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
            if (!into.containsKey(k)) into.put(k, v);
            multi.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
