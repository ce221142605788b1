package com.hk.talrelin.app;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the member dialogs; each sets its own content in onCreate.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * With cancelable false, back and outside touches do not close the dialog. cancelListener runs
     * on cancel.
     */
    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
