/*
 * Builds JSON sections describing the device: CPU under c0 to c4, GPU under g0 to g2, hardware
 * under h0 to h8 and storage under s0 to s1. CPU, hardware and storage are filled before their
 * method returns. GPU info is filled later: getGPUInfo attaches a tiny GLSurfaceView, returns its
 * object at once and fills it 50 ms afterwards on the UI thread before removing the view.
 * Serializing the GPU object right away can therefore show it empty. A non-Activity context makes
 * getGPUInfo return null.
 */
package com.netease.epay.brick.dfs.environment;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.ViewGroup;

import com.netease.epay.brick.dfs.DFSLog;
import com.netease.epay.brick.dfs.utils.CpuUtil;
import com.netease.epay.brick.dfs.utils.RendererUtil;
import com.netease.epay.brick.dfs.utils.RomUtil;
import com.netease.epay.brick.dfs.utils.ScreenUtil;
import com.netease.epay.brick.dfs.utils.StorageUtil;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息
 */
public class DeviceInfoHelper {
    public static JSONObject getCpuInfo() {
        JSONObject cpuInfo = new JSONObject();
        try {
            cpuInfo.put("c0", CpuUtil.getCpuName());
            cpuInfo.put("c1", CpuUtil.getCpuHardware());
            // Number of processors available to the Java runtime, which can be lower than the
            // physical core count.
            cpuInfo.put("c2", Runtime.getRuntime().availableProcessors());
            cpuInfo.put("c3", CpuUtil.getMinCpuFreq());
            cpuInfo.put("c4", CpuUtil.getMaxCpuFreq());
        } catch (JSONException e) {
            DFSLog.print("cpuinfo ：" + e);
        }
        return cpuInfo;
    }


    public static JSONObject getGPUInfo(Context context) {
        // An Activity is required because the GL view must be added to its content to get a
        // surface.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final JSONObject gpuInfo = new JSONObject();
            final RendererUtil mRendererUtil = new RendererUtil();
            final GLSurfaceView glSurfaceView = new GLSurfaceView(activity);
            // A 1x1 view is attached so a GL context gets created; it is removed once the values are read.
            activity.addContentView(glSurfaceView, new ViewGroup.LayoutParams(1, 1));
            // Requests an OpenGL ES 1 context with 8-bit RGBA and no depth or stencil buffer.
            glSurfaceView.setEGLContextClientVersion(1);
            glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
            glSurfaceView.setRenderer(mRendererUtil);
            // Draws only on request, so the hidden view does not keep rendering frames.
            glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            // The runnable is posted to the view's handler, so it runs on the UI thread about 50
            // ms later while this method has already returned.
            glSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Takes whatever RendererUtil holds in its fields when the runnable runs;
                        // a null field leaves its key out.
                        gpuInfo.put("g0", mRendererUtil.gl_vendor);
                        gpuInfo.put("g1", mRendererUtil.gl_renderer);
                        gpuInfo.put("g2", mRendererUtil.gl_version);
                    } catch (JSONException e) {
                        DFSLog.print("gpuinfo ：" + e);
                    }
                    // Removal is skipped if the view has no parent by then.
                    ViewGroup parent = (ViewGroup) glSurfaceView.getParent();
                    if (parent != null) {
                        parent.removeView(glSurfaceView);
                    }
                }
            }, 50);
            // Returned while still empty; the same object gains g0 to g2 once the delayed runnable
            // runs.
            return gpuInfo;
        }
        return null;
    }

    public static JSONObject getHardwareInfo(Context context) {
        JSONObject hardwareInfo = new JSONObject();
        try {
            // Each property is read with a null default, and a null result drops that key from the
            // object.
            hardwareInfo.put("h0", RomUtil.readSysProperty("ro.product.manufacturer", null));//制造商
            hardwareInfo.put("h1", RomUtil.readSysProperty("ro.product.board" , null)); //主板
            hardwareInfo.put("h2", RomUtil.readSysProperty("ro.product.device", null));//设备号
            hardwareInfo.put("h3", RomUtil.readSysProperty("ro.product.name", null));//产品名
            hardwareInfo.put("h4", RomUtil.readSysProperty("ro.product.model", null));//型号
            hardwareInfo.put("h5", RomUtil.readSysProperty("ro.product.brand", null));//品牌
            // Arrays.toString yields text such as "[arm64-v8a, armeabi-v7a]".
            hardwareInfo.put("h6", Arrays.toString(Build.SUPPORTED_ABIS));//支持架构
            hardwareInfo.put("h7", getScreenResolution(context));//屏幕分辨率
            hardwareInfo.put("h8", ScreenUtil.getScreenDensityDpi());//densityDpi
        } catch (JSONException e) {
            DFSLog.print("hardwareInfo ：" + e);
        }
        return hardwareInfo;
    }

    private static String getScreenResolution(Context context) {
        // A width of 1080 and height of 2340 give "1080*2340".
        return ScreenUtil.getScreenWidth(context) + "*" + ScreenUtil.getScreenHeight(context);
    }


    public static JSONObject getStorageInfo() {
        JSONObject stoInfo = new JSONObject();
        try {
            stoInfo.put("s0", StorageUtil.getTotalInternalMemorySize());// 获取内置存储空间
            stoInfo.put("s1", StorageUtil.getTotalExternalMemorySize());// 获取扩张卡存储空间
        } catch (JSONException e) {
            DFSLog.print("stoInfo ：" + e);
        }
        return stoInfo;
    }

}
