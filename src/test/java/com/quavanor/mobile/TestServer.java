/*
 * Starts a BackendStub over a fresh temp folder and points both the saved IP and CommonConstant's
 * default URL at it, so app requests reach the files a test writes. answer() writes one JSON file
 * per method and path; stop() shuts the stub and clears the default URL. await() turns
 * asynchronous work into a bounded wait on the main looper.
 */
package com.quavanor.mobile;

import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.app.UserSpManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the backend stand-in on a folder of answers that a test writes, with the app's IP
 * setting pointed at it.
 */
public class TestServer {

    /**
     * Root of the answer files; answer() writes below it.
     */
    public final File data;
    /**
     * Public so tests can read recorded requests through last(path).
     */
    public final BackendStub stub;

    public TestServer() throws IOException {
        data = Files.createTempDirectory("backend").toFile();
        stub = BackendStub.start(data);
        // Both settings are pointed at the stub, so a request built from either the IP or the
        // default URL reaches it.
        UserSpManager.getInstance(BaseApplication.getApplication()).setIP(stub.url());
        CommonConstant.getInstance().setUrlDefault(stub.url());
        // Cleared so headers left by an earlier test do not leak into this one.
        CommonConstant.getInstance().clearHeader();
    }

    /** Answers METHOD path (e.g. "GET", "/app/x") with the JSON. */
    public TestServer answer(String method, String path, String json) throws IOException {
        // For ("GET", "/app/ddxf/axb/bind") the leading slash is dropped, giving
        // data/app/ddxf/axb/bind.GET.json.
        File file = new File(data, path.substring(1) + "." + method + ".json");
        // Creates the nested folders the path implies; a repeated answer for the same pair
        // overwrites the file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public void stop() {
        stub.stop();
        CommonConstant.getInstance().setUrlDefault(null);
    }

    /** Runs the main looper until the condition holds; false after 5 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Idling first lets posted callbacks run before each check.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The short sleep gives worker threads time to finish a network call between idles.
            Thread.sleep(20);
        }
        return false;
    }
}
