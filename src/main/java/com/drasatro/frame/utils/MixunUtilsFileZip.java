/*
 * Extracts every entry of a zip archive under dir, keeping the entries' relative paths and
 * replacing files already there.
 */
package com.drasatro.frame.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * zip解压
 */
public class MixunUtilsFileZip {

    public static void unZipFile(File zip, String dir) {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made here too, since an archive need not hold directory
                // entries before the files inside them.
                file.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry)) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            // An IOException ends extraction and is only printed, so the caller is not told and
            // files already written stay.
            e.printStackTrace();
        }
    }
}
