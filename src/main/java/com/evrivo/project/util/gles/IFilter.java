/*
 * Contract for a filter that draws textured vertices with an MVP matrix, takes a texture size,
 * reports its texture target and releases its program.
 */
package com.evrivo.project.util.gles;

import java.nio.FloatBuffer;

public interface IFilter {
    void onDraw(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex,
                int vertexStride, int texBufferId, int texCoordIndex, FloatBuffer texBuffer,
                int texId, int coordsPerTex);
    void setTextureSize(int width, int height);
    int getTextureTarget();
    void releaseProgram();
}
