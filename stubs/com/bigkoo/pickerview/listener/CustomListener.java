// Stand-in for the pickerview fork: receives a picker's own layout, once inflated, to hook up its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
