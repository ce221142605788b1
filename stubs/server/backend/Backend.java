// Stand-in for the merchant backend (which can't be had): okhttp's MockWebServer on this machine. It answers each
// request with the reply that whoever runs the app supplied for its path (a test or a try), and keeps the requests
// it got. It has no data of its own. Starting it sets the system property talrelin.server, which the app's two API
// clients (RetrofitFactory, NewRetrofitFactory) follow.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend implements Closeable {
    public static final String PROPERTY = "talrelin.server";

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Deque<String>> replies = new HashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    public static Backend start() throws IOException {
        Backend b = new Backend();
        b.server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) {
                return b.answer(r);
            }
        });
        b.server.start(InetAddress.getLoopbackAddress(), 0);
        String url = b.server.url("/").toString();
        System.setProperty(PROPERTY, url.substring(0, url.length() - 1));
        return b;
    }

    /** Queues a raw JSON body for a path; the last one queued for a path keeps answering. */
    public synchronized Backend reply(String path, String json) {
        replies.computeIfAbsent(path, p -> new ArrayDeque<>()).add(json);
        return this;
    }

    /** Queues the app's envelope {"code":"000000","message":"成功","data":data} for a path. */
    public Backend ok(String path, Object data) {
        return envelope(path, "000000", "成功", data);
    }

    public Backend envelope(String path, String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data instanceof String ? JsonParser.parseString((String) data) : data);
        return reply(path, new Gson().toJson(m));
    }

    /** The requests received so far, oldest first. */
    public synchronized List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request received for a path, or null. */
    public synchronized RecordedRequest last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--)
            if (pathOf(requests.get(i)).equals(path)) return requests.get(i);
        return null;
    }

    private synchronized MockResponse answer(RecordedRequest r) {
        requests.add(r);
        Deque<String> q = replies.get(pathOf(r));
        if (q == null || q.isEmpty())
            return new MockResponse().setResponseCode(404).setBody("{\"code\":\"404\",\"message\":\"no reply for " + pathOf(r) + "\"}");
        String body = q.size() > 1 ? q.poll() : q.peek();
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static String pathOf(RecordedRequest r) {
        return r.getRequestUrl() == null ? r.getPath() : r.getRequestUrl().encodedPath();
    }

    @Override public void close() throws IOException {
        System.clearProperty(PROPERTY);
        server.shutdown();
    }
}
