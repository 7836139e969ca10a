/*
 * Wraps a native bsdiff patch routine. The constructor loads the patcher library through ReLinker,
 * and applyPatch returns the output path when the native patch succeeds, or null when it fails.
 */
package com.netease.cloudmusic.utils;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

/**
 * bsdiff patch 库包装类
 */

public class BsdiffPatcher {

    private static boolean isInitSo = false;//so文件是否被加载过， 避免多次调用

    public BsdiffPatcher(Context context) {
        if (!isInitSo) {
            isInitSo = true;
            ReLinker.loadLibrary(context, "patcher"); //加载 patcher 库
        }
    }

    private native boolean nativeApplyPatch(String oldPath, String patch, String newPath);

    public String applyPatch(String oldApkPath, String dPath, String newFile) {
        if (nativeApplyPatch(oldApkPath, dPath,
                newFile)) {
            return newFile; // 返回新文件路径
        }
        return null;
    }

}
