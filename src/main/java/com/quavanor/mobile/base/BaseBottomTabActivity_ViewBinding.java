/*
 * Binds the bottom tab view from the activity's layout into the activity's bottomTabLayout field,
 * and clears that field again on unbind.
 */
package com.quavanor.mobile.base;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.mobile.R;
import com.quavanor.mobile.bottomtab.BottomTabLayout;

public class BaseBottomTabActivity_ViewBinding implements Unbinder {
    private BaseBottomTabActivity target;

    @UiThread
    public BaseBottomTabActivity_ViewBinding(BaseBottomTabActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseBottomTabActivity_ViewBinding(BaseBottomTabActivity target, View view) {
        this.target = target;

        // ButterKnife throws here if the id is absent or the view is not a BottomTabLayout.
        target.bottomTabLayout = Utils.findRequiredViewAsType(view, R.id.bottom_tab_layout, "field 'bottomTabLayout'", BottomTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseBottomTabActivity target = this.target;
        // Unbinding works once; the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomTabLayout = null;
    }
}
