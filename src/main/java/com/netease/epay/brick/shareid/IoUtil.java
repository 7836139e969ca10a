/*
 * File helpers behind SharedId's three stored id copies. loadData reads the first ID_SIZE bytes of
 * a file, flushData overwrites a file with the given bytes, and deleteFile removes it. Two further
 * methods name the subdirectories used for the extra copies. loadData, flushData and deleteFile
 * catch their exceptions and pass them to logError, which does nothing, so a failure shows only as
 * a null result or a missing write.
 */
package com.netease.epay.brick.shareid;

import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class IoUtil {

    /**
     * Length in bytes of a stored id record; loadData returns exactly this many bytes or null.
     */
    static final int ID_SIZE = 36;

    IoUtil() {
    }

    private static void closeQuietly(Closeable s) {
        try {
            if (s != null) {
                s.close();
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    private static void logError(Exception e) {
    }

    static String secondDirName() {
        return "Tencent/System";
    }

    static String confusedDirName() {
        // A leading dot plus the device model, for example ".ABC" for model ABC, so the directory
        // name differs between device models.
        return "." + Build.MODEL;
    }

    private static byte[] loadIo(File dir, String fileName) {
        FileInputStream fis = null;
        try {
            File target = new File(dir, fileName);
            if (!target.exists()) {
                return null;
            }
            fis = new FileInputStream(target);
            byte[] buffer = new byte[ID_SIZE];
            int read = fis.read(buffer);
            if (read != ID_SIZE) {
                return null;
            }
            return buffer;
        } catch (Exception e) {
            logError(e);
        } finally {
            closeQuietly(fis);
        }
        return null;
    }

    static byte[] loadData(File dir, String fileName) {
        FileInputStream fis = null;
        try {
            File target = new File(dir, fileName);
            fis = new FileInputStream(target);
            FileChannel fc = fis.getChannel();
            // The whole file is mapped read-only but only its first 36 bytes are copied. A shorter
            // file makes get throw, which ends as a null result. A missing file fails at the
            // stream constructor and also gives null.
            ByteBuffer mmap = fc.map(FileChannel.MapMode.READ_ONLY, 0, target.length());
            byte[] buf = new byte[ID_SIZE];
            mmap.get(buf);
            return buf;
        } catch (Exception e) {
            logError(e);
        } finally {
            closeQuietly(fis);
        }
        return null;
    }

    static void flushData(File dir, String fileName, byte[] data, boolean isDeviceEncrypted) {
        flushData(dir, fileName, data);
    }

    static void flushData(File dir, String fileName, byte[] data) {
        FileOutputStream fos = null;
        try {
            File target = new File(dir, fileName);
            // An existing file that cannot be written is left untouched; otherwise the stream
            // truncates it and replaces its contents.
            if (target.exists() && !target.canWrite()) {
                return;
            }
            fos = new FileOutputStream(target);
            fos.write(data);
            fos.flush();
        } catch (Exception e) {
            logError(e);
        } finally {
            closeQuietly(fos);
        }
    }

    static void deleteFile(File dir, String fileName) {
        File target = new File(dir, fileName);
        try {
            if (target.exists()) {
                target.delete();
            }
        } catch (Exception e) {
            IoUtil.logError(e);
        }
    }
}
