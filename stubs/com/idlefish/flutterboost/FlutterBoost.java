// Stand-in for FlutterBoost 1.x: starts the (stand-in) engine at init, tells the lifecycle listener, and tracks the
// app's current activity. The engine runs no Dart: its messenger lets a run make the Dart side's calls
// (FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger().invokeFromDart(...)).
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {

    public interface BoostLifecycleListener {
        void beforeCreateEngine();

        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    /** What init needs: the application and the lifecycle listener. */
    public static class Platform {
        final Application mApplication;
        final BoostLifecycleListener mListener;

        Platform(Application application, BoostLifecycleListener listener) {
            mApplication = application;
            mListener = listener;
        }
    }

    public static class ConfigBuilder {
        private final Application mApplication;
        private BoostLifecycleListener mListener;

        public ConfigBuilder(Application application) {
            mApplication = application;
        }

        public ConfigBuilder lifecycleListener(BoostLifecycleListener listener) {
            mListener = listener;
            return this;
        }

        public Platform build() {
            return new Platform(mApplication, mListener);
        }
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterEngine mEngine;
    private Activity mCurrentActivity;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void init(Platform platform) {
        platform.mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mCurrentActivity == activity) mCurrentActivity = null;
            }
        });
        // The engine is created and both listener events fire before init returns, and no plugins
        // are registered before onPluginsRegistered is called; FlutterBoost 1.x can instead wait
        // to create the engine until an activity is created.
        BoostLifecycleListener listener = platform.mListener;
        if (listener != null) listener.beforeCreateEngine();
        mEngine = new FlutterEngine();
        if (listener != null) {
            listener.onEngineCreated();
            listener.onPluginsRegistered();
        }
    }

    /** The activity most recently created or resumed (null once it is destroyed). */
    public Activity currentActivity() {
        return mCurrentActivity;
    }

    /** The engine, from init on. */
    public FlutterEngine engineProvider() {
        return mEngine;
    }
}
