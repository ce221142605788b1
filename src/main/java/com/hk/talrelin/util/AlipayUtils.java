package com.hk.talrelin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AlipayUtils {
    /**
     * Opens url inside Alipay; without Alipay it opens the url as a plain link.
     */
    public static void openAlipayWithUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(url)));
        // Without an app for the alipays scheme, startActivity would throw, so url is opened
        // directly instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        context.startActivity(intent);
    }
}
