/*
 * Wraps Glide with one shared load path that applies a placeholder, an optional transform and an
 * optional result callback, plus two cache helpers. Each public loader builds RequestOptions and
 * hands them to load, which skips null targets and dead activities before starting the request.
 * isCache predicts the disk cache file name from the URL. clearImageDiskCache clears memory on the
 * calling thread only when that is the main thread, and clears the disk cache on a new worker
 * thread.
 */
package com.galnelor.doc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.galnelor.doc.interfaces.OnActionListener;
import com.galnelor.doc.interfaces.OnImageLoadResultListener;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 图片加载（Glide 4.9.0）
 */
public class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    /**
     * 普通加载
     */
    public static void loadImage(Context context, String url, ImageView iv, int placeholder) {
        // The same resource serves as both the placeholder and the error image.
        load(context, url, iv, placeholderOptions(placeholder), null);
    }

    /**
     * 圆形加载（头像）
     */
    public static void loadRoundImage(Context context, String url, ImageView iv, int placeholder) {
        // apply merges the placeholder and error settings into the circle-crop options, and the
        // transform is kept.
        load(context, url, iv, RequestOptions.circleCropTransform()
                .apply(placeholderOptions(placeholder)), null);
    }

    /**
     * 居中裁剪加载（缩略图）
     */
    public static void loadCoverImage(Context context, String url, ImageView iv, int placeholder) {
        load(context, url, iv, RequestOptions.centerCropTransform()
                .apply(placeholderOptions(placeholder)), null);
    }

    /**
     * 完整显示加载（大图）
     */
    public static void loadImageFitCenter(Context context, String url, ImageView iv, int placeholder) {
        // Behaves the same as the listener overload with no listener.
        loadImageFitCenter(context, url, iv, placeholder, null);
    }

    /**
     * 完整显示加载，并回调加载结果
     */
    public static void loadImageFitCenter(Context context, String url, ImageView iv, int placeholder,
                                           OnImageLoadResultListener l) {
        load(context, url, iv, RequestOptions.fitCenterTransform()
                .apply(placeholderOptions(placeholder)), l);
    }

    /**
     * 图片原始数据是否已在磁盘缓存中（按 Glide 对网络地址的数据缓存键查找文件）
     */
    public static boolean isCache(Context context, String url) {
        if (context == null || StringUtils.isEmpty(url)) {
            return false;
        }
        // This is Glide's default photo cache directory; a null return means no cache location is
        // available.
        File cacheDir = Glide.getPhotoCacheDir(context.getApplicationContext());
        if (cacheDir == null) {
            return false;
        }
        // The disk cache stores an entry's single value in a file named by its key plus ".0".
        return new File(cacheDir, dataCacheKey(url) + ".0").exists();
    }

    /**
     * 清除图片内存缓存和磁盘缓存，完成后在子线程回调
     */
    public static void clearImageDiskCache(Context context, OnActionListener l) {
        final Context app = context.getApplicationContext();
        // Glide requires clearMemory on the main thread, so from any other thread only the disk
        // cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        // clearDiskCache must not run on the main thread, so a new thread does it and then calls
        // the listener on that thread, not on the main thread.
        new Thread(() -> {
            Glide.get(app).clearDiskCache();
            if (l != null) {
                l.onCall();
            }
        }, "clear-image-cache").start();
    }

    private static RequestOptions placeholderOptions(int placeholder) {
        // Because the placeholder is also the error image, a failed load keeps showing it.
        return RequestOptions.placeholderOf(placeholder).error(placeholder);
    }

    private static void load(Context context, String url, ImageView iv, RequestOptions options,
                             OnImageLoadResultListener l) {
        // A null context or target returns silently without calling the listener.
        if (context == null || iv == null) {
            return;
        }
        // Glide refuses to start a load for an activity that is already gone.
        if (context instanceof Activity && (((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed())) {
            return;
        }
        // Glide.with ties the request to the context's lifecycle, so it is paused and cleared with
        // that activity. A null url fails the load, shows the error image and reports false.
        Glide.with(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        if (l != null) {
                            l.onLoadImageResult(false);
                        }
                        // Returning false lets Glide still apply its error drawable to the view;
                        // true would mean the listener handled the failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (l != null) {
                            l.onLoadImageResult(true);
                        }
                        // Returning false lets Glide set the drawable into the view as usual.
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * Glide 4.9 的数据缓存键：SHA-256(网址的 UTF-8 字节) 十六进制，签名为空
     */
    private static String dataCacheKey(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(url.getBytes(Charset.forName("UTF-8")));
            // Util.sha256BytesToHex is Glide's own hex encoder, so the string matches the form
            // Glide uses for its file names.
            return Util.sha256BytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
