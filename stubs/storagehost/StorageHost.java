// Stand-in for the object storage host that the upload SDK (com.qiniu:qiniu-android-sdk 7.3.x)
// talks to (a host): a local HTTP server on 127.0.0.1 and a free port. It answers the SDK's query
// for a bucket's upload hosts (GET /v2/query?ak=&bucket=, with its own address), the form upload
// (multipart POST / with the fields token and file) and the chunked upload of large files
// (POST /mkblk/<block size>, /bput/<ctx>/<offset>, then /mkfile/<size>/... with the blocks'
// contexts as body, the token in "Authorization: UpToken <token>"). The token must be well formed
// (AK:sign:policy, the policy base64url JSON naming the bucket in "scope"); the sign is not checked.
// It keeps the received bytes under a key of its own (the SHA-1 of the bytes, as hex), answers
// {"result":"success","key":<key>,"domain":<its base address with "/">} and serves the kept file
// back at domain + key. Every request is logged.
package storagehost;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public final class StorageHost {

    private static final Pattern SCOPE = Pattern.compile("\"scope\"\\s*:\\s*\"[^\":]+");
    private final HttpServer server;
    /** Kept files by key. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Blocks of chunked uploads under way, by context. */
    private final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();
    private final AtomicInteger nextBlock = new AtomicInteger();

    private StorageHost() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StorageHost start() throws IOException {
        return new StorageHost();
    }

    /** The base URL to give the SDK's query-host setting, such as http://127.0.0.1:41234. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] file = "GET".equals(exchange.getRequestMethod()) ? files.get(path.substring(1)) : null;
        int status = 200;
        String json = null;
        try {
            json = file != null ? null : reply(exchange.getRequestMethod(), path, exchange.getRequestHeaders(), body);
        } catch (Refused e) {
            status = e.status;
            json = "{\"error\":\"" + e.getMessage() + "\"}";
        }
        System.out.println("[storage] " + exchange.getRequestMethod() + " " + path + " (" + body.length
                + " bytes) -> " + status + " " + (file == null ? json : file.length + " bytes"));
        exchange.getResponseHeaders().add("X-Reqid", "s" + System.nanoTime());
        exchange.getResponseHeaders().add("Content-Type", file == null ? "application/json"
                : String.valueOf(URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file))));
        byte[] out = file != null ? file : json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String reply(String method, String path, Headers headers, byte[] body) {
        String[] parts = path.split("/");
        if (method.equals("GET")) {
            if (!path.equals("/v2/query")) {
                throw new Refused(404, "no such file or directory");
            }
            String host = "\"" + url().substring("http://".length()) + "\"";
            return "{\"ttl\":86400,\"up\":{\"acc\":{\"main\":[" + host + "]},\"src\":{\"main\":[" + host
                    + "]},\"old_acc\":{\"main\":[]},\"old_src\":{\"main\":[]}}}";
        }
        if (path.equals("/")) {
            Map<String, byte[]> form = form(headers.getFirst("Content-Type"), body);
            // Only the token and file fields are read; the real host also honours a key field to
            // name the stored object, while here the key is always the content's SHA-1.
            checkToken(form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "");
            if (!form.containsKey("file")) {
                throw new Refused(400, "file is empty");
            }
            return keep(form.get("file"));
        }
        String auth = headers.getFirst("Authorization");
        checkToken(auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : "");
        if (parts.length == 3 && parts[1].equals("mkblk")) {
            String ctx = "b" + nextBlock.incrementAndGet();
            // Contexts here are b1, b2 and so on, and they stay in memory until mkfile consumes
            // them; the real host's contexts are opaque and expire, and its reply also carries
            // host and expired_at, which are left out here.
            blocks.put(ctx, new ByteArrayOutputStream());
            return chunk(ctx, 0, body);
        }
        if (parts.length == 4 && parts[1].equals("bput")) {
            return chunk(parts[2], Integer.parseInt(parts[3]), body);
        }
        // Everything after the size in the mkfile path, such as an encoded key, mime type or
        // custom variables, is ignored here; the real host uses it to name and describe the file.
        if (parts.length > 2 && parts[1].equals("mkfile")) {
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx);
                if (block == null) {
                    throw new Refused(400, "invalid ctx");
                }
                whole.writeBytes(block.toByteArray());
            }
            if (whole.size() != Long.parseLong(parts[2])) {
                throw new Refused(400, "file size does not match");
            }
            return keep(whole.toByteArray());
        }
        throw new Refused(400, "bad request");
    }

    /** A chunk written at its offset of the block (the block's end): the block's context and the chunk's CRC-32. */
    private String chunk(String ctx, int offset, byte[] body) {
        ByteArrayOutputStream block = blocks.get(ctx);
        if (block == null || block.size() != offset) {
            throw new Refused(400, "invalid ctx or offset");
        }
        block.writeBytes(body);
        CRC32 crc = new CRC32();
        crc.update(body);
        return "{\"ctx\":\"" + ctx + "\",\"crc32\":" + crc.getValue() + ",\"offset\":" + block.size() + "}";
    }

    /** Keeps the bytes under their key and answers the fields the uploader reads. */
    private String keep(byte[] data) {
        try {
            StringBuilder key = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                key.append(String.format("%02x", b));
            }
            files.put(key.toString(), data);
            return "{\"result\":\"success\",\"key\":\"" + key + "\",\"domain\":\"" + url() + "/\"}";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Refuses a token that is not well formed: its policy must name the bucket. */
    private static void checkToken(String token) {
        String[] parts = token.split(":");
        try {
            // The policy's deadline is not checked either, so expired tokens pass, whereas the
            // real host refuses them.
            if (parts.length == 3 && SCOPE.matcher(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).find()) {
                return;
            }
        } catch (IllegalArgumentException e) {
            // not base64url: refused below
        }
        throw new Refused(401, "bad token");
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> form(String contentType, byte[] body) {
        Map<String, byte[]> fields = new ConcurrentHashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return fields;
        }
        byte[] delimiter = ("\r\n--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length + 2;
            int end = indexOf(data, delimiter, headers);
            int content = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            if (end < 0 || content < 0 || content > end) {
                break;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(
                    new String(data, headers, content - headers, StandardCharsets.UTF_8));
            if (name.find()) {
                fields.put(name.group(1), Arrays.copyOfRange(data, content + 4, end));
            }
            start = end;
        }
        return fields;
    }

    private static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
