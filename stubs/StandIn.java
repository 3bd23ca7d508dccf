// Stand-in for the Vodster and uNoGS (RapidAPI) servers, which can't be reached here; not the real
// services. An HTTPS server on 127.0.0.1:443 with the certificate in stubs/standin.p12, answering
// from stubs/vodster.tsv and stubs/unogs.tsv. Start it from the project root: java stubs/StandIn.java
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIn {
    static final String UNOGS_HOST = "unogs-unogs-v1.p.rapidapi.com";
    static final char[] PASSWORD = "standin".toCharArray();
    static final Pattern UNOGS_QUERY = Pattern.compile("get:(?:new(\\d+)|exp):(\\w+)");

    record Reply(int status, String body) {}

    public static void main(String[] args) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of("stubs/standin.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/moviebase/links.php", exchange -> answer(exchange, true));
        server.createContext("/aaapi.cgi", exchange -> answer(exchange, false));
        server.start();
        System.out.println("Stand-in for api.vodster.de and " + UNOGS_HOST + " on https://127.0.0.1:443");
    }

    static void answer(HttpExchange exchange, boolean isVodster) throws java.io.IOException {
        Reply reply;
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            reply = isVodster ? vodster(query) : unogs(query, exchange.getRequestHeaders());
        } catch (RuntimeException e) {
            reply = new Reply(400, "{\"message\":" + text(String.valueOf(e.getMessage())) + "}");
        }
        byte[] body = reply.body().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status(), body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Links of one movie (tmdb) or show (tvdb) from vodster.tsv. */
    static Reply vodster(Map<String, String> query) {
        if (query.getOrDefault("api_key", "").isBlank()) return new Reply(401, "{\"message\":\"no api_key\"}");
        String kind = query.containsKey("tmdb") ? "tmdb" : "tvdb";
        String id = query.get(kind);
        if (id == null) throw new IllegalArgumentException("no tmdb or tvdb id");
        return new Reply(200, rows("vodster.tsv")
            .filter(row -> row[0].equals(kind) && row[1].equals(id))
            .map(row -> "{\"provider\":" + text(row[2]) + ",\"url\":" + text(row[3])
                + ",\"pid\":" + text(row[4]) + ",\"country\":" + text(row[5]) + "}")
            .collect(Collectors.joining(",", "[", "]")));
    }

    /** New (date within the last N days) or expiring (date ahead) titles of a country from unogs.tsv, 100 a page. */
    static Reply unogs(Map<String, String> query, Headers headers) {
        String key = headers.getFirst("x-rapidapi-key");
        if (key == null || key.isBlank()) return new Reply(401, "{\"message\":\"no x-rapidapi-key\"}");
        if (!UNOGS_HOST.equals(headers.getFirst("x-rapidapi-host"))) return new Reply(403, "{\"message\":\"wrong x-rapidapi-host\"}");
        Matcher q = UNOGS_QUERY.matcher(query.getOrDefault("q", ""));
        if (!q.matches()) throw new IllegalArgumentException("unknown q");
        String country = q.group(2).toLowerCase();
        int page = Integer.parseInt(query.getOrDefault("p", "1"));
        LocalDate today = LocalDate.now();
        List<String> items = rows("unogs.tsv")
            .filter(row -> Arrays.asList(row[4].split(",")).contains(country))
            .filter(row -> {
                int days = Integer.parseInt(row[5]);
                return q.group(1) == null ? days > 0 : days <= 0 && days >= -Integer.parseInt(q.group(1));
            })
            .map(row -> "{\"netflixid\":" + text(row[0]) + ",\"title\":" + text(row[1]) + ",\"type\":" + text(row[2])
                + ",\"imdbid\":" + text(row[3]) + ",\"unogsdate\":" + text(today.plusDays(Integer.parseInt(row[5])).toString()) + "}")
            .collect(Collectors.toList());
        String pageItems = items.stream().skip((page - 1) * 100L).limit(100).collect(Collectors.joining(","));
        return new Reply(200, "{\"COUNT\":\"" + items.size() + "\",\"ITEMS\":[" + pageItems + "]}");
    }

    static Stream<String[]> rows(String file) {
        try {
            return Files.readAllLines(Path.of("stubs", file)).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#"))
                .map(line -> line.split("\t"));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static String text(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
