/*
 * Copies the face tracker's detector and alignment model files, a model config and an MD5 list
 * from the app's assets into a directory under the app's internal files dir. prepareModelDir
 * builds the directory tree with ensureDir, then checks it with md5ValidityByDir. Only when that
 * check does not return VALIDITY_OK does it copy every file through copyAssetToFile, which streams
 * bytes with copyStream. Either way it returns the directory path with a trailing separator.
 */
package com.tencent.cloud.huiyansdkface.modelfile;

import android.content.Context;
import android.content.res.AssetManager;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.sdkkitframework.liveness.framework.YtSDKKitFrameworkTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ModelFileUtils {
    /**
     * The result is filesDir plus "/face-tracker-v003/". copyAssetToFile's boolean result is
     * ignored here, so a failed copy still returns the path.
     */
    public static String prepareModelDir(Context context) {
        WLogger.d("FileUtils", "initMode,copy detect model to file");

        //检查内部存储中是否存在模型文件
        String Model_FD_dst = context.getFilesDir().getAbsolutePath() + File.separator + "face-tracker-v003";
        // The parent must be created before the two subdirectories, because ensureDir uses mkdir,
        // which creates only one level.
        ensureDir(Model_FD_dst);
        String Model_detect_dst = Model_FD_dst + File.separator + "face-detector-v535-i8";
        ensureDir(Model_detect_dst);
        String Model_align_dst = Model_FD_dst + File.separator + "face-alignment-v331-i8";
        ensureDir(Model_align_dst);
        String Model_dst = Model_FD_dst + File.separator;

        YtSDKKitFrameworkTool ytSDKKitFrameworkTool = new YtSDKKitFrameworkTool();
        // Any state other than VALIDITY_OK causes every file to be copied again, replacing files
        // that already exist.
        YtSDKKitFrameworkTool.a_2 modelFileState = ytSDKKitFrameworkTool.md5ValidityByDir(Model_dst);
        if (modelFileState == YtSDKKitFrameworkTool.a_2.VALIDITY_OK) {
            WLogger.d("FileUtils", "initMode,Already exist,return;");
            return Model_dst;
        }

        // Each name is read from the asset folder models/face-tracker-v003/face-detector-v535-i8/
        // and written under the same name in the detector subdirectory.
        String[] detectModel_files = new String[]{"acn_536_net1_mobileone1000.tnnmodel", "acn_536_net1_mobileone1000_bin.tnnproto",
                "acn_535_net2_36.tnnmodel", "acn_535_net2_36_bin.tnnproto", "config_detector.ini"};
        for (String detectModelFile : detectModel_files) {
            String detectAilMD5 = Model_detect_dst + File.separator + detectModelFile;
            String detect_filePath = "models/face-tracker-v003/face-detector-v535-i8/" + detectModelFile;
            copyAssetToFile(context.getAssets(), detect_filePath, detectAilMD5);
        }

        // The alignment files follow the same pattern, using the face-alignment-v331-i8 asset
        // folder and subdirectory.
        String[] alignModel_files = new String[]{"1102_mbv2_p1_eye.opt.tnnmodel", "1102_mbv2_p1_eye.opt_bin.tnnproto",
                "1105_mbv2_eye_ch3.opt.tnnmodel",
                "1105_mbv2_eye_ch3.opt_bin.tnnproto", "config_sparse.ini"};
        for (String aligndModelFile : alignModel_files) {
            String aligndAilMD5 = Model_align_dst + File.separator + aligndModelFile;
            String algignPath = "models/face-tracker-v003/face-alignment-v331-i8/" + aligndModelFile;
            copyAssetToFile(context.getAssets(), algignPath, aligndAilMD5);
        }

        String ytModelComfigDst = Model_FD_dst + File.separator + "yt_model_config.ini";
        String ytModelComfigSrc = "models/face-tracker-v003/yt_model_config.ini";
        copyAssetToFile(context.getAssets(), ytModelComfigSrc, ytModelComfigDst);

        // files_md5 is copied last, after every model and config file.
        String ytMD5Dst = Model_FD_dst + File.separator + "files_md5";
        String ytMD5Src = "models/face-tracker-v003/files_md5";
        copyAssetToFile(context.getAssets(), ytMD5Src, ytMD5Dst);
        return Model_dst;
    }

    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Reads up to 1024 bytes per pass and writes only the nLen bytes actually read, stopping
        // when read returns -1. Neither stream is closed here.
        byte[] bytes = new byte[1024];
        int nLen;
        while ((nLen = inputStream.read(bytes)) != -1) {
            outputStream.write(bytes, 0, nLen);
        }
    }

    public static void ensureDir(String dstPath) {
        File FD_path = new File(dstPath);
        // The result of mkdir is ignored, so a missing parent or a failed create goes unreported.
        if (!FD_path.exists()) FD_path.mkdir();
    }

    /**
     * Returns false if opening the asset, creating the file or copying throws, and true otherwise.
     * FileOutputStream truncates an existing file, so its old content is replaced.
     */
    public static boolean copyAssetToFile(AssetManager am, String assetPath, String dstPath) {
        boolean bRet = true;
        InputStream is = null;
        OutputStream os = null;
        try {
            is = am.open(assetPath);
            File dstFile = new File(dstPath);
            dstFile.createNewFile();
            os = new FileOutputStream(dstPath);
            copyStream(is, os);
            // The finally block closes both streams again. This also covers the case where an
            // exception skipped these calls.
            is.close();
            os.flush();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            bRet = false;
        } finally {
            // Each close has its own try, so a failure while closing the input stream still lets
            // the output stream be closed.
            try {
                if (is != null) is.close();
            } catch (IOException ignored) {
            }
            try {
                if (os != null) os.close();
            } catch (IOException ignored) {
            }
        }
        return bRet;
    }
}
