// Stand-in for the plugin download server: serves the plugin zip the soft data links to.
package com.bravorio.stub;

import com.garrofen.utils.xxPlugin.XXPluginManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FloatEndpoints {

    static void register(HttpServer server) {
        server.createContext("/plugin/", FloatEndpoints::pluginZip);
    }

    /**
     * /plugin/assist_UID.zip for the plugin the soft data offers: its ui apk (xxp_config_UID.apk)
     * and a plist for the game it serves (GAME.xxplist); any other uid is unknown (404).
     */
    static void pluginZip(HttpExchange ex) throws IOException {
        Matcher m = Pattern.compile("/plugin/assist_(\\d+)\\.zip").matcher(ex.getRequestURI().getPath());
        if (!m.matches() || Integer.parseInt(m.group(1)) != ProtoEndpoints.ASSIST_UID) {
            StubServer.send(ex, 404, new byte[0]);
            return;
        }
        int uid = Integer.parseInt(m.group(1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("xxp_config_" + uid + ".apk"));
            // Unlike an Android plugin apk, which carries dex code and an AndroidManifest.xml, the
            // entry named .apk here holds a plain JVM jar with one remapped .class file, so only a
            // class loader that reads JVM bytecode from a jar can load it.
            zip.write(pluginJar());
            zip.putNextEntry(new ZipEntry(ProtoEndpoints.GAME_PKG + ".xxplist"));
            zip.write(("{\"pluginID\":" + uid + ",\"packageName\":\"" + ProtoEndpoints.GAME_PKG + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        StubServer.send(ex, 200, out.toByteArray());
    }

    /**
     * A jar with FloatPlugin renamed to the app's plugin entry class, so the app can only get it
     * from this jar (through ShadowDexClassLoader), not from the test class path.
     */
    static byte[] pluginJar() throws IOException {
        String from = FloatPlugin.class.getName().replace('.', '/');
        String to = XXPluginManager.PLUGIN_ENTRY_CLASS.replace('.', '/');
        ClassWriter writer = new ClassWriter(0);
        try (InputStream in = FloatPlugin.class.getResourceAsStream("FloatPlugin.class")) {
            new ClassReader(in).accept(new ClassRemapper(writer, new SimpleRemapper(from, to)), 0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(out)) {
            jar.putNextEntry(new JarEntry(to + ".class"));
            jar.write(writer.toByteArray());
        }
        return out.toByteArray();
    }
}
