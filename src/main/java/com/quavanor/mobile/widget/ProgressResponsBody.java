/*
 * Wraps another body and passes through its type and length. A single buffered source, built
 * lazily, counts bytes as they pass. Each read that returns data reports a percent when the length
 * is known, and the first end-of-stream read reports the total once.
 */
package com.quavanor.mobile.widget;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that reports the percent read to a ProgressListener while it is read.
 */
public class ProgressResponsBody extends ResponseBody {

    private final ResponseBody mBody;
    private final ProgressListener mListener;
    private BufferedSource mSource;

    public ProgressResponsBody(ResponseBody body, ProgressListener listener) {
        mBody = body;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() {
        return mBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and then reused, so the byte count and the done flag belong to a single
        // stream.
        if (mSource == null) {
            mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                private long read;
                private boolean done;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // A result of -1 marks the end of the stream and adds nothing to the count.
                    read += n == -1 ? 0 : n;
                    long total = contentLength();
                    // contentLength is -1 when the length is unknown; progress is then skipped and
                    // only onDone fires. With a known length, 2500 of 10000 bytes reports 25.
                    if (mListener != null && total > 0 && n != -1) {
                        mListener.onProgress((int) (read * 100 / total), total);
                    }
                    if (mListener != null && n == -1 && !done) {
                        // The flag makes sure repeated end-of-stream reads call onDone only once.
                        done = true;
                        mListener.onDone(read);
                    }
                    return n;
                }
            });
        }
        return mSource;
    }
}
