/*
 * Renders a timed transition between two images as a GPUImage two-input filter, driven by a
 * progress value that a transition shader function reads. adjustTime fixes a time window that ends
 * at a given time. isShowTime then turns the current time into an eased progress and reports
 * whether the frame falls inside that window. updateProgress pushes that progress to the GPU. draw
 * initialises the filter on first use, letterboxes the second image into the output size stored by
 * onSizeChange, and renders a full-frame quad. Offsets and the reverse flag are uploaded just
 * before each draw call.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions;

import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.view.animation.DecelerateInterpolator;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

public class BaseTransition extends GPUImageTwoInputFilter implements Transition {
    private static final String TAG = "BaseTransition";
    /**
     * Fraction of the output width (offsetY: height) left empty on each side of the second input;
     * written by setToTextureOffset and uploaded in onDrawArraysPre.
     */
    protected float offsetX = 0.0f;

    protected float offsetY = 0.0f;

    private boolean isNeedReverse = false;

    /**
     * Eases the raw time fraction; with factor 1.0 it maps p to 1-(1-p)^2, so p=0.5 gives 0.75.
     */
    private TimeInterpolator mInterpolator = new DecelerateInterpolator(1.0f);

    private static final String PROGRESS_UNIFORM = "progress";
    private int mProgressLocation;

    private static final String REVERSE_UNIFORM = "reverse";
    private int mReverseLocation;

    protected float progress;
    protected int offsetXLocation;
    protected int offsetYLocation;
    /**
     * duration is the window length, in the same units as the times given to adjustTime and
     * isShowTime.
     */
    protected long duration;
    protected long startTime;
    protected long endTime;
    /**
     * Until adjustTime sets this, both isShowTime overloads force progress to 0 and return false.
     */
    private boolean isAdjustTime;

    private int width;
    private int height;

    /**
     * getToColor returns transparent black outside the offset box and stretches the box back to
     * 0..1 inside it; the %s slot must supply a transition(uv) function, since main calls it.
     */
    public static final String BASE_TRANSITION_FRAGMENT_SHADER = "precision highp float;\n" +
            "varying highp vec2 _uv;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform highp float progress;\n" +
            "uniform highp float offsetY;\n" +
            "uniform highp float offsetX;\n" +
            "uniform highp float reverse;\n" +
            "\n" +
            "highp vec4 getFromColor(in highp vec2 uv) {\n" +
            "    highp float v;\n" +
            "    if(sign(reverse) >= 0.0){\n" +
            "        v = 1.0 - uv.y;\n" +
            "    }else{\n" +
            "        v = uv.y;\n" +
            "    }" +
            "   highp vec2 fromTexture = vec2(uv.x, v);\n" +
            "   highp vec4 fromColor = texture2D(inputImageTexture, fromTexture);\n" +
            "   return fromColor;\n" +
            "}\n" +
            "\n" +
            "highp vec4 getToColor(in highp vec2 uv) {\n" +
            "   if(uv.x < offsetX || uv.x > (1.0 - offsetX) || uv.y < offsetY || uv.y > (1.0 - offsetY)) {\n" +
            "       return vec4(0, 0, 0, 0);\n" +
            "   } else {\n" +
            "       highp float u = (float(uv.x) - offsetX) / (1.0 - offsetX * 2.0);\n" +
            "       highp float v = (float(1.0 - uv.y) - offsetY) / (1.0 - offsetY * 2.0);\n" +
            "       highp vec2 toTexture = vec2(u, v);\n" +
            "       highp vec4 toColor = texture2D(inputImageTexture2, toTexture);\n" +
            "       return toColor;\n" +
            "   }\n" +
            "}\n" +
            "\n" +
            "\n" +
            "%s\n" +
            "void main() {\n" +
            "  gl_FragColor = transition(_uv);\n" +
            "}\n";

    private boolean isForDecode;

    /** The full-frame quad and its upright texture coordinates that draw() renders the two inputs over. */
    private static final FloatBuffer CUBE_BUFFER = toBuffer(GPUImageRenderer.CUBE);
    private static final FloatBuffer TEXTURE_BUFFER = toBuffer(TextureRotationUtil.TEXTURE_NO_ROTATION);

    /**
     * GL reads vertex data from a direct, native-order buffer of 4 bytes per float, rewound so
     * reads start at the first value.
     */
    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    BaseTransition(String fragmentShader, long duration) {
        super(Util.d("").replace(Util.d(""), fragmentShader));
        this.duration = duration;
    }

    @Override
    public void onInit() {
        super.onInit();

        // Locations are looked up only after super.onInit, when the program exists, and they must
        // be set before any setFloat call uses them.
        mProgressLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
        mReverseLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
        offsetXLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
        offsetYLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
    }

    public void updateProgress() {
        // Progress reaches the shader only here; isShowTime does not upload in-window values, so
        // callers must call this after it returns true.
        setFloat(mProgressLocation, progress);
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();

        setFloat(offsetXLocation, offsetX);
        setFloat(offsetYLocation, offsetY);

        // The shader tests sign(reverse) >= 0, so 1 samples the first input at 1 - uv.y and -1
        // samples it at uv.y.
        if (isNeedReverse) {
            setFloat(mReverseLocation, 1);
        } else {
            setFloat(mReverseLocation, -1);
        }
    }

    @Override
    public void onSizeChange(int w, int h) {
        super.onOutputSizeChanged(w, h);
        // The stored size is what draw passes to adjustOffset on every frame.
        width = w;
        height = h;
    }

    public void adjustOffset(float w, float h) {
        try {
            // Fit the bitmap's aspect ratio into the output size and letterbox the rest
            float bw = getBitmap().getWidth();
            float bh = getBitmap().getHeight();

            float offsetX = 0, offsetY = 0;
            // Example: output 1080x1920 with a 1080x1080 bitmap gives 1166400 > 2073600, which is
            // false, so offsetY = (1920-1080)/2/1920 = 0.21875 and about 22% of the height stays
            // empty at the top and at the bottom.
            if (w * bh > bw * h) {
                offsetX = (w - bw * h / bh) / 2 / w;
            } else {
                offsetY = (h - w * bh / bw) / 2 / h;
            }
            LogUtil.d(Util.d(""), Util.d("") + w + Util.d("") + h + Util.d("") + bw + Util.d("") + bh
                    + Util.d("") + offsetX + Util.d("") + offsetY);
            setToTextureOffset(offsetX, offsetY);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNeedReverse(boolean needReverse) {
        this.isNeedReverse = needReverse;
    }

    @Override
    public void init() {
        super.ifNeedInit();
    }

    @Override
    public boolean isInitialized() {
        return super.isInitialized();
    }

    public void setToTextureOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Takes progress as given rather than from time; only values in (0, 1] draw, so 0 itself is
     * not drawn.
     */
    public boolean isShowTime(float progress) {
        boolean needDraw = false;

        if (!isAdjustTime) {
            this.progress = 0f;
        } else {
            this.progress = progress;
            needDraw = (this.progress > 0 && this.progress <= 1);
        }

        return needDraw;
    }

    @Override
    public boolean isShowTime(long currentTime) {
        boolean needDraw = false;
        if (!isAdjustTime) {
            this.progress = 0f;
        } else {
            // Example: adjustTime(5000) with duration 1000 gives the window 4000..5000; at 4500 p
            // is 0.5 and the eased progress is 0.75. Both ends of the window count as inside.
            needDraw = (startTime <= currentTime && currentTime <= endTime);

            if (needDraw) {
                float p = (currentTime - startTime) * 1.f / (endTime - startTime);
                this.progress = mInterpolator.getInterpolation(p);
            } else {
                this.progress = 0f;
                // Outside the window the zero is uploaded at once, except while decoding.
                if (!isForDecode) {
                    updateProgress();
                }
            }

            LogUtil.d(Util.d(""), Util.d("") + startTime + Util.d("") + endTime + Util.d("") + currentTime
                    + Util.d("") + this.progress);
        }

        return needDraw;
    }

    @Override
    public void adjustTime(long endTime) {
        this.endTime = endTime;
        // The window ends at endTime and starts one duration earlier.
        this.startTime = endTime - duration;
        isAdjustTime = true;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public void resetTime() {
        // Turns timing off again, so isShowTime returns false until adjustTime is called.
        isAdjustTime = false;
        startTime = 0;
        endTime = 0;
    }

    @Override
    public Bitmap getBitmap() {
        return super.getBitmap();
    }

    @Override
    public void draw(int textureId) {
        if (!isInitialized()) {
            init();
        }

        // Offsets are recomputed on every draw, so a new bitmap or output size takes effect on the
        // next frame.
        adjustOffset(width, height);
        onDraw(textureId, CUBE_BUFFER, TEXTURE_BUFFER);
    }

    @Override
    public void setForDecode(boolean forDecode) {
        isForDecode = forDecode;
    }

    @Override
    public void release() {
        destroy();
    }
}
