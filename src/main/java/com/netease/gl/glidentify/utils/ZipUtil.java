/*
 * Writes a single file, a directory tree, or several paths into one zip archive, and extracts an
 * archive into a target directory. zip opens the output stream, zipFiles recurses through
 * directories writing each regular file as an entry named by its bare file name, and zip then
 * finishes and closes the stream. unZip resolves each entry against the canonical target path and
 * skips any entry that would land outside it.
 */
package com.netease.gl.glidentify.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩
 */
public class ZipUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates or overwrites outputFilePath; finish() writes the archive's central directory before
     * close() releases the file.
     */
    public static void zip(String filePath, String outputFilePath) throws Exception {
        if (PatchProxy.proxy(new Object[] {filePath, outputFilePath}, null, changeQuickRedirect, true, 76283,
                new Class[] {String.class, String.class}, void.class).isSupported) {
            return;
        }
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputFilePath)));

        ZipUtil.zipFiles(filePath, out);

        out.finish();
        out.close();
    }

    /**
     * All paths share one output stream, so two files with the same bare name in different places
     * produce a duplicate entry name, which ZipOutputStream rejects with a ZipException.
     */
    public static void zip(Collection<String> filePathList, String outputFilePath) throws Exception {
        if (PatchProxy.proxy(new Object[] {filePathList, outputFilePath}, null, changeQuickRedirect, true, 76284,
                new Class[] {Collection.class, String.class}, void.class).isSupported) {
            return;
        }
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputFilePath)));
        for (String filePath : filePathList) {
            ZipUtil.zipFiles(filePath, out);
        }

        out.finish();
        out.close();
    }

    private static void zipFiles(String filePath, ZipOutputStream out) throws Exception {
        if (PatchProxy.proxy(new Object[] {filePath, out}, null, changeQuickRedirect, true, 76285,
                new Class[] {String.class, ZipOutputStream.class}, void.class).isSupported) {
            return;
        }
        // A null stream makes this a no-op rather than an error.
        if (out == null) {
            return;
        }
        File file = new File(filePath);
        if (file.isFile()) {
            // Only the file name is used, so files from nested directories all land at the archive
            // root without their folders.
            ZipEntry entry = new ZipEntry(file.getName());
            BufferedInputStream fis = new BufferedInputStream(new FileInputStream(file));
            out.putNextEntry(entry);
            int count;
            // Copies in 4096-byte chunks until read returns -1; the last chunk may be shorter,
            // hence the count argument.
            byte data[] = new byte[4096];
            while ((count = fis.read(data)) != -1) {
                out.write(data, 0, count);
            }
            out.closeEntry();
            fis.close();
        } else {
            String fileList[] = file.list();
            if (fileList.length <= 0) {
                // An empty directory still gets an entry, named by the whole path passed in plus a
                // trailing separator, so that name carries the caller's path prefix.
                ZipEntry entry = new ZipEntry(filePath + File.separator);
                out.putNextEntry(entry);
                out.closeEntry();
            }
            for (int i = 0; i < fileList.length; i++) {
                // Each child is handled by the same method, so subdirectories are walked
                // depth-first into the same stream.
                ZipUtil.zipFiles(filePath + File.separator + fileList[i], out);
            }
        }
    }

    public static void unZip(String filePath, String outPutFilePath) throws Exception {
        if (PatchProxy.proxy(new Object[] {filePath, outPutFilePath}, null, changeQuickRedirect, true, 76286,
                new Class[] {String.class, String.class}, void.class).isSupported) {
            return;
        }
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(filePath)));
        try {
            // 只允许解压到目标目录之内
            String outDir = new File(outPutFilePath).getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    // Drops the trailing '/' of a directory entry before building its path.
                    name = name.substring(0, name.length() - 1);
                    File fileDir = new File(outPutFilePath + File.separator + name);
                    // Entries whose canonical path, for example one using "../", resolves outside
                    // the target are skipped without being written.
                    if (!fileDir.getCanonicalPath().startsWith(outDir)) {
                        continue;
                    }
                    fileDir.mkdirs();
                } else {
                    File f = new File(outPutFilePath + File.separator + name);
                    if (!f.getCanonicalPath().startsWith(outDir)) {
                        continue;
                    }
                    // Parent directories are created here because a file entry can arrive before,
                    // or without, its directory entry.
                    if (!f.getParentFile().exists()) {
                        f.getParentFile().mkdirs();
                    }
                    f.createNewFile();
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(f));
                    int count;
                    byte data[] = new byte[1024];
                    // ZipInputStream.read returns -1 at the end of the current entry, so this
                    // copies exactly one entry's bytes.
                    while ((count = in.read(data)) != -1) {
                        out.write(data, 0, count);
                        out.flush();
                    }
                    out.close();
                }
            }
        } finally {
            // The input archive is closed even when an entry fails partway through.
            in.close();
        }
    }
}
