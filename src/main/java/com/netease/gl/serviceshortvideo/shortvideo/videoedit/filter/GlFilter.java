package com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.netease.gl.serviceshortvideo.shortvideo.videoedit.EFramebufferObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

/**
 * A GL program over a quad that covers the frame (x, y, z and u, v a vertex, 20 bytes): by default it copies
 * a texture into the frame being drawn, placed by an optional matrix. Subclasses give their own shaders and
 * look their variables up with getHandle.
 */
public class GlFilter {
    public static final String DEFAULT_VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "attribute highp vec4 aPosition;\n"
                    + "attribute highp vec4 aTextureCoord;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMVPMatrix * aPosition;\n"
                    + "  vTextureCoord = aTextureCoord.xy;\n"
                    + "}\n";
    public static final String DEFAULT_FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "uniform lowp sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    private static final float[] VERTICES = {
            -1f, 1f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f, 1f,
            -1f, -1f, 0f, 0f, 0f,
            1f, -1f, 0f, 1f, 0f
    };
    private static final float[] VERTICES_FLIP_VERTICAL = {
            -1f, 1f, 0f, 0f, 0f,
            1f, 1f, 0f, 1f, 0f,
            -1f, -1f, 0f, 0f, 1f,
            1f, -1f, 0f, 1f, 1f
    };
    private static final float[] IDENTITY = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY, 0);
    }

    private final String vertexShaderSource;
    private final String fragmentShaderSource;
    private final HashMap<String, Integer> handleMap = new HashMap<>();
    private int program;
    private int vertexShader;
    private int fragmentShader;
    private int vertexBufferName;
    protected int vertexBufferFlipVerticalName;

    public GlFilter() {
        this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER);
    }

    public GlFilter(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public void setup() {
        release();
        vertexShader = loadShader(vertexShaderSource, GLES20.GL_VERTEX_SHADER);
        fragmentShader = loadShader(fragmentShaderSource, GLES20.GL_FRAGMENT_SHADER);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        vertexBufferName = createBuffer(VERTICES);
        vertexBufferFlipVerticalName = createBuffer(VERTICES_FLIP_VERTICAL);
    }

    public void setFrameSize(int width, int height) {
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
            vertexShader = 0;
        }
        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
            fragmentShader = 0;
        }
        int[] buffers = {vertexBufferName, vertexBufferFlipVerticalName};
        if (vertexBufferName != 0) {
            GLES20.glDeleteBuffers(2, buffers, 0);
            vertexBufferName = 0;
            vertexBufferFlipVerticalName = 0;
        }
        handleMap.clear();
    }

    /** Draws the texture into the frame now bound (fbo is that frame), placed by the matrix (whole when null). */
    public void draw(int texName, EFramebufferObject fbo, float[] mvpMatrix) {
        useProgram();
        GLES20.glUniformMatrix4fv(getHandle("uMVPMatrix"), 1, false, mvpMatrix == null ? IDENTITY : mvpMatrix, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferName);
        GLES20.glEnableVertexAttribArray(getHandle("aPosition"));
        GLES20.glVertexAttribPointer(getHandle("aPosition"), 3, GLES20.GL_FLOAT, false, 20, 0);
        GLES20.glEnableVertexAttribArray(getHandle("aTextureCoord"));
        GLES20.glVertexAttribPointer(getHandle("aTextureCoord"), 2, GLES20.GL_FLOAT, false, 20, 12);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName);
        GLES20.glUniform1i(getHandle("sTexture"), 0);
        onDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(getHandle("aPosition"));
        GLES20.glDisableVertexAttribArray(getHandle("aTextureCoord"));
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Sets the subclass's own variables before the quad is drawn. */
    protected void onDraw() {
    }

    protected final void useProgram() {
        GLES20.glUseProgram(program);
    }

    protected final int getVertexBufferName() {
        return vertexBufferName;
    }

    /** The location of the program's attribute or uniform of that name. */
    protected final int getHandle(String name) {
        Integer value = handleMap.get(name);
        if (value != null) {
            return value;
        }
        int location = GLES20.glGetAttribLocation(program, name);
        if (location == -1) {
            location = GLES20.glGetUniformLocation(program, name);
        }
        handleMap.put(name, location);
        return location;
    }

    private static int loadShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static int createBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        int[] names = new int[1];
        GLES20.glGenBuffers(1, names, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, names[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.length * 4, buffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        return names[0];
    }
}
