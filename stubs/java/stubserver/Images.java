package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Image upload (after-sales, feedback and review photos): a multipart/form-data POST with an ImageUseType part and
 * one Media part per file. Each file is kept and served back under img/upload/...; the Result is the JSON text of
 * the array of their URLs, in the order sent.
 */
final class Images {
    /** The uploaded files of each running stand-in, by path. */
    private static final Map<State, Map<String, byte[]>> STORED = new WeakHashMap<>();

    private Images() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("image/uploadimage", Images::upload);
    }

    /** The bytes uploaded under that path (img/upload/...), or null. */
    static byte[] stored(State state, String path) {
        synchronized (STORED) {
            Map<String, byte[]> files = STORED.get(state);
            return files == null ? null : files.get(path);
        }
    }

    private static Object upload(Call c) {
        int at = c.contentType.indexOf("boundary=");
        if (!c.contentType.startsWith("multipart/form-data") || at < 0) throw new BackendServer.Failure("请选择要上传的图片");
        byte[] boundary = ("--" + c.contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        String use = "";
        List<String> urls = new ArrayList<>();
        int start = indexOf(c.body, boundary, 0);
        while (start >= 0) {
            int headersAt = start + boundary.length + 2;
            int next = indexOf(c.body, boundary, headersAt);
            if (next < 0) break;
            int headersEnd = indexOf(c.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersAt);
            String headers = new String(c.body, headersAt, headersEnd - headersAt, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(c.body, headersEnd + 4, next - 2);
            if (headers.contains("name=\"ImageUseType\"")) {
                use = new String(content, StandardCharsets.UTF_8).trim();
            } else if (headers.contains("name=\"Media\"") && content.length > 0) {
                String path = "img/upload/" + c.state.nextId("IMG") + ".jpg";
                synchronized (STORED) {
                    STORED.computeIfAbsent(c.state, s -> new HashMap<>()).put(path, content);
                }
                urls.add(c.state.baseUrl + path);
            }
            start = next;
        }
        if (urls.isEmpty()) throw new BackendServer.Failure("请选择要上传的图片");
        BackendServer.log("uploaded " + urls.size() + " image(s) for " + use);
        return BackendServer.GSON.toJson(urls);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
