/*
 * Finds or creates a directory for a named model and unpacks zip archives into a target directory,
 * for use by the OCR detection code. Both methods run on one shared instance that keeps the
 * Context from the first getInstance call. getModelFilePath picks external storage when write
 * permission is granted and media is mounted, and otherwise the app's internal files directory.
 * unZipFolder first removes any existing output tree, then writes each entry. It stops with false
 * on the first entry whose canonical path falls outside the output directory.
 */
package com.mpaas.ocradapter.biz;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.mpaas.ocradapter.biz.utils.FileUtils;
import com.mpaas.ocradapter.biz.utils.PermissionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LocalModelManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance to another thread.
     */
    private static volatile LocalModelManager mInstance = null;
    private Context mContext;

    /**
     * Only the context given on the very first call is stored; contexts passed on later calls are
     * ignored.
     */
    public static LocalModelManager getInstance(Context context) {
        if (null == mInstance) {
            synchronized (LocalModelManager.class) {
                if (null == mInstance) {
                    LoggerFactory.getTraceLogger().debug("mpaas_ocr_detect", "XnnManager construct!");
                    mInstance = new LocalModelManager(context);
                }
            }
        }
        return mInstance;
    }

    private LocalModelManager(Context context) {
        mContext = context;
    }

    /**
     * 获取模型资源文件路径。
     */
    public String getModelFilePath(String modelName) {
        File modelFile = null;
        // Example: with permission and mounted storage, an SD path of "/storage/emulated/0" and
        // modelName "ocr" give "/storage/emulated/0/<package name>/mpaas/ocr"; otherwise the
        // result is "<filesDir>/ocr".
        if (PermissionHelper.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String sdPath = FileUtils.getSDPath();
            // getSDPath can still return null if storage became unmounted after the check above,
            // so that case also falls back to internal storage.
            if (!TextUtils.isEmpty(sdPath)) {
                sdPath = sdPath + File.separator + mContext.getPackageName() + File.separator + "mpaas" + File.separator + modelName;
                modelFile = new File(sdPath);
            } else {
                modelFile = new File(mContext.getFilesDir().getAbsolutePath() + File.separator + modelName);
            }
        } else {
            modelFile = new File(mContext.getFilesDir().getAbsolutePath() + File.separator + modelName);
        }
        // A plain file at this path counts as missing; mkDir then cannot turn it into a directory,
        // so the method returns null.
        boolean exist = modelFile.exists() && modelFile.isDirectory();
        if (!exist) {
            exist = FileUtils.mkDir(modelFile);
        }
        // Null tells the caller that no usable directory exists at the chosen location.
        return exist ? modelFile.getAbsolutePath() : null;
    }

    public boolean unZipFolder(String zipFileString, String outPathString) {
        // Locks on the shared instance so that one extraction's delete cannot run while another
        // extraction is still writing into the same output tree.
        synchronized (this) {
            ZipInputStream inZip = null;
            try {
                inZip = new ZipInputStream(new FileInputStream(zipFileString));
                File file = new File(outPathString);
                if (!file.exists()) {
                    file.mkdirs();
                } else {
                    // FileUtils.delete also removes the output directory itself; the mkdirs calls
                    // for each entry recreate it, so an archive with no entries returns true with
                    // no output directory left.
                    boolean delete = FileUtils.delete(file);
                    LoggerFactory.getTraceLogger().debug("mpaas_ocr_detect", "delete old model " + delete);
                }
                ZipEntry zipEntry = null;
                while ((zipEntry = inZip.getNextEntry()) != null) {
                    String szName = zipEntry.getName();
                    if (zipEntry.isDirectory()) {
                        // strip the trailing separator to get the folder name
                        szName = szName.substring(0, szName.length() - 1);
                        File folder = new File(outPathString + File.separator + szName);
                        // A name such as "../x" resolves outside the output directory and ends the
                        // whole extraction with false; entries already written stay on disk.
                        if (!isInsideDir(file, folder)) {
                            return false;
                        }
                        folder.mkdirs();
                    } else {
                        File file2 = new File(outPathString + File.separator + szName);
                        // 判断文件是否是穿越目录结构
                        if (!isInsideDir(file, file2)) {
                            return false;
                        }
                        // Parent folders are created here because zip archives need not list
                        // directory entries before the files inside them.
                        file2.getParentFile().mkdirs();
                        file2.createNewFile();
                        // get the output stream of the file
                        FileOutputStream out = new FileOutputStream(file2);
                        try {
                            int len;
                            byte[] buffer = new byte[1024];
                            // read (len) bytes into buffer
                            while ((len = inZip.read(buffer)) != -1) {
                                // write (len) byte from buffer at the position 0
                                out.write(buffer, 0, len);
                                out.flush();
                            }
                        } finally {
                            out.close();
                        }
                    }
                }
                inZip.close();
                return true;
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().debug("mpaas_ocr_detect", "unZipFolder exception:" + e.toString());
                return false;
            } finally {
                if (inZip != null) {
                    try {
                        inZip.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links; the appended separator stops a sibling such
     * as "/a/bc" from matching the base "/a/b".
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

}
