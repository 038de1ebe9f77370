// Stand-in for the app's backend server (a host): a local HTTP server on 127.0.0.1 that answers
// each request from a JSON file of a data folder, logs every request, and answers 404 where the
// folder holds no file. "POST /app/a/b?x=1&y=2" is answered from <data>/app/a/b.POST.json, or else
// from <data>/app/a/b.json (any method); a file that names query values, such as
// <data>/app/a/b@x=1.POST.json or <data>/app/a/b@x=1&y=2.json, answers the requests that carry
// them (the one naming the most values wins, the method's own on a tie). In a JSON answer,
// ${backend} stands for the server's base URL. A GET of another file of the folder (such as
// /files/plan.pdf) answers that file as it is, with its content type. The IM conversation list
// takes each group's last text and unread count from the IM server stand-in, as the backend reads
// them from the IM server, where that server holds messages of the group.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import imserver.ImServerStub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BackendStub {

    /** One request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final int status;

        Request(String method, String path, String query, String body, int status) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.status = status;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " -> " + status
                    + (body.isEmpty() ? "" : " body=" + body);
        }
    }

    private static final String CONVERSATIONS = "/app/projectoperation/im/conversation/list";

    private final HttpServer server;
    private final File data;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendStub(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 that answers from the given data folder. */
    public static BackendStub start(File data) throws IOException {
        return new BackendStub(data);
    }

    /** The base URL to give the app's IP setting, such as http://127.0.0.1:41234. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request made to the path, or null. */
    public Request last(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = read(exchange.getRequestBody());
        File asIs = new File(data, path);
        boolean plainFile = "GET".equals(method) && asIs.isFile() && !path.endsWith(".json");
        File file = plainFile ? asIs : file(method, path, query);
        int status = file != null ? 200 : 404;
        byte[] out = status == 200 ? Files.readAllBytes(file.toPath())
                : ("{\"code\":404,\"msg\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        String text = new String(out, StandardCharsets.UTF_8);
        if (!plainFile && text.contains("${backend}")) {
            out = text.replace("${backend}", url()).getBytes(StandardCharsets.UTF_8);
        }
        if (status == 200 && CONVERSATIONS.equals(path)) {
            out = withImServer(new String(out, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        }
        Request request = new Request(method, path, query, body, status);
        requests.add(request);
        System.out.println("[backend] " + request);
        String type = plainFile ? Files.probeContentType(file.toPath()) : null;
        exchange.getResponseHeaders().add("Content-Type", plainFile ? (type == null ? "application/octet-stream" : type)
                : "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The JSON file that answers the request: b[@k=v&...].METHOD.json or b[@k=v&...].json, see the top. */
    private File file(String method, String path, String query) {
        int slash = path.lastIndexOf('/');
        File dir = new File(data, path.substring(0, slash + 1));
        String name = path.substring(slash + 1);
        List<String> asked = new ArrayList<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            asked.add(URLDecoder.decode(pair, StandardCharsets.UTF_8));
        }
        File best = null;
        int score = -1;
        String[] files = dir.list();
        for (String f : files == null ? new String[0] : files) {
            for (String end : new String[]{"." + method + ".json", ".json"}) {
                if (!f.startsWith(name) || !f.endsWith(end) || f.length() < name.length() + end.length()) {
                    continue;
                }
                String named = f.substring(name.length(), f.length() - end.length());
                List<String> pairs = named.isEmpty() ? List.of() : Arrays.asList(named.substring(1).split("&"));
                int s = pairs.size() * 2 + (end.equals(".json") ? 0 : 1);
                if ((named.isEmpty() || named.startsWith("@")) && asked.containsAll(pairs) && s > score
                        && new File(dir, f).isFile()) {
                    best = new File(dir, f);
                    score = s;
                }
            }
        }
        return best;
    }

    /** The conversation rows of the answer with the IM server's last text and unread count of their groups. */
    private static String withImServer(String json) {
        JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
        if (!answer.has("data") || !answer.get("data").isJsonArray()) {
            return json;
        }
        for (JsonElement row : answer.getAsJsonArray("data")) {
            JsonObject conversation = row.getAsJsonObject();
            String group = conversation.has("cloudGroupId") ? conversation.get("cloudGroupId").getAsString() : "";
            List<TIMMessage> messages = ImServerStub.messages(TIMConversationType.Group, group);
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getElementCount() > 0 && messages.get(i).getElement(0) instanceof TIMTextElem) {
                    conversation.addProperty("lastMsgContent", ((TIMTextElem) messages.get(i).getElement(0)).getText());
                    conversation.addProperty("unreadCount", ImServerStub.unread(TIMConversationType.Group, group));
                    break;
                }
            }
        }
        return answer.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
