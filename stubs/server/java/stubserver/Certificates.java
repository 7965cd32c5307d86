/*
 * Stand-in for the app's backend (test/run support, not app code): the TLS identity of the
 * stand-in server. A test certificate authority, and one certificate per host the app connects
 * to (made when the first CONNECT for that host arrives), signed by that authority. The
 * authority is derived from a fixed seed, so every start, in any JVM or class loader, makes the
 * same authority certificate: a trust store written once stays valid, and TLS clients that
 * cached their trust settings keep working with a restarted server. Its certificate is written
 * to the trust store that the JVM is pointed at with javax.net.ssl.trustStore. Only public JDK
 * API: the certificates are DER-encoded here.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Certificates {

    static final String TRUST_STORE_PASSWORD = "changeit";
    static final String TRUST_STORE_TYPE = "JKS";

    private static final byte[] SHA256_WITH_RSA = {0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b};
    private static final byte[] COMMON_NAME = {0x55, 0x04, 0x03};
    private static final byte[] BASIC_CONSTRAINTS = {0x55, 0x1d, 0x13};
    private static final byte[] KEY_USAGE = {0x55, 0x1d, 0x0f};
    private static final byte[] SUBJECT_ALT_NAME = {0x55, 0x1d, 0x11};
    private static final String CA_NAME = "Stand-in server test authority";
    private static final Date CA_NOT_BEFORE = new Date(1577836800000L);
    private static final Date CA_NOT_AFTER = new Date(2524607999000L);

    private final KeyPair mCaKeys;
    private final X509Certificate mCaCertificate;
    private KeyPair mHostKeys;
    private final Map<String, SSLContext> mContexts = new HashMap<>();
    private final AtomicLong mSerial = new AtomicLong(System.currentTimeMillis());

    Certificates() throws GeneralSecurityException {
        // The JDK's own providers, whatever a test host has put first (Robolectric: Conscrypt).
        SecureRandom seeded = SecureRandom.getInstance("SHA1PRNG", "SUN");
        seeded.setSeed(CA_NAME.getBytes(StandardCharsets.UTF_8));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        generator.initialize(2048, seeded);
        mCaKeys = generator.generateKeyPair();
        mCaCertificate = certificate(CA_NAME, null, mCaKeys, mCaKeys.getPrivate(), BigInteger.ONE, CA_NOT_BEFORE, CA_NOT_AFTER);
    }

    /** Writes a trust store that holds the authority's certificate only (replacing the file at once). */
    void writeTrustStore(File file) throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance(TRUST_STORE_TYPE);
        store.load(null, null);
        store.setCertificateEntry("stubserver-ca", mCaCertificate);
        File parent = file.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        File temporary = File.createTempFile("stubserver-trust", ".tmp", parent);
        try (OutputStream out = new FileOutputStream(temporary)) {
            store.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        Files.move(temporary.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /** The server-side TLS context for one host name, made on first use. */
    synchronized SSLContext contextFor(String host) throws GeneralSecurityException, IOException {
        SSLContext context = mContexts.get(host);
        if (context == null) {
            if (mHostKeys == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(2048, new SecureRandom());
                mHostKeys = generator.generateKeyPair();
            }
            long now = System.currentTimeMillis();
            X509Certificate leaf = certificate(host, host, mHostKeys, mCaKeys.getPrivate(), BigInteger.valueOf(mSerial.incrementAndGet()),
                    new Date(now - 86400000L), new Date(now + 3650L * 86400000L));
            char[] password = TRUST_STORE_PASSWORD.toCharArray();
            KeyStore store = KeyStore.getInstance(TRUST_STORE_TYPE);
            store.load(null, null);
            store.setKeyEntry("host", mHostKeys.getPrivate(), password, new Certificate[]{leaf, mCaCertificate});
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(store, password);
            // The JDK's own provider, whatever security providers the host JVM has put first.
            context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keyManagers.getKeyManagers(), null, null);
            mContexts.put(host, context);
        }
        return context;
    }

    /** A certificate for {@code subjectName}; a CA certificate when {@code dnsName} is null. */
    private static X509Certificate certificate(String subjectName, String dnsName, KeyPair subjectKeys, PrivateKey issuerKey,
            BigInteger serial, Date notBefore, Date notAfter) throws GeneralSecurityException {
        byte[] algorithm = seq(tlv(0x06, SHA256_WITH_RSA), tlv(0x05, new byte[0]));
        byte[] validity = seq(time(notBefore), time(notAfter));
        byte[] extensions;
        if (dnsName == null) {
            extensions = seq(
                    extension(BASIC_CONSTRAINTS, seq(tlv(0x01, new byte[]{(byte) 0xff}))),
                    // keyCertSign and cRLSign
                    extension(KEY_USAGE, tlv(0x03, new byte[]{0x01, 0x06})));
        } else {
            extensions = seq(extension(SUBJECT_ALT_NAME, seq(tlv(0x82, dnsName.getBytes(StandardCharsets.US_ASCII)))));
        }
        byte[] tbs = seq(
                tlv(0xa0, tlv(0x02, new byte[]{2})),
                tlv(0x02, serial.toByteArray()),
                algorithm,
                name(CA_NAME),
                validity,
                name(subjectName),
                subjectKeys.getPublic().getEncoded(),
                tlv(0xa3, extensions));
        Signature signature = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        signature.initSign(issuerKey);
        signature.update(tbs);
        byte[] signed = signature.sign();
        byte[] bits = new byte[signed.length + 1];
        System.arraycopy(signed, 0, bits, 1, signed.length);
        byte[] der = seq(tbs, algorithm, tlv(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509", "SUN")
                .generateCertificate(new java.io.ByteArrayInputStream(der));
    }

    private static byte[] extension(byte[] oid, byte[] value) {
        return seq(tlv(0x06, oid), tlv(0x04, value));
    }

    private static byte[] name(String commonName) {
        byte[] attribute = seq(tlv(0x06, COMMON_NAME), tlv(0x0c, commonName.getBytes(StandardCharsets.UTF_8)));
        return seq(tlv(0x31, attribute));
    }

    private static byte[] time(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(0x17, format.format(date).getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] seq(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return tlv(0x30, out.toByteArray());
    }

    private static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = value.length;
        if (length < 0x80) {
            out.write(length);
        } else if (length < 0x100) {
            out.write(0x81);
            out.write(length);
        } else if (length < 0x10000) {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length);
        } else {
            out.write(0x83);
            out.write(length >> 16);
            out.write(length >> 8);
            out.write(length);
        }
        out.write(value, 0, value.length);
        return out.toByteArray();
    }
}
