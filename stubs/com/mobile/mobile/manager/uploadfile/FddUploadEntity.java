// Stand-in for the upload library's FddUploadEntity: an HTTP request body holding the bytes of one file.
package com.mobile.mobile.manager.uploadfile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cz.msebera.android.httpclient.entity.AbstractHttpEntity;

public class FddUploadEntity extends AbstractHttpEntity {

    private final byte[] content;

    public FddUploadEntity(byte[] content) {
        this.content = content;
        setContentType("application/octet-stream");
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return content.length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }

    @Override
    public void writeTo(OutputStream outStream) throws IOException {
        outStream.write(content);
        outStream.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
