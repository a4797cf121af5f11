package com.alnobex.nuai.fk.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws nothing; it reads the GPU's renderer, vendor and version strings once the GL surface
 * exists.
 */
public class RendererUtil implements GLSurfaceView.Renderer {
    public static String gl_renderer = "";
    public static String gl_vendor = "";
    public static String gl_version = "";

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl_renderer = gl.glGetString(GL10.GL_RENDERER);
        gl_vendor = gl.glGetString(GL10.GL_VENDOR);
        gl_version = gl.glGetString(GL10.GL_VERSION);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
