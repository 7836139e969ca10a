/*
 * Describes one image by its local path, remote and thumbnail URLs, pixel size, file extension and
 * id. The path constructor and initSize read only the size from the file header with
 * BitmapFactory, setting inJustDecodeBounds so no pixel data is loaded. When the file does not
 * exist, the size and extension fields are left untouched.
 */
package com.netease.gl.serviceim.business.game.model;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.file.FileUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 存储图片各参数
 */
public class ImageBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int width;
    public int height;
    public String url;
    public String path;
    /**
     * 缩略图片地址
     */
    public String thumbUrl;
    public String suffix;
    public String id;

    /**
     * Stores path even when no file exists there, in which case width and height stay 0 and suffix
     * stays null. A null path makes new File throw NullPointerException.
     */
    public ImageBean(String path) {
        this.path = path;
        File f = new File(path);
        if (f.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 不加载图片的像素数组只读取图片的尺寸
            options.inJustDecodeBounds = true;
            // 解析获取宽度和高度信息
            BitmapFactory.decodeFile(path, options);
            // 图片的宽度
            this.width = options.outWidth;
            // 图片的高度
            this.height = options.outHeight;
            this.suffix = FileUtils.getExtension(path);
        }

    }

    public ImageBean() {

    }

    /**
     * Re-reads the size from the stored path, so path must already be set; with the no-argument
     * constructor and no path, new File(null) throws.
     */
    public void initSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113636, new Class[0], void.class).isSupported) {
            return;
        }
        initSize(path);
    }

    /**
     * Unlike the constructor, it does not assign path and keeps a suffix that is already set. If
     * decoding fails on an existing file, BitmapFactory reports -1 for outWidth and outHeight, and
     * those values are stored.
     */
    public void initSize(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 113637, new Class[]{String.class}, void.class).isSupported) {
            return;
        } else {
            File f = new File(path);
            if (f.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                this.width = options.outWidth;
                this.height = options.outHeight;
                // Only an empty suffix is replaced, so an extension set earlier survives a size
                // refresh.
                if (TextUtils.isEmpty(suffix)) {
                    this.suffix = FileUtils.getExtension(path);
                }
            }
        }
    }

}
