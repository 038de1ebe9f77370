/*
 * Builds a FlutterBoost fragment on a new engine from the intent's "url" and "params" extras and
 * places it over the whole content area of the activity.
 */
package com.elroro.hydrofoil;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.idlefish.flutterboost.containers.FlutterFragment;

import java.util.Map;

/**
 * Hosts a Flutter page in a fragment. Hydrofoil opens it with the page's "url" and "params" extras; the page's
 * result, when it closes, goes back to the screen that opened it.
 */
public class BaseFlutterFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FlutterFragment.NewEngineFragmentBuilder()
                            .url(getIntent().getStringExtra("url"))
                            .params((Map) getIntent().getSerializableExtra("params"))
                            .build())
                    .commit();
        }
    }
}
