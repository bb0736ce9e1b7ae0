// Stand-in for all the app's servers: one HTTP server on port 80 that every area registers its endpoints in.
package com.bravorio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (every *.example host that stubs/hosts maps to 127.0.0.1):
 * one HTTP server on port 80 whose endpoints compute their answers from the request.
 * Each area of the app registers its endpoints in {@link #start()}.
 */
public class StubServer {

    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // binds where stubs/hosts (the JVM's hosts file) points the app's host names
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("toolbox.vendortwo.example"), 80), 0);
        // endpoints: each area adds its register(server) call here
        CardEndpoints.register(server);
        ProtoEndpoints.register(server);
        MainEndpoints.register(server);
        FloatEndpoints.register(server);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        start();
    }
}
