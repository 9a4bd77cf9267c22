/*
 * Turns a file on disk into a multipart form part under a field name the caller gives. The part
 * carries the file's own name and a MIME type guessed from its extension.
 */
package com.galnelor.doc.base.retrofit;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件的 multipart 表单项
 */
public class UploadWrapper {

    private UploadWrapper() {
    }

    /**
     * 按文件路径生成表单项
     *
     * @param name 表单字段名
     * @param path 文件路径
     */
    public static MultipartBody.Part uploadFilePart(String name, String path) {
        return uploadFilePart(name, new File(path));
    }

    /**
     * 按文件生成表单项，文件名即原文件名
     *
     * @param name 表单字段名
     * @param file 文件
     */
    public static MultipartBody.Part uploadFilePart(String name, File file) {
        // The body reads from the file when the request is written, so the file must still exist
        // at that time.
        RequestBody body = RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    private static String guessMimeType(String fileName) {
        // .aac is checked by hand, ignoring case. Other names go to URLConnection's lookup, and an
        // unknown extension falls back to application/octet-stream.
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".aac")) {
            return "audio/aac";
        }
        String type = URLConnection.guessContentTypeFromName(fileName);
        return type != null ? type : "application/octet-stream";
    }
}
