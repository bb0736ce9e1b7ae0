/*
 * Test HTTP server that stands in for the stub on port 80. The constructor stops the stub and
 * binds the port. on registers a handler per path and can be chained. close stops the server at
 * once and restarts the stub, so the class belongs in try-with-resources.
 */
package com.bravorio.toolbox;

import com.bravorio.stub.StubServer;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Replies that the stub server does not give (no charset, no length, cut off, malformed), for the
 * error paths: it takes the stub's place on this machine's port 80 until {@link #close()}.
 */
public final class ReplyServer implements AutoCloseable {

    private final HttpServer server;

    public ReplyServer() throws IOException {
        StubServer.stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("toolbox.vendortwo.example"), 80), 0);
        server.start();
    }

    public ReplyServer on(String path, HttpHandler handler) {
        server.createContext(path, handler);
        return this;
    }

    /** Gives port 80 back to the stub. */
    @Override
    public void close() throws IOException {
        server.stop(0);
        StubServer.start();
    }
}
