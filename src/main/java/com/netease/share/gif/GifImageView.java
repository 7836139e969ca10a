/*
 * An ImageView that loads an image from a file path, a resource id or an asset path on a
 * background AsyncTask, trying an animated GIF first and falling back to a plain bitmap. The
 * public load methods pass a Source tag and its value as a two-element parameter array through
 * load and loadGif to a fresh task. The task's result is applied on the UI thread through
 * setImageDrawable. The current GifDrawable and the running task are shared state: the GIF is
 * recycled when another GIF replaces it, when a bitmap result is shown, or when the view is
 * detached.
 */
package com.netease.share.gif;

import pl.droidsonroids.gif.GifDrawable;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * [功能说明：GIF图片显示控件]
 */
public class GifImageView extends ImageView {

    /*
    * Gif 动画
    */
    private GifDrawable gifDrawable;
    /**
     * Keeps the latest task so a new load or detachment can cancel it before its result is
     * applied.
     */
    private AsyncTask<Object, Void, Drawable> loadTask;

    /*
     * 构造函数
     */
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * 构建异步加载任务
     */
    private AsyncTask<Object, Void, Drawable> getLoadTask() {
        // A new task is built for every load because an AsyncTask instance can execute only once.
        return new AsyncTask<Object, Void, Drawable>() {
            protected Drawable doInBackground(Object... params) {
                // 优先尝试加载GIF
                Drawable gif = loadGifDrawable(params);
                if (gif != null) {
                    return gif;
                }

                // 如果GIF加载失败，加载Bitmap
                return loadBitmap(params);
            }

            // Runs on the UI thread; a null result from both decoders leaves the current image
            // untouched.
            protected void onPostExecute(Drawable result) {
                if (result != null) {
                    setImageDrawable(result);
                }
                // A bitmap leaves no GIF to keep, so the held GIF is recycled.
                // The task reference is cleared too, although this task has already finished.
                if (result != null && !(result instanceof GifDrawable)) {
                    reclaimGif();
                }
            }
        };
    }

    /*
     * 加载图片数据源头
     */
    private boolean load(Object... params) {
        // True is returned before the task has run, so a failed decode only shows as an unchanged
        // image.
        loadGif(params);
        return true;
    }

    /*
     * 从文件、资源或Asset加载Bitmap数据
     */
    private BitmapDrawable loadBitmap(Object[] params) {
        // 构建数据
        Bitmap bitmap = null;
        // Params must be {Source, value}, with a String for Local and Asset and an Integer for
        // Resource.
        if (params.length < 2) {
            return null;
        }

        // 构建图像数据
        try {
            Source source = (Source) params[0];
            switch (source) {
                case Local:
                    // 加载文件
                    bitmap = BitmapFactory.decodeFile((String)params[1]);
                    break;

                case Resource:
                    // 加载资源
                    bitmap = BitmapFactory.decodeResource(
                            getResources(), (Integer)params[1]);
                    break;

                case Asset:
                    // The stream is closed in finally so it is released even when decoding throws.
                    InputStream assetStream = null;
                    try {
                        assetStream = getContext().getAssets().open((String) params[1]);
                        bitmap = BitmapFactory.decodeStream(assetStream);
                    } finally {
                        if (assetStream != null) {
                            try {
                                assetStream.close();
                            } catch (IOException closeError) {
                                // 关闭失败时保留已解码的图像
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        } catch (IOException ioe) {
            // 读取数据异常
            bitmap = null;
        }

        // 创建Drawable
        return bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null;
    }

    /*
     * 启动异步加载任务
     */
    private void loadGif(Object... params) {
        // 停止任务
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.PENDING) {
            loadTask.cancel(false);
        }

        // 创建任务
        loadTask = getLoadTask();
        loadTask.execute(params);
    }

    /*
     * 加载Gif图像
     */
    private GifDrawable loadGifDrawable(Object[] params) {
        if (params.length < 2) {
            return null;
        }

        try {
            Source source = (Source) params[0];
            switch (source) {
                case Local:
                    // 加载文件
                    return new GifDrawable((String) params[1]);

                case Resource:
                    // 加载资源
                    return new GifDrawable(getResources(), (Integer) params[1]);

                case Asset:
                    // openFd works only for assets stored uncompressed; otherwise its IOException
                    // is caught and the task falls back to the stream-based bitmap decode.
                    return new GifDrawable(getContext().getAssets().openFd((String) params[1]));

                default:
                    return null;
            }
        } catch (IOException ioe) {
            // 读取数据异常
            return null;
        }
    }

    /*
     * 回收Gif
     */
    private void reclaimGif() {
        // 停止任务
        if (loadTask != null) {
            // Cancelling before dropping the reference keeps a late result from being applied.
            loadTask.cancel(false);
            loadTask = null;
        }

        // 回收Gif
        if (gifDrawable != null) {
            // recycle releases the GIF's decoded frame data; the field is cleared so it is not
            // recycled twice.
            gifDrawable.recycle();
            gifDrawable = null;
        }
    }

    /*
     * Override
     */
    @Override
    protected void onDetachedFromWindow() {
        // Reclaiming runs before super so an in-flight task cannot set an image on a detached
        // view.
        reclaimGif();
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // 对旧的Gif对象进行回收
        if (drawable != gifDrawable && gifDrawable != null && drawable instanceof GifDrawable) {
            gifDrawable.recycle();
            gifDrawable = null;
        }

        // 替换Gif对象
        if (drawable instanceof  GifDrawable) {
            gifDrawable = (GifDrawable)drawable;
        }

        // 调用超类
        super.setImageDrawable(drawable);
    }

    /*
     *功能描述:定义加载媒体文件的来源
     */
    public enum Source {
        Local,
        Resource,
        Asset
    }

    /*
     * 加载代码段
     */
    public boolean loadAsPath(String path) {
        return load(Source.Local, path);
    }

    public boolean loadAsResource(int resourceId) {
        return load(Source.Resource, resourceId);
    }

    public boolean loadAsAsset(String assetPath) {
        return load(Source.Asset, assetPath);
    }

    /*
     * Trim代码段
     */
    public void trim() {
        // Only stops the animation; the drawable is kept and is not recycled.
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }
}
