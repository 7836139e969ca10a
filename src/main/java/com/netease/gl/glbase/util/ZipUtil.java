/*
 * Packs files into zip archives and unpacks archives onto disk. Both zip overloads open one
 * ZipOutputStream on the destination and hand each source path to zipFiles. zipFiles writes
 * regular files as entries and recurses through directories. The zip methods then call finish and
 * close on the stream. unZip reads entries from the archive one at a time and creates directories
 * and files below the target path. Every method first asks PatchProxy whether a replacement
 * handles the call, and if it does, returns without doing its own work.
 */
package com.netease.gl.glbase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * FileOutputStream opens in replace mode, so an existing file at an entry's path is truncated
     * and overwritten. The finally block closes the input stream both when the loop reaches the
     * last entry and when an exception escapes.
     */
    public static void unZip(String srcPath, String dstPath) throws Exception {
        if (PatchProxy.proxy(new Object[]{srcPath, dstPath}, null, changeQuickRedirect, true, 74811, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(srcPath)));
        try {
            // entries resolving outside the target directory are skipped
            String dstRoot = new File(dstPath).getCanonicalPath() + File.separator;
            while (true) {
                ZipEntry zipEntry = inZip.getNextEntry();
                if (zipEntry == null) {
                    return;
                }
                String szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // Directory entry names end in a slash, and dropping the last character turns
                    // "a/b/" into "a/b" before it is joined to dstPath.
                    File dir = new File(dstPath + File.separator + szName.substring(0, szName.length() - 1));
                    // The separator is appended to the directory too, so an entry that resolves to
                    // dstPath itself still passes the prefix test.
                    if (!(dir.getCanonicalPath() + File.separator).startsWith(dstRoot)) {
                        continue;
                    }
                    dir.mkdirs();
                } else {
                    File file = new File(dstPath + File.separator + szName);
                    if (!file.getCanonicalPath().startsWith(dstRoot)) {
                        continue;
                    }
                    // An archive need not contain entries for parent directories, so missing
                    // parents are created here before the file is written.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                    byte[] buffer = new byte[1024];
                    while (true) {
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive, and the outer loop then moves on to the next entry.
                        int len = inZip.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                }
            }
        } finally {
            inZip.close();
        }
    }

    public static void zip(String srcPath, String dstPath) throws Exception {
        if (PatchProxy.proxy(new Object[]{srcPath, dstPath}, null, changeQuickRedirect, true, 74808, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZipOutputStream outZip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(dstPath)));
        zipFiles(srcPath, outZip);
        // finish writes the zip central directory after the last entry; close alone follows the
        // same path, but calling finish first keeps the archive complete before the stream is
        // released.
        outZip.finish();
        outZip.close();
    }

    public static void zip(Collection<String> src, String dst) throws Exception {
        if (PatchProxy.proxy(new Object[]{src, dst}, null, changeQuickRedirect, true, 74809, new Class[]{Collection.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZipOutputStream outZip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(dst)));
        Iterator<String> it = src.iterator();
        while (it.hasNext()) {
            // All paths go into one archive. File entries are named by file name alone, so two
            // sources with the same name make ZipOutputStream throw a duplicate-entry
            // ZipException.
            zipFiles(it.next(), outZip);
        }
        outZip.finish();
        outZip.close();
    }

    /**
     * Writes one path into the open stream. A regular file becomes an entry named only by its last
     * path component, so a tree is flattened: dir/a/f.txt is stored as f.txt. A directory is
     * walked recursively, and a null stream makes the call do nothing.
     */
    private static void zipFiles(String filePath, ZipOutputStream zipOutputSteam) throws Exception {
        if (PatchProxy.proxy(new Object[]{filePath, zipOutputSteam}, null, changeQuickRedirect, true, 74810, new Class[]{String.class, ZipOutputStream.class}, Void.TYPE).isSupported || zipOutputSteam == null) {
            return;
        }
        File file = new File(filePath);
        if (file.isFile()) {
            BufferedInputStream origin = new BufferedInputStream(new FileInputStream(file));
            zipOutputSteam.putNextEntry(new ZipEntry(file.getName()));
            byte[] buffer = new byte[4096];
            while (true) {
                int len = origin.read(buffer);
                if (len == -1) {
                    break;
                }
                zipOutputSteam.write(buffer, 0, len);
            }
            zipOutputSteam.closeEntry();
            origin.close();
            return;
        }
        String fileList[] = file.list();
        // An empty directory is kept as an entry named by the full path as given plus a trailing
        // separator, not by a path relative to the zipped root.
        if (fileList.length <= 0) {
            zipOutputSteam.putNextEntry(new ZipEntry(filePath + File.separator));
            zipOutputSteam.closeEntry();
        }
        for (String str : fileList) {
            zipFiles(filePath + File.separator + str, zipOutputSteam);
        }
    }
}
