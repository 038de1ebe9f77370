/*
 * Makes blocking GET, JSON POST and file download calls with HttpURLConnection. Every call goes
 * through open, which swaps in the shared server setting, escapes the URL and applies the
 * timeouts. read then takes each body in full as UTF-8 text. Failures are printed and returned as
 * null, including replies whose status makes getInputStream throw.
 */
package com.norvedex.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Blocking HTTP for the membership server and downloads; call from a worker thread.
 */
public class BasicHttpClient {

    public interface DownLoadingProgress {
        void onDownloadingStart(int fileSize);

        void onDownloadingProgress(int currentSize);

        void onDownloadingComplete();
    }

    /**
     * In milliseconds, used for both the connect and the read timeout, so a stalled call can wait
     * up to 30 s in each phase.
     */
    private static final int TIMEOUT = 30000;

    /** Setting: the membership server (scheme://host[:port]) that every URL goes to; null keeps each URL's own. */
    public static String server;

    private static HttpURLConnection open(String url) throws IOException {
        if (server != null) {
            url = server + url.replaceFirst("^\\w+://[^/]+", "");
        }
        // Characters a URL may not hold as they are (the login's JSON query) are escaped, as the
        // platform's client does.
        URL u = new URL(url);
        try {
            // The five-argument URI constructor quotes the characters that are illegal in each
            // part. The fragment is passed as null, so any fragment is dropped.
            u = new URI(u.getProtocol(), u.getAuthority(), u.getPath(), u.getQuery(), null).toURL();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // InputStream.read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /** The body of the reply; null when the request fails. */
    public static String httpGet(String url) {
        try {
            return read(open(url));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Posts the JSON text and returns the reply body; null when the request fails. */
    public static String httpPost(String url, String json) {
        try {
            HttpURLConnection conn = open(url);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream os = conn.getOutputStream();
            // A null json throws NullPointerException here, and the IOException catch does not
            // take it.
            os.write(json.getBytes("UTF-8"));
            os.close();
            return read(conn);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves the download as dir/name and returns it; null when it fails. */
    public static File httpDownLoad(String url, String dir, String name, DownLoadingProgress progress) {
        try {
            HttpURLConnection conn = open(url);
            // getContentLength is -1 when the reply has no length, and that value reaches
            // onDownloadingStart unchanged.
            progress.onDownloadingStart(conn.getContentLength());
            File file = new File(dir, name);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int total = 0;
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                total += n;
                // total is the running byte count, for example 4096 and then 8192, not the size of
                // this chunk.
                progress.onDownloadingProgress(total);
            }
            out.close();
            in.close();
            progress.onDownloadingComplete();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
