// Part of the stand-in for the app's backend (which can't be had here): its front port, for a client that
// uses it as its HTTP proxy. Plain HTTP requests go on to the HTTP server; a CONNECT tunnel (HTTPS) goes on
// to the same routes over TLS, with a self-signed certificate for the server's hosts that the JDK's keytool
// makes at start in the key store `keyStore` (password `PASSWORD`), which a client is to trust.
package stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

public final class Front {
    public static final String PASSWORD = "stubserver";
    public static Path keyStore;
    static HttpsServer https;

    static ServerSocket start(int port, HttpServer http, Path dir, List<String> hosts, ExecutorService pool) throws Exception {
        // One certificate a JVM (a client's trust store is read once), kept in a system property, which
        // each class loader that starts a server sees.
        String made = System.getProperty("stubserver.keyStore");
        keyStore = made != null ? Paths.get(made) : dir.resolve("stubserver.p12");
        if (made == null) {
            StringBuilder san = new StringBuilder();
            for (String host : hosts) {
                san.append(san.length() == 0 ? "SAN=" : ",").append(host.matches("[\\d.]+") ? "ip:" : "dns:").append(host);
            }
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stubserver", "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", keyStore.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            System.setProperty("stubserver.keyStore", keyStore.toString());
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(ks, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", Server::serve);
        https.setExecutor(pool);
        https.start();
        ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        int httpPort = http.getAddress().getPort(), httpsPort = https.getAddress().getPort();
        pool.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    pool.execute(() -> forward(client, httpPort, httpsPort, pool));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return front;
    }

    /** Reads the first request's head; a CONNECT is answered and tunnelled to TLS, anything else is passed on as it came. */
    static void forward(Socket client, int httpPort, int httpsPort, ExecutorService pool) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // The last four bytes read, ending the head at CR LF CR LF.
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
                last = last << 8 | b;
            }
            boolean connect = head.toString("ISO-8859-1").startsWith("CONNECT ");
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), connect ? httpsPort : httpPort)) {
                if (connect) {
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
                } else {
                    server.getOutputStream().write(head.toByteArray());
                }
                pool.execute(() -> pipe(server, c));
                pipe(c, server);
            }
        } catch (IOException ignored) {
            // the client or the server closed the connection
        }
    }

    static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed the connection
        }
    }
}
