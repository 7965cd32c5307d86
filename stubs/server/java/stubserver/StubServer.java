/*
 * Stand-in for the app's backend (test/run support, not app code). The real servers cannot be
 * had here, so this small server answers every request the app's clients make: the v1 API
 * (Volley), the v2 HAL API (Retrofit 2), the search API and the accounts API (Retrofit 1), and
 * the images. Answers are computed from the data set under stubs/server/data/stubserver/ and
 * from the request.
 *
 * The app keeps its own https URLs on placeholder hosts (all ending in ".example"). The JVM is
 * pointed at this server with settings only: it is the JVM's HTTP(S) proxy (https.proxyHost,
 * https.proxyPort, http.proxyHost, http.proxyPort) and its certificate authority is in the trust
 * store named by javax.net.ssl.trustStore. The proxy port accepts "CONNECT host:443" (the TLS
 * session is ended here with a certificate for that host) and plain absolute-URI HTTP requests;
 * both reach one internal HTTP server that answers by Host header and path.
 *
 * Use: StubServer.start().applySystemProperties() before the app makes its first request, and
 * stop() at the end. The trust store must be named to the JVM before its first TLS connection
 * (TLS clients keep the trust settings they first read), so a JVM that runs several tests gets
 * javax.net.ssl.trustStore at launch, pointing at the file "--write-trust-store FILE" wrote; the
 * authority is the same at every start, so that file stays valid.
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {

    private final InetAddress mLoopback;
    private final ServerSocket mProxy;
    private final HttpServer mHttp;
    private final Certificates mCertificates;
    private final File mTrustStore;
    private final Backend mBackend;
    private final ExecutorService mExecutor;
    private final Set<Socket> mSockets = ConcurrentHashMap.newKeySet();
    private volatile boolean mRunning = true;

    private StubServer() throws IOException, GeneralSecurityException {
        mLoopback = InetAddress.getByName("127.0.0.1");
        mExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        mCertificates = new Certificates();
        String trustStore = System.getProperty("stubserver.trustStore");
        mTrustStore = trustStore != null ? new File(trustStore) : new File(System.getProperty("java.io.tmpdir"), "stubserver-trust.jks");
        mCertificates.writeTrustStore(mTrustStore);
        mBackend = new Backend(DataSet.load());

        mHttp = HttpServer.create(new InetSocketAddress(mLoopback, 0), 50);
        mHttp.createContext("/", mBackend);
        mHttp.setExecutor(mExecutor);
        mHttp.start();

        mProxy = new ServerSocket(Integer.getInteger("stubserver.port", 0), 50, mLoopback);
        mExecutor.execute(this::acceptLoop);
        warmUpTls();
    }

    /**
     * Runs one TLS handshake through the proxy with the JDK's own providers first. The JDK's TLS
     * classes set up their tables once, from whatever security provider comes first at that
     * moment; a provider that a test host puts ahead of them (Robolectric installs Conscrypt)
     * fails there for some curves, which would break every later handshake of this server.
     */
    private void warmUpTls() throws IOException, GeneralSecurityException {
        Provider[] providers = Security.getProviders();
        List<Provider> ahead = new ArrayList<>();
        for (Provider provider : providers) {
            if ("SUN".equals(provider.getName())) {
                break;
            }
            ahead.add(provider);
        }
        for (Provider provider : ahead) {
            Security.removeProvider(provider.getName());
        }
        try {
            KeyStore trust = KeyStore.getInstance(Certificates.TRUST_STORE_TYPE);
            try (InputStream in = new FileInputStream(mTrustStore)) {
                trust.load(in, null);
            }
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            trustManagers.init(trust);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(null, trustManagers.getTrustManagers(), null);
            try (Socket socket = new Socket(mLoopback, proxyPort())) {
                socket.getOutputStream().write("CONNECT warm-up.example:443 HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                readHead(socket.getInputStream());
                try (SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(socket, "warm-up.example", 443, true)) {
                    tls.startHandshake();
                }
            }
        } finally {
            for (int i = 0; i < ahead.size(); i++) {
                Security.insertProviderAt(ahead.get(i), i + 1);
            }
        }
    }

    /**
     * Binds free loopback ports on 127.0.0.1 (the proxy port is the stubserver.port system
     * property when set) and returns the running server. The trust store goes to the file named
     * by the stubserver.trustStore system property, by default stubserver-trust.jks in the
     * temporary directory; its content is the same at every start.
     */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public void stop() {
        mRunning = false;
        try {
            mProxy.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket socket : mSockets) {
            closeQuietly(socket);
        }
        mHttp.stop(0);
        mExecutor.shutdownNow();
    }

    public String proxyHost() {
        return mLoopback.getHostAddress();
    }

    /** The port to name in https.proxyPort and http.proxyPort. */
    public int proxyPort() {
        return mProxy.getLocalPort();
    }

    /** The internal plain HTTP port (requests there are answered as if sent to any API host). */
    public int httpPort() {
        return mHttp.getAddress().getPort();
    }

    /** The trust store (JKS) that holds the certificate authority of this server. */
    public File trustStore() {
        return mTrustStore;
    }

    public String trustStorePassword() {
        return Certificates.TRUST_STORE_PASSWORD;
    }

    public String trustStoreType() {
        return Certificates.TRUST_STORE_TYPE;
    }

    /** The in-memory accounts, tokens and bookmarks, and the data set, for tests to look at. */
    public Backend backend() {
        return mBackend;
    }

    /** The JVM settings that send the app's requests here. */
    public Map<String, String> systemProperties() {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("https.proxyHost", proxyHost());
        properties.put("https.proxyPort", String.valueOf(proxyPort()));
        properties.put("http.proxyHost", proxyHost());
        properties.put("http.proxyPort", String.valueOf(proxyPort()));
        properties.put("javax.net.ssl.trustStore", mTrustStore.getAbsolutePath());
        properties.put("javax.net.ssl.trustStorePassword", trustStorePassword());
        properties.put("javax.net.ssl.trustStoreType", trustStoreType());
        return properties;
    }

    /**
     * Sets {@link #systemProperties()} in this JVM. The trust store settings take effect only if
     * no TLS context has read them yet, so call it before the first https request.
     */
    public StubServer applySystemProperties() {
        for (Map.Entry<String, String> entry : systemProperties().entrySet()) {
            System.setProperty(entry.getKey(), entry.getValue());
        }
        return this;
    }

    private void acceptLoop() {
        while (mRunning) {
            try {
                Socket client = mProxy.accept();
                mSockets.add(client);
                mExecutor.execute(() -> serveProxyConnection(client));
            } catch (IOException e) {
                if (mRunning) {
                    System.err.println("stubserver: " + e);
                }
            }
        }
    }

    private void serveProxyConnection(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            if (head == null) {
                closeQuietly(client);
                return;
            }
            String headText = new String(head, StandardCharsets.ISO_8859_1);
            String requestLine = headText.substring(0, headText.indexOf("\r\n"));
            String[] parts = requestLine.split(" ");
            if (parts.length > 1 && "CONNECT".equalsIgnoreCase(parts[0])) {
                String authority = parts[1];
                int colon = authority.lastIndexOf(':');
                String host = colon > 0 ? authority.substring(0, colon) : authority;
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket tls = (SSLSocket) mCertificates.contextFor(host).getSocketFactory()
                        .createSocket(client, host, client.getPort(), true);
                tls.setUseClientMode(false);
                mSockets.add(tls);
                pipe(tls, upstream());
            } else {
                Socket upstream = upstream();
                upstream.getOutputStream().write(head);
                pipe(client, upstream);
            }
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            System.err.println("stubserver: proxy connection failed: " + e);
            closeQuietly(client);
        }
    }

    private Socket upstream() throws IOException {
        Socket upstream = new Socket(mLoopback, httpPort());
        mSockets.add(upstream);
        return upstream;
    }

    /** Copies both ways until either side closes. */
    private void pipe(Socket a, Socket b) throws IOException {
        InputStream aIn = a.getInputStream();
        OutputStream aOut = a.getOutputStream();
        InputStream bIn = b.getInputStream();
        OutputStream bOut = b.getOutputStream();
        mExecutor.execute(() -> copy(bIn, aOut, a, b));
        copy(aIn, bOut, a, b);
    }

    private void copy(InputStream in, OutputStream out, Socket a, Socket b) {
        byte[] buffer = new byte[16384];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side went away
        } finally {
            closeQuietly(a);
            closeQuietly(b);
        }
    }

    /** Reads up to and including the blank line that ends a request head, byte by byte. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int state = 0;
        int c;
        while ((c = in.read()) != -1) {
            head.write(c);
            if (c == '\r' && (state == 0 || state == 2)) {
                state++;
            } else if (c == '\n' && (state == 1 || state == 3)) {
                state++;
                if (state == 4) {
                    return head.toByteArray();
                }
            } else {
                state = 0;
            }
            if (head.size() > 65536) {
                return null;
            }
        }
        return null;
    }

    private void closeQuietly(Socket socket) {
        mSockets.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /**
     * Starts the server, prints the JVM settings that use it and waits until the process ends.
     * With "--write-trust-store FILE" it only writes the trust store (the same at every run), for a
     * build step that makes it before the JVM that uses it starts.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 2 && "--write-trust-store".equals(args[0])) {
            new Certificates().writeTrustStore(new File(args[1]));
            return;
        }
        StubServer server = start();
        System.out.println("Stand-in server: proxy " + server.proxyHost() + ":" + server.proxyPort());
        StringBuilder flags = new StringBuilder();
        for (Map.Entry<String, String> entry : server.systemProperties().entrySet()) {
            flags.append(" -D").append(entry.getKey()).append('=').append(entry.getValue());
        }
        System.out.println("JVM settings:" + flags);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
