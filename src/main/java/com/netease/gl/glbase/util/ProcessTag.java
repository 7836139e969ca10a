/*
 * Derives a process tag as the part of the current process name after the application's default
 * process name, so default "com.a" and current "com.a:push" yield ":push". isMainProcess treats
 * only an empty tag as the main process.
 */
package com.netease.gl.glbase.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 获取当前进程的标签
 * 希望处理比如主进程，独立进程的问题
 */
public final class ProcessTag {
    public static String getProcessTag(Context context) {
        // 获取包名作为前缀
        final String packageName = context.getApplicationInfo().processName;
        String processTag = null;
        // 获取当前进程名
        String processName = "";
        try {
            processName = ProcessUtil.getProcessName(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 获取后缀
        if (!TextUtils.isEmpty(packageName)
                && !TextUtils.isEmpty(processName)
                && processName.indexOf(packageName) == 0) {
            // When either name is unknown or the current name does not start with the default one,
            // null is returned, which isMainProcess counts as not main.
            processTag = processName.substring(packageName.length());
        }
        return processTag;
    }

    public static boolean isMainProcess(String processTag) {
        boolean isMainProcess = false;
        if ("".equals(processTag)) {
            isMainProcess = true;
        }
        return isMainProcess;
    }
}
