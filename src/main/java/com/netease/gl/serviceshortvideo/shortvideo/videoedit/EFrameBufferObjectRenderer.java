package com.netease.gl.serviceshortvideo.shortvideo.videoedit;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlFilter;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GLSurfaceView renderer that has its subclass draw each frame into an off-screen frame of the view's size,
 * then puts that frame on the screen.
 */
public abstract class EFrameBufferObjectRenderer implements GLSurfaceView.Renderer {
    private EFramebufferObject framebufferObject;
    private GlFilter normalShader;

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        framebufferObject = new EFramebufferObject();
        normalShader = new GlFilter();
        normalShader.setup();
        onSurfaceCreated(config);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        framebufferObject.setup(width, height);
        normalShader.setFrameSize(width, height);
        onSurfaceChanged(width, height);
        GLES20.glViewport(0, 0, framebufferObject.getWidth(), framebufferObject.getHeight());
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        framebufferObject.enable();
        GLES20.glViewport(0, 0, framebufferObject.getWidth(), framebufferObject.getHeight());
        onDrawFrame(framebufferObject);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, framebufferObject.getWidth(), framebufferObject.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        normalShader.draw(framebufferObject.getTexName(), null, null);
    }

    public abstract void onSurfaceCreated(EGLConfig config);

    public abstract void onSurfaceChanged(int width, int height);

    public abstract void onDrawFrame(EFramebufferObject fbo);
}
