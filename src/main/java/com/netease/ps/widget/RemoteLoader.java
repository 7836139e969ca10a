/*
 * Loads the bytes behind a URL into a View through listener callbacks, trying in order a
 * resource-id map, an asset-path map, the disk cache and finally a network fetch. While a fetch is
 * pending, mUrlRenderers lists the views waiting on each URL, so one fetch serves all of them. A
 * view waits on at most one URL, because registering it strips it from every other list first.
 * FetchTask downloads in the background, stores a successful body through putCache, and then in
 * onPostExecute calls onFetched for each waiting view and drops that URL's entry.
 */
package com.netease.ps.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.jakewharton.disklrucache.DiskLruCache;

public class RemoteLoader {
    public static interface OnRemoteDataRenderListener {
        /**
         * customData in every callback is the tag passed to loadUrl.
         */
        public void onCacheLoaded(View v, byte[] data, Object customData);

        public void onAssetLoaded(View v, byte[] data, Object customData);

        public void onResourceLoaded(View v, int res, Object customData);

        public void onFetched(View v, byte[] data, Object customData);

        public void onRenderPlaceHolder(View v, Object customData);
    }

    /**
     * Record stored in the disk cache under the hashed URL key.
     */
    public static final class Cache implements Serializable {
        private static final long serialVersionUID = 3963422687582226310L;

        public byte[] data;
        public String url;
    }

    /**
     * One view waiting on a URL, with the listener and tag to use when data arrives.
     */
    public static final class RemoteRenderInfo {
        public View view;
        public String url;
        public OnRemoteDataRenderListener onRemoteDataRenderListener;
        public Object tag;

        public RemoteRenderInfo(View view, String url,
                OnRemoteDataRenderListener onRemoteDataRenderListener, Object tag) {
            super();
            this.view = view;
            this.url = url;
            this.onRemoteDataRenderListener = onRemoteDataRenderListener;
            this.tag = tag;
        }
    }

    /**
     * Inner class, so it reads and updates the enclosing loader's cache and waiting-view map.
     */
    public class FetchTask extends AsyncTask<String, Integer, byte[]> {
        private String mUrl;

        public FetchTask(String url) {
            super();
            mUrl = url;
        }

        @Override
        protected byte[] doInBackground(String... urls) {
            byte[] data;

            try {
                FetchUrl.FetchUrlResponse resp = FetchUrl.fetchUrl(0, mUrl, null, null, 5000, 30000);
                // Only a 200 response counts as success; any other code, or a FetchUrlException,
                // yields null.
                if (resp.code != 200) {
                    data = null;
                } else {
                    data = resp.content;
                    // The body is cached from the background thread before any view is rendered.
                    putCache(mUrl, data);
                }
            } catch (FetchUrl.FetchUrlException e) {
                Logging.logStackTrace(e);
                data = null;
            }

            return data;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);

            if (result == null) {
                // On failure the waiting views get no callback and keep their placeholder;
                // removing the entry lets the next loadUrl for this URL start a new fetch.
                mUrlRenderers.remove(mUrl);
            } else {
                ArrayList<RemoteRenderInfo> renderers = mUrlRenderers.get(mUrl);
                if (renderers != null) {
                    for (RemoteRenderInfo renderer : renderers) {
                        renderer.onRemoteDataRenderListener.onFetched(renderer.view, result,
                                renderer.tag);
                    }
                    // If every waiter was cleared in the meantime, the list is empty, nothing is
                    // rendered and the entry is still removed.
                    mUrlRenderers.remove(mUrl);
                }
            }
        }
    }

    protected DiskLruCache mCache;
    protected Context mContext;
    protected HashMap<String, ArrayList<RemoteRenderInfo>> mUrlRenderers;
    /**
     * mResCache and mAssetCache stay null until their setters are called, and loadUrl then skips
     * those steps.
     */
    protected HashMap<String, Integer> mResCache;
    protected HashMap<String, String> mAssetCache;

    /**
     * The default size is 100 * 1024 * 1024 = 104857600 bytes.
     */
    public RemoteLoader(Context context, String cacheDirName, int cacheVersion) {
        // 100MB cache
        this(context, cacheDirName, cacheVersion, 100 * 1024 * 1024);
    }

    public RemoteLoader(Context context, String cacheDirName, int cacheVersion, int cacheSize) {
        mCache = DiskCache.getInternalDiskLruCache(context, cacheDirName, cacheVersion,
                cacheSize);
        mUrlRenderers = new HashMap<String, ArrayList<RemoteRenderInfo>>();
        mContext = context;
    }

    /**
     * Returns true when a list already existed for url, meaning a fetch is under way, and false
     * when it created the list and the caller must start one. Emptied lists stay in the map until
     * their fetch ends, so a running fetch is never duplicated.
     */
    protected boolean addViewRenderer(View view, String url,
            OnRemoteDataRenderListener onRemoteDataRenderListener, Object tag) {
        // Stripping the view from every list stops a recycled view from later receiving data for a
        // URL it no longer shows.
        for (String u : mUrlRenderers.keySet()) {
            ArrayList<RemoteRenderInfo> renders = mUrlRenderers.get(u);
            if (renders == null) {
                continue;
            }

            ArrayList<RemoteRenderInfo> tmp = new ArrayList<RemoteLoader.RemoteRenderInfo>();
            for (RemoteRenderInfo r : renders) {
                if (r.view.equals(view)) {
                    continue;
                }
                tmp.add(r);
            }
            mUrlRenderers.put(u, tmp);
        }

        if (url == null) {
            // A null url only clears the view's registrations.
            return false;
        }

        ArrayList<RemoteRenderInfo> renders = mUrlRenderers.get(url);
        if (renders == null) {
            renders = new ArrayList<RemoteLoader.RemoteRenderInfo>();
            renders.add(new RemoteRenderInfo(view, url, onRemoteDataRenderListener, tag));
            mUrlRenderers.put(url, renders);
            return false;
        } else {
            renders.add(new RemoteRenderInfo(view, url, onRemoteDataRenderListener, tag));
            return true;
        }
    }

    public void clearViewRenderer(View view) {
        addViewRenderer(view, null, null, null);
    }

    protected String getDiskCacheKey(String url) {
        // Key is the hex string of Utils.md5 over the URL bytes.
        return Utils.hexlify(Utils.md5(url.getBytes()));
    }

    public void loadUrl(View view, String url,
            OnRemoteDataRenderListener onRemoteDataRenderListener) {
        loadUrl(view, url, onRemoteDataRenderListener, null);
    }

    public void loadUrl(View view, String url,
            OnRemoteDataRenderListener onRemoteDataRenderListener, Object tag) {
        loadUrl(view, url, onRemoteDataRenderListener, false, tag);
    }

    /**
     * With keepRendering false, the first resource or asset hit renders and returns; with true,
     * hits are rendered but the disk cache and fetch still follow, so their data can replace what
     * was rendered.
     */
    public void loadUrl(View view, String url,
            OnRemoteDataRenderListener onRemoteDataRenderListener, boolean keepRendering, Object tag) {
        boolean rendered = false;

        if (mResCache != null) {
            Integer resId = mResCache.get(url);
            if (resId != null) {
                if (!keepRendering) {
                    // Clearing first keeps an older pending fetch for another URL from overwriting
                    // this view later.
                    clearViewRenderer(view);
                    onRemoteDataRenderListener.onResourceLoaded(view, resId, tag);
                    return;
                } else {
                    onRemoteDataRenderListener.onResourceLoaded(view, resId, tag);
                    rendered = true;
                }
            }
        }

        if (mAssetCache != null) {
            String assetPath = mAssetCache.get(url);
            if (assetPath != null) {
                byte[] assetContent = Utils.getFileContentFromAsset(mContext, assetPath);
                // Null or empty asset content is treated as a miss.
                if (assetContent != null && assetContent.length != 0) {
                    if (!keepRendering) {
                        clearViewRenderer(view);
                        onRemoteDataRenderListener.onAssetLoaded(view, assetContent, tag);
                        return;
                    } else {
                        onRemoteDataRenderListener.onAssetLoaded(view, assetContent, tag);
                        rendered = true;
                    }
                }
            }
        }

        if (!rendered) {
            // The placeholder is drawn only when neither map rendered anything.
            onRemoteDataRenderListener.onRenderPlaceHolder(view, tag);
        }

        String diskCacheKey = getDiskCacheKey(url);
        Cache c = (Cache) DiskCache.getFromCache(mCache, diskCacheKey);
        // A disk hit clears any pending registration for the view and skips the fetch.
        if (c != null) {
            clearViewRenderer(view);
            onRemoteDataRenderListener.onCacheLoaded(view, c.data, tag);
            return;
        }

        // Only the first waiter for a URL starts a fetch; later ones just join its list.
        if (!addViewRenderer(view, url, onRemoteDataRenderListener, tag)) {
            startFetchTask(url);
        }
    }

    public void putCache(String url, byte[] result) {
        Cache c = new Cache();
        c.data = result;
        c.url = url;

        DiskCache.setCache(mCache, getDiskCacheKey(url), c);
    }

    public RemoteLoader setAssetCache(HashMap<String, String> cache) {
        mAssetCache = cache;
        return this;
    }

    public RemoteLoader setResCache(HashMap<String, Integer> cache) {
        mResCache = cache;
        return this;
    }

    @SuppressLint("NewApi")
    protected void startFetchTask(String url) {
        // THREAD_POOL_EXECUTOR lets several fetches run in parallel.
        new FetchTask(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
