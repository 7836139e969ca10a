/*
 * Fills in metadata for a sticker attachment described by JSON, off the main thread, and caches
 * the result under the sticker URL. doInBackground parses the first argument into a StickerItem
 * and stops early when the URL already has a cache entry or the item has a cid. Otherwise it
 * downloads the image file through GLImageLoader. From that file it takes an MD5 as the eid and
 * the pixel size from getImageWidthHeight, and it sets the name, size and thumbnail. It then
 * stores the re-serialised JSON in GameImageManager, so its work is visible only through that
 * cache, since the task itself returns nothing.
 */
package com.netease.gl.session.game.manager.utils;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.R;
import com.netease.gl.session.game.manager.GameImageManager;
import com.netease.share.sticker.model.StickerItem;

import java.io.File;

public class GetImageInformationAsyncTask extends AsyncTask<String, Void, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Void doInBackground(String... content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 130001,
                new Class[]{String[].class}, Void.class);
        if (result.isSupported) {
            return (Void) result.result;
        }
        // Only content[0] is read, and any further arguments are ignored.
        if (content == null || content.length < 1) {
            return null;
        }
        StickerItem item = StickerItem.fromGlAttacheMentJson(content[0]);
        if (null == item) {
            return null;
        }
        // A non-null cache entry means this URL was handled before, so the download is skipped.
        String stickerContent = GameImageManager.getInstance().getStickerCache(item.getUrl());
        if (stickerContent != null) {
            return null;
        }
        // Items that already carry a cid are left alone and nothing is cached for them.
        if (!TextUtils.isEmpty(item.getCid())) {
            return null;
        }

        File dawnloadFile = (File) GLImageLoader.build(BaseApplication.getApplication()).asFile().options().downloadOnly(
                item.getUrl(),
                Integer.MIN_VALUE,
                Integer.MIN_VALUE);
        // When the download gives null, the item is not changed and nothing is cached, so a later
        // task for the same URL tries again.
        if (dawnloadFile != null) {
            String emoId = MD5.getStreamMD5(dawnloadFile.getPath());
            Pair<Integer, Integer> imageWidthHeight = getImageWidthHeight(dawnloadFile.getPath());
            // The remote URL also serves as the thumbnail.
            item.setThumbnail(item.getUrl());
            item.setEid(emoId);
            item.setWidth(imageWidthHeight.first);
            item.setHeight(imageWidthHeight.second);
            item.setName(AppProfile.getContext().getString(R.string.service_get_image_information_async_task_expression));
            item.setSize(dawnloadFile.length());
            // The cache key is the same URL that was looked up above, so the next task for this
            // URL returns early.
            GameImageManager.getInstance().saveStickerCache(item.getUrl(), item.toGlAttacheMentJson().toString());
        }
        return null;
    }


    /**
     * Reads the image size without decoding pixels, because inJustDecodeBounds makes decodeFile
     * fill only outWidth and outHeight. If the file cannot be decoded, both are set to -1 and the
     * pair is (-1, -1).
     */
    public static Pair<Integer, Integer> getImageWidthHeight(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 130002,
                new Class[]{String.class}, Pair.class);
        if (result.isSupported) {
            return (Pair<Integer, Integer>) result.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // In bounds-only mode the returned bitmap is null, so it is discarded.
        BitmapFactory.decodeFile(path, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

}
