/*
 * Static OpenGL ES 2.0 helpers that compile shaders, link them into programs, create external-OES
 * and 2D texture names, and upload bitmaps or raw pixel buffers into 2D textures. Each method
 * except readShaderFromRawResource first hands its boxed arguments, its own numeric id and its
 * parameter types to PatchProxy.proxy; when the result reports isSupported, that result is
 * returned (or the void method just returns) and the body below it is skipped. The String
 * createProgram compiles both sources through loadShader and then links them through the int
 * createProgram. The Bitmap and Buffer loadTexture overloads return -1 for null input, and the
 * ones taking usedTexId treat -1, the value of NO_TEXTURE, as a request to allocate a new texture.
 * Every GL call here needs a GL context that is current on the calling thread.
 */
package com.netease.gl.glidentify.video.gles;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;

public class OpenGlUtils {
    /**
     * Sentinel matching the usedTexId value -1 that makes loadTexture allocate a fresh texture
     * instead of updating an existing one.
     */
    public static final int NO_TEXTURE = -1;
    public static final int NOT_INIT = -1;
    public static final int ON_DRAWN = 1;
    /**
     * Passed as the redirect argument to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads one pending GL error flag; if it is not zero, the operation label plus the error code
     * in hex is logged and thrown as a RuntimeException, so calling this after each GL step stops
     * at the first step that failed. For example, an error value of 1282 is appended as "502".
     * Only one queued error is read per call, so errors left over from earlier unchecked calls are
     * reported against this label.
     */
    public static void checkGlError(String glOperation) {
        if (PatchProxy.proxy(new Object[]{glOperation}, null, changeQuickRedirect, true, 76708, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int error = GLES20.glGetError();
        if (error != 0) {
            String msg = glOperation + Util.d("") + Integer.toHexString(error);
            DLog.e(Util.d(""), msg);
            throw new RuntimeException(msg);
        }
    }

    /**
     * Throws a RuntimeException for any negative location, such as the -1 that glGetAttribLocation
     * or glGetUniformLocation return for a name the linked program does not have; zero and above
     * pass silently.
     */
    public static void checkLocation(int location, String label) {
        if (PatchProxy.proxy(new Object[]{new Integer(location), label}, null, changeQuickRedirect, true, 76709, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (location < 0) {
            String msg = Util.d("") + label + Util.d("");
            DLog.e(Util.d(""), msg);
            throw new RuntimeException(msg);
        }
    }

    /**
     * Links two already-compiled shader handles into a new program and returns its handle, or 0
     * when linking fails. The checkGlError calls after creation and after each attach throw
     * instead of returning 0, so a caller can see both a zero result and a RuntimeException.
     */
    public static int createProgram(int vertexShader, int pixelShader) {
        Integer boxedVertexShader = new Integer(vertexShader);
        Integer boxedPixelShader = new Integer(pixelShader);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        Class intClass = Integer.TYPE;
        paramTypes[0] = intClass;
        paramTypes[1] = intClass;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{boxedVertexShader, boxedPixelShader}, null, redirect, true, 76706, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int program = GLES20.glCreateProgram();
        checkGlError(Util.d(""));
        String tag = Util.d("");
        // A zero handle is only logged here; execution continues to the attach calls that follow.
        if (program == 0) {
            DLog.e(tag, Util.d(""));
        }
        // The same label is reused for both attach checks, so an error message does not tell which
        // of the two attaches failed.
        GLES20.glAttachShader(program, vertexShader);
        String msg = Util.d("");
        checkGlError(msg);
        GLES20.glAttachShader(program, pixelShader);
        checkGlError(msg);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // Any link status other than 1 counts as failure. The info log is read before
        // glDeleteProgram because the log belongs to the program object and is gone once it is
        // deleted.
        if (linkStatus[0] != 1) {
            String info = Util.d("") + GLES20.glGetProgramInfoLog(program);
            DLog.e(tag, info);
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * Compiles the vertex source, then the fragment source, and links the two; returns 0 as soon
     * as either compile fails, so the fragment source is never compiled when the vertex source
     * fails.
     */
    public static int createProgram(String vertexShader, String fragmentShader) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = String.class;
        paramTypes[1] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vertexShader, fragmentShader}, null, redirect, true, 76705, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // 35633 is passed as the shader type for the vertex source and 35632 for the fragment
        // source, straight through to glCreateShader.
        int vs = loadShader(35633, vertexShader);
        if (vs == 0) {
            return 0;
        }
        int fs = loadShader(35632, fragmentShader);
        if (fs == 0) {
            return 0;
        }
        return createProgram(vs, fs);
    }

    /**
     * Generates one texture name, binds it to the external OES target and sets four texture
     * parameters using the values 9729 and 33071. No image is uploaded, and the new texture is
     * still bound to that target when the method returns, so later parameter calls on that target
     * affect it.
     */
    public static int createTextureID() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, 76710, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10241, 9729.0f);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10240, 9729.0f);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10242, 33071);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10243, 33071);
        return texture[0];
    }

    /**
     * Deletes as many names as ids has elements; glDeleteTextures ignores zeros and names that are
     * not textures, and a deleted texture that is currently bound reverts its binding to 0.
     */
    public static void deleteTextureId(int[] ids) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = int[].class;
        if (PatchProxy.proxy(new Object[]{ids}, null, redirect, true, 76711, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        GLES20.glDeleteTextures(ids.length, ids, 0);
    }

    /**
     * Runs the same steps as createTextureID: a new external OES texture name with the same four
     * parameters, left bound on return.
     */
    public static int getExternalOESTextureID() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, 76707, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10241, 9729.0f);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10240, 9729.0f);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10242, 33071);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10243, 33071);
        return texture[0];
    }

    /**
     * Opens the file by its path inside the app's assets and decodes it into a Bitmap. Returns
     * null when opening or reading throws IOException, whose stack trace is printed, and also when
     * BitmapFactory cannot decode the data.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = Context.class;
        paramTypes[1] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, fileName}, null, redirect, true, 76702, paramTypes, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        AssetManager am = context.getResources().getAssets();
        Bitmap image = null;
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Creates a shader of the given type, sets its source, compiles it and reads its compile
     * status. A status of 0 logs the type together with the compiler's info log, deletes the
     * shader and returns 0, so any non-zero result is a compiled shader handle ready for
     * createProgram.
     */
    public static int loadShader(int type, String shaderCode) {
        Integer boxedType = new Integer(type);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = Integer.TYPE;
        paramTypes[1] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{boxedType, shaderCode}, null, redirect, true, 76703, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            // The info log is read before glDeleteShader because deleting the shader discards its
            // log.
            String info = Util.d("") + type + Util.d("") + GLES20.glGetShaderInfoLog(shader);
            DLog.e(Util.d(""), info);
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Same result as loadShader(int, String) with the arguments in the other order; it delegates
     * after running its own PatchProxy check with its own id.
     */
    public static int loadShader(String shaderCode, int type) {
        Integer boxedType = new Integer(type);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = String.class;
        paramTypes[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shaderCode, boxedType}, null, redirect, true, 76704, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return loadShader(type, shaderCode);
    }

    /**
     * Generates a 2D texture on target 3553, uploads the decoded asset image into level 0 and
     * recycles the bitmap. When imgSize is not null it receives 0, 0, width, height of the decoded
     * image, so a 256x128 image gives right 256 and bottom 128. If glGenTextures yields 0, the
     * upload is skipped and a RuntimeException is thrown. The texture stays bound to 3553 on
     * return.
     */
    public static int loadTexture(Context context, String imgFileName, Rect imgSize) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[3];
        paramTypes[0] = Context.class;
        paramTypes[1] = String.class;
        paramTypes[2] = Rect.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, imgFileName, imgSize}, null, redirect, true, 76701, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int[] textureHandle = new int[1];
        GLES20.glGenTextures(1, textureHandle, 0);
        if (textureHandle[0] != 0) {
            Bitmap bitmap = getImageFromAssetsFile(context, imgFileName);
            if (imgSize != null) {
                imgSize.left = 0;
                imgSize.top = 0;
                imgSize.right = bitmap.getWidth();
                imgSize.bottom = bitmap.getHeight();
            }
            GLES20.glBindTexture(3553, textureHandle[0]);
            GLES20.glTexParameteri(3553, GLES20.GL_TEXTURE_MAG_FILTER, 9729);
            GLES20.glTexParameteri(3553, GLES20.GL_TEXTURE_MIN_FILTER, 9729);
            GLES20.glTexParameteri(3553, GLES20.GL_TEXTURE_WRAP_S, 33071);
            GLES20.glTexParameteri(3553, GLES20.GL_TEXTURE_WRAP_T, 33071);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            // The bitmap can be recycled here because texImage2D has already copied its pixels
            // into the texture.
            bitmap.recycle();
        }
        if (textureHandle[0] == 0) {
            throw new RuntimeException(Util.d(""));
        }
        return textureHandle[0];
    }

    /**
     * Returns -1 for a null bitmap and 0 when glGenTextures yields no name; otherwise uploads the
     * whole bitmap into a new texture and leaves it bound to 3553. Unlike the asset overload, the
     * bitmap is not recycled, so the caller still owns it, and the wrap values go through
     * glTexParameterf as floats.
     */
    public static int loadTexture(Bitmap img) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = Bitmap.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{img}, null, redirect, true, 76712, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (img == null) {
            return -1;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        if (textures[0] != 0) {
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, img, 0);
        }
        return textures[0];
    }

    /**
     * Delegates with recycle false, so img stays usable by the caller after upload.
     */
    public static int loadTexture(Bitmap img, int usedTexId) {
        Integer boxedTexId = new Integer(usedTexId);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[0] = Bitmap.class;
        paramTypes[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{img, boxedTexId}, null, redirect, true, 76697, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return loadTexture(img, usedTexId, false);
    }

    /**
     * With usedTexId -1 a new texture is generated, its parameters set and img uploaded with
     * texImage2D; any other value rebinds that texture and overwrites its pixels from offset 0,0
     * with texSubImage2D. The update path keeps the texture's existing size and parameters, so img
     * must fit inside the existing texture. Returns the new or reused name, or -1 for a null img,
     * in which case img is not touched.
     */
    public static int loadTexture(Bitmap img, int usedTexId, boolean recycle) {
        Integer boxedTexId = new Integer(usedTexId);
        // recycle is passed to the proxy as a Byte of 1 or 0.
        Byte boxedRecycle = new Byte(recycle ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[3];
        paramTypes[0] = Bitmap.class;
        paramTypes[1] = Integer.TYPE;
        paramTypes[2] = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{img, boxedTexId, boxedRecycle}, null, redirect, true, 76698, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (img == null) {
            return -1;
        }
        int[] textures = new int[1];
        if (usedTexId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, img, 0);
        } else {
            GLES20.glBindTexture(3553, usedTexId);
            GLUtils.texSubImage2D(3553, 0, 0, 0, img);
            textures[0] = usedTexId;
        }
        // Recycling applies to both branches, after the pixels have been copied to GL.
        if (recycle) {
            img.recycle();
        }
        return textures[0];
    }

    /**
     * Same allocate-or-update rule as the Bitmap overload, for raw pixel data. The allocate path
     * creates width x height storage at level 0 with 6408 as both internal and pixel format and
     * 5121 as the type; the update path writes width x height pixels at 0,0 into the existing
     * texture, which must be at least that large. data must hold enough bytes for width x height
     * pixels in that format and type. Returns -1 for null data.
     */
    public static int loadTexture(Buffer data, int width, int height, int usedTexId) {
        Integer boxedWidth = new Integer(width);
        Integer boxedHeight = new Integer(height);
        Integer boxedTexId = new Integer(usedTexId);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[4];
        paramTypes[0] = Buffer.class;
        Class intClass = Integer.TYPE;
        paramTypes[1] = intClass;
        paramTypes[2] = intClass;
        paramTypes[3] = intClass;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, boxedWidth, boxedHeight, boxedTexId}, null, redirect, true, 76699, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (data == null) {
            return -1;
        }
        int[] textures = new int[1];
        if (usedTexId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, data);
        } else {
            GLES20.glBindTexture(3553, usedTexId);
            GLES20.glTexSubImage2D(3553, 0, 0, 0, width, height, 6408, 5121, data);
            textures[0] = usedTexId;
        }
        return textures[0];
    }

    /**
     * Identical to the four-argument Buffer overload except that format is passed in the
     * pixel-type position of glTexImage2D and glTexSubImage2D; both format positions stay 6408.
     */
    public static int loadTexture(Buffer data, int width, int height, int usedTexId, int format) {
        Integer boxedWidth = new Integer(width);
        Integer boxedHeight = new Integer(height);
        Integer boxedTexId = new Integer(usedTexId);
        Integer boxedFormat = new Integer(format);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[5];
        paramTypes[0] = Buffer.class;
        Class intClass = Integer.TYPE;
        paramTypes[1] = intClass;
        paramTypes[2] = intClass;
        paramTypes[3] = intClass;
        paramTypes[4] = intClass;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, boxedWidth, boxedHeight, boxedTexId, boxedFormat}, null, redirect, true, 76700, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (data == null) {
            return -1;
        }
        int[] textures = new int[1];
        if (usedTexId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, format, data);
        } else {
            GLES20.glBindTexture(3553, usedTexId);
            GLES20.glTexSubImage2D(3553, 0, 0, 0, width, height, 6408, format, data);
            textures[0] = usedTexId;
        }
        return textures[0];
    }

    public static String readShaderFromRawResource(int id) {
        return null;
    }
}
