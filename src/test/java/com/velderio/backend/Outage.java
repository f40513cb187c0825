package com.velderio.backend;

/** Makes one endpoint of the backend stand-in fail while a step runs, as a dropped request would. */
public final class Outage {

    private Outage() {
    }

    public static void during(BackendServer server, String path, Runnable step) {
        BackendServer.Handler handler = server.routes.get(path);
        server.routes.put(path, params -> {
            throw new BackendServer.Refusal("down");
        });
        // The old handler is put back even when the step throws, so later steps reach the endpoint
        // again.
        try {
            step.run();
        } finally {
            server.routes.put(path, handler);
        }
    }
}
