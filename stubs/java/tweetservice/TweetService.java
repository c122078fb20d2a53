/*
 * Stand-in for the tweet service (the real one is not reachable here): HTTP on 127.0.0.1.
 * GET /tweet-result?id=ID answers the tweet's media JSON when its folder holds ID.mp4 or
 * ID_anything.mp4, one video/mp4 variant a file with the file's size in bits as its bitrate;
 * any other id answers 404. GET /video/NAME serves that file.
 * Run: java -cp target/classes tweetservice.TweetService FOLDER PORT
 */
package tweetservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TweetService {
    /**
     * Folder whose mp4 files are listed and served; it is read on every request, so files can be
     * added while running.
     */
    private final File folder;
    private final HttpServer server;

    public TweetService(File folder, int port) throws IOException {
        this.folder = folder;
        // Binds to loopback only; port 0 takes a free port, which address() then reports, and a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/tweet-result", this::tweet);
        server.createContext("/video/", this::video);
        // With no executor set, handlers run on the server's own thread, one request at a time.
        server.start();
    }

    /** The base address to give the app, e.g. http://127.0.0.1:8089 */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void tweet(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        // Only a query of exactly id=digits counts: id=123&lang=en leaves id empty and answers
        // 404.
        String id = query != null && query.matches("id=\\d+") ? query.substring(3) : "";
        StringBuilder variants = new StringBuilder();
        // listFiles gives null for a missing folder, which the loop treats as empty.
        File[] files = id.isEmpty() ? null : folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            // For id 42 this takes 42.mp4 and 42_720.mp4 but not 420.mp4.
            if (name.endsWith(".mp4") && (name.equals(id + ".mp4") || name.startsWith(id + "_"))) {
                // Bitrate is bytes times 8, so a 1000-byte file reports 8000.
                variants.append(variants.length() == 0 ? "" : ",")
                        .append("{\"content_type\":\"video/mp4\",\"bitrate\":").append(file.length() * 8)
                        .append(",\"url\":\"").append(address()).append("/video/").append(name).append("\"}");
            }
        }
        if (variants.length() == 0) {
            send(exchange, 404, "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // An HLS variant naming ID.m3u8 always follows the mp4 ones; /video/ answers it only if
        // that file is in the folder.
        String json = "{\"id_str\":\"" + id + "\",\"mediaDetails\":[{\"type\":\"video\",\"video_info\":{\"variants\":["
                + variants + ",{\"content_type\":\"application/x-mpegURL\",\"url\":\"" + address() + "/video/" + id + ".m3u8\"}]}}]}";
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private void video(HttpExchange exchange) throws IOException {
        // Only the last path segment is kept, so /video/x/42.mp4 serves 42.mp4 from the folder.
        File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of -1 tells HttpExchange there is no body; 0 would mean chunked.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "tweets");
        // Defaults are the folder tweets and port 8089; main returns after printing while the
        // server's thread keeps serving.
        TweetService service = new TweetService(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Tweet service stand-in on " + service.address() + " serving " + folder.getAbsolutePath());
    }
}
