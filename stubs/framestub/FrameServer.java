// Stand-in for the frame server that Constants.frameUrl and Constants.baseUrl name, which cannot
// be had. GET /frame answers the category list (one category per folder under the frames folder,
// image_size = its count of imageN.png) to the Packagename header of this app, and status "false"
// with a message to any other; GET /frames/<folder>/<file> serves the frame files.
// Run: java -cp target/classes framestub.FrameServer [port] [frames folder]
package framestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FrameServer {
    public static final String PACKAGE = "com.alvovex.babyphotoframeeditor";

    public static HttpServer start(int port, File frames) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/frame", exchange -> {
            String body = PACKAGE.equals(exchange.getRequestHeaders().getFirst("Packagename"))
                    ? categories(frames) : "{\"status\":\"false\",\"message\":\"Unknown package\"}";
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/frames/", exchange -> {
            File file = new File(frames, exchange.getRequestURI().getPath().substring("/frames/".length()));
            if (file.isFile() && file.getCanonicalPath().startsWith(frames.getCanonicalPath())) {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static String categories(File frames) {
        StringBuilder data = new StringBuilder();
        File[] folders = frames.listFiles(File::isDirectory);
        Arrays.sort(folders == null ? new File[0] : folders);
        for (File folder : folders == null ? new File[0] : folders) {
            String[] images = folder.list((dir, name) -> name.matches("image\\d+\\.png"));
            data.append(data.length() == 0 ? "" : ",").append("{\"category_name\":\"").append(folder.getName())
                    .append("\",\"image_size\":\"").append(images == null ? 0 : images.length)
                    .append("\",\"image_thumb\":\"").append(folder.getName()).append("/iconimage1.png")
                    .append("\",\"folder_name\":\"").append(folder.getName()).append("\"}");
        }
        return "{\"status\":\"true\",\"message\":\"\",\"data\":[" + data + "]}";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, new File(args.length > 1 ? args[1] : "stubs/frames"));
    }
}
