package com.rennovan.touch.settings.home.back.button.start;

import com.sun.net.httpserver.HttpServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.nio.file.Paths;

import localserver.LocalServer;

/**
 * The start command (README): the local server of stubs/, then one run of the app on its host,
 * Robolectric ({@link LauncherRun}). Not a test.
 */
public final class AppStart {

    private AppStart() {
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = LocalServer.start(8765, Paths.get("stubs/server/data"), Paths.get("target/reviews"));
        Result result;
        try {
            result = JUnitCore.runClasses(LauncherRun.class);
        } finally {
            server.stop(0);
        }
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
