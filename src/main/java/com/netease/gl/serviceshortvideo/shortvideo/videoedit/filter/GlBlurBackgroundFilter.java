/*
 * Builds a GL program that blurs an input texture and draws it as a quad. The constructor picks
 * one of two vertex shader sources by isOES and gets its fragment shader from getFragmentShader,
 * sized to the source. Each draw overload makes the program current, points one sampler at a
 * texture unit chosen by scaleValue, binds the input on unit 0 and draws four vertices. The
 * overloads differ in vertex buffer, matrix uniforms and texture target.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class GlBlurBackgroundFilter extends GlFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GlBlurBackgroundFilter(int srcWidth,
                                  int srcHeight,
                                  boolean isOES) {
        super(
                isOES ?
                        Util.d("") : Util.d(""),
                getFragmentShader(srcWidth, srcHeight, isOES));
    }

    public static String getFragmentShader(int srcWidth, int srcHeight, boolean isOES) {
        // When the patch proxy reports isSupported, its result is returned instead of the built
        // string. Every method in this file opens with the same early return.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{srcWidth, Integer.valueOf(srcHeight), Byte.valueOf(isOES ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 122539, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each step is one grid cell in texture coordinates. For a 1080-pixel width, 1080 / 3 =
        // 360, so the step is 1/360, about 0.00278. A side under 3 pixels makes the quotient 0, so
        // the float division gives Infinity and does not throw.
        int gridSize = 3;
        // integer division first, then the reciprocal
        float blurStepX = 1f / (srcWidth / gridSize);
        float blurStepY = 1f / (srcHeight / gridSize);

        // Only the OES variant gets a leading block.
        String prefix = isOES ? Util.d("") : "";

        String body = Util.d("");

        String variantPart =
                (isOES ?
                        Util.d("") :
                        Util.d(""));

        // The steps are spliced in as Java float text, so they become shader constants and a new
        // source size needs a new filter.
        String tail = Util.d("") + blurStepX + Util.d("") + blurStepY + Util.d("");

        return prefix + body + variantPart + tail;
    }

    public void draw(int texture, int scaleValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(texture), Integer.valueOf(scaleValue)}, this, changeQuickRedirect, false, 122540, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // scaleValue 2, 3 and 4 select units 7, 11 and 15. Any other value falls back to unit 3.
        int texture_unit = GLES20.GL_TEXTURE3;
        switch (scaleValue) {
            case 2:
                texture_unit = GLES20.GL_TEXTURE7;
                break;
            case 3:
                texture_unit = GLES20.GL_TEXTURE11;
                break;
            case 4:
                texture_unit = GLES20.GL_TEXTURE15;
                break;
        }
        useProgram();
        // Samplers take a unit index, not the enum, so GL_TEXTURE7 - GL_TEXTURE0 gives 7. Nothing
        // is bound to that unit here.
        GLES20.glUniform1i(getHandle(Util.d("")), texture_unit - GLES20.GL_TEXTURE0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferFlipVerticalName);

        GLES20.glEnableVertexAttribArray(getHandle(Util.d("")));
        // Vertices are five interleaved floats (20 bytes): the position is three floats at byte 0.
        GLES20.glVertexAttribPointer(getHandle(Util.d("")), 3, GLES20.GL_FLOAT, false, 20, 0);

        GLES20.glEnableVertexAttribArray(getHandle(Util.d("")));
        // The two texture coordinates follow at byte 12.
        GLES20.glVertexAttribPointer(getHandle(Util.d("")), 2, GLES20.GL_FLOAT, false, 20, 12);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // The input sits on unit 0, so its sampler gets 0, apart from the unit set above.
        GLES20.glUniform1i(getHandle(Util.d("")), 0);

        // Four strip vertices make one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(getHandle(Util.d("")));
        GLES20.glDisableVertexAttribArray(getHandle(Util.d("")));
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    } /*draw blur*/

    public void draw(int texture, float[] mvpMatrix, float[] stMatrix, int scaleValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(texture), mvpMatrix, stMatrix, Integer.valueOf(scaleValue)}, this, changeQuickRedirect, false, 122541, new Class[]{Integer.TYPE, float[].class, float[].class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The program is made current before any glUniform call, because uniforms apply to the
        // current program.
        useProgram();

        int texture_unit = GLES20.GL_TEXTURE3;
        switch (scaleValue) {
            case 2:
                texture_unit = GLES20.GL_TEXTURE7;
                break;
            case 3:
                texture_unit = GLES20.GL_TEXTURE11;
                break;
            case 4:
                texture_unit = GLES20.GL_TEXTURE15;
                break;
        }
        GLES20.glUniform1i(getHandle(Util.d("")), texture_unit - GLES20.GL_TEXTURE0);

        // Each matrix is read column-major (transpose false) from offset 0, so it needs 16 floats.
        GLES20.glUniformMatrix4fv(getHandle(Util.d("")), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(getHandle(Util.d("")), 1, false, stMatrix, 0);
        GLES20.glUniform1f(getHandle(Util.d("")), 1.0f);

        // This uses the base vertex buffer, not the flipped one the other overload uses.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, getVertexBufferName());

        GLES20.glEnableVertexAttribArray(getHandle(Util.d("")));
        GLES20.glVertexAttribPointer(getHandle(Util.d("")), 3, GLES20.GL_FLOAT, false, 20, 0);

        GLES20.glEnableVertexAttribArray(getHandle(Util.d("")));
        GLES20.glVertexAttribPointer(getHandle(Util.d("")), 2, GLES20.GL_FLOAT, false, 20, 12);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The input is bound as an external OES texture, not a 2D one.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glUniform1i(getHandle(Util.d("")), 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(getHandle(Util.d("")));
        GLES20.glDisableVertexAttribArray(getHandle(Util.d("")));
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    } /*draw blur*/
}
