/*
 * Copies one file out of the app's assets to an absolute path on disk, and closes streams without
 * throwing. The copy clears the target first, creates missing parent folders, and then streams the
 * bytes through a 4 KB buffer. On any I/O failure it only prints the error and returns normally,
 * so callers cannot tell a failed copy from a good one.
 */
package com.netease.epay.brick.ocrkit.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * 用于将assets里面的文件复制到指定目录
     *
     * @param context         上下文
     * @param assetsFilePath  assets里面的相对文件路径
     * @param outputFilePath  要复制到的绝对文件路径
     */
    public static void copyAssetsToFile(Context context, String assetsFilePath, String outputFilePath) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            File file = new File(outputFilePath);
            if (file.exists()) {
                // A target that exists and cannot be deleted ends the copy silently. Parent
                // folders are created only in the else branch, because an existing file already
                // has its parent.
                if (!file.delete()) {
                    return;
                }
            }else {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    if (!parentFile.exists()) {
                        if (!parentFile.mkdirs()) {
                            return;
                        }
                    }
                }

            }
            inputStream = context.getApplicationContext().getAssets().open(assetsFilePath);
            outputStream = new FileOutputStream(outputFilePath);
            byte[] buffer = new byte[1024 * 4];
            int len;
            // read returns -1 at end of stream, so the loop stops there. A 10,000-byte asset takes
            // three passes: 4096, 4096 and 1808 bytes.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Both streams are closed here even when the open or the copy failed; close skips a
            // stream that is still null.
            close(inputStream);
            close(outputStream);
        }
    }

    /**
     * 关闭流
     * @param closeable 要关闭的流
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
