package com.netease.aoe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** GL and frame helpers of the suites: NV21 rotation, shader programs and textures from images. */
public final class ShaderUtils {

    private static final String TAG = "ShaderUtils";

    private ShaderUtils() {
    }

    /** The NV21 frame (width x height) turned 90 degrees clockwise; the result is height x width. */
    public static byte[] NV21_rotate_to_90(byte[] nv21, int width, int height) {
        byte[] out = new byte[nv21.length];
        int frame = width * height;
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = nv21[y * width + x];
            }
        }
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                out[i++] = nv21[frame + y * width + x];
                out[i++] = nv21[frame + y * width + x + 1];
            }
        }
        return out;
    }

    /** The NV21 frame (width x height) turned 270 degrees clockwise; the result is height x width. */
    public static byte[] NV21_rotate_to_270(byte[] nv21, int width, int height) {
        byte[] out = new byte[nv21.length];
        int frame = width * height;
        int i = 0;
        for (int x = width - 1; x >= 0; x--) {
            for (int y = 0; y < height; y++) {
                out[i++] = nv21[y * width + x];
            }
        }
        for (int x = width - 2; x >= 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                out[i++] = nv21[frame + y * width + x];
                out[i++] = nv21[frame + y * width + x + 1];
            }
        }
        return out;
    }

    /** A linked program of the two shaders; 0 when either fails to compile or the link fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /** A texture of the asset image; 0 when it can't be read. */
    public static long createTextureFromAssets(Context context, String path) {
        try (InputStream input = context.getAssets().open(path)) {
            return createTexture(BitmapFactory.decodeStream(input));
        } catch (IOException e) {
            Log.e(TAG, "asset not readable: " + path, e);
            return 0;
        }
    }

    /** A texture of the image file, scaled to width x height when both are positive; 0 when it can't be read. */
    public static long createTextureFromFile(File file, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null && width > 0 && height > 0) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return createTexture(bitmap);
    }

    private static long createTexture(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return textures[0];
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
