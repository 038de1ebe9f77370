// Stand-in for the app's video compression library (a SiliCompressor copy, MediaCodec transcoding): not among the app's sources and no registry serves it; this copies the video unchanged into the destination folder and reports it done.
package com.quavanor.compress;

import android.content.Context;

import com.quavanor.compress.videocompression.MediaController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** @return the path of the "compressed" video in destinationDir */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate,
                                MediaController.CompressProgressListener listener) throws URISyntaxException {
        // The width, height and bitrate arguments are ignored here; the library transcodes to
        // them, while this copy keeps the source's size and quality.
        File source = new File(videoFilePath);
        File dir = new File(destinationDir);
        dir.mkdirs();
        File target = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            long total = Math.max(1, source.length());
            long done = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                done += len;
                if (listener != null) {
                    listener.onProgress(done * 100f / total);
                }
            }
        } catch (IOException e) {
            throw new URISyntaxException(videoFilePath, e.getMessage());
        }
        return target.getAbsolutePath();
    }
}
