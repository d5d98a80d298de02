/*
 * Stand-in for the geo-IP service at http://ip-api.com/json, which can't be reached here.
 * An HTTP server on this machine: GET /json answers, on one line, a JSON object whose countryCode
 * is the country of the caller's address, looked up in a table of address ranges. Each line of
 * the table is "<address>/<prefix length> <country code>"; an address that no range holds gets
 * {"status":"fail"} without countryCode, as a failed lookup does.
 * The app reaches it through the JVM's proxy settings (http.proxyHost, http.proxyPort).
 * Run: java stubs/GeoService.java <port> <table file>
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class GeoService {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }

    /** Starts the server on the port (0: any free one) with the ranges of the table file. */
    public static HttpServer start(int port, String table) throws IOException {
        List<String> ranges = Files.readAllLines(Paths.get(table));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/json", exchange -> {
            InetAddress caller = exchange.getRemoteAddress().getAddress();
            String country = countryOf(caller, ranges);
            String body = country == null
                    ? "{\"status\":\"fail\",\"query\":\"" + caller.getHostAddress() + "\"}"
                    : "{\"status\":\"success\",\"countryCode\":\"" + country + "\",\"query\":\"" + caller.getHostAddress() + "\"}";
            byte[] bytes = (body + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String countryOf(InetAddress caller, List<String> ranges) throws IOException {
        byte[] address = caller.getAddress();
        for (String line : ranges) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 2) continue;
            String[] cidr = parts[0].split("/");
            byte[] network = InetAddress.getByName(cidr[0]).getAddress();
            int bits = cidr.length > 1 ? Integer.parseInt(cidr[1]) : network.length * 8;
            if (network.length == address.length && samePrefix(network, address, bits)) return parts[1];
        }
        return null;
    }

    private static boolean samePrefix(byte[] a, byte[] b, int bits) {
        for (int i = 0; i < bits; i++) {
            int mask = 0x80 >> (i % 8);
            if ((a[i / 8] & mask) != (b[i / 8] & mask)) return false;
        }
        return true;
    }
}
