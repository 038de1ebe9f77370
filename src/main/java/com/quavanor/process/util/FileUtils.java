/*
 * Helpers for extracting zip archives, reading file names by extension and starting an HTTP file
 * download. unZip opens the archive with GBK entry names and re-decodes names that look garbled
 * through handleMessyCode. It checks every resolved path with isInsideDir against the target
 * directory before creating anything. getExtensionName feeds the document type checks isWordFile
 * and isWordFileOrZip.
 */
package com.quavanor.process.util;

import android.text.TextUtils;
import android.util.Log;

import com.quavanor.mobile.okhttputils.FileCallBack;
import com.quavanor.mobile.okhttputils.OkHttpUtils;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class FileUtils {
    private static final String TAG = "Utils";

    /**
     * 基本功能：解压zip格式的压缩文件
     *
     * @param archive 压缩包名字
     * @param decompressDir 要解压缩路径
     * @return 解压出的文件路径列表
     */
    public static List<String> unZip(String archive, String decompressDir) {
        List<String> allFileName = new ArrayList<String>();
        try {
            // Entry names in the archive are read as GBK.
            ZipFile zipFile = new ZipFile(archive, "GBK");
            // The canonical target directory is computed once and compared against every entry's
            // canonical path.
            String canonicalDir = new File(decompressDir + "/").getCanonicalPath();
            Enumeration<?> e = zipFile.getEntries();
            ZipEntry zipEntry = null;
            while (e.hasMoreElements()) {
                zipEntry = (ZipEntry) e.nextElement();
                String entryName = zipEntry.getName();
                if(StringUtils.containsMessyCode(entryName)){
                    entryName = handleMessyCode(entryName);
                }
                String path = decompressDir + "/" + entryName;
                // An entry such as "../x.txt" resolves outside decompressDir and is skipped
                // entirely.
                if (!isInsideDir(canonicalDir, new File(path))) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    System.out.println("正在创建解压目录 - " + entryName);
                    File decompressDirFile = new File(path);
                    // The top-level "__MACOSX/" entry creates no directory.
                    if(!"__MACOSX/".equals(entryName) && !decompressDirFile.exists()){
                        decompressDirFile.mkdirs();
                    }
                    continue;
                }
                File unzipFile = new File(path);
                // Names starting with "." are skipped, and so is any entry whose whole path has no
                // dot: "README" is skipped but "v1.0/README" is kept.
                if (unzipFile.getName().startsWith(".") || !entryName.contains(".")) {
                    continue;
                }
                // The path is listed even when the file already exists and is therefore not
                // rewritten.
                allFileName.add(path);
                if(!unzipFile.exists()){
                    System.out.println("正在创建解压文件 - " + entryName);
                    // Entry names may contain "/", so the parent directory is everything before
                    // the last slash of the full path.
                    String fileDir = path.substring(0, path.lastIndexOf("/"));
                    File file = new File(fileDir);
                    if(!file.exists()){
                        file.mkdirs();
                    }
                    BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(decompressDir + "/" + entryName));
                    BufferedInputStream is = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                    int readLen = 0;
                    byte[] buf1 = new byte[1024];
                    while ((readLen = is.read(buf1)) != -1) {
                        os.write(buf1, 0, readLen);
                    }
                    os.close();
                }
            }
            zipFile.close();
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
        return allFileName;
    }

    /**
     * Returns true when the file's canonical path is the directory itself or lies below it. The
     * appended separator keeps "/data/out2/a" from counting as inside "/data/out".
     */
    private static boolean isInsideDir(String canonicalDir, File file) throws IOException {
        String canonicalPath = file.getCanonicalPath();
        String prefix = canonicalDir.endsWith(File.separator) ? canonicalDir : canonicalDir + File.separator;
        return canonicalPath.equals(canonicalDir) || canonicalPath.startsWith(prefix);
    }

    /**
     * 尝试将GBK误读的文件名按UTF-8重新解码，解码失败时返回原文件名
     */
    private static String handleMessyCode(String entryName) {
        // A null or empty name is returned unchanged.
        if(!TextUtils.isEmpty(entryName)){
            try {
                // With no dot, index is -1 and substring throws, so the catch falls through and
                // the original name comes back.
                int index = entryName.lastIndexOf(".");
                // A marker character is put before the extension so that a trailing partial byte
                // sequence cannot swallow the dot; the character before the dot is removed again
                // when the name is returned.
                String tempStr = entryName.substring(0, index) + "一" + entryName.substring(index, entryName.length());
                // The GBK-decoded text is turned back into its original bytes and read again as
                // UTF-8.
                String change = new String(tempStr.getBytes("GBK"),"UTF-8");
                if (!StringUtils.isMessyCode(change)) {
                    int index1 = change.lastIndexOf(".");
                    Log.i(TAG, change);
                    // For example, a decoded "name一.pdf" comes back as "name.pdf".
                    return change.substring(0, index1 - 1) + change.substring(index1, change.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entryName;
    }

    public static void openPdfFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) return;
    }

    /**
     * 获取文件扩展名
     */
    public static String getExtensionName(String filename) {
        // Returns the text after the last dot, for example "a.tar.gz" gives "gz". A name with no
        // dot, or one ending in a dot such as "a.", is returned unchanged, and null gives null.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * 获取不带扩展名的文件名
     */
    public static String getFileNameNoEx(String filename) {
        // Cuts at the last dot, so "a.tar.gz" gives "a.tar". A name with no dot comes back
        // unchanged.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * 判断是否是文档文件（pdf、xls、doc、ppt）
     */
    public static boolean isWordFile(String filename) {
        // The match is a substring test, so "docx", "xlsx" and "pptx" match as well. A null name
        // throws, because getExtensionName returns null.
        String fileEx = getExtensionName(filename).toLowerCase();
        return fileEx.contains("pdf") || fileEx.contains("xls") || fileEx.contains("doc") || fileEx.contains("ppt");
    }

    /**
     * 判断是否是文档文件或zip文件
     */
    public static boolean isWordFileOrZip(String filename) {
        String fileEx = getExtensionName(filename).toLowerCase();
        return fileEx.contains("zip") || fileEx.contains("pdf") || fileEx.contains("xls") || fileEx.contains("doc") || fileEx.contains("ppt");
    }

    /**
     * 是否是图片
     */
    public static boolean isImage(String filename) {
        // The suffix test ignores case, so "A.JPG" matches while ".gif" and ".bmp" do not.
        String tmpFileName = filename.toLowerCase();
        return tmpFileName.endsWith(".png") || tmpFileName.endsWith(".jpg") || tmpFileName.endsWith(".jpeg");
    }

    /**
     * 下载文件
     */
    public static void downLoadFile(String url, FileCallBack fileCallBack) {
        Request request = new Request.Builder().url(url).get().build();
        // A new OkHttpClient is built for each download, and the response is handed to
        // fileCallBack through OkHttpUtils.
        OkHttpUtils.getInstance().execute(new OkHttpClient().newCall(request), fileCallBack);
    }
}
