// Stand-in for the client download server: serves the client APK the update answer names.
package com.bravorio.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the client's download server: serves the newer client APK that the update answer names
 * (http://sapi.vendorone.example/download/toolbox.apk), a small zip built at start.
 */
public class MainEndpoints {

    /** the APK's bytes, as served */
    public static final byte[] CLIENT_APK = buildApk();

    static void register(HttpServer server) {
        server.createContext("/download/toolbox.apk", ex -> {
            StubServer.readBody(ex);
            StubServer.send(ex, 200, CLIENT_APK);
        });
    }

    private static byte[] buildApk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(0);
            // Unlike a real client release, this APK is a zip with one stored text entry and no
            // AndroidManifest.xml or dex code, so Android's package installer would not accept it;
            // only its size and bytes matter to the download.
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            // big enough that the download reports progress more than once (1 KB reads)
            for (int i = 0; i < 400; i++) {
                zip.write(("toolbox client " + ProtoEndpoints.NEWEST_VERSION + " line " + i + "\n")
                        .getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
