/*
 * Test helper: serve puts one list as a JSON file in a folder that a loopback HTTP server answers
 * from. The await methods pump Robolectric's main looper until an asynchronous load shows. Call
 * serve before building a screen, because the server's url goes into the zenvarex.apiUrl system
 * property.
 */
package com.zenvarex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import catalog.CatalogServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

// Serves the tests' lists from the stand-in catalogue server: one server a run, since Constants reads its
// address once.
final class Catalog {
    static final File FOLDER = new File("target/test-catalog");

    static void serve(String list, String json) throws Exception {
        // The property doubles as the started flag; port 0 lets the system pick a free port, which
        // is then written into the url.
        if (System.getProperty("zenvarex.apiUrl") == null) {
            FOLDER.mkdirs();
            HttpServer server = CatalogServer.start(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), FOLDER);
            System.setProperty("zenvarex.apiUrl", "http://127.0.0.1:" + server.getAddress().getPort() + CatalogServer.PATH);
        }
        for (File served : FOLDER.listFiles()) {
            served.delete(); // a screen that asks for another list gets 404
        }
        Files.write(new File(FOLDER, list + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    // Volley answers on its own threads and delivers on the main looper.
    static void awaitAdapter(ListView list) throws InterruptedException {
        await(() -> list.getAdapter() != null);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, without failing; the caller's
        // next assertion then shows the timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
