/*
 * Saves a bitmap as a PNG named by the current second into DCIM/Screenshots and returns whether it
 * was written. From Android Q on, it inserts a pending MediaStore row, writes through the
 * resolver's stream and then clears the pending flag. Older versions write the file directly and
 * broadcast a media scan so the gallery lists it.
 */
package com.hk.talrelin.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            Log.e("SaveBitmap"," bitmap is null");
            return false;
        }


        // Two saves in the same second get the same name; on the legacy branch the second write
        // replaces the first file.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = time + ".png";


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Screenshots");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // While IS_PENDING is 1, other apps do not see the entry, so a half-written image is
            // never shown.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try {
                    OutputStream out = resolver.openOutputStream(uri);
                    if (out != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();

                        // Clearing leaves only IS_PENDING in the update, so the path, name and
                        // type set at insert are not sent again.
                        values.clear();
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        resolver.update(uri, values, null, null);
                        return true;
                    }
                } catch (Exception e) {
                    Log.e("SaveBitmap","save failed: " + e.getMessage());
                    // Removes the row inserted above so a failed write leaves no pending entry
                    // behind.
                    resolver.delete(uri, null, null);
                }
            }
            // Reached when insert or openOutputStream returns null, or after a caught failure.
            return false;
        } else {

            String storeDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator +
                    "Screenshots";
            File file = new File(storeDir);
            // mkdirs runs only when the folder is missing; a failed creation ends the save before
            // any file is opened.
            if (!file.exists() && !file.mkdirs()) {
                Log.e("SaveBitmap","create directory failed");
                return false;
            }

            File image = new File(file, fileName);
            try {
                FileOutputStream out = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();


                // Without this scan the file exists on disk but the media index does not list it.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(image));
                context.sendBroadcast(scanIntent);
                return true;
            } catch (Exception e) {
                Log.e("SaveBitmap","save failed: " + e.getMessage());
                return false;
            }
        }
    }

}
