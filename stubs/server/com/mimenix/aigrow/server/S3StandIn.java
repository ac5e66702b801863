// Stand-in for Amazon S3, which cannot be had (nor its Cognito sign-in): a small HTTP server on
// 127.0.0.1 that stores the objects put to it path-style (PUT /<bucket>/<key>, as the app's S3 client
// sends them once the system property aigrow.s3 points it here, signed chunk by chunk) and serves
// them back (GET).
package com.mimenix.aigrow.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class S3StandIn {
    private static S3StandIn running;

    private final HttpServer http;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** Starts the stand-in once (on a free port) with nothing stored, and points the app's S3 client at it. */
    public static synchronized S3StandIn start() throws IOException {
        if (running == null) {
            running = new S3StandIn();
        }
        running.objects.clear();
        System.setProperty("aigrow.s3", running.url());
        return running;
    }

    private S3StandIn() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The object stored at the address (as the app's S3 client gives it), or null. */
    public static byte[] object(String url) {
        return running == null || !url.startsWith(running.url()) ? null : running.objects.get(url.substring(running.url().length()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = new byte[0];
        int status = 200;
        if ("PUT".equals(exchange.getRequestMethod())) {
            byte[] object = exchange.getRequestBody().readAllBytes();
            // Neither the request nor the chunk signatures are checked here, while real S3 rejects
            // a bad signature.
            if ("STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(exchange.getRequestHeaders().getFirst("x-amz-content-sha256"))) {
                object = unchunk(object);
            }
            objects.put(path, object);
            // The client checks the upload against the ETag: the object's MD5 in hex
            exchange.getResponseHeaders().set("ETag", "\"" + md5(object) + "\"");
        } else if ("GET".equals(exchange.getRequestMethod()) && objects.containsKey(path)) {
            body = objects.get(path);
        } else {
            // A missing key gives 404 with an empty body, where real S3 also sends an XML error.
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The data of a body signed chunk by chunk: each chunk is "<size in hex>;chunk-signature=<sig>",
     * CRLF, the data, CRLF; a chunk of size 0 ends it.
     */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int at = 0;
        while (true) {
            int lineEnd = new String(body, StandardCharsets.ISO_8859_1).indexOf("\r\n", at);
            String header = new String(body, at, lineEnd - at, StandardCharsets.ISO_8859_1);
            int size = Integer.parseInt(header.substring(0, header.indexOf(';')), 16);
            if (size == 0) {
                return data.toByteArray();
            }
            data.write(body, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
