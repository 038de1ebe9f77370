// Stand-in for the app's video compression library (see SiliCompressor): the progress callback type.
package com.quavanor.compress.videocompression;

public class MediaController {

    public interface CompressProgressListener {
        /** @param percent 0 to 100 */
        void onProgress(float percent);
    }
}
