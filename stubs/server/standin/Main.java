// Stand-in for the app's servers (api.travelmall.example and the other *.example hosts, and the
// weather service): one JDK HTTP/HTTPS server on 127.0.0.1:80 and :443 that routes by path, whatever
// the host, to the handlers of AccountApi, BlowApi, MallApi, TicketApi and FlightApi over Store.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Main {

    interface Handler {
        Object handle(Http.Req r) throws Exception;
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    static Store store;
    static File base;
    static File outDir;
    static PrintStream log = System.out;

    static void route(Handler h, String... paths) {
        for (String p : paths) ROUTES.put(p, h);
    }

    public static void main(String[] args) throws Exception {
        base = new File(System.getProperty("standin.base", ".")).getCanonicalFile();
        outDir = new File(base, "target/stand-in");
        outDir.mkdirs();
        File data = new File(System.getProperty("standin.data", new File(base, "stubs/server/data.json").getPath()));
        store = new Store(data, new File(outDir, "sms.log"));

        AccountApi.register();
        BlowApi.register();
        MallApi.register();
        TicketApi.register();
        FlightApi.register();
        TestHooks.register();

        int httpPort = Integer.getInteger("standin.http.port", 80);
        int httpsPort = Integer.getInteger("standin.https.port", 443);
        String bind = System.getProperty("standin.bind", "127.0.0.1");

        HttpServer http = HttpServer.create(new InetSocketAddress(bind, httpPort), 50);
        http.createContext("/", ex -> serve(ex, "http"));
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();

        SSLContext ssl = sslContext(hostNames());
        HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", ex -> serve(ex, "https"));
        https.setExecutor(Executors.newFixedThreadPool(8));
        https.start();
        log.println(LocalDateTime.now() + " stand-in server up: http " + bind + ":" + httpPort + ", https " + bind + ":" + httpsPort
                + ", data " + data + ", sms log " + new File(outDir, "sms.log"));
    }

    private static void serve(HttpExchange ex, String scheme) {
        Http.Res res;
        Http.Req req = null;
        try {
            req = new Http.Req(ex, scheme);
            Handler h = ROUTES.get(req.path);
            if (h == null && req.path.startsWith("/static/")) h = ROUTES.get("/static/*");
            if (h == null && req.path.contains("/static/")) h = ROUTES.get("/static/*");
            if (h == null) {
                throw new Http.Fail("404", "没有这个接口: " + req.path, 404, null);
            }
            synchronized (store) {
                req.uid = store.sessionUser(req);
                Object out = h.handle(req);
                res = out instanceof Http.Res ? (Http.Res) out : Http.Res.json(out);
            }
        } catch (Http.Fail f) {
            res = Http.Res.json(Http.error(f.code, f.getMessage(), f.data));
            res.status = f.status;
        } catch (Exception e) {
            e.printStackTrace(log);
            res = Http.Res.json(Http.error("500", "服务器错误: " + e, null));
            res.status = 500;
        }
        try {
            for (Map.Entry<String, String> h : res.headers.entrySet()) {
                ex.getResponseHeaders().add(h.getKey(), h.getValue());
            }
            ex.getResponseHeaders().set("Content-Type", res.contentType);
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            if (res.body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(res.body);
                }
            }
            log.println(LocalDateTime.now() + " " + (req == null ? "?" : req.method + " " + scheme + "://" + req.host + req.path
                    + " " + req.params.keySet()) + " -> " + res.status + " " + preview(res));
        } catch (IOException e) {
            log.println("write failed: " + e);
        } finally {
            ex.close();
        }
    }

    private static String preview(Http.Res res) {
        if (!res.contentType.startsWith("application/json")) return res.contentType + " " + res.body.length + "b";
        String s = new String(res.body, StandardCharsets.UTF_8);
        return s.length() > 200 ? s.substring(0, 200) + "..." : s;
    }

    /** Every host named in stubs/hosts (the same file the app's JVM resolves through). */
    static List<String> hostNames() throws IOException {
        List<String> names = new ArrayList<>();
        File hosts = new File(base, "stubs/hosts");
        for (String line : Files.readAllLines(hosts.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\s+");
            for (int i = 1; i < parts.length; i++) names.add(parts[i]);
        }
        return names;
    }

    /**
     * Loads target/stand-in/server.p12, making it (and truststore.p12 with the same certificate)
     * with keytool first when it is missing or lacks one of the host names.
     */
    static SSLContext sslContext(List<String> names) throws Exception {
        File ks = new File(outDir, "server.p12");
        File namesFile = new File(outDir, "cert-hosts.txt");
        String wanted = String.join(",", names);
        boolean fresh = ks.exists() && namesFile.exists()
                && new String(Files.readAllBytes(namesFile.toPath()), StandardCharsets.UTF_8).equals(wanted)
                && new File(outDir, "truststore.p12").exists();
        if (!fresh) makeCertificate(ks, names);
        Files.write(namesFile.toPath(), wanted.getBytes(StandardCharsets.UTF_8));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void makeCertificate(File ks, List<String> names) throws Exception {
        File crt = new File(outDir, "server.crt");
        File ts = new File(outDir, "truststore.p12");
        ks.delete();
        crt.delete();
        ts.delete();
        StringBuilder san = new StringBuilder("SAN=");
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) san.append(',');
            san.append("dns:").append(names.get(i));
        }
        san.append(",ip:127.0.0.1");
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        run(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stand-in server", "-ext", san.toString(), "-keystore", ks.getPath(), "-storetype", "PKCS12",
                "-storepass", "changeit", "-keypass", "changeit");
        run(keytool, "-exportcert", "-rfc", "-alias", "standin", "-keystore", ks.getPath(), "-storepass", "changeit",
                "-file", crt.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", crt.getPath(), "-keystore", ts.getPath(),
                "-storetype", "PKCS12", "-storepass", "changeit");
        log.println("made certificate " + ks + " for " + names);
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(Http.readAll(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + " failed: " + out);
    }
}
