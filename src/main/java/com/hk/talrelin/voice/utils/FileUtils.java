/*
 * Opens a named asset as a file descriptor through the application context's AssetManager, passing
 * on any IOException.
 */
package com.hk.talrelin.voice.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class FileUtils {

  public static AssetFileDescriptor  getAssetFileDescription(Context context,String lexiconName) throws IOException {
    return context.getApplicationContext().getAssets().openFd(lexiconName);
  }
}
