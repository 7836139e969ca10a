/*
 * Lays out the on-disk tree for offline web packages under the app's internal files directory, and
 * creates, finds, reads, backs up and deletes entries in it. Every path is the storage root plus a
 * fixed "nep_ofps" folder and one of five subfolders: origin, origin_old, sources, sources_old and
 * html. Each check method creates one of those folders on demand. On an exception it passes the
 * error to ExceptionUtil with its own code and returns false. The read helpers use Okio and return
 * null when reading fails, and moveInstallToBackup moves installed contents into a freshly emptied
 * backup folder.
 */
package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import android.content.Context;
import android.text.TextUtils;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.io.File;

public class FileUtils {

    /**
     * Absolute path of the app's internal files directory, fixed at construction; every path
     * method below builds on it.
     */
    private final String storageFilePath;

    /**
     * Only the path string is kept, not the context itself.
     */
    public FileUtils(Context applicationContext) {
        this.storageFilePath = applicationContext.getFilesDir().getAbsolutePath();
    }

    /**
     * Like the other check methods, returns true when the folder already exists or was just
     * created, and false when creation fails or throws.
     */
    public boolean checkDownloadDirOldPath() {
        try {
            return createDirs(downloadDirOldPath());
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C65");
        }
        return false;
    }

    public boolean checkDownloadDirPath() {
        try {
            return createDirs(downloadDirPath());
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C32");
        }
        return false;
    }

    public boolean checkInstallDirPath() {
        try {
            return createDirs(installDirPath());
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C34");
        }
        return false;
    }

    /**
     * 备份目录
     */
    public boolean checkInstallOldDirPath() {
        try {
            return createDirs(installDirOldPath());
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C66");
        }
        return false;
    }

    /**
     * 保存解析出来的html目录
     */
    public boolean checkhtmlDirPath() {
        try {
            return createDirs(htmlDirPath());
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C70");
        }
        return false;
    }

    /**
     * Returns false for a null or empty path. mkdirs also creates missing parents, so one call
     * builds files/nep_ofps/origin even when nep_ofps does not exist yet.
     */
    public boolean createDirs(String dirPath) {
        if (!TextUtils.isEmpty(dirPath)) {
            File dir = new File(dirPath);
            return dir.exists() || dir.mkdirs();
        } else {
            return false;
        }
    }

    /**
     * 递归删除文件夹
     *
     * @param folder 文件夹
     */
    public void deleteFolder(File folder) {
        // Works depth first because File.delete fails on a non-empty directory. Delete results are
        // ignored, so a child that cannot be removed leaves its parent in place with no report. A
        // null listing (not a directory, or unreadable) goes straight to deleting the item itself.
        if (folder != null) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteFolder(file);
                    } else {
                        file.delete();
                    }
                }
            }
            folder.delete();
        }
    }

    public String downloadDirOldPath() {
        return new File(new File(storageFilePath, "nep_ofps"), "origin_old").getAbsolutePath();
    }

    public String downloadDirPath() {
        return new File(new File(storageFilePath, "nep_ofps"), "origin").getAbsolutePath();
    }

    /**
     * Returns the first entry whose name contains name as a substring, in listFiles order. For
     * example, "pay" matches both "pay.zip" and "xpay_2.zip". Returns null when the folder is
     * missing or nothing matches.
     */
    public File findOriginPkgFile(String path, String name) {
        File folder = new File(path);
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().contains(name)) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    public String getCacheHtmlTimeKey(String pkgName) {
        // For example, pkgName "home" gives "htmlTime_home".
        return "htmlTime_" + pkgName;
    }

    /**
     * Reads the whole file into memory and returns null if the file is missing or reading fails.
     * Both the buffered wrapper and the raw source go to closeQuietly in finally, so the handle is
     * released on every path.
     */
    public byte[] getFileBytes(String path) {
        BufferedSource source = null;
        Source fileSource = null;
        byte[] value = null;

        try {
            fileSource = Okio.source(new File(path));
            source = Okio.buffer(fileSource);
            value = source.readByteArray();
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C41");
        } finally {
            IOUtils.closeQuietly(source, fileSource);
        }
        return value;
    }

    /**
     * Decodes the whole file as UTF-8; returns null for an empty path or on any read error.
     */
    public String getFileContent(String localFilePath) {
        BufferedSource source = null;
        Source fileSource = null;
        String content = null;

        if (!TextUtils.isEmpty(localFilePath)) {
            try {
                fileSource = Okio.source(new File(localFilePath));
                source = Okio.buffer(fileSource);
                content = source.readUtf8();
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP5C39");
            } finally {
                IOUtils.closeQuietly(source, fileSource);
            }
        }

        return content;
    }

    public String htmlDirPath() {
        return new File(new File(storageFilePath, "nep_ofps"), "html").getAbsolutePath();
    }

    public String htmlPkgPath(String name) {
        // For example, name "index" resolves to <files>/nep_ofps/html/index.html.
        return new File(htmlDirPath(), name + ".html").getAbsolutePath();
    }

    public String installDirOldPath() {
        return new File(new File(storageFilePath, "nep_ofps"), "sources_old").getAbsolutePath();
    }

    public String installDirPath() {
        return new File(new File(storageFilePath, "nep_ofps"), "sources").getAbsolutePath();
    }

    /**
     * Empties targetPath first so the backup holds only the current install. It then moves each
     * top-level entry by rename instead of copying, since both folders sit under the same root.
     * Rename results are ignored, and nothing moves if mkdirs returns false.
     */
    public void moveInstallToBackup(File sourcePath, File targetPath) {
        try {
            if (targetPath.exists()) {
                deleteFolder(targetPath);
            }
            if (targetPath.mkdirs()) {
                File[] files = sourcePath.listFiles();
                for (File file : files) {
                    file.renameTo(new File(targetPath, file.getName()));
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C68");
        }
    }

    /**
     * Path of a package inside origin_old; the three methods below do the same for origin,
     * sources_old and sources.
     */
    public String originPkgOldPath(String name) {
        return new File(downloadDirOldPath(), name).getAbsolutePath();
    }

    public String originPkgPath(String name) {
        return new File(downloadDirPath(), name).getAbsolutePath();
    }

    public String sourcePkgOldPath(String name) {
        return new File(installDirOldPath(), name).getAbsolutePath();
    }

    public String sourcePkgPath(String name) {
        return new File(installDirPath(), name).getAbsolutePath();
    }
}
