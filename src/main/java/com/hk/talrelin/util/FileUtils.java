/*
 * Checks whether files exist and unpacks zip archives, from a path or a stream, into a directory.
 * The two shorter unzip overloads pass replace true to the three-argument overload, which does all
 * the work and closes the stream it is given.
 */
package com.hk.talrelin.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    public static void unzip(String zipPath, String destDir) throws IOException {
        unzip(new FileInputStream(zipPath), destDir, true);
    }

    public static void unzip(InputStream zip, String destDir) throws IOException {
        unzip(zip, destDir, true);
    }

    /**
     * Unpacks zip into destDir and closes the stream. With replace false, files already there are
     * kept.
     */
    public static void unzip(InputStream zip, String destDir, boolean replace) throws IOException {
        try (ZipInputStream in = new ZipInputStream(zip)) {
            byte[] buffer = new byte[8192];
            // Every entry must resolve under this canonical target path. The trailing separator
            // stops a sibling directory such as dest2 from matching dest.
            String destPath = new File(destDir).getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                // An entry named like ../x resolves outside the target and ends the whole unpack
                // with IOException. Files already written stay in place.
                if (!(file.getCanonicalPath() + File.separator).startsWith(destPath)) {
                    throw new IOException("Entry is outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                if (file.exists() && !replace) continue;
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
            }
        }
    }
}
