/*
 * Shows a call form with the target number taken from the "data" argument and an editable "my
 * mobile" field filled from the stored user mobile. The host reads the edited number back through
 * getMyMobile.
 */
package com.quavanor.mobile.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.R;

public class CusCallFragment extends BaseFragment {

    private TextView tvMobileTarget;
    private EditText etMyMoble;

    @Override
    public void initViews() {
        super.initViews();
        tvMobileTarget = (TextView) findViewById(R.id.tv_mobile_target);
        etMyMoble = (EditText) findViewById(R.id.tv_mobile_my);
        // Needs an arguments bundle with a "data" string, because getArguments() is read without a
        // check.
        tvMobileTarget.setText(getArguments().getString("data"));
        etMyMoble.setText(getSpManager().getUserMobile());
        // Places the cursor after the prefilled number so the user can edit it from the end.
        etMyMoble.setSelection(etMyMoble.getText().length());
        findViewById(R.id.tag_tv_mobile_my).setVisibility(View.VISIBLE);
        findViewById(R.id.div_tag_tv_mobile_my).setVisibility(View.VISIBLE);
    }

    @Override
    public int getViewById() {
        return R.layout.dialog_call;
    }

    public String getMyMobile() {
        return etMyMoble.getEditableText().toString();
    }
}
