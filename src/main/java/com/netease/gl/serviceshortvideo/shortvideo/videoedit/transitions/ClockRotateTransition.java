/*
 * Renders a video transition in which the outgoing frame spins about the centre for the first half
 * and the incoming frame spins back to rest for the second, smeared by motion blur along the spin.
 * The Java side feeds the fragment shader two uniforms, a rotation sign and the window size.
 * onInit looks up their locations, and each onDrawArraysPre writes them before progress is
 * updated. Each of the three methods first offers the call to PatchProxy and skips its own body if
 * the redirect handles it.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions;

import android.opengl.GLES20;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.xcrash.Util;

public class ClockRotateTransition extends BaseTransition {
    public static float ANTI_CLOCK_WISE = -1.0f;
    public static float CLOCK_WISE = 1.0f;
    private static final String RESOLUTION = "resolution";
    private static final String ROTATE_TYPE = "rotation_type";
    /**
     * Patch redirect passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mRotationTypeLocation;
    private int mResolutionLocation;
    /**
     * Window width and height in pixels, read once in the constructor, so a later size or
     * orientation change is not picked up; the shader uses only their ratio.
     */
    private float[] mResolution;
    /**
     * Direction as passed to the constructor; update sends 1 only when it equals CLOCK_WISE
     * exactly, and sends -1 for any other value, not only ANTI_CLOCK_WISE.
     */
    private float type;
    /**
     * Per pixel, progress is eased by a cubic Bezier (control points .68,.01 and .17,.98, with x
     * solved for t by four Newton steps), and the angle follows from the eased value e: for
     * rotation_type 1, rotation is -π, so e 0.25 gives -π/4, 0.5 gives -π/2 and 0.75 gives
     * π-0.75π=π/4. The from-frame is used up to 0.5 and the to-frame after. Speed is the uv change
     * over 0.0334 of eased time, scaled by exp(-20(e-0.5)²), which is 1 at 0.5 and about 0.007 at
     * the ends, then halved; 21 jittered samples along it, weighted 4(p-p²), form the blur.
     */
    public static final String ROTATE_TRANSITION_FRAGMENT_SHADER =
            "uniform highp float rotation_type;\n" +
                    "uniform highp vec2 resolution;\n" +
                    "\n" +
                    "float rand (vec2 co) {\n" +
                    "    return fract(sin(dot(co.xy, vec2(12.9898, 78.233))) * 43758.5453);\n" +
                    "}\n" +
                    "\n" +
                    "// motion blur for texture from\n" +
                    "vec4 motionBlurFrom(vec2 _st, vec2 speed) {\n" +
                "    vec2 texCoord = _st.xy / vec2(1.0).xy;\n" +
                "    vec3 color = vec3(0.0);\n" +
                "    float total = 0.0;\n" +
                "    float offset = rand(_st);\n" +
                "    for (float t = 0.0; t <= 20.0; t++) {\n" +
                "        float percent = (t + offset) / 20.0;\n" +
                "        float weight = 4.0 * (percent - percent * percent);\n" +
                "        vec2 newuv = texCoord + speed * percent;\n" +
                "        newuv = fract(newuv);\n" +
                "        color += getFromColor(newuv).rgb * weight;\n" +
                "        total += weight;\n" +
                "    }\n" +
                "    return vec4(color / total, 1.0);\n" +
                "}\n" +
                "\n" +
                "// motion blur for texture to\n" +
                "vec4 motionBlurTo(vec2 _st, vec2 speed) {\n" +
                "    vec2 texCoord = _st.xy / vec2(1.0).xy;\n" +
                "    vec3 color = vec3(0.0);\n" +
                "    float total = 0.0;\n" +
                "    float offset = rand(_st);\n" +
                "    for (float t = 0.0; t <= 20.0; t++) {\n" +
                "        float percent = (t + offset) / 20.0;\n" +
                "        float weight = 4.0 * (percent - percent * percent);\n" +
                "        vec2 newuv = texCoord + speed * percent;\n" +
                "        newuv = fract(newuv);\n" +
                "        color += getToColor(newuv).rgb * weight;\n" +
                "        total += weight;\n" +
                "    }\n" +
                "    return vec4(color / total, 1.0);\n" +
                "}\n" +
                "\n" +
                "\n" +
                "// bezier in gpu\n" +
                "float A(float aA1, float aA2) {\n" +
                "    return 1.0 - 3.0 * aA2 + 3.0 * aA1;\n" +
                "}\n" +
                "float B(float aA1, float aA2) {\n" +
                "    return 3.0 * aA2 - 6.0 * aA1;\n" +
                "}\n" +
                "float C(float aA1) {\n" +
                "    return 3.0 * aA1;\n" +
                "}\n" +
                "float GetSlope(float aT, float aA1, float aA2) {\n" +
                "    return 3.0 * A(aA1, aA2)*aT*aT + 2.0 * B(aA1, aA2) * aT + C(aA1);\n" +
                "}\n" +
                "float CalcBezier(float aT, float aA1, float aA2) {\n" +
                "    return ((A(aA1, aA2)*aT + B(aA1, aA2))*aT + C(aA1))*aT;\n" +
                "}\n" +
                "float GetTForX(float aX, float mX1, float mX2) {\n" +
                "    // iteration to solve\n" +
                "    float aGuessT = aX;\n" +
                "    for (int i = 0; i < 4; ++i) {\n" +
                "        float currentSlope = GetSlope(aGuessT, mX1, mX2);\n" +
                "        if (currentSlope == 0.0) return aGuessT;\n" +
                "        float currentX = CalcBezier(aGuessT, mX1, mX2) - aX;\n" +
                "        aGuessT -= currentX / currentSlope;\n" +
                "    }\n" +
                "    return aGuessT;\n" +
                "}\n" +
                "float KeySpline(float aX, float mX1, float mY1, float mX2, float mY2) {\n" +
                "    if (mX1 == mY1 && mX2 == mY2) return aX;// linear\n" +
                "    return CalcBezier(GetTForX(aX, mX1, mX2), mY1, mY2);// x to t, t to y\n" +
                "}\n" +
                "\n" +
                "// norm distribution\n" +
                "float normpdf(float x) {\n" +
                "    return exp(-20.*pow(x-.5, 2.));\n" +
                "}\n" +
                "\n" +
                "vec2 rotateUv(vec2 uv, float angle, vec2 anchor, float zDirection) {\n" +
                "    uv = uv - anchor;// anchor to origin\n" +
                "    float s = sin(angle);\n" +
                "    float c = cos(angle);\n" +
                "    mat2 m = mat2(c, -s, s, c);\n" +
                "    uv = m * uv;\n" +
                "    uv += anchor;// anchor back\n" +
                "    return uv;\n" +
                "}\n" +
                "\n" +
                "vec4 transition(vec2 uv) {\n" +
                "\n" +
                "    vec2 myst = uv;\n" +
                "    float ratio = resolution.x / resolution.y;// screen ratio\n" +
                "    float animationTime = progress;//getAnimationTime();\n" +
                "    float easingTime = KeySpline(animationTime, .68, .01, .17, .98);\n" +
                "    float blur = normpdf(easingTime);\n" +
                "    float r = 0.;\n" +
                "    float rotation = -sign(rotation_type)*180./180.*3.14159;\n" +
                "    if (easingTime <= .5) {\n" +
                "        r = rotation * easingTime;\n" +
                "    } else {\n" +
                "        r = -rotation + rotation * easingTime;\n" +
                "    }\n" +
                "\n" +
                "    // rotation for current frame\n" +
                "    vec2 mystCurrent = myst;\n" +
                "    mystCurrent.y *= 1./ratio;\n" +
                "    mystCurrent = rotateUv(mystCurrent, r, vec2(0.5, 0.5), -1.);\n" +
                "    mystCurrent.y *= ratio;\n" +
                "\n" +
                "    // frame timeInterval by fps=30\n" +
                "    float timeInterval = 0.0167*2.0;\n" +
                "    if (easingTime <= .5) {\n" +
                "        r = rotation * (easingTime+timeInterval);\n" +
                "    } else {\n" +
                "        r = -rotation + rotation * (easingTime+timeInterval);\n" +
                "    }\n" +
                "\n" +
                "    // rotation for next frame\n" +
                "    vec2 mystNext = myst;\n" +
                "    mystNext.y *= 1./ratio;\n" +
                "    mystNext = rotateUv(mystNext, r, vec2(0.5, 0.5), -1.);\n" +
                "    mystNext.y *= ratio;\n" +
                "\n" +
                "    // get speed at tagent direction\n" +
                "    vec2 speed  = (mystNext - mystCurrent) / timeInterval * blur * 0.5;\n" +
                "    if (easingTime <= .5) {\n" +
                "        return motionBlurFrom(mystCurrent, speed);\n" +
                "    } else {\n" +
                "        return motionBlurTo(mystCurrent, speed);\n" +
                "    }\n" +
                "}\n";

    /**
     * Duration goes to the base class unchanged, type is kept for update, and the window size is
     * sampled here from the application context.
     */
    public ClockRotateTransition(float type, long duration) {
        super(Util.d(""), duration);
        this.type = type;
        mResolution = new float[]{DisplayUtil.getWindowWidth(AppProfile.getContext()), DisplayUtil.getWindowHeight(AppProfile.getContext())};
    }

    /**
     * Maps type to ±1 for the rotation uniform and sends the stored size; both locations come from
     * onInit, so this must not run before it.
     */
    private void update() {
        // When the redirect handles the call, no uniform is written for this draw.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exact float comparison against the static CLOCK_WISE value; anything else falls to the
        // counter-clockwise branch.
        if (type == CLOCK_WISE) {
            setFloat(mRotationTypeLocation, 1.0f);
        } else {
            setFloat(mRotationTypeLocation, -1.0f);
        }
        // Raw pixel sizes are fine because the shader divides x by y, so 1080×1920 gives a ratio
        // of 0.5625.
        setFloatVec2(mResolutionLocation, mResolution);
    }

    @Override
    public void onDrawArraysPre() {
        // A handled redirect skips the base pre-draw as well as both uniform and progress updates.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base pre-draw runs first, then the two uniforms, then progress, so all three values
        // the shader reads are set before the draw.
        super.onDrawArraysPre();
        update();
        updateProgress();
    }

    @Override
    public void onInit() {
        // A handled redirect leaves both locations at their default of 0.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base init runs first so getProgram has a program whose uniforms can be queried.
        super.onInit();
        // glGetUniformLocation returns -1 for a name that is not an active uniform, and GL ignores
        // uniform writes to location -1, so a name mismatch here makes the transition draw without
        // that value instead of failing.
        mRotationTypeLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
        mResolutionLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
    }
}
