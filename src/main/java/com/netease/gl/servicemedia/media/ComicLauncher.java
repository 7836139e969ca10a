/*
 * Opens ImageCropActivity for a single image path taken from an incoming Intent, with the same
 * steps as AvatorLauncher. getInstance lazily creates one shared instance. startComicCropActivity
 * returns quietly unless the path extra is present and non-empty, then seeds ImagePicker with just
 * that image and launches the crop screen, copying a second string extra across only when it has
 * text.
 */
package com.netease.gl.servicemedia.media;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.service.base.ui.activity.ImageCropActivity;
import com.netease.gl.servicemedia.launcher.IComicLauncher;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.xcrash.Util;

public class ComicLauncher implements IComicLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once on the first getInstance call; the private constructor blocks other instances.
     */
    private static ComicLauncher sInstance;
    private ComicLauncher(){
    }

    public static ComicLauncher getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115629, new Class[0], ComicLauncher.class);
        if (proxy.isSupported) {
            return (ComicLauncher) proxy.result;
        }
        // The second null test under the class lock keeps concurrent first calls from each
        // building an instance.
        if (sInstance == null) {
            synchronized(ComicLauncher.class) {
                if (sInstance == null) {
                    sInstance = new ComicLauncher();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void startComicCropActivity(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 115630, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String pathKey = Util.d("");
        if (intent.hasExtra(pathKey)) {
            String path = intent.getStringExtra(pathKey);
            // Both a missing key and an empty value end the method here without touching the
            // picker.
            if (!TextUtils.isEmpty(path)) {
                String extraKey = Util.d("");
                // An absent key yields the empty string, which the later isEmpty test skips just
                // like an empty value.
                String extraValue = intent.hasExtra(extraKey) ? intent.getStringExtra(extraKey) : "";
                YixinImage.Builder builder = YixinImage.Builder.newBuilder();
                builder.setPath(path).setMimeType(Util.d(""));
                ImagePicker instance = ImagePicker.getInstance();
                // The selection is emptied first, so the built image ends up as its only item.
                instance.clearSelectedImages();
                instance.addSelectedImageItemWithoutCallback(builder.build(), -1, true);
                Intent cropIntent = new Intent(context, ImageCropActivity.class);
                // Required when context is not an Activity, since starting an activity from such a
                // Context without this flag throws.
                cropIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cropIntent.putExtra(Util.d(""), true);
                // Forwarded under the key it was read from, so the crop screen receives it as it
                // came in.
                if (!TextUtils.isEmpty(extraValue)) {
                    cropIntent.putExtra(extraKey, extraValue);
                }
                context.startActivity(cropIntent);
            }
        }
    }
}
