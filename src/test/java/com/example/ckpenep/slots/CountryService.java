package com.example.ckpenep.slots;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.GeoService;

/**
 * Starts the geo-service stand-in on this machine and points the JVM's HTTP proxy at it, so the
 * menu's country check is answered here.
 */
public final class CountryService {

    public static HttpServer startWithRanges(String... ranges) throws IOException {
        File table = File.createTempFile("ranges", ".txt");
        Files.write(table.toPath(), Arrays.asList(ranges));
        return start(table.getPath());
    }

    public static HttpServer start(String table) throws IOException {
        HttpServer server = GeoService.start(0, table);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
