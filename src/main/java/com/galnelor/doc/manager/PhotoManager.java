/*
 * Builds camera, gallery and crop intents, records where camera and crop output will be written,
 * and turns picked or captured images into JPEG files no larger than a byte limit. A caller starts
 * the intent from getTakePhotoIntent or getCropIntent and reads getCameraFilePath or
 * getCropFilePath when the result arrives. Those two paths are instance state, so
 * onSaveInstanceState and onRestoreInstanceState must carry them across activity recreation.
 * Compression decodes a downsampled bitmap, then lowers the quality and halves the dimensions
 * until the bytes fit. A content uri without a readable file behind it is copied into the app
 * cache.
 */
package com.galnelor.doc.manager;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.galnelor.doc.common.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照、相册选图、裁剪和压缩图片
 * Temporary files live in the directory given to the constructor. Camera and crop outputs are
 * shared through the FileProvider "<package>.photo.fileprovider" (res/xml/photo_file_paths.xml).
 */
public class PhotoManager {

    /**
     * The prefixed keys keep these entries apart from other values the hosting activity puts into
     * the same Bundle.
     */
    private static final String KEY_CAMERA_FILE_PATH = "PhotoManager_camera_file_path";
    private static final String KEY_CROP_FILE_PATH = "PhotoManager_crop_file_path";
    /**
     * getShareUri appends this to the package name to form the FileProvider authority, which has
     * to match the provider declared for the app.
     */
    private static final String AUTHORITY_SUFFIX = ".photo.fileprovider";
    /**
     * Longest side a picture is decoded with before compressing, to keep memory bounded.
     */
    private static final int MAX_DECODE_SIDE = 4096;

    /**
     * The directory is not checked or created here; createFile makes it on first use.
     */
    private final File mDir;
    /**
     * Null until getTakePhotoIntent runs, and null again after deleteCameraFile or after a restore
     * from a Bundle that held no value.
     */
    private String mCameraFilePath;
    private String mCropFilePath;

    /**
     * @param dir 临时图片目录
     */
    public PhotoManager(File dir) {
        this.mDir = dir;
    }

    /**
     * 保存拍照和裁剪文件路径（页面重建时用）
     */
    public static void onSaveInstanceState(PhotoManager manager, Bundle outState) {
        // These methods are static and guarded for null, so a caller can invoke them before a
        // manager or a Bundle exists.
        if (manager == null || outState == null) {
            return;
        }
        // A null path is stored as null, and restoring it gives null back.
        outState.putString(KEY_CAMERA_FILE_PATH, manager.mCameraFilePath);
        outState.putString(KEY_CROP_FILE_PATH, manager.mCropFilePath);
    }

    /**
     * 恢复拍照和裁剪文件路径
     */
    public static void onRestoreInstanceState(PhotoManager manager, Bundle savedInstanceState) {
        if (manager == null || savedInstanceState == null) {
            return;
        }
        // Both paths are overwritten, with null when a key is absent from the Bundle.
        manager.mCameraFilePath = savedInstanceState.getString(KEY_CAMERA_FILE_PATH);
        manager.mCropFilePath = savedInstanceState.getString(KEY_CROP_FILE_PATH);
    }

    /**
     * 由 Uri 获取文件路径；取不到真实路径时复制到应用缓存目录
     *
     * @return 文件路径，失败返回 null
     */
    public static String getFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = MyApplication.getApplication();
        Cursor cursor = null;
        try {
            // Asks the provider for the DATA column. A provider may lack that column or return a
            // path the app cannot read, which the checks below handle.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the column is missing.
                String path = index >= 0 ? cursor.getString(index) : null;
                // The path is returned only if a real file there can be read; otherwise the code
                // falls through to copying.
                if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // Runtime errors from the query, such as a refused permission, fall through to the
            // copy route instead of failing.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // No readable file behind the uri: copy its content.
        File copy = new File(context.getCacheDir(), "pick_" + timeStamp() + ".jpg");
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // The resolver can return null. That is treated as failure before any bytes are
            // written.
            if (in == null) {
                return null;
            }
            // The copy is always named with a .jpg extension, whatever the real image type is.
            copy(in, copy);
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A partly written copy is deleted, so a failed call leaves no file in the cache.
            copy.delete();
            return null;
        } finally {
            // The input is closed on every path; copy closes its own output stream.
            closeQuietly(in);
        }
    }

    /**
     * 拍照 Intent，照片写入临时目录（请求码由调用方决定）
     *
     * @throws IOException 无法创建照片文件
     */
    public Intent getTakePhotoIntent() throws IOException {
        // The empty output file exists before the camera starts, and its path is recorded first so
        // the result handler can find it.
        File file = createFile("IMG_");
        mCameraFilePath = file.getAbsolutePath();
        // The camera app receives a content uri rather than a path; this throws IOException when
        // mDir is not covered by the provider's paths.
        Uri uri = getShareUri(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grant flags apply to the intent's data and ClipData uris, not to extras, so the output
        // uri is also set as ClipData to let the camera app write to it.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 系统相册选图 Intent
     */
    public Intent getSystemGalleryIntent() {
        // The result's data is a content uri, which getFilePathFromUri or
        // getCompressorGalleryFilePathWithMaxSize can consume.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 获取拍照文件路径
     */
    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    /**
     * 获取裁剪文件路径
     */
    public String getCropFilePath() {
        return mCropFilePath;
    }

    /**
     * 删除拍照文件
     */
    public void deleteCameraFile() {
        // deleteFile ignores empty or missing paths, so calling this twice, or before any photo
        // was taken, does nothing.
        deleteFile(mCameraFilePath);
        mCameraFilePath = null;
    }

    /**
     * 删除裁剪文件
     */
    public void deleteCropFile() {
        deleteFile(mCropFilePath);
        mCropFilePath = null;
    }

    /**
     * 系统裁剪 Intent，裁剪结果写入临时目录
     *
     * @param path   源图片路径
     * @param width  输出宽度
     * @param height 输出高度
     * @throws IOException 源文件不存在或无法创建裁剪文件
     */
    public Intent getCropIntent(String path, int width, int height) throws IOException {
        // The source is checked before the output file is created, so a missing source leaves no
        // empty crop file behind.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            throw new IOException("source image not found: " + path);
        }
        File out = createFile("CROP_");
        // The path is recorded before the intent is returned, so getCropFilePath already names the
        // output when the crop result arrives.
        mCropFilePath = out.getAbsolutePath();
        Uri inUri = getShareUri(new File(path));
        Uri outUri = getShareUri(out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inUri, "image/*");
        intent.putExtra("crop", "true");
        // The aspect ratio equals the output size. For example, 400 by 300 asks for a 4:3
        // selection that is scaled to 400 by 300 pixels.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // The cropped image is written to the output uri instead of being returned as a bitmap in
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        ClipData clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri);
        // Both uris go into ClipData, so the read grant covers the source and the write grant
        // covers the output.
        clipData.addItem(new ClipData.Item(inUri));
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 压缩相册图片到不超过 maxSize 字节
     *
     * @return 压缩后文件路径，失败返回 null
     */
    public String getCompressorGalleryFilePathWithMaxSize(Context context, Uri uri, long maxSize) {
        // A null uri gives null without an exception.
        if (uri == null) {
            return null;
        }
        try {
            // Any decode or write failure, including an unreadable stream, ends as a null return.
            Bitmap bitmap = decode(context.getContentResolver(), uri);
            return compressToFile(context, bitmap, maxSize);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 压缩图片文件到不超过 maxSize 字节
     *
     * @return 压缩后文件路径，失败返回 null
     */
    public String getCompressorFilePathWithMaxSize(Context context, String path, long maxSize) {
        // A missing file gives null before any decoding starts.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        try {
            // The file is wrapped in a file uri so that it takes the same ContentResolver decode
            // path as gallery images.
            Bitmap bitmap = decode(context.getContentResolver(), Uri.fromFile(new File(path)));
            return compressToFile(context, bitmap, maxSize);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes with a power-of-two sample size so the longest side is at most MAX_DECODE_SIDE.
     */
    private static Bitmap decode(ContentResolver resolver, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels. The stream is consumed
        // by it, so the image is opened a second time below.
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }
        // Example: for 6000 by 4000, the longest side is 6000; 6000/1 is above 4096, so sample
        // becomes 2; 6000/2 = 3000 fits, giving about 3000 by 2000. If the bounds could not be
        // read, the sizes are negative and sample stays 1.
        int sample = 1;
        int longest = Math.max(options.outWidth, options.outHeight);
        while (longest / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        // Fresh options turn inJustDecodeBounds off again so that pixels are decoded.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = resolver.openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // A null bitmap becomes an IOException, which both public callers turn into a null
            // return.
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + uri);
            }
            return bitmap;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Lowers the JPEG quality step by step, then halves the size, until the data fits maxSize.
     */
    private String compressToFile(Context context, Bitmap bitmap, long maxSize) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality goes 90, 80 … 30, and after that each pass halves both sides. For example, 2000
        // by 1500 at quality 30 becomes 1000 by 750.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // With a maxSize of 0 or less, the loop runs until a side reaches 1 and then stops through
        // the break, so the written data can still be above maxSize.
        while (bytes.size() > maxSize) {
            if (quality > 30) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2,
                        bitmap.getHeight() / 2, true);
                // createScaledBitmap can return the same bitmap when the size does not change, so
                // only a distinct old bitmap is recycled.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            } else {
                break;
            }
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The bitmap is recycled once its bytes are in memory, so the bitmap passed in must not be
        // used after this call.
        bitmap.recycle();
        File file;
        try {
            // If the fallback cache file cannot be opened either, FileOutputStream throws
            // IOException, and the callers turn that into null.
            file = createFile("COMPRESS_");
        } catch (IOException e) {
            // The photo directory is not writable: use the app's own cache.
            file = new File(context.getCacheDir(), "COMPRESS_" + timeStamp() + ".jpg");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            closeQuietly(out);
        }
        return file.getAbsolutePath();
    }

    private File createFile(String prefix) throws IOException {
        // exists is checked first, so an existing directory is not treated as a failure of mkdirs.
        if (!mDir.exists() && !mDir.mkdirs()) {
            throw new IOException("cannot create directory " + mDir);
        }
        // The name is precise to the millisecond. If a file with that name already exists, it is
        // reused rather than causing a failure.
        File file = new File(mDir, prefix + timeStamp() + ".jpg");
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create file " + file);
        }
        return file;
    }

    private static Uri getShareUri(File file) throws IOException {
        Context context = MyApplication.getApplication();
        try {
            // FileProvider throws IllegalArgumentException for a file outside its configured
            // paths. It is rewrapped so that the intent builders report a single checked exception
            // type.
            return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
        } catch (IllegalArgumentException e) {
            throw new IOException("file not shareable: " + file, e);
        }
    }

    private static String timeStamp() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // fixed locale keeps the digits ASCII whatever the device locale is.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
    }

    private static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                // The result of delete is ignored.
                file.delete();
            }
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            // Copies in chunks of 8 KB until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Close errors are swallowed, so cleanup in a finally block does not replace the
                // exception that is already propagating.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
