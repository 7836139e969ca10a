/*
 * Deletes file trees, makes sure directories exist, checks for non-empty files and unpacks tar
 * archives into a target folder. unTarFile reads entries one at a time from a
 * TarArchiveInputStream, refuses any entry whose canonical path falls outside the target, and
 * streams each file's bytes to disk. It uses closeSilently to release its streams.
 */
package com.netease.cloudmusic.reactnative.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

public class FileUtils {
    /**
     * Does nothing for null, and swallows any Throwable from close() so cleanup code in finally
     * blocks never throws.
     */
    public static void closeSilently(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable t) {
                // do nothing
            }
        }
    }

    /**
     * 删除文件或文件夹
     *
     * @param file           File对象
     */
    public static void deleteDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are removed first because File.delete() fails on a directory that still has
        // entries; the boolean results are ignored, so a failed delete goes unreported.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    deleteDir(f);
                }
            }
        }
        file.delete();
    }

    /**
     * Walks up from the directory to its nearest existing ancestor and sets exist to false if any
     * level is missing. For example, with target /a/b/c.txt, isTargetDirectory false and only /a
     * present, dir moves from /a/b to /a, and mkdirs then creates /a/b.
     */
    public static void ensureDirectoryExist(File target, boolean isTargetDirectory) {
        boolean exist = true;
        File dir = isTargetDirectory ? target : target.getParentFile();
        while (!dir.exists()) {
            dir = dir.getParentFile();
            exist = false;
        }
        // If the nearest existing path is a plain file, it is removed here before any mkdirs runs.
        if (!dir.isDirectory()) {
            dir.delete();
        }
        if (!exist) {
            if (isTargetDirectory) {
                target.mkdirs();
            } else {
                target.getParentFile().mkdirs();
            }
        }
    }

    /**
     * File.length() returns 0 for a missing file, so both missing and empty files give false.
     */
    public static boolean isFileStrictExist(File f) {
        return f != null && f.length() > 0;
    }

    /**
     * deleteSelf applies only to the top-level directory; every descendant is deleted. For
     * example, recurciveDelFile(dir, false) empties dir but keeps it. A plain file passed in is
     * deleted whatever deleteSelf is.
     */
    public static void recurciveDelFile(File file, boolean deleteSelf) {

        if (file == null || !file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            // 如果是文件夹
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    recurciveDelFile(subFile, true);
                }
            }
            if (deleteSelf) {
                file.delete();
            }
        } else {
            file.delete();
        }
    }

    // 判断解压目标是否位于解压目录之内
    private static boolean isInsideDir(File dir, File child) throws IOException {
        // Canonical paths resolve ".." and symbolic links, so an entry such as "../x" resolves
        // outside dir and is rejected.
        String dirPath = dir.getCanonicalPath();
        String childPath = child.getCanonicalPath();
        // The separator is appended so that a sibling such as /out2 is not taken to be inside
        // /out.
        return childPath.equals(dirPath) || childPath.startsWith(dirPath + File.separator);
    }

    /**
     * Returns true only when every entry has been extracted. It stops with false at the first
     * entry that escapes dstFolder, a directory that cannot be created, or any IOException, and
     * files already written are left in place.
     */
    public static boolean unTarFile(File dstFolder, String tarFileName) {
        FileInputStream in = null;
        TarArchiveInputStream tarIn = null;
        try {
            in = new FileInputStream(new File(tarFileName));
            // 创建tar解压输入流
            tarIn = new TarArchiveInputStream(in);
            TarArchiveEntry entry = null;
            // 读取下一个解压实体
            while ((entry = tarIn.getNextTarEntry()) != null) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    // 是一个目录
                    // 获取对应目录
                    File dir = new File(dstFolder, name);
                    if (!isInsideDir(dstFolder, dir)) {
                        return false;
                    }
                    if (!dir.exists()) {
                        // mkdir creates only one level, so the directory's parent must already
                        // exist, either from an earlier entry or as dstFolder.
                        dir.mkdir();
                    }
                    // 目录创建失败则中止解压

                    if (!dir.exists()) {
                        return false;
                    }
                } else {
                    // 是一个文件
                    // 获取存放压缩文件的文件的全路径名称
                    File file = new File(dstFolder, name);
                    if (!isInsideDir(dstFolder, file)) {
                        return false;
                    }
                    // 已存在的同名文件先删除
                    if (file.exists()) {
                        // An existing file is deleted first, then recreated from the entry's
                        // bytes.
                        file.delete();
                    }
                    // 创建该压缩文件
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                    // The DigestOutputStream passes every byte through to fos while updating its
                    // MD5 state.
                    DigestOutputStream dos = new DigestOutputStream(fos, MessageDigest.getInstance("MD5"));
                    byte[] buffer = new byte[4096];
                    // 将数据写到文件中
                    int len = 0;
                    // At the end of the current entry, tarIn.read returns -1, not at the end of
                    // the archive, so this loop copies exactly one entry's data.
                    while ((len = tarIn.read(buffer)) != -1) {
                        dos.write(buffer, 0, len);
                    }
                    dos.flush();
                    dos.close();
                    } finally {
                        // Closing dos already closes fos; closing fos again here still releases
                        // the file if the copy threw partway.
                        closeSilently(fos);
                    }
                }
            }
            return true;
        } catch (IOException | NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return false;
        } finally {
            // Both streams are closed on every path, including the early false returns inside the
            // loop.
            closeSilently(in);
            closeSilently(tarIn);
        }
    }
}
