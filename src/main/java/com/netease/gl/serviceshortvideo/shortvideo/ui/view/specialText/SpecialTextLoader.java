/*
 * Loads bitmaps through Glide for special-text display, and offers a lookup in an in-memory map
 * keyed by image URI. One shared instance comes from getInstance. Each load method first offers
 * the call to the patch redirect; otherwise it hands a source string to Glide and delivers the
 * bitmap either into an ImageView or into a caller-supplied CustomTarget. Asset loads prefix the
 * file name with the string from Util.d("") before loading, while file and path loads pass the
 * string unchanged. None of the Glide loads here store their result into the map.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpecialTextLoader {
    /**
     * Patch redirect consulted at the top of every method; when its result is supported the method
     * returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SpecialTextLoader instance;

    /**
     * 内存缓存<code>Map<String, Bitmap></code>
     * 其中String是图片的URI
     */
    Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();

    /**
     * 私有默认构造器
     */
    private SpecialTextLoader() {
    }

    /**
     * 单例模式获取当前实例
     */
    public static synchronized SpecialTextLoader getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 122024, new Class[0], SpecialTextLoader.class);
        if (proxy.isSupported) {
            return (SpecialTextLoader) proxy.result;
        }
        // The method is already synchronized on the class, so the inner block re-enters the same
        // lock and the second null check always sees the first one's result.
        if (instance == null) {
            synchronized (SpecialTextLoader.class) {
                if (instance == null) {
                    /**
                     * 通过私有的构造器初始化<code>SpecialTextLoader</code>
                     */
                    instance = new SpecialTextLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 提供普通的接口方法，只包含内存缓存
     *
     * @param uri 图片的URI
     * @return 内存缓存(如果没有则返回null)
     */
    public Bitmap getBitmap(String uri) {
        /**
         * 根据图片的URI从内存缓存中拿数据。
         */
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 122025, new Class[]{String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Returns null when the URI is absent; a null uri makes ConcurrentHashMap throw
        // NullPointerException instead.
        return cache.containsKey(uri) ? cache.get(uri) : null;
    }

    public void getBitmap(Context context, String path, CustomTarget<Bitmap> customViewTarget) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, path, customViewTarget}, this, changeQuickRedirect, false, 122026, new Class[]{Context.class, String.class, CustomTarget.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Glide binds the request to the context's lifecycle and calls the target back
        // asynchronously, so this method returns before the bitmap exists.
        Glide.with(context).asBitmap().load(path).into(customViewTarget);
    }

    public void displayBitmapFromAsset(Context context, String fileName, ImageView customViewTarget) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, fileName, customViewTarget}, this, changeQuickRedirect, false, 122029, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Same source as getBitmapFromAsset, but Glide sets the decoded bitmap into the ImageView
        // itself.
        Glide.with(context).asBitmap().load(Util.d("") + fileName).into(customViewTarget);
    }

    public void getBitmapFromAsset(Context context, String fileName, CustomTarget<Bitmap> customViewTarget) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, fileName, customViewTarget}, this, changeQuickRedirect, false, 122027, new Class[]{Context.class, String.class, CustomTarget.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        Glide.with(context).asBitmap().load(Util.d("") + fileName).into(customViewTarget);
    }

    public void displayBitmapFromFile(Context context, String path, ImageView customViewTarget) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, path, customViewTarget}, this, changeQuickRedirect, false, 122030, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The path goes to Glide unchanged; this matches getBitmap(Context, String, CustomTarget)
        // except that it delivers into an ImageView.
        Glide.with(context).asBitmap().load(path).into(customViewTarget);
    }

    public void getBitmapFromFile(Context context, String path, CustomTarget<Bitmap> customViewTarget) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, path, customViewTarget}, this, changeQuickRedirect, false, 122028, new Class[]{Context.class, String.class, CustomTarget.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Body matches the three-argument getBitmap: the path is loaded as given into the caller's
        // target.
        Glide.with(context).asBitmap().load(path).into(customViewTarget);
    }
}
