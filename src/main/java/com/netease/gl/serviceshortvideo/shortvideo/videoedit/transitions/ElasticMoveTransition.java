/*
 * Builds a slide transition between two frames: the incoming frame moves in from one edge with an
 * elastic ease that overshoots and then settles. The GLSL source and a duration go to the base
 * class. onInit looks up the direction uniform once the base setup has a program, and
 * onDrawArraysPre pushes the progress and then the direction vector before every draw. Each method
 * first calls PatchProxy and runs its body only when that call does not report isSupported.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions;

import android.opengl.GLES20;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

/**
 * 弹性位移
 */
public class ElasticMoveTransition extends BaseTransition {
    public static int DIRECTION_LEFT = 0;
    public static int DIRECTION_RIGHT = 1;
    public static int DIRECTION_UP = 2;
    public static int DIRECTION_DOWN = 3;
    /**
     * The shader eases progress with easeOutElastic and shifts the coordinate by 1 - pr along the
     * direction. It shows the to-frame only where the shifted point lies inside [0,1] on both axes
     * and the from-frame elsewhere, with fract keeping samples in range. For direction (1,0) at
     * progress 0, p.x = uv.x - 1, so the from-frame covers everything but the edge; at progress 1,
     * p = uv and the to-frame fills the screen.
     */
    public static final String ELASTIC_MOVE_TRANSITION_FRAGMENT_SHADER = "uniform  vec2 direction;// = vec2(0.0, 1.0)\n" +
            "const float PI = 3.14159265358;\n\n" +
            "float easeOutElastic(float x) {\n" +
            "    float c4 = (2. * PI) / 3.;\n" +
            "    if (x == 0.){\n" +
            "        return 0.;\n" +
            "    } else if (x == 1.){\n" +
            "        return 1.;\n" +
            "    } else {\n" +
            "        return pow(2., -10. * x) * sin((x * 10. - 0.75) * c4) + 1.;\n" +
            "    }\n" +
            "}\n\n" +
            "highp vec2 getUv(vec2 uv, vec2 direction, float pr){\n" +
            "    if (direction.x > 0.){\n" +
            "        // 左移\n" +
            "        return vec2(uv.x - (1.0 - pr), uv.y);\n" +
            "    } else if (direction.x < 0.){\n" +
            "        // 右移\n" +
            "        return vec2(uv.x + (1.0 - pr), uv.y);\n" +
            "    } else if (direction.y > 0.){\n" +
            "        // 下移\n" +
            "        return vec2(uv.x, uv.y - (1.0 - pr));\n" +
            "    } else {\n" +
            "        // 上移\n" +
            "        return vec2(uv.x, uv.y + (1.0 - pr));\n" +
            "    }\n" +
            "}\n\n" +
            "vec4 transition (vec2 uv) {\n\n" +
            "    float pr = easeOutElastic(progress);\n" +
            "    vec2 p = getUv(uv, direction, pr);\n\n" +
            "    vec2 f = fract(p);\n\n" +
            "    return mix(\n" +
            "    getFromColor(f),\n" +
            "    getToColor(f),\n" +
            "    step(0.0, p.y) * step(p.y, 1.0) * step(0.0, p.x) * step(p.x, 1.0)\n" +
            "    );\n" +
            "}\n\n\n";

    private static final String DIRECTION_UNIFORM = "direction";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Expected to be one of the DIRECTION_ constants; any other value leaves the direction uniform
     * unset.
     */
    private int mDirection;
    /**
     * Holds a valid location only after onInit has run.
     */
    private int mDirectionLocation;

    public ElasticMoveTransition(int direction, long duration) {
        super(Util.d(""), duration);
        this.mDirection = direction;
    }

    @Override
    public void onInit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122707, new Class[0], Void.TYPE).isSupported) {
            super.onInit();
            mDirectionLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
        }
    }

    @Override
    public void onDrawArraysPre() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122708, new Class[0], Void.TYPE).isSupported) {
            super.onDrawArraysPre();
            updateProgress();
            updateDirection();
        }
    }

    /**
     * DIRECTION_LEFT maps to (1,0), for which the shader subtracts 1 - pr from x, so the incoming
     * frame enters from the right and travels left.
     */
    private void updateDirection() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122709, new Class[0], Void.TYPE).isSupported) {
            if(mDirection == DIRECTION_LEFT){
                setFloatVec2(mDirectionLocation, new float[]{1, 0});
            } else if(mDirection == DIRECTION_RIGHT){
                setFloatVec2(mDirectionLocation, new float[]{-1, 0});
            } else if(mDirection == DIRECTION_DOWN){
                setFloatVec2(mDirectionLocation, new float[]{0, 1});
            } else if(mDirection == DIRECTION_UP){
                setFloatVec2(mDirectionLocation, new float[]{0, -1});
            }
        }
    }
}
