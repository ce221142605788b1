package com.hk.talrelin.util

import android.app.Activity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

object MatisseUtils {
    /**
     * Picks one image; it comes back to activity.onActivityResult with requestCode = position.
     */
    fun MaybeSelect(activity: Activity, position: Int) {
        // A negative position would mean no result comes back to onActivityResult.
        Matisse.from(activity).choose(MimeType.ofImage()).forResult(position)
    }
}
