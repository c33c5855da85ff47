// Stand-in for the real-name and play-time server, which can't be had here. JDK only. The code's
// fixed hosts reach it through the JVM's proxy settings (useAsProxy); HTTPS arrives as CONNECT and
// is served with the key pair in javax.net.ssl.trustStore, which the build makes with keytool.
package com.ixdaro.standin;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * GET /auth/Query: status 1 with isAdult for a uid it has verified, else status 2. POST /auth/Check:
 * a non-empty name and an 18-character ID with a real birth date and a right ISO 7064 MOD 11-2
 * check digit verify the uid (adult: 18 or older today); anything else answers a non-zero code.
 * GET /auth/Playtime: status 0 inside minors' play hours (Friday to Sunday, 20:00-21:00 on clock),
 * else 1.
 */
public class RealNameServer implements Closeable {
    /** The clock that Check and Playtime read; a test or the example may set it. */
    public volatile Clock clock = Clock.systemDefaultZone();

    private final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    private final ServerSocket server;
    private final SSLContext tls;

    public RealNameServer() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "real-name-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Points the JVM's HTTP and HTTPS proxy settings at this server. */
    public void useAsProxy() {
        String port = String.valueOf(server.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> serve(socket)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            Socket s = plain;
            String head = readHead(s.getInputStream());
            if (head.startsWith("CONNECT ")) {
                s.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                s.getOutputStream().flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, s.getInetAddress().getHostAddress(), s.getPort(), false);
                ssl.setUseClientMode(false);
                s = ssl;
                head = readHead(s.getInputStream());
            }
            if (head.isEmpty())
                return; // the client closed without a request, e.g. after refusing the tunnel's certificate
            respond(s, head);
            s.close();
        } catch (IOException e) {
            // the client went away; nothing to answer
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            head.append((char) c);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n"))
                break;
        }
        return head.toString();
    }

    private void respond(Socket s, String head) throws IOException {
        String[] lines = head.split("\r\n");
        URI target = URI.create(lines[0].split(" ")[1]);
        Map<String, String> params = parseForm(target.getRawQuery());
        for (String line : lines) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                int length = Integer.parseInt(line.substring(15).trim());
                params.putAll(parseForm(new String(s.getInputStream().readNBytes(length), StandardCharsets.UTF_8)));
            }
        }
        String body, httpStatus = "200 OK";
        switch (target.getPath()) {
            case "/auth/Query":
                Boolean adult = verified.get(String.valueOf(params.get("uid")));
                body = status(adult == null ? 2 : 1, adult != null && adult);
                break;
            case "/auth/Check":
                body = check(params.get("uid"), params.get("idName"), params.get("idNum"));
                break;
            case "/auth/Playtime":
                body = status(playAllowed() ? 0 : 1, false);
                break;
            default:
                httpStatus = "404 Not Found";
                body = "{\"code\":404,\"msg\":\"not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 " + httpStatus + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty())
            return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String status(int status, boolean adult) {
        return "{\"code\":0,\"data\":{\"status\":" + status + ",\"isAdult\":" + adult + "}}";
    }

    private String check(String uid, String name, String id) {
        LocalDate birth = birthDate(id);
        if (uid == null || name == null || name.trim().isEmpty() || birth == null)
            return "{\"code\":1001,\"msg\":\"identity check failed\"}";
        boolean adult = !birth.plusYears(18).isAfter(LocalDate.now(clock));
        verified.put(uid, adult);
        return status(1, adult);
    }

    /** The birth date of a well-formed ID with a right check digit, else null. */
    static LocalDate birthDate(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]"))
            return null;
        int p = 0;
        for (int i = 0; i < 17; i++)
            p = (p + id.charAt(i) - '0') * 2 % 11;
        int check = (12 - p) % 11;
        if (Character.toUpperCase(id.charAt(17)) != (check == 10 ? 'X' : (char) ('0' + check)))
            return null;
        try {
            return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private boolean playAllowed() {
        ZonedDateTime now = ZonedDateTime.now(clock);
        DayOfWeek day = now.getDayOfWeek();
        boolean weekend = day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY;
        return weekend && now.getHour() == 20;
    }
}
