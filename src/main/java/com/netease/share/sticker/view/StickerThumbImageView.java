/*
 * Shows a sticker thumbnail, reading the bitmap from a local cache on a background thread. On a
 * cache miss it loads the URL through Glide, shows the result, and then writes it to the cache on
 * another background task. Detaching from the window cancels any pending load and clears the
 * image.
 */
package com.netease.share.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.share.sticker.util.BmpExternalCache;

public class StickerThumbImageView extends AppCompatImageView {

    private String key;
    /**
     * Only read when the view detaches, to cancel it.
     */
    private LoadTask loadTask;

    public StickerThumbImageView(Context context) {
        super(context);
    }

    public StickerThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url) {
    }

    @Override
    protected void onDetachedFromWindow() {
        if (loadTask != null) {
            // cancel(false) lets an in-progress read finish, but AsyncTask then calls onCancelled
            // instead of onPostExecute, so the detached view is not given the bitmap.
            loadTask.cancel(false);
        }
        setImageDrawable(null);
        key = null;
        super.onDetachedFromWindow();
    }


    /**
     * Works from the url passed to its constructor and ignores the execute arguments.
     */
    public class LoadTask extends AsyncTask<String, Void, Bitmap> {

        String url;

        public LoadTask(String url) {
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Runs off the main thread because it reads from the local cache.
            return BmpExternalCache.loadBitmap(url);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                setImageBitmap(bitmap);
            } else {
                // 本地缓存没有时从网络加载，并保存到本地缓存
                Glide.with(getContext())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                setImageBitmap(resource);
                                // The save runs as its own background task so the disk write stays
                                // off the main thread.
                                new SaveTask(url).execute(resource);
                            }
                        });
            }
        }
    }


    public class SaveTask extends AsyncTask<Bitmap, Void, Void> {

        String url;

        public SaveTask(String url) {
            this.url = url;
        }

        @Override
        protected Void doInBackground(Bitmap... bitmaps) {
            // Only the first bitmap is saved, and an empty or null argument does nothing.
            if (bitmaps != null && bitmaps[0] != null) {
                BmpExternalCache.saveBitmapNoReplace(url, bitmaps[0]);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }
}
