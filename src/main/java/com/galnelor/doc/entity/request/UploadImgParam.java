/*
 * Groups an uploading user's identifier, an image usage code and an OkHttp multipart file part.
 */
package com.galnelor.doc.entity.request;

import okhttp3.MultipartBody;

public class UploadImgParam {
    private String userFlow;//上传图片的用户编号
    private String imgUsage;//1:真实图片2:病例图片3：二维码图片
    private MultipartBody.Part file;
}
