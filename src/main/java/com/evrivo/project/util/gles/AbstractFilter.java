/*
 * Declares, without implementing, the steps a subclass provides to draw with a shader program:
 * building it from a Context, binding a matrix, vertex and texture-coordinate buffers and a
 * texture, drawing on a texture target, then releasing each binding.
 */
package com.evrivo.project.util.gles;

import android.content.Context;

import java.nio.FloatBuffer;

public abstract class AbstractFilter {
    protected abstract int createProgram(Context context);

    protected abstract void getGLSLValues();

    protected abstract void useProgram();

    protected abstract void bindGLSLValues(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex, int vertexStride, FloatBuffer texBuffer, int texStride);

    protected abstract void bindTexture(int textureId);
    /**
     * draw
     */
    protected abstract void drawArrays(int textureTarget, int vertexCount);
    /**
     * unbind texture
     */
    protected abstract void unbindTexture();

    protected abstract void unbindGLSLValues();

    protected abstract void disuseProgram();
}
