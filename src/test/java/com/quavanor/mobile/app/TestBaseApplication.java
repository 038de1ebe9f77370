/*
 * Runs the host's route and backend setup around the application's own startup.
 */
package com.quavanor.mobile.app;

import host.Host;

/**
 * Robolectric uses this class in place of the manifest's BaseApplication (its "Test" name
 * convention), so that the host's part (backend stand-in, route classes) is ready before
 * BaseApplication.onCreate runs.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Routes are prepared before super.onCreate, which may use them.
        Host.prepareRoutes(this);
        super.onCreate();
        // Runs after super.onCreate, so its backend settings follow the app's defaults.
        Host.pointAtBackend(this);
    }
}
