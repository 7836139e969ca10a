/*
 * Fills a quad with a solid background color picked by index from the app's color resources. The
 * constructor selects one of two vertex shader sources by isOES. getFragmentShader adds an extra
 * leading block to the shared fragment source only for OES. Each draw call resolves the color,
 * makes the program current, uploads the four channels as separate float uniforms, and draws with
 * only the position attribute enabled.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter;

import android.graphics.Color;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.core.content.res.ResourcesCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoBackgroundColorItem;
import com.netease.xcrash.Util;

public class GlColorBackgroundFilter extends GlFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isOES;

    public GlColorBackgroundFilter(boolean isOES) {
        super(
                isOES ?
                        Util.d("") : Util.d(""),
                getFragmentShader(isOES));
        this.isOES = isOES;
    }

    private static String getFragmentShader(boolean isOES) {
        // A supported patch-proxy result replaces the built string. Every method here uses the
        // same early return.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(isOES ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 122542, new Class[]{Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String prefix = isOES ? Util.d("") : "";

        return prefix + Util.d("");
    }

    public void draw(int texture, int colorIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(texture), Integer.valueOf(colorIndex)}, this, changeQuickRedirect, false, 122543, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The index maps to a color resource id, which is resolved against the app context's
        // current theme.
        int colorResId = VideoBackgroundColorItem.getColorResId(colorIndex);
        int color = ResourcesCompat.getColor(AppProfile.getContext().getResources(), colorResId, AppProfile.getContext().getTheme());
        // Channels are scaled from 0..255 to 0..1 for GL, so a channel of 128 becomes 128/255,
        // about 0.502.
        float red = (float) (Color.red(color)) / 255.f;
        float green = (float) (Color.green(color)) / 255.f;
        float blue = (float) (Color.blue(color)) / 255.f;
        float alpha = (float) (Color.alpha(color)) / 255.f;

        // The program is made current before the uniform calls, because glUniform applies to the
        // current program.
        useProgram();

        // Each channel goes to its own float uniform, so changing a color needs no shader rebuild.
        GLES20.glUniform1f(getHandle(Util.d("")), red);
        GLES20.glUniform1f(getHandle(Util.d("")), green);
        GLES20.glUniform1f(getHandle(Util.d("")), blue);
        GLES20.glUniform1f(getHandle(Util.d("")), alpha);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, getVertexBufferName());

        GLES20.glEnableVertexAttribArray(getHandle(Util.d("")));
        // Only the position is read: three floats at byte 0 of each 20-byte vertex. The texture
        // coordinates at byte 12 are left unused.
        GLES20.glVertexAttribPointer(getHandle(Util.d("")), 3, GLES20.GL_FLOAT, false, 20, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The texture is bound on unit 0, but this method sets no sampler uniform.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);

        // Four strip vertices cover one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Only the one enabled attribute needs disabling before the unbinds.
        GLES20.glDisableVertexAttribArray(getHandle(Util.d("")));

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    } /*draw color*/

    public void draw(int texture, float[] mvpMatrix, float[] stMatrix, int colorIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(texture), mvpMatrix, stMatrix, Integer.valueOf(colorIndex)}, this, changeQuickRedirect, false, 122544, new Class[]{Integer.TYPE, float[].class, float[].class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The color lookup and scaling match the other overload step for step.
        int colorResId = VideoBackgroundColorItem.getColorResId(colorIndex);
        int color = ResourcesCompat.getColor(AppProfile.getContext().getResources(), colorResId, AppProfile.getContext().getTheme());
        float red = (float) (Color.red(color)) / 255.f;
        float green = (float) (Color.green(color)) / 255.f;
        float blue = (float) (Color.blue(color)) / 255.f;
        float alpha = (float) (Color.alpha(color)) / 255.f;

        useProgram();

        GLES20.glUniform1f(getHandle(Util.d("")), red);
        GLES20.glUniform1f(getHandle(Util.d("")), green);
        GLES20.glUniform1f(getHandle(Util.d("")), blue);
        GLES20.glUniform1f(getHandle(Util.d("")), alpha);

        // One 4x4 matrix is uploaded column-major from offset 0, so the array needs 16 floats.
        GLES20.glUniformMatrix4fv(getHandle(Util.d("")), 1, false, mvpMatrix, 0);
        GLES20.glUniform1f(getHandle(Util.d("")), 1.0f);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, getVertexBufferName());

        GLES20.glEnableVertexAttribArray(getHandle(Util.d("")));
        GLES20.glVertexAttribPointer(getHandle(Util.d("")), 3, GLES20.GL_FLOAT, false, 20, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // This overload binds the input as an external OES texture instead of a 2D one.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(getHandle(Util.d("")));

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    } /*draw color*/
}
