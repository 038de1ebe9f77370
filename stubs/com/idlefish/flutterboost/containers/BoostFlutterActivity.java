// Stand-in for FlutterBoost 1.x: the activity of a Flutter page. No Dart runs here, so it shows which page and
// params it was opened with; finishContainer(result) returns the page's result to the opener.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BoostFlutterActivity extends Activity {

    public static final String EXTRA_URL = "url", EXTRA_PARAMS = "params", EXTRA_BACKGROUND_MODE = "background_mode";
    /** The result map's key in the result intent. */
    public static final String RESULT_KEY = "_flutter_result_";

    public enum BackgroundMode { opaque, transparent }

    public static class NewEngineIntentBuilder {
        private final Class<? extends BoostFlutterActivity> mActivityClass;
        private String mUrl = "";
        private Map mParams = new HashMap<>();
        private BackgroundMode mBackgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder(Class<? extends BoostFlutterActivity> activityClass) {
            mActivityClass = activityClass;
        }

        public NewEngineIntentBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map params) {
            mParams = params;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode mode) {
            mBackgroundMode = mode;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, mActivityClass)
                    .putExtra(EXTRA_URL, mUrl)
                    .putExtra(EXTRA_PARAMS, mParams == null ? new HashMap<>() : new HashMap<>(mParams))
                    .putExtra(EXTRA_BACKGROUND_MODE, mBackgroundMode.name());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background mode extra is never read here; FlutterBoost's activity uses it to show a
        // transparent page.
        TextView page = new TextView(this);
        page.setPadding(32, 32, 32, 32);
        page.setText(getContainerUrl() + "\n" + getContainerUrlParams());
        setContentView(page);
    }

    public String getContainerUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    public Map<String, Object> getContainerUrlParams() {
        Serializable params = getIntent().getSerializableExtra(EXTRA_PARAMS);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    /** Closes the page; the opener gets RESULT_OK and the map under RESULT_KEY. */
    public void finishContainer(Map<String, Object> result) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_KEY, result == null ? new HashMap<>() : new HashMap<>(result)));
        finish();
    }
}
