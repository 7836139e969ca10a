/*
 * Zooms the outgoing frame while cross-fading to the incoming one. The constructor stores a zoom
 * type, and onInit caches three uniform locations from the linked program. Every draw call then
 * runs update and then updateProgress, so onInit must run first. update maps ZOOM_IN to zoom type
 * 1.0 with amount 2.5, and any other type to 2.0 with amount 0.8, in both cases with quickness
 * 0.9.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions;

import android.opengl.GLES20;

import com.netease.xcrash.Util;

public class ZoomTransition extends BaseTransition {
    private static final String ZOOM_AMOUNT = "zoom_amount";
    private static final String ZOOM_QUICKNESS_UNIFORM = "zoom_quickness";
    private static final String ZOOM_TYPE = "zoom_type";

    private int mZoomAmountLocation;
    private int mZoomQuicknessLocation;
    private int mZoomTypeLocation;

    public static float ZOOM_IN=1.0f;
    public static float ZOOM_OUT=2.0f;

    /**
     * Compared exactly against ZOOM_IN; any other value, not only ZOOM_OUT, selects the zoom-out
     * settings.
     */
    private float type;

    /**
     * zoom_amount is the progress span of the smoothstep. With 2.5 the span runs past 1, so at
     * progress 1 the factor is only 0.352 and zoomIn scales coordinates by 0.648, magnifying the
     * centre. With 0.8 the factor reaches 1 at progress 0.8, so zoomOut grows from the single
     * centre texel to the full frame. With quickness 0.9 the incoming frame fades in over progress
     * 0.7 to 1.
     */
    public static final String ZOOM_TRANSITION_FRAGMENT_SHADER = "uniform float zoom_quickness;   // 0.9\n" +
            "uniform float zoom_amount;   // 2.5  0.8\n" +
            "uniform float zoom_type;   // 1.0\n" +
            "\n" +
            "vec2 zoomIn(vec2 uv, float amount) {\n" +
            "    return 0.5 + ((uv - 0.5) * (1.0 -amount));\n" +
            "}\n" +
            "\n" +
            "vec2 zoomOut(vec2 uv, float amount) {\n" +
            "    return 0.5 + ((uv - 0.5) * amount);\n" +
            "}\n" +
            "\n" +
            "bool isZoomIn(float type){\n" +
            "    return type == 1.0;\n" +
            "}\n" +
            "\n" +
            "vec4 transition (vec2 uv) {\n" +
            "  \n" +
            "    vec2 fromColor;\n" +
            "    if(isZoomIn(zoom_type)){\n" +
            "      fromColor = zoomIn(uv, smoothstep(0.0, zoom_amount, progress));\n" +
            "    }else{\n" +
            "      fromColor = zoomOut(uv, smoothstep(0.0, zoom_amount, progress));\n" +
            "    }\n" +
            "  \n" +
            "    float nQuick = clamp(zoom_quickness, 0.2, 1.0);\n" +
            "    return mix(\n" +
            "    getFromColor(fromColor),\n" +
            "    getToColor(uv),\n" +
            "    smoothstep(nQuick-0.2, 1.0, progress));\n" +
            "    \n" +
            "}";



    /**
     * Uses only zoom_quickness. Below progress 0.4 it zooms into the outgoing frame, and
     * afterwards it samples the incoming frame through zoom2; both are blended toward the plain
     * incoming frame.
     */
    public static final String ZOOM_IN_THEN_OUT_TRANSITION_FRAGMENT_SHADER = "uniform float zoom_quickness; // = 0.8\n" +
            "\n" +
            "vec2 zoom(vec2 uv, float amount) {\n" +
            "  return 0.5 + ((uv - 0.5) * (1.0 -amount));\t\n" +
            "}\n" +
            "\n" +
            "vec2 zoom2(vec2 uv, float amount) {\n" +
            "  return 0.5 + ((uv - 0.5) * amount);\t\n" +
            "}\n" +
            "\n" +
            "vec4 transition (vec2 uv) {\n" +
            "   float nQuick = clamp(zoom_quickness,0.2,1.0);\n" +
            "  if(progress <0.4){\n" +
            "    float amount = clamp(progress,0.0,0.4);\n" +
            "  return mix(\n" +
            "    getFromColor(zoom(uv, smoothstep(0.0, nQuick, amount))),\n" +
            "    getToColor(uv),\n" +
            "   smoothstep(nQuick-0.2, 1.0, progress));\n" +
            "  }else{\n" +
            "    \n" +
            "    return mix(\n" +
            "    getToColor(zoom2(uv, smoothstep(0.0, nQuick, progress))),\n" +
            "    getToColor(uv),\n" +
            "   smoothstep(nQuick-0.2, 1.0, progress));\n" +
            "  }\n" +
            "  \n" +
            "  \n" +
            "}";



    public ZoomTransition(float type, long duration) {
        super(Util.d(""), duration);
        this.type=type;
    }

    /**
     * Rewrites all three uniforms on each frame; the values depend only on the type fixed at
     * construction.
     */
    private void update(){
        if(type==ZOOM_IN){
            setFloat(mZoomTypeLocation, ZOOM_IN);
            setFloat(mZoomAmountLocation, 2.5f);
        }else {
            setFloat(mZoomTypeLocation, ZOOM_OUT);
            setFloat(mZoomAmountLocation, 0.8f);
        }
        setFloat(mZoomQuicknessLocation, 0.9f);
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        update();
        updateProgress();
    }

    @Override
    public void onInit() {
        super.onInit();
        mZoomQuicknessLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
        mZoomAmountLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
        mZoomTypeLocation = GLES20.glGetUniformLocation(getProgram(), Util.d(""));
    }
}
