package com.hk.talrelin.util

import android.support.v4.content.FileProvider

/**
 * An empty subclass gives a distinct provider class, letting the manifest register a separate
 * authority.
 */
class TakePhotoFileProvider : FileProvider() {


}
