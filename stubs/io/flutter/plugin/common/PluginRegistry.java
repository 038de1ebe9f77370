// Stand-in for the Flutter engine embedding: what a plugin is registered with.
package io.flutter.plugin.common;

import android.content.Context;

public interface PluginRegistry {

    /**
     * Flutter's Registrar also offers activity(), messenger() and more; this one exposes only
     * context().
     */
    interface Registrar {
        Context context();
    }
}
