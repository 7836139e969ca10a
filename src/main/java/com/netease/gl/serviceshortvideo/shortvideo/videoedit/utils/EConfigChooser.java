/*
 * Supplies a GLSurfaceView with an EGL frame-buffer config. The constructor builds an
 * EGL_NONE-terminated attribute list from the requested channel sizes and adds an OpenGL ES 2
 * renderable-type entry when the client version is 2. The public chooseConfig asks EGL twice,
 * first for the number of matching configs and then for the configs themselves. It passes them to
 * the private overload, which reads each config's attributes through findConfigAttrib and keeps
 * the first exact color match. Each failure on that path throws an IllegalArgumentException
 * instead of returning null.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils;

import android.opengl.GLSurfaceView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EConfigChooser implements GLSurfaceView.EGLConfigChooser {

    /**
     * Used as the client version in the default constructor and also as the number of extra slots
     * that filterConfigSpec adds to the attribute list.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 2;
    /**
     * Value placed after EGL_RENDERABLE_TYPE to ask for configs that can render OpenGL ES 2.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    /**
     * Fixed to true, so the default constructor requests 8/8/8 color and not 5/6/5.
     */
    private static final boolean USE_RGB_888 = true;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The six size fields are used for chooseConfig's checks on each config, while configSpec is
     * what eglChooseConfig receives.
     */
    private final int alphaSize;
    private final int blueSize;
    private final int[] configSpec;
    private final int depthSize;
    private final int greenSize;
    private final int redSize;
    private final int stencilSize;

    public EConfigChooser() {
        // Requests 8-bit red, green and blue with no alpha, depth or stencil, and client version
        // 2, so the spec gains the ES 2 renderable-type entry.
        this(USE_RGB_888 ? 8 : 5, USE_RGB_888 ? 8 : 6, USE_RGB_888 ? 8 : 5, 0, 0, 0, EGL_CONTEXT_CLIENT_VERSION);
    }

    public EConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize, int clientVersion) {
        // Keys and values alternate, and EGL_NONE must stay last because filterConfigSpec
        // overwrites the final slot.
        configSpec = filterConfigSpec(
            new int[] { EGL10.EGL_RED_SIZE, redSize,
                EGL10.EGL_GREEN_SIZE, greenSize,
                EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_ALPHA_SIZE, alphaSize,
                EGL10.EGL_DEPTH_SIZE, depthSize,
                EGL10.EGL_STENCIL_SIZE, stencilSize,
                EGL10.EGL_NONE }, clientVersion);
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }

    // Picks the first config with at least the requested depth/stencil sizes and exactly the requested color sizes.
    private EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        // When PatchProxy reports the call as handled, its result is returned in place of the loop
        // below. The same guard recurs in later methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{egl, display, configs}, this, changeQuickRedirect, false, 122752, new Class[]{EGL10.class, EGLDisplay.class, EGLConfig[].class}, EGLConfig.class);
        if (result.isSupported) {
            return (EGLConfig) result.result;
        }
        EGLConfig chosen = null;
        int length = configs.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            EGLConfig config = configs[i];
            // A missing attribute reads as 0, so a failed query still passes when the requested
            // depth or stencil is 0.
            int depth = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int stencil = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
            // Depth and stencil only need to reach the minimum, but the color channels must equal
            // the request. With the default 8/8/8/0, a config with 8-bit alpha is skipped.
            if (depth >= depthSize && stencil >= stencilSize) {
                int red = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int green = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int blue = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int alpha = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                if (red == redSize && green == greenSize && blue == blueSize && alpha == alphaSize) {
                    chosen = config;
                    break;
                }
            }
            i++;
        }
        // Null when no config matched; the public overload turns that into an exception.
        return chosen;
    }

    // For client version 2, inserts EGL_RENDERABLE_TYPE = ES2 bit before the terminating EGL_NONE.
    private int[] filterConfigSpec(int[] spec, int clientVersion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spec, new Integer(clientVersion)}, this, changeQuickRedirect, false, 122750, new Class[]{int[].class, Integer.TYPE}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        // Any other version gets the spec back unchanged, with no renderable-type entry.
        if (clientVersion != 2) {
            return spec;
        }
        int length = spec.length;
        // The list grows by two slots. With the constructor's 13-entry spec, entries 0 to 11 are
        // copied, 12 becomes EGL_RENDERABLE_TYPE, 13 the ES 2 bit and 14 a new EGL_NONE, so the
        // old terminator is replaced.
        int[] filtered = new int[length + EGL_CONTEXT_CLIENT_VERSION];
        System.arraycopy(spec, 0, filtered, 0, length - 1);
        filtered[length - 1] = EGL10.EGL_RENDERABLE_TYPE;
        filtered[length] = EGL_OPENGL_ES2_BIT;
        filtered[length + 1] = EGL10.EGL_NONE;
        return filtered;
    }

    private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{egl, display, config, new Integer(attribute), new Integer(defaultValue)}, this, changeQuickRedirect, false, 122753, new Class[]{EGL10.class, EGLDisplay.class, EGLConfig.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int[] value = new int[1];
        // eglGetConfigAttrib writes into the one-element array, and the default is returned when
        // it reports failure.
        return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : defaultValue;
    }

    @Override // android.opengl.GLSurfaceView.EGLConfigChooser
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{egl, display}, this, changeQuickRedirect, false, 122751, new Class[]{EGL10.class, EGLDisplay.class}, EGLConfig.class);
        if (result.isSupported) {
            return (EGLConfig) result.result;
        }
        int[] count = new int[1];
        // A null array with size 0 only fills count with the number of matching configs.
        if (!egl.eglChooseConfig(display, configSpec, null, 0, count)) {
            throw new IllegalArgumentException(Util.d(""));
        }
        int configCount = count[0];
        if (configCount <= 0) {
            throw new IllegalArgumentException(Util.d(""));
        }
        EGLConfig[] configs = new EGLConfig[configCount];
        if (!egl.eglChooseConfig(display, configSpec, configs, configCount, count)) {
            throw new IllegalArgumentException(Util.d(""));
        }
        EGLConfig config = chooseConfig(egl, display, configs);
        if (config != null) {
            return config;
        }
        // Reached when EGL returned configs but none had exactly the requested color sizes.
        throw new IllegalArgumentException(Util.d(""));
    }
}
