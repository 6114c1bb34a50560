// Stand-in for the app's photo server (http://www.photoserver.example/onlineimages/): serves the
// category tree, the image lists and the image files of a folder on 127.0.0.1, reached through the
// JVM's proxy settings. Each subfolder is a category; its images are the files in it.
package photoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class PhotoServer implements HttpHandler {
    private final File root;

    private PhotoServer(File root) {
        this.root = root;
    }

    public static void start(File root) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/onlineimages/", new PhotoServer(root));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/onlineimages/".length());
        byte[] body;
        try {
            JSONArray list = new JSONArray();
            if (path.startsWith("api/getcategories/")) {
                addCategories(root, 0, list);
            } else if (path.startsWith("api/getimages/")) {
                String[] parts = path.split("/");
                File[] images = list(find(root, parts[3]), false);
                int start = Math.max(0, Integer.parseInt(parts[4]));
                for (int i = start; i < Math.min(images.length, start + Integer.parseInt(parts[5])); i++)
                    list.put(new JSONObject().put("image", relative(images[i])));
            } else if (!path.matches("(images|img/get)/.+")) {
                throw new FileNotFoundException(path);
            }
            body = path.startsWith("api/") ? list.toString().getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes(new File(root, path.replaceFirst("images/|img/get/", "")).toPath());
        } catch (Exception e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void addCategories(File dir, int parent, JSONArray out) throws Exception {
        for (File folder : list(dir, true)) {
            int id = out.length() + 1;
            out.put(new JSONObject().put("Id", id).put("Parent", parent)
                    .put("Name", folder.getName()).put("Code", folder.getName())
                    .put("Image", firstImage(folder)).put("ChildCount", list(folder, true).length)
                    .put("ImageCount", list(folder, false).length));
            addCategories(folder, id, out);
        }
    }

    private String firstImage(File dir) {
        File[] images = list(dir, false);
        if (images.length > 0)
            return relative(images[0]);
        for (File folder : list(dir, true)) {
            String image = firstImage(folder);
            if (!image.isEmpty())
                return image;
        }
        return "";
    }

    private File find(File dir, String code) {
        for (File folder : list(dir, true)) {
            File found = folder.getName().equals(code) ? folder : find(folder, code);
            if (found != null)
                return found;
        }
        return null;
    }

    private static File[] list(File dir, boolean folders) {
        File[] files = dir.listFiles(file -> folders ? file.isDirectory()
                : file.getName().matches("(?i).+\\.(png|jpe?g|gif|webp)"));
        Arrays.sort(files);
        return files;
    }

    private String relative(File file) {
        return root.toURI().relativize(file.toURI()).getPath();
    }
}
