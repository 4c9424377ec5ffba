/*
 * Small file helpers: making folders and unpacking a zip archive. unzipFile reads entries one at a
 * time from a single ZipInputStream and writes each file through copy. copy closes only the
 * output, so the zip stream stays open for the next entry.
 */
package info.ishared.erjijzs.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Makes the folder and any missing parents.
     */
    public static void createFile(String path) {
        // The result of mkdirs is ignored, so failing to create a folder, or finding it already
        // there, is silent.
        new File(path).mkdirs();
    }

    /**
     * Extracts every entry of the archive into the folder, keeping the entries' paths.
     */
    public static void unzipFile(String zipFile, String folder) throws IOException {
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                // The entry's stored path is resolved under folder.
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parents are created for each file because an archive may list a file before
                    // its directory entry, or have none.
                    file.getParentFile().mkdirs();
                    // Reading ends at the end of the current entry, because ZipInputStream returns
                    // -1 there.
                    copy(zis, new FileOutputStream(file));
                }
            }
        } finally {
            // Closed even when an entry fails, leaving any files already extracted in place.
            zis.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
        }
    }
}
