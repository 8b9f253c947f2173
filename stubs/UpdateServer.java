// Stand-in for the update server, which cannot be had here. Run: java stubs/UpdateServer.java PORT FOLDER
// Each package in FOLDER is NAME.zip with NAME.properties beside it (appType, subbranchId, versionCode,
// versionName, description). GET /list?appType=..&subbranchId=..&versionCode=.. answers a JSON array of the
// matching packages newer than versionCode, oldest first; GET /NAME.zip serves the package.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class UpdateServer {

    public static void main(String[] args) throws IOException {
        File folder = new File(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(folder, name);
            if (name.equals("list")) {
                answer(exchange, 200, list(folder, query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
            } else if (name.endsWith(".zip") && !name.contains("/") && file.isFile()) {
                answer(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                answer(exchange, 404, new byte[0]);
            }
        });
        server.start();
        System.out.println("Update server on port " + server.getAddress().getPort() + " serving " + folder);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static String list(File folder, Map<String, String> query) throws IOException {
        List<Properties> packages = new ArrayList<>();
        File[] files = folder.listFiles((dir, n) -> n.endsWith(".properties"));
        for (File file : files == null ? new File[0] : files) {
            Properties p = new Properties();
            try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                p.load(reader);
            }
            p.setProperty("apkName", file.getName().replaceFirst("\\.properties$", ".zip"));
            if (p.getProperty("appType").equals(query.get("appType")) && p.getProperty("subbranchId").equals(query.get("subbranchId"))
                    && Integer.parseInt(p.getProperty("versionCode")) > Integer.parseInt(query.getOrDefault("versionCode", "0"))) {
                packages.add(p);
            }
        }
        packages.sort(Comparator.comparingInt(p -> Integer.parseInt(p.getProperty("versionCode"))));
        StringBuilder json = new StringBuilder("[");
        for (Properties p : packages) {
            json.append(json.length() > 1 ? "," : "").append("{\"apkName\":").append(string(p.getProperty("apkName")))
                .append(",\"versionName\":").append(string(p.getProperty("versionName")))
                .append(",\"versionCode\":").append(Integer.parseInt(p.getProperty("versionCode")))
                .append(",\"description\":").append(string(p.getProperty("description", ""))).append('}');
        }
        return json.append(']').toString();
    }

    static String string(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
    }

    static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
