/*
 * Finds the toolbar, amount text and QR code image in QRCodeCollectionActivity's layout, assigns
 * them to the activity, and clears those three fields in unbind. Nothing here sets text or images;
 * it only provides the references.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class QRCodeCollectionActivity_ViewBinding implements Unbinder {
    private QRCodeCollectionActivity target;

    @UiThread
    public QRCodeCollectionActivity_ViewBinding(QRCodeCollectionActivity target) {
        // Delegates with the window's decor view, so it must follow setContentView; any missing id
        // throws with the field name in the message.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeCollectionActivity_ViewBinding(QRCodeCollectionActivity target, View source) {
        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvAqccMoney = Utils.findRequiredViewAsType(source, R.id.tv_aqcc_money, "field 'tvAqccMoney'", TextView.class);
        target.ivAqccQrCode = Utils.findRequiredViewAsType(source, R.id.iv_aqcc_qr_code, "field 'ivAqccQrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeCollectionActivity target = this.target;
        // Throws on a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvAqccMoney = null;
        target.ivAqccQrCode = null;
    }
}
