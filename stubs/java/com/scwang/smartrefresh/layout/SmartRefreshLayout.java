// Stand-in for SmartRefreshLayout 1.x written from this app's callers; hands on to SmartRefreshLayout 2.x.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import kotlin.jvm.functions.Function2;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Kotlin function types, so the app's lambdas pick these over the inherited 2.x creators.
    public static void setDefaultRefreshHeaderCreator(Function2<Context, RefreshLayout, RefreshHeader> creator) {
        // Real 1.x stores the app's creator itself; here each header it makes is wrapped for 2.x,
        // and the cast holds only for layouts of this class.
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> new RefreshHeaderWrapper(creator.invoke(context, (RefreshLayout) layout)));
    }

    public static void setDefaultRefreshFooterCreator(Function2<Context, RefreshLayout, RefreshFooter> creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> creator.invoke(context, (RefreshLayout) layout));
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        setOnMultiListener(listener);
        return this;
    }
}
