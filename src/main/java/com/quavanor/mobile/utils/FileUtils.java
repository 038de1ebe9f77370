/*
 * Extracts zip archives, classifies file names by extension and starts downloads. unZip reads
 * entry names as GBK and repairs names that StringUtils flags as garbled through handleMessyCode.
 * It skips any entry whose canonical path leaves destDir, checked by isInsideDir, and returns the
 * paths of the files it kept. The is-checks all rest on getExtensionName, which strips a query
 * string and returns the text after the last dot, or the whole input when there is none.
 */
package com.quavanor.mobile.utils;

import android.text.TextUtils;
import android.util.Log;

import com.quavanor.mobile.okhttputils.FileCallBack;
import com.quavanor.mobile.okhttputils.OkHttpUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class FileUtils {

    private static final String TAG = "Utils";

    /**
     * Returns the destination paths of kept file entries, including files already on disk that are
     * not rewritten; any exception ends extraction and the paths gathered so far are returned.
     */
    public static List<String> unZip(String zipFile, String destDir) {
        List<String> temp = new ArrayList<>();
        try {
            File baseDir = new File(destDir + "/");
            ZipFile zf = new ZipFile(zipFile, "GBK");
            Enumeration<ZipEntry> entries = zf.getEntries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String zipEntryName = entry.getName();
                if (StringUtils.containsMessyCode(zipEntryName)){
                    zipEntryName = handleMessyCode(zipEntryName);
                }
                String destFilePath = destDir+"/"+zipEntryName;
                if (!isInsideDir(baseDir, new File(destFilePath))) {
                    continue;
                }
                if (entry.isDirectory()) {
                    System.out.println("正在创建解压目录 - " + zipEntryName);
                    File directory = new File(destFilePath);
                    // Only the exact entry "__MACOSX/" is skipped; its subdirectories are still
                    // created.
                    if (!"__MACOSX/".equals(zipEntryName) && !directory.exists()) {
                        directory.mkdirs();
                    }
                } else {
                    File destFile = new File(destFilePath);
                    if (destFile.getName().startsWith(".")){
                        //Ignore.  redundant files like .aaaaa....
                        continue ;
                    }
                    // The whole entry name, directory part included, must contain a dot, e.g.
                    // "docs/readme" is skipped while "v1.0/readme" is kept.
                    if (!zipEntryName.contains(".")) {
                        continue;
                    }
                    temp.add(destFilePath);
                    if (!destFile.exists()) {
                        System.out.println("正在创建解压文件 - " + zipEntryName);
                        // The parent directory is cut at the last "/" of the built path and
                        // created on demand, since a file entry can come before any entry for its
                        // directory.
                        String dirName = destFilePath.substring(0, destFilePath.lastIndexOf("/"));
                        File dir = new File(dirName);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destDir + "/" + zipEntryName));
                        BufferedInputStream bis = new BufferedInputStream(zf.getInputStream(entry));
                        int len;
                        // Copies the entry in 1024-byte chunks until read returns -1.
                        byte[] buf = new byte[1024];
                        while ((len = bis.read(buf)) != -1) {
                            bos.write(buf, 0, len);
                        }
                        bos.close();
                    }
                }
            }
            zf.close();
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
        return temp;
    }

    /**
     * Canonical paths resolve ".." and symbolic links, so with destDir /data/out an entry
     * "../x.txt" becomes /data/x.txt and is rejected; appending the separator keeps a sibling such
     * as /data/out2 from counting as inside /data/out.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath);
    }

    /**
     * Inserts 一 before the last dot, reinterprets the name's GBK bytes as UTF-8 and, if
     * StringUtils no longer flags the result as garbled, drops the character just before that
     * result's last dot; otherwise the input comes back unchanged. A name with no dot makes
     * substring(0, -1) throw, which is caught and also returns the input.
     */
    private static String handleMessyCode(String zipEntryName) {
        if (TextUtils.isEmpty(zipEntryName)){
            return zipEntryName;
        }
        try {
            int indexPoint = zipEntryName.lastIndexOf(".");
            String demo = zipEntryName.substring(0,indexPoint)+"一"+zipEntryName.substring(indexPoint,zipEntryName.length());
            String trueName = new String(demo.getBytes("GBK"), "UTF-8");
            if (!StringUtils.isMessyCode(trueName)){
                int index = trueName.lastIndexOf(".");
                Log.i(TAG, trueName);
                return trueName.substring(0, index-1)+trueName.substring(index,trueName.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zipEntryName;
    }

    public static void openPdfFile(String fileUrl){
        File f = new File(fileUrl);
        if (!f.exists()){
            return;
        }
    }

    /**
     * Examples: "a/b.pdf?x=1" gives "pdf"; "report" and "file." have no usable dot and come back
     * whole; null or "" is returned as is.
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            String temp = filename.split("\\?")[0];
            int dot = temp.lastIndexOf('.');
            Log.e("ext", dot +"--" + temp);
            if ((dot >-1) && (dot < (temp.length() - 1))) {
                Log.e("result", filename + "--" + temp.substring(dot + 1));
                return temp.substring(dot + 1);
            }
        }
        return filename;
    }


    /**
     * The second bound always holds once a dot exists, so any dot counts: "a.b.pdf?x" gives "a.b";
     * with no dot the original input, query included, is returned.
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            String temp = filename.split("\\?")[0];
            int dot = temp.lastIndexOf('.');
            Log.e("noext", dot +"--" + temp);
            if ((dot >-1) && (dot < (temp.length()))) {
                Log.e("result", filename + "--" + temp.substring(0, dot));
                return temp.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Matching uses contains, not equals, so "docx" and "xlsx" match, and so does a dotless name
     * like "mydocs", which getExtensionName returns whole.
     */
    public static boolean isWordFile(String fileName){
        String tempFileName = getExtensionName(fileName).toLowerCase();
        Log.e("isWord", tempFileName +"--" + fileName);

        return tempFileName.contains("pdf")||tempFileName.contains("xls")||tempFileName.contains("doc")
                || tempFileName.contains("ppt");
    }

    public static boolean isPdfFile(String fileName){
        String tempFileName = getExtensionName(fileName).toLowerCase();
        Log.e("isWord", tempFileName +"--" + fileName);

        return tempFileName.contains("pdf");
    }

    public static boolean isDocFile(String fileName){
        String tempFileName = getExtensionName(fileName).toLowerCase();
        Log.e("isWord", tempFileName +"--" + fileName);

        return tempFileName.contains("doc") || tempFileName.contains("ppt");
    }

    /**
     * A null name yields a null extension, which returns false here.
     */
    public static boolean isWordFileOrZip(String fileName){
        String tempFileName = getExtensionName(fileName);
        if(tempFileName == null) return false;
        tempFileName = tempFileName.toLowerCase();
        return tempFileName.contains("zip")||tempFileName.contains("pdf")||tempFileName.contains("xls")||tempFileName.contains("doc")
                || tempFileName.contains("ppt");
    }

    /**
     * Exact match after lowercasing: "photo.JPG" matches, while "a.webp" and "a.gif" do not.
     */
    public static boolean isImage(String fileName){
        boolean isImg = false;
        if(fileName != null) {
            String tempFileName = getExtensionName(fileName).toLowerCase();
            Log.e("tttt", tempFileName +"---" + fileName);
            if(tempFileName.equals("png")||tempFileName.equals("jpg")||tempFileName.equals("jpeg")) {
                isImg = true;
            }
        }
        return isImg;
    }
    /**
     * A new OkHttpClient is built for each download; running the call and invoking the callback
     * are left to OkHttpUtils.execute.
     */
    public static void downLoadFile(String fileUrl , FileCallBack callBack){
        Request request = new Request.Builder()
                .url(fileUrl)
                .get()
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        OkHttpUtils.getInstance().execute(call, callBack);
    }
}
