/*
 * Empty FileProvider subclass that inherits all its behavior and adds only a distinct class name.
 */
package com.hk.talrelin.util

import androidx.core.content.FileProvider

class TakePhotoFileProvider : FileProvider() {


}
