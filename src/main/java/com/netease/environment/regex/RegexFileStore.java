/*
 * Reads and writes whole files under the app's private files directory, and builds the paths that
 * hold the stored regex data and a temporary file. Both writers create any missing parent
 * directories, then replace any existing file content in full. writeFile reports failures with a
 * stack trace, while writeFileBytes logs them through LogUtil2. readFile loads an entire file into
 * one byte array and signals every failure with an empty array instead of throwing. Each path
 * helper puts the current SdkSettings app key in front of the file name, so a path depends on the
 * key held at the time of the call.
 */
package com.netease.environment.regex;

import android.content.Context;

import com.netease.environment.config.SdkSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

public class RegexFileStore {
    private static final String TAG = "OIIO0I";
    /**
     * Writes the string as text with FileWriter, which uses the platform default charset and
     * truncates an existing file rather than appending; returns false only when an IOException
     * escapes creating or writing.
     */
    public static boolean writeFile(String filePath,String content) {
        Writer fileWriter = null;
        try {
            File file = new File(filePath);
            // The result of mkdirs is not checked; if the directory still cannot be created,
            // opening the writer throws and the method returns false.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            fileWriter = new FileWriter(file);
            fileWriter.write(content);
            fileWriter.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing runs after the return value is chosen, so a failure here is printed but a
            // completed write still returns true.
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Byte counterpart of writeFile, with the same directory creation and truncating overwrite;
     * failures go to LogUtil2 instead of a stack trace.
     */
    public static boolean writeFileBytes(String filePath, byte[] data) {
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            // 确保父目录存在
            File parentDir = file.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            return true;
        } catch (IOException e) {
            LogUtil2.e(TAG, "写入文件失败: " + e.getMessage());
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil2.e(TAG, "关闭文件流失败: " + e.getMessage());
                }
            }
        }
    }
    /**
     * A null or empty path, a missing file, a directory, an oversized file and any read error all
     * return an empty array, so the caller cannot tell an empty file from a failure.
     */
    public static byte[] readFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) return new byte[0];
        File file = new File(filePath);
        if (!file.exists() || file.isDirectory()) {
            LogUtil2.e(TAG, "The file doesn't exist:" + filePath);
            return new byte[0];
        }

        long fileSize = file.length();
        // Java arrays are indexed by int, so a file longer than Integer.MAX_VALUE bytes cannot fit
        // in one byte array.
        if (fileSize > Integer.MAX_VALUE) {
            LogUtil2.e(TAG, "File too large to read into memory");
            return new byte[0];
        }

        byte[] result = new byte[(int)fileSize];
        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(file);
            int offset = 0;
            int bytesRead;
            // A single read may return fewer bytes than asked. For a 10-byte file, reads of 6 and
            // then 4 bytes bring offset to 10 and end the loop, while -1 at end of stream stops it
            // early.
            while (offset < result.length && (bytesRead = inputStream.read(result, offset, result.length - offset)) >= 0) {
                offset += bytesRead;
            }
            // Reached when the stream ended before the size measured by length(), for example if
            // the file shrank in between; the partial data is discarded.
            if (offset < result.length) {
                LogUtil2.e(TAG, "Could not completely read file " + filePath);
                return new byte[0];
            }
            return result;
        } catch (Exception e) {
            LogUtil2.e(TAG, "Error reading file: " + e.getMessage());
            return new byte[0];
        } finally {
            // 确保资源关闭
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil2.e(TAG, "Error closing input stream");
                }
            }
        }
    }
    /**
     * Builds the regex directory under getFilesDir() with a trailing slash, so a file name can be
     * appended directly; returns null without a context.
     */
    public static String getRegexDir(Context context) {
        if(context == null) return null;
        StringBuilder regexDir = new StringBuilder();
        regexDir.append(context.getFilesDir());
        regexDir.append("/");
        regexDir.append("com/netease/environment/file/");
        return regexDir.toString();
    }
    /**
     * The app key prefix gives each key its own regex file within the shared directory.
     */
    public static String getRegexFileName() {
        return SdkSettings.getAppKey() + "_147897_regex.txt";
    }
    public static String getRegexFilePath(Context context) {
        return getRegexDir(context) + getRegexFileName();
    }

    /**
     * The temp directory sits beside the regex directory under the same base path and also ends
     * with a slash.
     */
    public static String getTempDir(Context context) {
        if(context == null) return null;
        return context.getFilesDir() + "/com/netease/environment/temp/";
    }

    public static String getTempFilePath(Context context) {
        return getTempDir(context) + getTempFileName();
    }
    public static String getTempFileName() {
        return SdkSettings.getAppKey() + "_147897_temp.txt";
    }
}
