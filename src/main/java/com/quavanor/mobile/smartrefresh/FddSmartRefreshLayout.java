/*
 * Refresh layout that reads a header type and a footer type from XML attributes (default 1). For
 * type 1 it installs this app's FddRefreshHeader and FddRefreshFooter. Any other value leaves the
 * library's own choice in place. The one-argument constructor skips this setup.
 */
package com.quavanor.mobile.smartrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quavanor.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FddSmartRefreshLayout extends SmartRefreshLayout {
    /**
     * Both default to 1, so an attribute that is absent still gives the custom header and footer.
     */
    int headerType = 1, footerType = 1;

    public FddSmartRefreshLayout(Context context) {
        super(context);
    }

    public FddSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML attributes are read here with no default style.
        initFddRefreshLayout(context, attrs, 0, 0);
    }

    public FddSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFddRefreshLayout(context, attrs, defStyleAttr, 0);
    }


    /**
     * 刷新布局的初始化，读取头部和尾部类型
     */
    protected void initFddRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {

            // Reads from the FddHeaderFooterRefreshLayout styleable, and recycles the TypedArray
            // right after the reads.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.FddHeaderFooterRefreshLayout, defStyleAttr, defStyleRes);

            headerType = typedArray.getInt(R.styleable.FddHeaderFooterRefreshLayout_fdd_hfrl_header_type, 1);
            this.footerType = typedArray.getInt(R.styleable.FddHeaderFooterRefreshLayout_fdd_hfrl_footer_type, 1);

            typedArray.recycle();
        }
        // Turns pure-scroll mode off so that the header and footer actually trigger refresh and
        // loading.
        setEnablePureScrollMode(false);
        initHeaderFooter(context);
    }


    /**
     * Only value 1 is handled, so any other type installs nothing here.
     */
    protected void initHeaderFooter(Context context) {
        if (headerType == 1) {
            FddRefreshHeader header = new FddRefreshHeader(context);
            setRefreshHeader(header);
        }

        if (footerType == 1) {
            FddRefreshFooter footer = new FddRefreshFooter(context);
            setRefreshFooter(footer);
        }
    }


}
