/*
 * Plays a Player's video through an OES texture on its own render thread and, while the video is
 * bottom-aligned in its container, fills the strip below it with a mirrored, blurred copy of the
 * video's lower part; otherwise the fallback TextureView shows the video. Each frame reaches
 * inputSurface, whose callback posts renderFrame; drawFrame draws the video, copies it into a
 * quarter-size FBO and has drawBlurredBand add the band before the swap. Layout measured on the UI
 * thread is posted to the render thread as a separate copy.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.content.Context
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewTreeObserver
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * VideoGlMirrorView 是短视频播放器的 GPU 反射效果渲染容器。
 *
 * ## 渲染处理链路
 *
 * ### ExoPlayer → OES 纹理
 * - 通过 setVideoSurface 把播放器输出绑定到 Surface
 * - 该 Surface 对应一个 GL_OES_EGL_image_external 纹理
 * - 每帧回调触发新画面更新
 *
 * ### 原视频渲染
 * - 按 videoWidth/videoHeight 计算 texCoords，做 scale-crop
 * - 使用 SurfaceTexture 的变换矩阵（stMatrix）采样
 *
 * ### 模糊效果渲染链路
 * - 按 1/4 比例构造 FBO
 * - 将原视频帧渲染到 FBO
 * - 取视频底部一段区域上下翻转后做多轮模糊，绘制到视频下方的空白区域
 */
class VideoGlMirrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs), TextureView.SurfaceTextureListener, Player.Listener {
    // ExoPlayer 作为视频源
    private var player: Player? = null

    // 降级方案的 fallback TextureView，当不符合渲染时降级显示这个 TextureView
    private var fallbackTextureView: TextureView? = null

    // 渲染线程、EGL 相关对象，GL Context/Display/配置/Surface 等
    private var renderThreadRef: HandlerThread? = null
    /**
     * Only route onto the thread that owns the EGL context; GL and EGL work in this class is
     * posted through it, and null means no render thread is running.
     */
    private var renderHandler: Handler? = null
    /**
     * EGL handles are set by initGl and reset to the EGL_NO_* values by the teardown in
     * releaseRenderThread, both on the render thread.
     */
    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    // EGL 配置
    private var eglConfig: EGLConfig? = null

    // ExoPlayer 输出的 Surface/SurfaceTexture
    @Volatile private var inputSurface: Surface? = null
    /**
     * Created on the render thread in createOesTexture and released in releaseGlResources;
     * volatile because the UI thread reads inputSurface in updatePlayerSurface and
     * onVideoSizeChanged reads inputTexture.
     */
    @Volatile private var inputTexture: SurfaceTexture? = null

    // OES 输入纹理 id（原始视频帧）
    private var oesTexture = 0

    // 标志位，避免重复初始化 EGL
    private var eglInitialized = false

    // Program id
    private var oesProgram = 0
    /**
     * Each program pairs the shared VERTEX_SHADER with one fragment shader; 0 means not linked,
     * and releaseGlResources deletes only nonzero ids.
     */
    private var copyProgram = 0
    private var blurProgram = 0 // 模糊
    private var bandProgram = 0 // 反射条绘制

    // FBO（Framebuffer Object） 并创建视频帧、反射模糊、渐变透出的纹理缓冲，GPU 效果处理
    private var mainFbo = 0
    /**
     * Texture attached to mainFbo; holds the video at a quarter of the video rectangle's size and
     * is the source for the band copy.
     */
    private var mainFboTexture = 0

    /**
     * Two equal-size band targets used as ping-pong buffers by the blur passes; ids stay 0 until
     * ensureFramebuffers first runs inside drawFrame.
     */
    private var bandFboA = 0
    private var bandFboB = 0
    private var bandFboTextureA = 0
    private var bandFboTextureB = 0

    // 顶点坐标与纹理坐标缓冲
    private var quadBuffer: FloatBuffer? = null
    /**
     * Direct buffer of 8 floats overwritten by drawQuad before every draw, so all programs share
     * it; a texCoords array longer than 8 floats would overflow it.
     */
    private var texBuffer: FloatBuffer? = null

    // 新帧标记
    private val frameAvailable = AtomicBoolean(false)

    // 是否已经拿到一帧纹理
    @Volatile private var textureReady = false

    // 视频尺寸，View 尺寸，底部对齐运行态等
    @Volatile private var videoWidth = 0
    /**
     * Video size from the player; 0 means not yet known, which makes computeTexCoords fall back to
     * the full 0..1 range and updatePlayerSurface return early.
     */
    @Volatile private var videoHeight = 0
    @Volatile private var viewWidth = 0
    @Volatile private var viewHeight = 0
    /**
     * FBO sizes start at 1 and are rewritten by ensureFramebuffers to a quarter of their targets,
     * never below 1.
     */
    @Volatile private var fboWidth = 1
    private var fboHeight = 1
    private var bandFboWidth = 1
    private var bandFboHeight = 1
    /**
     * SurfaceTexture transform refreshed on every latched frame and fed to the OES shader as
     * uSTMatrix.
     */
    private val stMatrix = FloatArray(16)

    // 视频可见区域 + view 在 window 中实际位置
    private val videoRect = RectF()
    /**
     * UI-thread copy of the fallback view's rectangle in this view's coordinates, empty until
     * refreshUiRect measures it; videoRect is the render-thread copy of the same value.
     */
    private val uiVideoRect = RectF()
    private var uiContainerBottom = 0f // 容器底部位置，用于底部对齐判断
    private var containerBottom = 0f // 渲染线程侧的容器底部位置
    /**
     * Set on layout changes so renderFrame redraws without a new frame and bypasses throttling;
     * cleared only when a draw actually happens.
     */
    private var layoutChanged = false
    /**
     * uptimeMillis of the last drawFrame call, compared against FRAME_INTERVAL_MS.
     */
    private var lastRenderAt = 0L // 节流

    // 记录当前是否把 Surface 绑定给 ExoPlayer
    @Volatile private var surfaceAttachedToPlayer = false

    // 记录上次生效的渲染/绑定策略
    private var lastPolicy: Boolean? = null

    // 效果开关
    private var effectEnabled = true

    // 渲染 seq 用于日志
    private val renderSeq = AtomicInteger(0)

    // 是否允许渲染
    @Volatile private var renderingEnabled = true
    /**
     * Kept so the same listener instance can be removed from the previous fallback view on rebind
     * or detach.
     */
    private var fallbackLayoutListener: OnLayoutChangeListener? = null
    /**
     * Remeasures before every draw pass of this view's tree; returning true lets the draw proceed.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        refreshUiRect()
        true
    }

    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending throttled draw before a
     * new one is scheduled.
     */
    private val throttledRender = Runnable { renderFrame(force = true) }

    /**
     * Registering itself means onSurfaceTextureAvailable is what starts the render thread.
     */
    init {
        // 注册监听，后续 Surface 可用时启动 GL 渲染线程
        surfaceTextureListener = this
    }

    // 清黑帧
    private fun clearToBlack() {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }

    // shader
    private fun compileShader(type: Int, source: String): Int {
        // A compile failure is only logged; the shader id is returned anyway and still attached by
        // linkProgram.
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "compile failed: ${GLES20.glGetShaderInfoLog(shader)}")
        }
        return shader
    }

    // 模糊效果需要使用 FBO 保留原始视频帧纹理和反射效果纹理以便依次处理
    private fun createFramebuffer(width: Int, height: Int): IntArray {
        // Allocates an RGBA8 texture without data, with linear filtering, and attaches it as color
        // attachment 0 of a new framebuffer; returns [fbo, texture].
        val texture = IntArray(1)
        GLES20.glGenTextures(1, texture, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0])
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            GLES20.GL_RGBA,
            width,
            height,
            0,
            GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE,
            null,
        )
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        // Clamping keeps blur taps that step past an edge from wrapping around to the opposite
        // side.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        val fbo = IntArray(1)
        GLES20.glGenFramebuffers(1, fbo, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0])
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER,
            GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D,
            texture[0],
            0,
        )
        // Rebinding the default framebuffer keeps later screen draws from landing in this FBO.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        return intArrayOf(fbo[0], texture[0])
    }

    private fun toFloatBuffer(data: FloatArray): FloatBuffer {
        // Direct buffer in native byte order, 4 bytes per float, because glVertexAttribPointer
        // reads native memory; position is reset to 0 so GL reads from the start.
        return ByteBuffer.allocateDirect(data.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(data)
                position(0)
            }
    }

    private fun linkProgram(vertex: String, fragment: String): Int {
        val vs = compileShader(GLES20.GL_VERTEX_SHADER, vertex)
        val fs = compileShader(GLES20.GL_FRAGMENT_SHADER, fragment)
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vs)
        GLES20.glAttachShader(program, fs)
        GLES20.glLinkProgram(program)

        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link failed: ${GLES20.glGetProgramInfoLog(program)}")
        }
        // Deleting after linking only flags the shaders; they are freed together with the program.
        GLES20.glDeleteShader(vs)
        GLES20.glDeleteShader(fs)
        return program
    }

    // 按 viewport 和视频真实尺寸算裁剪区间，也就是做裁剪计算，剪掉超出部分，居中拉伸自适应 viewport
    private fun computeTexCoords(drawWidth: Int, drawHeight: Int): FloatArray {
        // Returns s/t pairs for the four quad corners, cropping the video's longer axis
        // symmetrically so it fills the draw area without distortion; any zero size falls back to
        // the full texture.
        if (videoWidth <= 0 || videoHeight <= 0 || drawWidth <= 0 || drawHeight <= 0) {
            return floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
        }

        val viewAspect = drawWidth.toFloat() / drawHeight
        val videoAspect = videoWidth.toFloat() / videoHeight

        val s0: Float
        val t0: Float
        val s1: Float
        val t1: Float

        // Example: a 1080x1920 area (aspect 0.5625) with a 1920x1080 video (aspect 1.778) takes
        // the else branch, s0 = (1 - 0.5625/1.778)/2 ≈ 0.342 and s1 ≈ 0.658, so about 34% of the
        // width is cut from each side.
        if (viewAspect > videoAspect) {
            s0 = 0f
            s1 = 1f
            t0 = (1f - videoAspect / viewAspect) / 2f
            t1 = 1f - t0
        } else {
            t0 = 0f
            t1 = 1f
            s0 = (1f - viewAspect / videoAspect) / 2f
            s1 = 1f - s0
        }

        // Order matches FULL_QUAD (bottom-left, bottom-right, top-left, top-right), so each corner
        // of the strip gets its crop coordinate.
        return floatArrayOf(s0, t0, s1, t0, s0, t1, s1, t1)
    }

    /**
     * Draws the u0..u1 slice of a band texture over the current viewport using the full v range;
     * DARKEN scales the RGB and the shader writes opaque alpha.
     */
    private fun drawBandTexture(textureId: Int, u0: Float, u1: Float) {
        GLES20.glUseProgram(bandProgram)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(bandProgram, "sTexture"), 0)
        GLES20.glUniform1f(GLES20.glGetUniformLocation(bandProgram, "uDarken"), DARKEN)

        drawQuad(
            bandProgram,
            floatArrayOf(u0, 0f, u1, 0f, u0, 1f, u1, 1f),
        )
    }

    /**
     * One separable blur pass: uStep is the UV offset per tap, so a value only in x or only in y
     * blurs along that axis alone.
     */
    private fun drawBlurPass(textureId: Int, stepX: Float, stepY: Float) {
        GLES20.glUseProgram(blurProgram)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(blurProgram, "sTexture"), 0)
        GLES20.glUniform2f(GLES20.glGetUniformLocation(blurProgram, "uStep"), stepX, stepY)
        drawQuad(blurProgram, floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))
    }

    // 主绘制流程
    //    若 videoRect 尺寸异常，直接清黑返回
    //   1. OES 视频按 videoRect 绘制到主屏
    //   2. 再把同样的视频帧绘制到主 FBO
    //   3. 对 FBO 图像做 8 轮 blur pass 得到 band 纹理
    //   4. 使用 band 纹理绘制成反射条并叠加到屏幕底部
    //   5. EGL swap 呈现
    private fun drawFrame() {
        // No draw and no swap until the view has a size.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return
        }

        val left = videoRect.left.toInt()
        // GL viewports count y from the bottom while videoRect is top-down, so the video's bottom
        // edge becomes the viewport origin: a 2000 px view with videoRect.bottom 1500 gives y =
        // 500, leaving rows 0..499 for the band.
        val bottom = (viewHeight - videoRect.bottom).toInt()
        val width = videoRect.width().toInt()
        val height = videoRect.height().toInt()
        // A rectangle of one pixel or less in either direction is treated as unmeasured and only
        // cleared.
        if (width <= 1 || height <= 1) {
            clearToBlack()
            return
        }

        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        GLES20.glViewport(left, bottom, width, height)
        // Draws the cropped video onto the screen inside its rectangle.
        drawOesTexture(computeTexCoords(width, height))

        // FBO 作为反射素材来源帧
        ensureFramebuffers(width, height)

        // FBOs are sized just before this bind, since ensureFramebuffers may create or reallocate
        // them; the same crop is then drawn into mainFbo at a quarter size, so the band samples
        // exactly what the screen shows.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mainFbo)
        GLES20.glViewport(0, 0, fboWidth, fboHeight)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        drawOesTexture(computeTexCoords(width, height))
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        // Runs with framebuffer 0 bound again; drawBlurredBand also ends with framebuffer 0 bound
        // before drawing into the strip below the video.
        drawBlurredBand(left, width, height)

        // Presents video and band together; each early return above skips the swap.
        EGL14.eglSwapBuffers(eglDisplay, eglSurface)
    }

    // 绘制 OES 视频纹理
    private fun drawOesTexture(texCoords: FloatArray) {
        GLES20.glUseProgram(oesProgram)
        // The matrix from the last updateTexImage maps quad coordinates into the producer's
        // buffer, covering any flip or crop the SurfaceTexture reports.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(oesProgram, "uSTMatrix"), 1, false, stMatrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // External textures must be bound to GL_TEXTURE_EXTERNAL_OES, not GL_TEXTURE_2D.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(oesProgram, "sTexture"), 0)
        drawQuad(oesProgram, texCoords)
    }

    // 绘制
    private fun drawQuad(program: Int, texCoords: FloatArray) {
        // Locations are looked up per call because each program may place aPosition and aTexCoord
        // differently; stride 8 is two floats per vertex.
        val aPosition = GLES20.glGetAttribLocation(program, "aPosition")
        val aTexCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        quadBuffer?.position(0)
        GLES20.glEnableVertexAttribArray(aPosition)
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 8, quadBuffer)

        texBuffer?.position(0)
        texBuffer?.put(texCoords)
        texBuffer?.position(0)
        GLES20.glEnableVertexAttribArray(aTexCoord)
        GLES20.glVertexAttribPointer(aTexCoord, 2, GLES20.GL_FLOAT, false, 8, texBuffer)

        // Four vertices as a triangle strip form the full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // Disabling both arrays leaves no attribute pointing at these buffers when the next
        // program runs.
        GLES20.glDisableVertexAttribArray(aPosition)
        GLES20.glDisableVertexAttribArray(aTexCoord)
    }

    /**
     * Draws a sub-rectangle of a 2D texture; passing v0 greater than v1 flips it vertically, which
     * is how drawBlurredBand mirrors the video.
     */
    private fun drawCopyTexture(textureId: Int, u0: Float, v0: Float, u1: Float, v1: Float) {
        GLES20.glUseProgram(copyProgram)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(copyProgram, "sTexture"), 0)
        drawQuad(copyProgram, floatArrayOf(u0, v0, u1, v0, u0, v1, u1, v1))
    }

    // 缓冲
    private fun ensureFramebuffers(vw: Int, vh: Int) {
        // Example: a 1080x1500 video rectangle in a 1080x2000 view with 500 px below it gives a
        // 270x375 main FBO and two 270x125 band FBOs; max(1, ...) keeps every size positive.
        val nextFboWidth = max(1, vw / FBO_SCALE)
        val nextFboHeight = max(1, vh / FBO_SCALE)
        val nextBandFboWidth = max(1, viewWidth / FBO_SCALE)
        val nextBandFboHeight = max(1, getVisibleBottomHeight() / FBO_SCALE)

        // Returns early only when all four sizes are unchanged, so steady frames allocate nothing.
        if (mainFbo != 0 &&
            fboWidth == nextFboWidth &&
            fboHeight == nextFboHeight &&
            bandFboWidth == nextBandFboWidth &&
            bandFboHeight == nextBandFboHeight
        ) {
            return
        }

        fboWidth = nextFboWidth
        fboHeight = nextFboHeight
        bandFboWidth = nextBandFboWidth
        bandFboHeight = nextBandFboHeight

        // The first call creates all three FBOs; later calls reallocate storage of the existing
        // textures, keeping the same FBO ids attached.
        if (mainFbo == 0) {
            val main = createFramebuffer(fboWidth, fboHeight)
            mainFbo = main[0]
            mainFboTexture = main[1]
            val bandA = createFramebuffer(bandFboWidth, bandFboHeight)
            bandFboA = bandA[0]
            bandFboTextureA = bandA[1]
            val bandB = createFramebuffer(bandFboWidth, bandFboHeight)
            bandFboB = bandB[0]
            bandFboTextureB = bandB[1]
        } else {
            // Reallocated contents are undefined, which is harmless because each frame clears or
            // fully overwrites these targets before reading them.
            resizeTexture(mainFboTexture, fboWidth, fboHeight)
            resizeTexture(bandFboTextureA, bandFboWidth, bandFboHeight)
            resizeTexture(bandFboTextureB, bandFboWidth, bandFboHeight)
        }
    }

    // 初始化 EGL + 创建 Program + 分配缓冲 + 创建 OES 纹理，为后续流水线做上下文准备
    private fun initGl(surfaceTexture: SurfaceTexture, initialRect: RectF, initialContainerBottom: Float, seq: Int) {
        // Rectangle and container bottom arrive as snapshots taken on the UI thread, so the render
        // thread does not read UI-owned fields.
        videoRect.set(initialRect)
        containerBottom = initialContainerBottom

        // Only logs; earlier EGL objects are not destroyed here.
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            Log.w(TAG, "initGl while previous EGL alive seq=$seq thread=${Thread.currentThread().id}")
        }
        try {
            // 创建 EGL 需要的核心对象
            // 1. 创建 EGL Display
            eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            // On any failure below the method returns with eglInitialized still false, so
            // renderFrame and renderBlackFrame stay no-ops on this thread.
            if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
                Log.e(TAG, "eglGetDisplay failed")
                return
            }

            // 2. 初始化 EGL
            val version = IntArray(2)
            EGL14.eglInitialize(eglDisplay, version, 0, version, 1)

            // 3. 选择 EGL 配置（像素格式 + 能力集）
            // 8 bit RGBA，支持 OpenGL ES2
            val configAttrs = intArrayOf(
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE,
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val numConfigs = IntArray(1)
            // Asks for at most one config matching the RGBA8, ES 2 attributes and takes the first
            // slot.
            EGL14.eglChooseConfig(eglDisplay, configAttrs, 0, configs, 0, configs.size, numConfigs, 0)
            eglConfig = configs[0]

            // 4. 创建 EGLContext
            val contextAttrs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
            // Created without a share context (EGL_NO_CONTEXT), so its textures and programs exist
            // only in this context.
            eglContext = EGL14.eglCreateContext(
                eglDisplay,
                eglConfig,
                EGL14.EGL_NO_CONTEXT,
                contextAttrs,
                0,
            )

            // 5. 创建 EGLSurface（把渲染结果绑定到 Android 的 Surface / TextureView）
            val surfaceAttrs = intArrayOf(EGL14.EGL_NONE)
            // The window surface targets this TextureView's own SurfaceTexture, so eglSwapBuffers
            // puts frames on screen.
            eglSurface = EGL14.eglCreateWindowSurface(
                eglDisplay,
                eglConfig,
                surfaceTexture,
                surfaceAttrs,
                0,
            )
            if (eglSurface == EGL14.EGL_NO_SURFACE) {
                Log.e(TAG, "eglCreateWindowSurface failed")
                return
            }

            // 6. 绑定到当前线程 -- 后续的 GLES 命令才有效
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
            // From here renderFrame proceeds; programs, buffers and the OES texture are all
            // created before the input surface, which createOesTexture builds last, so no frame
            // can arrive earlier.
            eglInitialized = true

            // 子流程创建
            // 创建 Program
            oesProgram = linkProgram(VERTEX_SHADER, OES_FRAGMENT_SHADER)
            copyProgram = linkProgram(VERTEX_SHADER, COPY_FRAGMENT_SHADER)
            blurProgram = linkProgram(VERTEX_SHADER, BLUR_FRAGMENT_SHADER)
            bandProgram = linkProgram(VERTEX_SHADER, BAND_FRAGMENT_SHADER)

            // 创建可复用缓冲
            quadBuffer = toFloatBuffer(FULL_QUAD)
            // Initial coordinates are overwritten by every drawQuad call; only the capacity of 8
            // floats matters.
            texBuffer = toFloatBuffer(floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f))

            // 创建 OES 纹理
            createOesTexture()

            Log.d(
                TAG,
                "gl initialized ${viewWidth}x$viewHeight " +
                    "seq=$seq thread=${Thread.currentThread().id}",
            )
        } catch (e: Exception) {
            Log.e(TAG, "initGl error: ${e.message}")
        }
    }

    // 创建输入纹理
    private fun createOesTexture() {
        // 创建 OpenGL 纹理 ID
        val textures = IntArray(1)
        // Must run on the render thread with the context current, since the texture id belongs to
        // that context.
        GLES20.glGenTextures(1, textures, 0)
        oesTexture = textures[0]

        // 绑定纹理为 ExoPlayer 视频帧解码的输出/接受目标，设置过滤和环绕模式
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture)
        GLES20.glTexParameterf(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR.toFloat(),
        )
        GLES20.glTexParameterf(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR.toFloat(),
        )
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE,
        )
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE,
        )

        // 用上一步创建的 oesTexture id 创建一个 SurfaceTexture，ExoPlayer 将写入的视频帧通道
        // 按视频尺寸设置缓冲区大小（至少 1×1），视频尺寸变化时会再次调用 setDefaultBufferSize
        inputTexture = SurfaceTexture(oesTexture)
        // Buffer size is at least 1x1 while the video size is unknown; onVideoSizeChanged and
        // updatePlayerSurface set it again later.
        inputTexture?.setDefaultBufferSize(max(videoWidth, 1), max(videoHeight, 1))
        // The callback only flags and posts, so updateTexImage always runs on the render thread
        // where the context is current.
        inputTexture?.setOnFrameAvailableListener {
            // 标记有新帧可用
            frameAvailable.set(true)
            // 切到 renderHandler 线程执行 renderFrame
            renderHandler?.post { renderFrame() }
        }

        // 把 SurfaceTexture 封装成一个 Android Surface，给 ExoPlayer 用
        inputSurface = Surface(inputTexture)

        // 把新创建的 Surface 绑定给 ExoPlayer
        post { updatePlayerSurface() }
    }

    // 底部对齐判断
    private fun isBottomAligned(): Boolean {
        if (uiVideoRect.isEmpty) {
            // 还没测到坐标，先默认放行，避免首帧误关闭
            return true
        }
        // With a 2 dp tolerance at density 3, the container bottom and the fallback view's bottom
        // may differ by up to 6 px and still count as aligned.
        val tolerancePx = BOTTOM_ALIGN_TOLERANCE_DP * resources.displayMetrics.density
        return abs(uiContainerBottom - uiVideoRect.bottom) <= tolerancePx
    }

    /**
     * Runs on the UI thread; without a fallback view, both views attached and laid out, and a
     * render thread, nothing is measured.
     */
    private fun refreshUiRect() {
        val fallback = fallbackTextureView ?: return
        if (!isAttachedToWindow || !fallback.isAttachedToWindow) {
            return
        }
        if (width <= 0 || height <= 0 || fallback.width <= 0 || fallback.height <= 0) {
            return
        }

        val handler = renderHandler ?: return
        val fallbackLocation = IntArray(2)
        val selfLocation = IntArray(2)
        fallback.getLocationInWindow(fallbackLocation)
        getLocationInWindow(selfLocation)

        // Window positions are subtracted so the rectangle is in this view's coordinates: a
        // fallback at window y 300 inside this view at y 100 gets top 200.
        val left = (fallbackLocation[0] - selfLocation[0]).toFloat()
        val top = (fallbackLocation[1] - selfLocation[1]).toFloat()
        val nextRect = RectF(left, top, left + fallback.width, top + fallback.height)
        val spacingPx = resources.getDimensionPixelSize(R.dimen.immersive_video_bottom_spacing)
        // Container bottom is this view's height less the bottom spacing dimension;
        // isBottomAligned compares it with the rectangle's bottom.
        val nextContainerBottom = (height - spacingPx).toFloat()

        // Unchanged geometry stops here, which matters because the pre-draw listener calls this
        // before every frame.
        if (nextRect == uiVideoRect && nextContainerBottom == uiContainerBottom) {
            return
        }

        // UI copies change at once while render copies change only when the posted block runs, so
        // the two threads never write the same fields.
        uiVideoRect.set(nextRect)
        uiContainerBottom = nextContainerBottom
        handler.post {
            // 切到执行 renderThread，更新videoRect等运行状态参数
            videoRect.set(nextRect)
            containerBottom = nextContainerBottom
            layoutChanged = true
            renderFrame()
        }
        // Alignment may have changed, so the surface mode is re-chosen.
        updatePlayerSurface()
    }

    // 释放 GL 资源
    private fun releaseGlResources() {
        // Releases the player-facing Surface and its SurfaceTexture before the GL objects; the
        // guards and zeroing make a repeated call delete nothing twice.
        inputSurface?.release() // 释放 Surface
        inputSurface = null
        inputTexture?.release() // 释放 SurfaceTexture
        inputTexture = null
        // 删除纹理资源
        if (oesTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(oesTexture), 0)
            oesTexture = 0
        }
        // 删除 FBO 及其纹理
        if (mainFbo != 0) {
            // The three FBOs are only ever created together in ensureFramebuffers, so mainFbo
            // alone guards all of them.
            GLES20.glDeleteFramebuffers(3, intArrayOf(mainFbo, bandFboA, bandFboB), 0)
            GLES20.glDeleteTextures(3, intArrayOf(mainFboTexture, bandFboTextureA, bandFboTextureB), 0)
            mainFbo = 0
            bandFboA = 0
            bandFboB = 0
        }

        // 删除 Program
        if (oesProgram != 0) GLES20.glDeleteProgram(oesProgram)
        if (copyProgram != 0) GLES20.glDeleteProgram(copyProgram)
        if (blurProgram != 0) GLES20.glDeleteProgram(blurProgram)
        if (bandProgram != 0) GLES20.glDeleteProgram(bandProgram)
        oesProgram = 0
        copyProgram = 0
        blurProgram = 0
        bandProgram = 0
    }

    // 释放渲染线程
    private fun releaseRenderThread() {
        // Nulls renderHandler and renderThreadRef at once on the caller's thread, so later
        // renderHandler?.post calls are dropped while the teardown queued below still runs.
        val handler = renderHandler ?: return
        val thread = renderThreadRef
        renderHandler = null
        renderThreadRef = null

        val seq = renderSeq.incrementAndGet()
        Log.d(TAG, "releaseRenderThread seq=$seq")

        // Teardown is posted because GL and EGL objects are destroyed on the thread where the
        // context is current.
        handler.post {
            releaseGlResources()
            // 解绑当前线程上下文
            EGL14.eglMakeCurrent(
                eglDisplay,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT,
            )
            // 释放 EGL 资源
            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface)
                EGL14.eglDestroyContext(eglDisplay, eglContext)
                EGL14.eglTerminate(eglDisplay)
            }
            eglDisplay = EGL14.EGL_NO_DISPLAY
            eglContext = EGL14.EGL_NO_CONTEXT
            eglSurface = EGL14.EGL_NO_SURFACE
            eglInitialized = false
            Log.d(TAG, "gl released seq=$seq thread=${Thread.currentThread().id}")
        }

        // Queued after the teardown; quitSafely still runs messages already due, so the teardown
        // finishes before the looper stops.
        handler.postDelayed({ thread?.quitSafely() }, 100)
    }

    // 反射层
    private fun drawBlurredBand(vx: Int, vw: Int, vh: Int) {
        // Builds the band in three stages: a flipped copy into bandFboA, BLUR_PASSES pairs of
        // horizontal and vertical blur passes, then a draw of the result into the screen strip
        // below the video.
        if (!eglInitialized) return

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bandFboA)
        GLES20.glViewport(0, 0, bandFboWidth, bandFboHeight)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // 视频下方空白区域的高度，这部分区域将用模糊反射填充
        val bottomHeight = getVisibleBottomHeight()
        val bottomHeightF = bottomHeight.toFloat()
        val viewHeightF = vh.toFloat()

        // FBO 下采样，在 FBO 中描述一下反射区域
        val bandStartX = (vx / FBO_SCALE).coerceAtLeast(0) // CLIP RECT LEFT
        val bandWidth = (vw / FBO_SCALE).coerceAtLeast(1) // CLIP RECT WIDTH
        // Band height is the gap height, capped by the video height, in quarter-scale pixels and
        // never above bandFboHeight.
        val bandHeight = min((min(bottomHeightF, viewHeightF) / FBO_SCALE).toInt(), bandFboHeight) // PRE DOWN CLIP RECT HEIGHT

        // 取视频底部一段，上下翻转后缩小复制到 bandFboA 的 (bandStartX, 0) 位置
        if (bandHeight > 0) {
            GLES20.glViewport(bandStartX, 0, bandWidth, bandHeight)

            // 用 Main 底部区域的纹理 UV 范围，用于构造 copy 效果渲染
            val u0 = 0f
            val u1 = 1f
            // Example: video height 1500 and gap 500 give bandHeight 125, v0 ≈ 0.333 and v1 = 0;
            // the band's bottom row samples v0 and its top row the video's bottom edge, so the
            // strip is mirrored with its seam against the video.
            val v0 = bottomHeightF / viewHeightF // 采样起点
            val v1 = (bottomHeightF - bandHeight * FBO_SCALE.toFloat()) / viewHeightF // 采样终点
            drawCopyTexture(mainFboTexture, u0, v0, u1, v1)
        }

        // 8 轮水平/垂直模糊，在 bandFboA 与 bandFboB 之间交替读写
        var src = bandFboTextureA
        // Trace: each repeat draws texture A into FBO B horizontally, then texture B into FBO A
        // vertically, so src is bandFboTextureA again after every pair and the final result lies
        // in texture A.
        var dst = bandFboB
        repeat(BLUR_PASSES) {
            // 水平模糊
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dst)
            GLES20.glViewport(0, 0, bandFboWidth, bandFboHeight)
            // Dividing by the FBO width turns the pixel step into UV: 2 / 270 ≈ 0.0074 for a
            // 270-wide band FBO.
            drawBlurPass(src, BLUR_STEP_PX / bandFboWidth, 0f)

            // 垂直模糊，交换素材和结果，继续循环
            val nextSrc = if (dst == bandFboB) bandFboTextureB else bandFboTextureA
            val nextDst = if (dst == bandFboB) bandFboA else bandFboB
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, nextDst)
            GLES20.glViewport(0, 0, bandFboWidth, bandFboHeight)
            drawBlurPass(nextSrc, 0f, BLUR_STEP_PX / bandFboHeight)
            src = if (nextDst == bandFboB) bandFboTextureB else bandFboTextureA
            dst = if (nextDst == bandFboB) bandFboA else bandFboB
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        // With no gap below the video the blurred band is computed but not drawn.
        if (bottomHeight <= 0) {
            return
        }

        // The screen viewport starts at the video's x, its width clipped to the view and at least
        // 1 px, and y starts at 0 so the band fills rows 0 up to the gap height.
        val viewBandX = vx.coerceIn(0, viewWidth)
        val viewBandWidth = vw.coerceAtMost(viewWidth - viewBandX).coerceAtLeast(1)
        GLES20.glViewport(viewBandX, 0, viewBandWidth, bottomHeight)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        // The u range picks exactly the columns the copy was placed in: bandStartX 0 and bandWidth
        // 270 in a 270-wide FBO span 0 to 1.
        drawBandTexture(
            src,
            bandStartX.toFloat() / bandFboWidth,
            (bandStartX + bandWidth).toFloat() / bandFboWidth,
        )
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    // 渲染主链
    internal fun renderFrame(force: Boolean = false) {
        // Called on the render thread from frame callbacks, layout and visibility changes and
        // throttled reposts; nothing happens until initGl has succeeded.
        if (!eglInitialized) {
            return
        }

        // A pending frame is latched before the enabled and attached checks, so frames keep being
        // consumed even while nothing is drawn.
        if (frameAvailable.getAndSet(false)) {
            try {
                // 只有在收到新帧信号时才 updateTexImage
                inputTexture?.updateTexImage() // OES 纹理，调用过这个方法后，渲染指令即可使用当前纹理，本质是告诉 GPU 视频帧已经拿到，可以渲染使用这个纹理
                inputTexture?.getTransformMatrix(stMatrix)
                textureReady = true
            } catch (e: Exception) {
                Log.e(TAG, "updateTexImage error: ${e.message}")
                // A failed latch skips this frame; the flag is already cleared, so the next frame
                // callback tries again.
                return
            }
        } else if (!force && !layoutChanged) {
            // 没有新帧、没有强制刷新、没有布局变化
            return
        }

        // Drawing needs visibility, the surface attached to the player and at least one latched
        // frame, so the OES texture is never sampled before a frame arrived.
        if (!renderingEnabled || !surfaceAttachedToPlayer || !textureReady) {
            return
        }

        // 帧率节流
        val now = SystemClock.uptimeMillis()
        // Example: last draw at 1000 ms and now 1040 ms gives a repost 27 ms later; any pending
        // repost is removed first so at most one is queued, and it runs with force = true to skip
        // this check.
        if (!force && !layoutChanged && now - lastRenderAt < FRAME_INTERVAL_MS) {
            val delayMs = FRAME_INTERVAL_MS - (now - lastRenderAt)
            renderHandler?.removeCallbacks(throttledRender)
            renderHandler?.postDelayed(throttledRender, delayMs)
            return
        }

        lastRenderAt = now
        // layoutChanged is cleared only here, so a layout change seen while rendering is disabled
        // is still drawn later.
        layoutChanged = false
        try {
            drawFrame()
        } catch (e: Exception) {
            Log.e(TAG, "draw error: ${e.message}")
        }
    }

    /**
     * Reallocates level 0 storage with no data; framebuffer attachments stay valid because the
     * texture id is unchanged.
     */
    private fun resizeTexture(textureId: Int, width: Int, height: Int) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            GLES20.GL_RGBA,
            width,
            height,
            0,
            GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE,
            null,
        )
    }

    private fun startRenderThread(surfaceTexture: SurfaceTexture) {
        // Any earlier thread is told to quit before the reference is replaced.
        renderThreadRef?.quitSafely();
        // Layout snapshots are copied on the UI thread and handed to initGl.
        val initialRect = RectF(uiVideoRect)
        val initialContainerBottom = uiContainerBottom

        renderThreadRef = HandlerThread("gl-mirror-view").apply { start() }
        // getLooper on a started HandlerThread waits until the looper exists, so the non-null
        // assertion holds after start().
        renderHandler = Handler(renderThreadRef?.looper!!)

        // The sequence number only tags log lines of this start and of the matching release.
        val seq = renderSeq.incrementAndGet()
        Log.d(TAG, "startRenderThread seq=$seq thread=${renderThreadRef?.id}")
        renderHandler?.post {
            // 绑定 SurfaceTexture 之后，初始化 GL
            initGl(surfaceTexture, initialRect, initialContainerBottom, seq)
        }
    }

    // 渲染开关
    private fun updateRenderingEnabled() {
        // 当控件可见且 Window 可见，才触发渲染
        val enabled = isShown && windowVisibility == View.VISIBLE
        // isShown requires this view and every ancestor to be visible and attached; the forced
        // draw on re-enable repaints without waiting for a new frame.
        renderingEnabled = enabled
        if (enabled) {
            // 切回渲染链路，直接尝试强制渲染一帧
            renderHandler?.post {
                renderFrame(force = true)
            }
        }
    }

    // 策略切换
    private fun updatePlayerSurface() {
        // Runs on the UI thread and picks one of two modes: the GL surface when the config switch,
        // effectEnabled and bottom alignment all hold, else the fallback TextureView; it needs a
        // player and a known video size.
        val p = player ?: return
        if (videoWidth <= 0 || videoHeight <= 0) return

        val bottomAligned = isBottomAligned()

        // 判断应该执行什么策略
        val shouldEnable = isBottomReflectionEnabled() &&
            effectEnabled &&
            bottomAligned

        if (shouldEnable) {
            // Before initGl has created inputSurface the GL mode cannot apply; createOesTexture
            // posts this method again once the surface exists.
            val surface = inputSurface ?: return

            // lastPolicy with the attachment flag makes repeated calls a no-op; bindPlayer and
            // detachPlayer reset lastPolicy to null to force reapplication.
            if (lastPolicy == shouldEnable && surfaceAttachedToPlayer) {
                return
            }
            lastPolicy = shouldEnable

            // OES 交给 ExoPlayer 去填充，true
            surfaceAttachedToPlayer = true
            // The flag is set before the surface is handed over, and the buffer size is reapplied
            // for the current video; the fallback is hidden with INVISIBLE so it keeps its layout
            // for refreshUiRect to measure.
            p.setVideoSurface(surface)
            inputTexture?.setDefaultBufferSize(max(videoWidth, 1), max(videoHeight, 1))
            fallbackTextureView?.visibility = INVISIBLE
        } else {
            if (lastPolicy == shouldEnable && !surfaceAttachedToPlayer) {
                return
            }
            lastPolicy = shouldEnable

            // The OES surface is cleared only if it was attached; the fallback view then receives
            // the video and is shown, and the GL view is painted black so no old frame stays under
            // it.
            if (surfaceAttachedToPlayer) {
                surfaceAttachedToPlayer = false
                // 解绑 OES Surface， 回到 ExoPlayer 默认的绘制模式，视频的真实渲染承载是 ExoPlayer 自身
                p.clearVideoSurface()
            }
            fallbackTextureView?.let {
                // 回到默认视频模式
                p.setVideoTextureView(it)
                it.visibility = VISIBLE
            }
            renderHandler?.post { renderBlackFrame() }
        }
    }

    // 视频下方空白区域的高度
    private fun getVisibleBottomHeight(): Int {
        // Example: view height 2000 and video bottom 1500 give 500; a video reaching past the view
        // bottom gives a negative value, clamped to 0.
        return (viewHeight - videoRect.bottom).toInt().coerceIn(0, max(0, viewHeight))
    }

    private fun renderBlackFrame() {
        if (!eglInitialized) return
        // Makes the context current before clearing, then swaps so the black frame is actually
        // presented.
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
        clearToBlack()
        EGL14.eglSwapBuffers(eglDisplay, eglSurface)
    }

    /**
     * Undoes bindPlayer: stops listening, frees the GL surface if attached, drops the layout
     * listener and measured geometry and shows the fallback; the empty uiVideoRect makes
     * isBottomAligned return true until remeasured.
     */
    fun detachPlayer() {
        player?.removeListener(this)
        if (surfaceAttachedToPlayer) {
            player?.clearVideoSurface()
        }
        surfaceAttachedToPlayer = false
        fallbackLayoutListener?.let { fallbackTextureView?.removeOnLayoutChangeListener(it) }
        fallbackLayoutListener = null
        player = null
        lastPolicy = null
        uiVideoRect.setEmpty()
        uiContainerBottom = 0f
        fallbackTextureView?.visibility = VISIBLE
        renderHandler?.post { renderBlackFrame() }
    }

    // View 生命周期
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The pre-draw refresh plus one posted refresh keep the band geometry in step with layout.
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        post { refreshUiRect() }
    }

    // View 生命周期
    override fun onDetachedFromWindow() {
        // runCatching ignores a failure to remove the listener, so detaching continues to the
        // release steps.
        runCatching { viewTreeObserver.removeOnPreDrawListener(preDrawListener) }
        // The player stops writing to inputSurface before the render thread that owns it is torn
        // down.
        if (surfaceAttachedToPlayer) {
            player?.clearVideoSurface()
            surfaceAttachedToPlayer = false
        }
        releaseRenderThread()
        super.onDetachedFromWindow()
    }

    // SurfaceTexture listener
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // View size is recorded before the render thread starts, since ensureFramebuffers and
        // drawFrame read it.
        viewWidth = width
        viewHeight = height
        startRenderThread(surfaceTexture)
    }

    // SurfaceTexture listener
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // As on detach, the player lets go of inputSurface before the GL teardown is queued.
        if (surfaceAttachedToPlayer) {
            player?.clearVideoSurface()
            surfaceAttachedToPlayer = false
        }
        releaseRenderThread()
        // Returning true lets TextureView release this SurfaceTexture itself.
        return true
    }

    // SurfaceTexture listener
    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // The redraw is posted with layoutChanged set so it is not throttled; the UI rectangle is
        // remeasured after the new layout.
        viewWidth = width
        viewHeight = height
        renderHandler?.post {
            layoutChanged = true
            renderFrame()
        }
        post { refreshUiRect() }
    }

    // SurfaceTexture listener
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    // ExoPlayer listener
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // The buffer size is changed on the render thread alongside the texture's other use; the
        // UI block then remeasures and may switch modes, since updatePlayerSurface waits for a
        // nonzero size.
        videoWidth = videoSize.width
        videoHeight = videoSize.height
        inputTexture?.let { texture ->
            renderHandler?.post {
                texture.setDefaultBufferSize(max(videoWidth, 1), max(videoHeight, 1))
                renderFrame()
            }
        }
        post {
            refreshUiRect()
            updatePlayerSurface()
        }
    }

    // View 生命周期
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRenderingEnabled()
    }

    // View 生命周期
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateRenderingEnabled()
    }

    // 效果开关变化时重新选择渲染策略
    fun setEffectEnabled(enabled: Boolean) {
        // Unchanged values return early; otherwise the mode is re-chosen on the UI thread.
        if (effectEnabled == enabled) {
            return
        }
        effectEnabled = enabled
        post { updatePlayerSurface() }
    }

    // 绑定 ExoPlayer 和 fallback 视图
    fun bindPlayer(player: Player, fallbackTextureView: TextureView?) {
        // Removing the listener first keeps a rebind of the same player from registering it twice;
        // only a different player has its surface cleared and lastPolicy reset.
        this.player?.removeListener(this)
        if (this.player !== player) {
            if (surfaceAttachedToPlayer) {
                this.player?.clearVideoSurface()
            }
            surfaceAttachedToPlayer = false
            lastPolicy = null
        }
        // The listener is removed from the old fallback view before the field is replaced.
        fallbackLayoutListener?.let { this.fallbackTextureView?.removeOnLayoutChangeListener(it) }
        fallbackLayoutListener = null
        this.player = player
        this.fallbackTextureView = fallbackTextureView
        player.addListener(this)
        // The size copied here may be 0 until the player knows it; onVideoSizeChanged fills it in
        // later.
        videoWidth = player.videoSize.width
        videoHeight = player.videoSize.height

        if (fallbackTextureView != null) {
            // Any layout change of the fallback view remeasures and re-chooses the mode.
            val layoutListener = OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                refreshUiRect()
                updatePlayerSurface()
            }
            fallbackLayoutListener = layoutListener
            fallbackTextureView.addOnLayoutChangeListener(layoutListener)
        }

        post {
            refreshUiRect()
            updatePlayerSurface()
        }
    }

    companion object {
        private const val TAG = "VideoGlMirrorView"

        // 帧率节流：每帧最小间隔约 1/15 秒
        private const val MAX_FPS = 15
        /**
         * Compared with the time since lastRenderAt in renderFrame; a frame arriving early is
         * deferred by the remainder rather than dropped.
         */
        private const val FRAME_INTERVAL_MS = 67L

        // FBO 下采样倍率，离屏缓冲按 1/4 边长（1/16 像素规模）分配
        private const val FBO_SCALE = 4

        // 反射层底部容差
        private const val BOTTOM_ALIGN_TOLERANCE_DP = 2f

        // 模糊和压暗
        private const val BLUR_PASSES = 8
        /**
         * Pixel distance per blur tap in band FBO pixels; drawBlurredBand divides it by the FBO
         * size to get UV.
         */
        private const val BLUR_STEP_PX = 2f
        private const val DARKEN = 1f

        /**
         * Clip-space corners in bottom-left, bottom-right, top-left, top-right order, drawn as a
         * triangle strip.
         */
        private val FULL_QUAD = floatArrayOf(
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
        )

        // Shader
        private const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec4 aTexCoord;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = aPosition;
                vTexCoord = aTexCoord.xy;
            }
        """

        /**
         * Applies uSTMatrix to the quad coordinates before sampling the external texture, which
         * needs the GL_OES_EGL_image_external extension.
         */
        private const val OES_FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTexCoord;
            uniform samplerExternalOES sTexture;
            uniform mat4 uSTMatrix;
            void main() {
                vec2 tex = (uSTMatrix * vec4(vTexCoord, 0.0, 1.0)).xy;
                gl_FragColor = texture2D(sTexture, tex);
            }
        """

        private const val COPY_FRAGMENT_SHADER = """
            precision mediump float;
            varying vec2 vTexCoord;
            uniform sampler2D sTexture;
            void main() {
                gl_FragColor = texture2D(sTexture, vTexCoord);
            }
        """

        /**
         * Five-tap symmetric blur along uStep; the weights 0.2270 + 2 × 0.3162 + 2 × 0.0703 sum to
         * 1.0, so repeated passes keep overall brightness.
         */
        private const val BLUR_FRAGMENT_SHADER = """
            precision mediump float;
            varying vec2 vTexCoord;
            uniform sampler2D sTexture;
            uniform vec2 uStep;
            void main() {
                vec2 p = vTexCoord;
                vec4 sum = texture2D(sTexture, p) * 0.2270270270;
                sum += texture2D(sTexture, p + 1.3846153846 * uStep) * 0.3162162162;
                sum += texture2D(sTexture, p - 1.3846153846 * uStep) * 0.3162162162;
                sum += texture2D(sTexture, p + 3.2307692308 * uStep) * 0.0702702703;
                sum += texture2D(sTexture, p - 3.2307692308 * uStep) * 0.0702702703;
                gl_FragColor = sum;
            }
        """

        /**
         * Scales RGB by uDarken and writes alpha 1.0.
         */
        private const val BAND_FRAGMENT_SHADER = """
            precision mediump float;
            varying vec2 vTexCoord;
            uniform sampler2D sTexture;
            uniform float uDarken;
            void main() {
                vec4 c = texture2D(sTexture, vTexCoord);
                gl_FragColor = vec4(c.rgb * uDarken, 1.0);
            }
        """

        /**
         * lazy in its default synchronized mode evaluates the config at most once per process,
         * even across threads.
         */
        private val bottomReflectionEnabledDelegate = lazy {
            readBottomReflectionConfig()
        }

        private fun readEnabledValue(): Boolean {
            return bottomReflectionEnabledDelegate.value
        }

        // 读取 AppConfig 中的底部反射开关（只读取一次）
        fun isBottomReflectionEnabled(): Boolean {
            return readEnabledValue()
        }

        /**
         * A RuntimeException while reading is logged and counts as disabled; only an entity whose
         * value is exactly "1" enables the effect.
         */
        private fun readBottomReflectionConfig(): Boolean {
            val entity = try {
                ComponentRegistry.getInstance().getConfigManager().getConfig(
                    AppContextHolder.getContext(),
                    338,
                )
            } catch (e: RuntimeException) {
                Log.e(TAG, "read video_bottom_reflection failed", e)
                null
            }
            return entity?.value == "1"
        }
    }
}
