/*
 * Reads a text file from the app's assets into one string. The single static method first asks the
 * Robust PatchProxy whether to answer in its place, and only then opens the asset and reads it
 * line by line.
 */
package com.netease.gl.service.base.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取Assets里面的文本文件
 */

public class AssertUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String readTextFile(String fileName, Context context) {
        // When the proxy reports the call as supported, its result is returned and the asset is
        // never opened.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fileName, context}, null, changeQuickRedirect, true, 91811, new Class[]{String.class, Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder buf = new StringBuilder();
        try {
            AssetManager mg = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(mg.open(fileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and nothing is added back, so a file with lines
                // "a" and "b" comes back as "ab".
                buf.append(line);
            }
        } catch (IOException e) {
            // A failed open or read is only logged, so the caller gets whatever was read before
            // the failure, which may be an empty string.
            e.printStackTrace();
        }
        return buf.toString();
    }
}
