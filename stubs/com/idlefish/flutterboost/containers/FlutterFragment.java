// Stand-in for FlutterBoost 1.x: a Flutter page in a fragment. No Dart runs here, so it shows which page and params
// it was opened with; finishContainer(result) closes its activity and returns the page's result to the opener. In a run,
// its "完成" button stands for the page closing with an empty result.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class FlutterFragment extends Fragment {

    public static class NewEngineFragmentBuilder {
        private String mUrl = "";
        private Map mParams = new HashMap<>();

        public NewEngineFragmentBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public NewEngineFragmentBuilder params(Map params) {
            mParams = params;
            return this;
        }

        public FlutterFragment build() {
            Bundle args = new Bundle();
            args.putString(BoostFlutterActivity.EXTRA_URL, mUrl);
            args.putSerializable(BoostFlutterActivity.EXTRA_PARAMS, mParams == null ? new HashMap<>() : new HashMap<>(mParams));
            FlutterFragment fragment = new FlutterFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(32, 32, 32, 32);
        TextView text = new TextView(getContext());
        text.setText(requireArguments().getString(BoostFlutterActivity.EXTRA_URL) + "\n"
                + requireArguments().getSerializable(BoostFlutterActivity.EXTRA_PARAMS));
        Button done = new Button(getContext());
        done.setText("完成");
        done.setOnClickListener(v -> finishContainer(null));
        page.addView(text);
        page.addView(done);
        return page;
    }

    /** Closes the page; the opener gets RESULT_OK and the map under BoostFlutterActivity.RESULT_KEY. */
    public void finishContainer(Map<String, Object> result) {
        Activity activity = requireActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(BoostFlutterActivity.RESULT_KEY,
                result == null ? new HashMap<>() : new HashMap<>(result)));
        activity.finish();
    }
}
