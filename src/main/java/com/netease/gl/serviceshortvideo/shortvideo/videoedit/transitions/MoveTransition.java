/*
 * Slides between two frames: the GLSL constant shifts each texture coordinate by progress along
 * one axis. Where the shifted point stays inside the unit square it shows the outgoing frame, and
 * elsewhere the wrapped incoming frame. onInit caches the direction uniform location, and each
 * draw call re-sends progress and the axis vector, so onInit must run before drawing.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions;

import android.opengl.GLES20;

import com.netease.xcrash.Util;

public class MoveTransition extends BaseTransition{


    public static int DIRECTION_HORIZON = 0;
    public static int DIRECTION_VERTICAL = 1;
    private static final String DIRECTION_UNIFORM ="direction";

    private int mDirectionLocation;
    private int mDirection;

    /**
     * Example: horizontal, progress 0.3, uv.x 0.8 gives p.x 1.1, which lies outside the square, so
     * the incoming frame sampled at fract 0.1 shows.
     */
    public static final String MOVE_TRANSITION_FRAGMENT_SHADER = "uniform highp vec2 direction; \n" +
            "highp vec4 transition (in highp vec2 uv) {\n" +
            "  highp vec2 p = uv + progress * sign(direction);\n" +
            "  highp vec2 f = fract(p);\n" +
            "  highp vec4 result = mix(getToColor(f), getFromColor(f), step(0.0, p.y) * step(p.y, 1.0) * step(0.0, p.x) * step(p.x, 1.0));\n" +
            "  return result;\n" +
            "}\n";

    public MoveTransition(long duration) {
        super(Util.d(""), duration);
    }

    public void setDirection(int direction){
        mDirection=direction;
    }

    /**
     * Any value other than the two constants sends nothing and leaves the uniform unchanged.
     */
    private void updateDirection(){
        if(mDirection==DIRECTION_HORIZON){
            float[] direction = {1.0f, 0.0f};
            setFloatVec2(mDirectionLocation, direction);
        } else if (mDirection==DIRECTION_VERTICAL) {
            float[] direction = {0.0f, -1.0f};
            setFloatVec2(mDirectionLocation, direction);
        }
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        updateProgress();
        updateDirection();
    }

    @Override
    public void onInit() {
        super.onInit();
        mDirectionLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
    }
}
