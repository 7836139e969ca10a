/*
 * Loads a table that maps error codes to replacement codes and levels from the JSON asset
 * "error_code.json", and answers lookups from it. startLoadFromDisk keeps the application context
 * and hands loadFromDisk to BackgroundDispatcher. loadFromDisk reads the asset under mLock, fills
 * mMap from the "errorCodes" array, then sets mLoaded and wakes any waiters. getMappingCode and
 * getMappingLevel take the same lock and wait until a load has finished, so a lookup made before
 * startLoadFromDisk blocks until one completes. Read or parse failures are reported through
 * ExceptionUtil; lookups on an empty map return the input code or null.
 */
package com.netease.epay.sdk.base.error;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import com.netease.epay.sdk.base.util.BackgroundDispatcher;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MappingErrorManager {

    private final Object mLock = new Object(); // 保护 mMap 与 mLoaded
    private boolean mLoaded = false;

    private Context mContext;
    private Map<String, ErrorCodeConfig> mMap;

    private static final String TAG = "MappingErrorManager";
    private static final String PATH = "error_code.json";

    /**
     * Must be called while holding mLock, because wait() needs that monitor. Waiting releases the
     * lock so loadFromDisk can enter, and the loop re-checks mLoaded after every wakeup, including
     * spurious ones.
     */
    private void awaitLoadedLocked() {
        boolean interrupted = false;
        while (!mLoaded) {
            try {
                mLock.wait();
            } catch (InterruptedException e) {
                ExceptionUtil.handleException(e, "EP01E9");
                // Remembers the interrupt so it is restored after the wait. The loop keeps waiting
                // because lookups need the load to be finished.
                interrupted = true;
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0113");
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    private static MappingErrorManager INSTANCE;

    private MappingErrorManager() {
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static MappingErrorManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MappingErrorManager();
        }
        return INSTANCE;
    }

    private void loadFromDisk() {
        synchronized (mLock) {
            // Makes a repeated load a no-op once one has finished.
            if (mLoaded) {
                return;
            }

            AssetManager assetManager = mContext.getAssets();
            // Collects the whole asset. If the asset cannot be opened, the buffer stays empty,
            // parsing is skipped, and the load still counts as finished.
            Buffer buffer = new Buffer();
            BufferedSource bs = null;
            try {
                bs = Okio.buffer(Okio.source(assetManager.open(PATH)));
                bs.readAll(buffer);
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0110");
            } finally {
                if (bs != null) {
                    try {
                        bs.close();
                    } catch (IOException e) {
                        ExceptionUtil.handleException(e, "EP01E8");
                    }
                }
            }
            if (buffer.size() > 0) {
                readFromJson(new String(buffer.snapshot().toByteArray(), StandardCharsets.UTF_8));
            }

            // This is set even after a failure, so waiting lookups wake up and fall back instead
            // of waiting forever.
            mLoaded = true;
            mLock.notifyAll();
        }
    }

    /**
     * Entries are keyed by their "code" field, and a later duplicate replaces an earlier one.
     * Missing fields become empty strings through optString. An exception partway through the
     * array keeps the entries already added.
     */
    private void readFromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        if (mMap == null) {
            mMap = new HashMap<>(100);
        }

        try {
            JSONObject rootJson = new JSONObject(jsonStr);
            JSONArray errorCodes = rootJson.getJSONArray("errorCodes");
            for (int i = 0; i < errorCodes.length(); i++) {
                JSONObject errorCodeInfo = errorCodes.getJSONObject(i);
                ErrorCodeConfig errorCode = new ErrorCodeConfig();
                errorCode.code = errorCodeInfo.optString("code");
                errorCode.mappingCode = errorCodeInfo.optString("mappingCode");
                errorCode.level = errorCodeInfo.optString("level");
                mMap.put(errorCode.code, errorCode);
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0112_P");
        }
    }

    /**
     * Returns the entry's mappingCode when it is non-empty. For example, code "A" mapped to "B"
     * returns "B". An unknown code, an empty mappingCode or an empty table returns originCode
     * unchanged.
     */
    public String getMappingCode(String originCode) {
        synchronized (mLock) {
            awaitLoadedLocked();
            if (mMap == null || mMap.isEmpty()) {
                // 异常情况
                LogUtil.d(TAG, "Mapping error is empty");
                return originCode;
            }
            ErrorCodeConfig errorCode = mMap.get(originCode);
            if (errorCode != null && !TextUtils.isEmpty(errorCode.mappingCode)) {
                return errorCode.mappingCode;
            }

            return originCode;
        }
    }

    /**
     * Looks up the entry whose "code" field equals the argument. Returns its level, or null when
     * the table is empty, the key is absent or the level is empty.
     */
    public String getMappingLevel(String mappingCode) {
        synchronized (mLock) {
            awaitLoadedLocked();
            String mappingLevel = null;
            if (mMap != null && !mMap.isEmpty()) {
                ErrorCodeConfig errorCode = mMap.get(mappingCode);
                if (errorCode != null && !TextUtils.isEmpty(errorCode.level)) {
                    mappingLevel = errorCode.level;
                }
            }
            return mappingLevel;
        }
    }

    public void startLoadFromDisk(Context context) {
        // Skips the call once loading has finished or when there is no context.
        if (mLoaded || context == null) {
            return;
        }
        // Keeps the application context rather than the caller's context, because the singleton
        // outlives any single screen.
        mContext = context.getApplicationContext();
        BackgroundDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadFromDisk();
            }
        });
    }

}
