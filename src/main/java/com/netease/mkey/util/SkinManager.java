/*
 * Manages background skins and color filters through one shared instance. It keeps a remote skin
 * catalog fetched as JSON, a list of downloaded skins whose images sit in a disk LRU cache, and a
 * list of built-in skins from Const.SKINS that the user removed; all of these, plus the current
 * skin id and filter id, are persisted in shared preferences. fetchSkinConfig must fill the
 * catalog before remote skins can be listed or downloaded. downloadSkin fetches an image
 * asynchronously and records the skin on success. The setSkinBg and setSkinPreview methods then
 * draw a skin into an ImageView, and setSkinBg also applies a color matrix.
 */
package com.netease.mkey.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.util.ColorUtil;
import com.netease.gl.mkey.util.SharedPrefStorage;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.servicenet.GLClient;
import com.netease.mkey.Const;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.ps.widget.DiskCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;

import com.jakewharton.disklrucache.DiskLruCache;

public class SkinManager {
    /**
     * Filled once by the static block below; getColorMatrixById returns the first entry whose id
     * matches, so ids here should stay distinct.
     */
    public static final ArrayList<MatrixFilter> MATRIX_FILTERS = new ArrayList<>();
    private static final String DOWNLOADED_CONFIG_PREFS_KEY = "skin_manager_downloaded_config";
    private static final String REMOTE_CONFIG_PREFS_KEY = "skin_manager_remote_config";
    private static final String CURRENT_SKIN_ID_KEY = "skin_manager_current_skin_id";
    private static final String CURRENT_FILTER_ID_KEY = "skin_manager_current_filter_id";
    private static final String REMOVED_BUILD_IN_PREFS_KEY = "skin_manager_removed_build_in";
    private static SkinManager sInstance;

    static {
        // Class loading reads string resources through AppProfile.getContext(), so that context
        // must be set before SkinManager is first touched.
        MATRIX_FILTERS.add(new MatrixFilter("default", AppProfile.getContext().getString(R.string.compmkey_skin_manager_default), BuildInMatrix.DEFAULT));
        MATRIX_FILTERS.add(new MatrixFilter("gray_scale", AppProfile.getContext().getString(R.string.compmkey_skin_manager_black_and_white), BuildInMatrix.GRAY_SCALE));
        MATRIX_FILTERS.add(new MatrixFilter("film", AppProfile.getContext().getString(R.string.compmkey_skin_manager_film), BuildInMatrix.FILM));
        MATRIX_FILTERS.add(new MatrixFilter("oxidation", AppProfile.getContext().getString(R.string.compmkey_skin_manager_oxidation), BuildInMatrix.OXIDATION));
        MATRIX_FILTERS.add(new MatrixFilter("green", AppProfile.getContext().getString(R.string.compmkey_skin_manager_ai_green), BuildInMatrix.GREEN));
        MATRIX_FILTERS.add(new MatrixFilter("cyan", AppProfile.getContext().getString(R.string.compmkey_skin_manager_snow_blue), BuildInMatrix.CYAN));
        MATRIX_FILTERS.add(new MatrixFilter("blue", AppProfile.getContext().getString(R.string.compmkey_skin_manager_sky_blue), BuildInMatrix.BLUE));
        MATRIX_FILTERS.add(new MatrixFilter("virid", AppProfile.getContext().getString(R.string.compmkey_skin_manager_dark_green), BuildInMatrix.VIRID));
        MATRIX_FILTERS.add(new MatrixFilter("sepia", AppProfile.getContext().getString(R.string.compmkey_skin_manager_autumn_fragrance), BuildInMatrix.SEPIA));
        MATRIX_FILTERS.add(new MatrixFilter("moon", AppProfile.getContext().getString(R.string.compmkey_skin_manager_moon_white), BuildInMatrix.MOON));
        MATRIX_FILTERS.add(new MatrixFilter("brown", AppProfile.getContext().getString(R.string.compmkey_skin_manager_light_brown), BuildInMatrix.BROWN));
    }

    /**
     * Lazily loaded caches over the preferences; null means "not read yet", which is why the skin
     * id is a boxed Long rather than a long.
     */
    private SharedPrefStorage mStorage;
    private Context mContext;
    private DataStructure.SkinConfig mConfig;
    private DataStructure.SkinConfig mDownloadedConfig;
    private Long mCurrentSkinId;
    private String mCurrentMatrixFilterId;
    private DiskLruCache mSkinCache;
    private DataStructure.Skin mCurrentSkin;

    /**
     * Keeps the application context, and opens the skin image cache with the path, version and
     * size limit from Const.CacheConfig.SKIN.
     */
    private SkinManager(Context context) {
        mContext = context.getApplicationContext();
        Const.CacheDesc cacheDesc = Const.CacheConfig.SKIN;
        mSkinCache = DiskCache.getInternalDiskLruCache(context, cacheDesc.path, cacheDesc.version,
                cacheDesc.maxSize);
        mStorage = new SharedPrefStorage(context);
    }

    /**
     * Loads the stored list on first use, or starts an empty one when nothing is stored, then
     * rewrites the whole list as JSON after each add.
     */
    private void addDownloadedConfig(DataStructure.Skin skin) {
        if (mDownloadedConfig == null) {
            mDownloadedConfig = getDownloadedConfig();
        }

        if (mDownloadedConfig == null) {
            mDownloadedConfig = new DataStructure.SkinConfig();
        }

        mDownloadedConfig.add(skin);
        mStorage.putString(DOWNLOADED_CONFIG_PREFS_KEY, Utils.jsonDumps(mDownloadedConfig));
    }

    /**
     * Returns null when the URL has no cache entry; BitmapFactory also yields null when the cached
     * bytes cannot be decoded.
     */
    private Bitmap getCachedBitmap(String imageUrl) {
        byte[] bytes = (byte[]) DiskCache.getFromCache(mSkinCache, getImageCacheKey(imageUrl));
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * A null or unknown id falls back to the identity matrix; for example "film" returns FILM,
     * while an id not in MATRIX_FILTERS returns DEFAULT.
     */
    public static ColorMatrix getColorMatrixById(String id) {
        if (id != null) {
            for (MatrixFilter filter : MATRIX_FILTERS) {
                if (filter.id.equals(id)) {
                    return filter.colorMatrix;
                }
            }
        }
        return BuildInMatrix.DEFAULT;
    }

    /**
     * Parses the stored JSON once and keeps the result in mDownloadedConfig; stays null while
     * nothing has been stored.
     */
    private DataStructure.SkinConfig getDownloadedConfig() {
        if (mDownloadedConfig == null) {
            String downloadedConfigJson = mStorage.getString(DOWNLOADED_CONFIG_PREFS_KEY);
            mDownloadedConfig = downloadedConfigJson == null ? null :
                    Utils.jsonLoads(downloadedConfigJson, DataStructure.SkinConfig.class).getCompat();
        }
        return mDownloadedConfig;
    }

    /**
     * Cache keys are the hex MD5 of the image URL, so every skin sharing one URL shares one cache
     * entry.
     */
    private String getImageCacheKey(String url) {
        return Utils.hexlify(Utils.md5(url));
    }

    /**
     * Only the first caller's context is used; later calls return the same instance whatever
     * context they pass.
     */
    public static SkinManager getInstance(Context context) {
        synchronized (SkinManager.class) {
            if (sInstance == null) {
                sInstance = new SkinManager(context);
            }
            return sInstance;
        }
    }

    /**
     * Never returns null: a missing entry, or JSON that parses to null, gives an empty list.
     */
    private SkinIdList getRemovedBuildInSkins() {
        String json = mStorage.getString(REMOVED_BUILD_IN_PREFS_KEY);
        SkinIdList result = null;
        if (json == null) {
            result = new SkinIdList();
        } else {
            result = Utils.jsonLoads(json, SkinIdList.class);
            if (result == null) {
                result = new SkinIdList();
            }
        }
        return result;
    }

    /**
     * Searches the remote catalog and returns the raw entry, not a built copy, or null when no
     * entry has that id.
     */
    private DataStructure.Skin getSkinItemById(long skinId) {
        DataStructure.Skin skin = null;
        for (DataStructure.Skin s : getSkinConfig().skins) {
            if (s.id == skinId) {
                skin = s;
                break;
            }
        }
        return skin;
    }

    /**
     * Writes back only when a downloaded list exists; removing an id that was never added still
     * rewrites the stored list.
     */
    private void removeDownloadedConfig(long id) {
        if (mDownloadedConfig == null) {
            mDownloadedConfig = getDownloadedConfig();
        }
        if (mDownloadedConfig != null) {
            mDownloadedConfig.remove(id);
            mStorage.putString(DOWNLOADED_CONFIG_PREFS_KEY, Utils.jsonDumps(mDownloadedConfig));
        }
    }

    private void setImageCache(String url, byte[] data) {
        DiskCache.setCache(mSkinCache, getImageCacheKey(url), data);
    }

    /**
     * A null list is ignored, so the stored value is left unchanged.
     */
    private void setRemovedBuildInSkins(SkinIdList removedBuildInSkins) {
        if (removedBuildInSkins != null) {
            mStorage.putString(REMOVED_BUILD_IN_PREFS_KEY, Utils.jsonDumps(removedBuildInSkins));
        }
    }

    /**
     * Built-in skins need no download: the id is taken off the removed list and the listener gets
     * progress 1 and success at once, on the calling thread.
     */
    public void downloadSkin(final long skinId, final DownloadListener listener) {
        if (isSkinBuildIn(skinId)) {
            SkinIdList removedBuildInSkins = getRemovedBuildInSkins();
            removedBuildInSkins.remove(skinId);
            setRemovedBuildInSkins(removedBuildInSkins);
            if (listener != null) {
                listener.onProgress(1f);
                listener.onSuccess();
            }
        } else {
            // Remote skins must be in the fetched catalog; an unknown id, or a catalog not fetched
            // yet, ends in an immediate onFail.
            final DataStructure.Skin skin = getSkinItemById(skinId);
            if (skin == null) {
                if (listener != null) {
                    listener.onFail();
                }
            } else {
                // Runs on the thread pool executor, so several downloads can proceed in parallel
                // instead of queueing on AsyncTask's serial default.
                new AsyncTask<DataStructure.Skin, Long, Boolean>() {

                    @Override
                    protected Boolean doInBackground(DataStructure.Skin... params) {
                        Call call = GLClient.core().newCall(new Request.Builder().url(params[0].bgUrl).get().build());
                        try {
                            Response response = call.execute();
                            // Only HTTP 200 reads the body; any other code closes the response and
                            // falls through to return false.
                            if (response.code() == 200) {
                                InputStream stream = null;
                                try {
                                    stream = response.body().byteStream();
                                    // The body is read in 8 KB chunks into memory, and progress is
                                    // published after each chunk as (bytes so far, declared
                                    // length).
                                    byte[] buffer = new byte[8192];
                                    int count;
                                    long total = response.body().contentLength();
                                    long finish = 0;
                                    long currentData;
                                    publishProgress(0L, total);
                                    ByteArrayOutputStream byteArrayOutputStream
                                            = new ByteArrayOutputStream();
                                    while ((count = stream.read(buffer)) != -1) {
                                        byteArrayOutputStream.write(buffer, 0, count);
                                        currentData = finish + count;
                                        finish = currentData;
                                        publishProgress(finish, total);
                                        // Cancelling stops the loop before anything is cached, and
                                        // onPostExecute then reports failure.
                                        if (isCancelled()) {
                                            return false;
                                        }
                                    }
                                    // The bytes are cached before the length check, so a body
                                    // shorter than its declared length is stored even though the
                                    // task reports failure.
                                    setImageCache(params[0].bgUrl, byteArrayOutputStream.toByteArray
                                            ());
                                    // Success needs the byte count to equal the declared length.
                                    // When the length is unknown, OkHttp reports -1, and the
                                    // bytes cached above are accepted as complete.
                                    return total < 0 || finish == total;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return false;
                                } finally {
                                    if (stream != null) {
                                        stream.close();
                                    }
                                }
                            }
                            response.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        // Runs on the main thread; the skin is recorded as downloaded only on
                        // success, before the listener hears of it.
                        if (result) {
                            addDownloadedConfig(skin);
                        }
                        if (listener != null) {
                            if (result) {
                                listener.onSuccess();
                            } else {
                                listener.onFail();
                            }
                        }
                    }

                    @Override
                    protected void onProgressUpdate(Long... values) {
                        if (listener != null) {
                            // A declared length of 0 would divide by zero, so no progress is sent
                            // then; for example 4096 of 16384 bytes reports 0.25.
                            if (values[1] != 0) {
                                listener.onProgress((float) values[0] / values[1]);
                            }
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, skin);
            }
        }
    }

    /**
     * Blocks the calling thread on the network request, and parses the body whatever the HTTP
     * status. Returns true only when the JSON parses to a config, which then replaces the stored
     * catalog; IOExceptions yield false.
     */
    public boolean fetchSkinConfig() {
        boolean result = false;
        try {
            Request request = new Request.Builder().url(Const.ConfigSites.SKIN_CONFIG).build();
            Call call = GLClient.core().newCall(request);
            Response response = call.execute();
            String json = response.body().string();
            DataStructure.SkinConfig config = Utils.jsonLoads(json, DataStructure.SkinConfig.class);
            if (config != null) {
                setSkinConfig(config);
                result = true;
            }
        } catch (IOException ignored) {
        }
        return result;
    }

    /**
     * Can return null when no filter was ever chosen; getColorMatrixById turns null into the
     * identity matrix.
     */
    public String getCurrentFilterId() {
        if (mCurrentMatrixFilterId == null) {
            mCurrentMatrixFilterId = mStorage.getString(CURRENT_FILTER_ID_KEY);
        }
        return mCurrentMatrixFilterId;
    }

    /**
     * Resolved once and then kept; setCurrentSkinId refreshes it.
     */
    public DataStructure.Skin getCurrentSkin() {
        if (mCurrentSkin == null) {
            mCurrentSkin = getSkinById(getCurrentSkinId());
        }
        return mCurrentSkin;
    }

    /**
     * Defaults to 0 when nothing is stored; removeSkin never removes id 0, and SkinComparator
     * sorts it last.
     */
    public long getCurrentSkinId() {
        if (mCurrentSkinId == null) {
            mCurrentSkinId = mStorage.getLong(CURRENT_SKIN_ID_KEY, 0L);
        }
        return mCurrentSkinId;
    }

    /**
     * Remote skins come first and are included only while their image is still in the cache, so
     * evicted entries drop out; built-ins that were not removed follow in Const.SKINS order.
     */
    public ArrayList<DataStructure.Skin> getDownloadedSkins() {
        ArrayList<DataStructure.Skin> skins = new ArrayList<>();
        DataStructure.SkinConfig config = getDownloadedConfig();
        if (config != null) {
            for (DataStructure.Skin skin : config.skins) {
                if (DiskCache.hasKey(mSkinCache, getImageCacheKey(skin.bgUrl))) {
                    skins.add(skin.build());
                }
            }
        }
        SkinIdList list = getRemovedBuildInSkins();
        for (DataStructure.Skin skin : Const.SKINS) {
            if (!list.exist(skin.id)) {
                skins.add(skin);
            }
        }
        return skins;
    }

    /**
     * Built-in resources are decoded at full size, while cached images are scaled to a quarter of
     * each side without filtering, e.g. 1080x1920 becomes 270x480. Returns null when the image is
     * not cached.
     */
    public Bitmap getSkinBgPreview(DataStructure.Skin skin) {
        Bitmap bitmap = null;
        if (skin.bgResId != 0) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), skin.bgResId);
        } else {
            Bitmap temp = getCachedBitmap(skin.bgUrl);
            if (temp != null) {
                bitmap = Bitmap.createScaledBitmap(temp, temp.getWidth() / 4, temp.getHeight() / 4, false);
            }
        }
        return bitmap;
    }

    /**
     * Built-ins are looked up in Const.SKINS. Remote ids are looked up in the catalog and returned
     * as built copies, and an id missing from the catalog, or a catalog not fetched yet, returns
     * Skin.DEFAULT.
     */
    public DataStructure.Skin getSkinById(long id) {
        if (isSkinBuildIn(id)) {
            return DataStructure.Skin.getFromListSafe(Const.SKINS, id);
        } else {
            DataStructure.SkinConfig config = getSkinConfig();
            if (config != null) {
                for (DataStructure.Skin skin : config.skins) {
                    if (skin.id == id) {
                        return skin.build();
                    }
                }
            }
            return DataStructure.Skin.DEFAULT;
        }
    }

    /**
     * Returns null until a catalog has been fetched or set. While mConfig is null, the stored JSON
     * is parsed on each call and the result is not kept; only setSkinConfig assigns mConfig.
     */
    public DataStructure.SkinConfig getSkinConfig() {
        if (mConfig == null) {
            String configJson = mStorage.getString(REMOTE_CONFIG_PREFS_KEY);
            if (configJson == null) {
                return null; // no config, user should call fetchSkinConfig() firstly.
            }
            DataStructure.SkinConfig temp = Utils.jsonLoads(configJson, DataStructure.SkinConfig
                    .class);
            if (temp == null) {
                return null;
            }
            return temp.getCompat();
        }
        return mConfig;
    }

    /**
     * Lists catalog skins that are not recorded as downloaded, including recorded ones whose image
     * has since been evicted from the cache.
     */
    public ArrayList<DataStructure.Skin> getUnDownloadedSkins() {
        ArrayList<DataStructure.Skin> skins = new ArrayList<>();
        DataStructure.SkinConfig config = getSkinConfig();
        if (config != null) {
            for (DataStructure.Skin skin : config.skins) {
                if (!isSkinDownloaded(skin)) {
                    skins.add(skin.build());
                }
            }
        }
        return skins;
    }

    /**
     * Linear scan of Const.SKINS by id.
     */
    public boolean isSkinBuildIn(long id) {
        boolean result = false;
        for (DataStructure.Skin skin : Const.SKINS) {
            if (id == skin.id) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * A built-in counts as downloaded unless the user removed it; a remote skin needs both a
     * record in the downloaded list and a live cache entry for its image.
     */
    public boolean isSkinDownloaded(DataStructure.Skin skin) {
        boolean result = false;
        if (isSkinBuildIn(skin.id)) {
            result = !getRemovedBuildInSkins().exist(skin.id);
        } else {
            DataStructure.SkinConfig config = getDownloadedConfig();
            if (config != null && config.exist(skin.id)) {
                result = DiskCache.hasKey(mSkinCache, getImageCacheKey(skin.bgUrl));
            }
        }
        return result;
    }

    /**
     * Removing a built-in only records its id, so downloadSkin can restore it without any
     * transfer. For a remote skin the record is dropped and the image is evicted; the URL comes
     * from the catalog, so a skin no longer in it resolves to Skin.DEFAULT.
     */
    public void removeSkin(long id) {
        if (id != 0) {
            if (isSkinBuildIn(id)) {
                SkinIdList removedBuildInSkins = getRemovedBuildInSkins();
                removedBuildInSkins.add(id);
                setRemovedBuildInSkins(removedBuildInSkins);
            } else {
                removeDownloadedConfig(id);
                String imageUrl = getSkinById(id).bgUrl;
                if (imageUrl != null) {
                    DiskCache.removeCache(mSkinCache, getImageCacheKey(imageUrl));
                }
            }
        }
    }

    /**
     * Updates the in-memory value and the stored one together, so getCurrentFilterId needs no
     * reload.
     */
    public void setCurrentFilterId(String id) {
        mCurrentMatrixFilterId = id;
        mStorage.putString(CURRENT_FILTER_ID_KEY, mCurrentMatrixFilterId);
    }

    /**
     * Also refreshes the cached Skin so getCurrentSkin matches the new id.
     */
    public void setCurrentSkinId(long id) {
        mCurrentSkinId = id;
        mCurrentSkin = getSkinById(id);
        mStorage.putLong(CURRENT_SKIN_ID_KEY, id);
    }

    /**
     * Uses the matrix of the currently selected filter.
     */
    public void setSkinBg(ImageView imageView, DataStructure.Skin skin) {
        setSkinBg(imageView, skin, getColorMatrixById(getCurrentFilterId()));
    }

    /**
     * A resource id wins over a URL. When the URL image is not cached, the view keeps its previous
     * image, but the color filter is still applied.
     */
    public void setSkinBg(ImageView imageView, DataStructure.Skin skin, ColorMatrix colorMatrix) {
        if (skin.bgResId != 0) {
            imageView.setImageResource(skin.bgResId);
        } else {
            Bitmap bitmap = getCachedBitmap(skin.bgUrl);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        ColorUtil.setImageViewFilter(imageView, colorMatrix);
    }

    /**
     * A null config is ignored; otherwise it becomes the in-memory catalog and is persisted for
     * later getSkinConfig calls.
     */
    public void setSkinConfig(DataStructure.SkinConfig config) {
        if (config != null) {
            mConfig = config;
            mStorage.putString(REMOTE_CONFIG_PREFS_KEY, Utils.jsonDumps(config));
        }
    }

    /**
     * A resource id wins over a URL; with neither, the view is left untouched.
     */
    public void setSkinPreview(ImageView imageView, DataStructure.Skin skin) {
        if (skin.previewResId != 0) {
            imageView.setImageResource(skin.previewResId);
        } else if (skin.previewUrl != null) {
            ImageLoaderWrapper.loadImage(imageView, skin.previewUrl);
        }
    }

    /**
     * For remote skins the callbacks arrive on the main thread through AsyncTask; for built-in
     * skins they are called directly inside downloadSkin.
     */
    public interface DownloadListener {
        void onFail();

        void onProgress(float progress);

        void onSuccess();
    }

    /**
     * Each matrix is a 4x5 row-major ColorMatrix: one row per output channel R, G, B, A, each the
     * dot product with the input (R, G, B, A) plus the fifth column as an offset on the 0-255
     * scale. Every matrix here keeps alpha unchanged.
     */
    public static final class BuildInMatrix {
        /**
         * Identity matrix, which leaves colors unchanged; also the fallback for unknown filter
         * ids.
         */
        public static final ColorMatrix DEFAULT = new ColorMatrix(new float[]{
                1f, 0, 0, 0, 0,
                0, 1f, 0, 0, 0,
                0, 0, 1f, 0, 0,
                0, 0, 0, 1f, 0
        });
        /**
         * Every output channel is 0.3R + 0.59G + 0.11B, so pure red (255, 0, 0) becomes 76.5 on
         * all three channels.
         */
        public static final ColorMatrix GRAY_SCALE = new ColorMatrix(new float[]{
                .3f, .59f, .11f, 0, 0,
                .3f, .59f, .11f, 0, 0,
                .3f, .59f, .11f, 0, 0,
                0, 0, 0, 1f, 0
        });
        public static final ColorMatrix FILM = new ColorMatrix(new float[]{
                1.0f, 0.006f, 0, 0, 0,
                0, 1.0f, 0.056f, 0, 0,
                0.028f, -0.4f, 1.0f, 0, 0,
                0, 0, 0, 1.0f, 0
        });
        public static final ColorMatrix OXIDATION = new ColorMatrix(new float[]{
                1.0f, -0.15f, 0.478f, 0, -55.08f,
                0.064f, 1.0f, 0.120f, 0, 48.96f,
                -0.344f, 0.250f, 0.714f, 0, 36.21f,
                0, 0, 0, 1.0f, 0
        });
        public static final ColorMatrix GREEN = new ColorMatrix(new float[]{
                0.406f, 0, 0, 0, 0,
                -0.036f, 1.0f, 0.084f, 0, 43.35f,
                0, 0.014f, 0.620f, 0, 0,
                0, 0, 0, 1.0f, 0
        });
        public static final ColorMatrix CYAN = new ColorMatrix(new float[]{
                0.192f, 0.042f, 0.384f, 0, 0,
                0.034f, 1.0f, 0.100f, 0, 19.89f,
                0.456f, 0.406f, 0.692f, 0, 81.6f,
                0, 0, 0, 1.0f, 0
        });
        public static final ColorMatrix BLUE = new ColorMatrix(new float[]{
                0.328f, 0.206f, 0.056f, 0, 0,
                0.300f, 0.514f, 0.250f, 0, 0,
                1.0f, 1.0f, 1.0f, 0, -2.04f,
                0, 0, 0, 1.0f, 0
        });
        public static final ColorMatrix VIRID = new ColorMatrix(new float[]{
                0.2420f, 0, 0, 0, 0,
                0.264f, 0.9140f, 0.214f, 0, 23.46f,
                -0.100f, 0, 0.320f, 0, 0,
                0, 0, 0, 1.0f, 0
        });
        public static final ColorMatrix SEPIA = new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1.0f, 0
        });
        public static final ColorMatrix MOON = new ColorMatrix(new float[]{
                1.0f, 0.364f, 0.334f, 0, 0,
                0.378f, 1.0f, 0.334f, 0, 0,
                0.306f, 0.350f, 1.0f, 0, 0,
                0, 0, 0, 1.0f, 0
        });
        public static final ColorMatrix BROWN = new ColorMatrix(new float[]{
                0.520f, 0.506f, 0.342f, 0, 0,
                0.314f, 0.464f, 0.134f, 0, 1.53f,
                0, 0, 0.342f, 0, 0,
                0, 0, 0, 1.0f, 0
        });

        private BuildInMatrix() {
        }
    }

    /**
     * The id is what getColorMatrixById matches and what setCurrentFilterId stores; the name is a
     * localized string from the app's resources.
     */
    public static class MatrixFilter {
        public String id;
        public String name;
        public ColorMatrix colorMatrix;

        public MatrixFilter(String id, String name, ColorMatrix colorMatrix) {
            this.id = id;
            this.name = name;
            this.colorMatrix = colorMatrix;
        }
    }

    /**
     * Skins with id 0 sort after all others. Skins whose games are both in GAME_INDEX sort by game
     * index; skins without an index fall back to comparing gameId strings. Within one game the
     * higher id comes first, e.g. ids 12 and 7 give 7 - 12 = -5, so 12 sorts ahead.
     */
    public static class SkinComparator implements Comparator<DataStructure.Skin> {

        @Override
        public int compare(DataStructure.Skin lhs, DataStructure.Skin rhs) {
            int result;
            if (lhs.id == 0) {
                result = 1;
            } else if (rhs.id == 0) {
                result = -1;
            } else {
                HashMap<String, Integer> map = Const.GAME.GAME_INDEX;
                Integer indexLhs = map.get(lhs.gameId);
                Integer indexRhs = map.get(rhs.gameId);
                if (indexLhs == null || indexRhs == null) {
                    result = lhs.gameId.compareTo(rhs.gameId);
                    if (result == 0) {
                        result = (int) (rhs.id - lhs.id);
                    }
                } else if (indexLhs == indexRhs) {
                    result = (int) (rhs.id - lhs.id);
                } else {
                    result = indexLhs - indexRhs;
                }
            }
            return result;
        }
    }

    /**
     * Serialized by Gson under the JSON name "list"; ids stays null until the first add, so every
     * method guards against null.
     */
    public static class SkinIdList {
        @SerializedName("list")
        @Expose
        public ArrayList<Long> ids;

        private SkinIdList() {
        }

        /**
         * Does not check for an existing entry, so the same id can be stored more than once.
         */
        public void add(long id) {
            if (ids == null) {
                ids = new ArrayList<>();
            }
            ids.add(id);
        }

        public boolean exist(long id) {
            if (ids != null) {
                for (Long i : ids) {
                    if (id == i.longValue()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Removes every occurrence: after a removal, i is stepped back so the element that shifted
         * into index i is checked too, e.g. [5, 5, 9] minus 5 leaves [9].
         */
        public void remove(long id) {
            if (ids != null) {
                for (int i = 0; i < ids.size(); i++) {
                    if (id == ids.get(i)) {
                        ids.remove(i--);
                    }
                }
            }
        }
    }
}
