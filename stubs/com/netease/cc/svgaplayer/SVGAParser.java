/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): the parser.
 * It reads an animation file from the assets, a URL or a stream on a worker thread, keeps it by its
 * cache key (weakly, and in memory) and answers on the main thread; it decodes no frames.
 */
package com.netease.cc.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError(Exception e);
    }

    /** A completion that knows the URL it was asked for. */
    public static class WrappedParseCompletion implements ParseCompletion {
        public ParseCompletion cb;
        public String url;

        public void setCb(ParseCompletion cb) {
            this.cb = cb;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            if (cb != null) {
                cb.onComplete(videoItem);
            }
        }

        @Override
        public void onError(Exception e) {
            if (cb != null) {
                cb.onError(e);
            }
        }
    }

    private static final SVGAParser SHARED = new SVGAParser(null);
    private static Executor threadPoolExecutor = Executors.newCachedThreadPool();
    private static final WeakRefEntityCachePool WEAK_POOL = new WeakRefEntityCachePool();
    private static final Map<String, SVGAVideoEntity> MEMORY = new ConcurrentHashMap<>();

    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public static void setThreadPoolExecutor(Executor executor) {
        threadPoolExecutor = executor;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String buildCacheKey(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(str.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return str;
        }
    }

    public String buildCacheKey(URL url) {
        return buildCacheKey(url.toString());
    }

    public boolean decodeFromWeakRefPool(String cacheKey, ParseCompletion callback) {
        SVGAVideoEntity entity = WEAK_POOL.getCache(cacheKey);
        if (entity == null) {
            return false;
        }
        complete(entity, callback);
        return true;
    }

    public boolean decodeFromMemory(String cacheKey, ParseCompletion callback) {
        SVGAVideoEntity entity = MEMORY.get(cacheKey);
        if (entity == null) {
            return false;
        }
        complete(entity, callback);
        return true;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        if (context == null) {
            fail(new IllegalStateException("SVGAParser has no context"), callback);
            return;
        }
        final String cacheKey = buildCacheKey("file:///assets/" + name);
        if (decodeFromWeakRefPool(cacheKey, callback) || decodeFromMemory(cacheKey, callback)) {
            return;
        }
        threadPoolExecutor.execute(() -> {
            try {
                decode(context.getAssets().open(name), cacheKey, callback, true);
            } catch (IOException e) {
                fail(e, callback);
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        final String cacheKey = buildCacheKey(url);
        if (decodeFromWeakRefPool(cacheKey, callback) || decodeFromMemory(cacheKey, callback)) {
            return;
        }
        threadPoolExecutor.execute(() -> {
            try {
                decode(url.openStream(), cacheKey, callback, true);
            } catch (IOException e) {
                fail(e, callback);
            }
        });
    }

    public void decodeFromURL(String url, ParseCompletion callback) {
        try {
            decodeFromURL(new URL(url), callback);
        } catch (IOException e) {
            fail(e, callback);
        }
    }

    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey,
            final ParseCompletion callback, final boolean closeInputStream) {
        threadPoolExecutor.execute(() -> decode(inputStream, cacheKey, callback, closeInputStream));
    }

    private void decode(InputStream in, String cacheKey, ParseCompletion callback, boolean close) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            if (out.size() == 0) {
                throw new IOException("empty SVGA data");
            }
            SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
            WEAK_POOL.cacheItem(cacheKey, entity);
            MEMORY.put(cacheKey, entity);
            complete(entity, callback);
        } catch (Exception e) {
            fail(e, callback);
        } finally {
            if (close) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void complete(SVGAVideoEntity entity, ParseCompletion callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onComplete(entity));
        }
    }

    private void fail(Exception e, ParseCompletion callback) {
        SVGALogs.e("SVGAParser", "decode failed: " + e);
        if (callback != null) {
            mainHandler.post(() -> callback.onError(e));
        }
    }
}
