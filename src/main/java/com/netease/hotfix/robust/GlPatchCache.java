/*
 * Persists hotfix state in one private SharedPreferences file and rebuilds the patch list from it.
 * refreshCache stores a VersionInfo as JSON under its APK hash. loadCache reads that entry back
 * for a given hash, applies the APK-hash, OS and channel filters, and keeps the patches only if
 * every one still has its files on disk and a matching MD5. isEqualsCache compares a fresh
 * VersionInfo with the stored entry. refreshPatchLogCache and getPatchLogCache store and read
 * per-patch log records keyed by patch MD5 in the same file.
 */
package com.netease.hotfix.robust;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.Patch;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.hotfix.robust.bean.VersionInfo;
import com.netease.hotfix.robust.trace.bean.PatchLogInfo;
import com.netease.hotfix.robust.util.PatchUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储补丁信息到本地的SharePreferences
 */
public class GlPatchCache {
    /**
     * Name of the shared preferences file, which holds two kinds of entries: VersionInfo JSON
     * keyed by APK hash and PatchLogInfo JSON keyed by patch MD5.
     */
    private static final String CACHE_KEY_FILE = "patch_cache";

    /**
     * A patch is usable only when both its local file and its temp file exist and the local file
     * passes PatchUtils.checkPatch against the recorded MD5.
     */
    private static boolean checkPatchValid(@NonNull Patch patch) {
        final File destFile = new File(patch.getLocalPath());
        final File tmpFile = new File(patch.getTempPath());
        return destFile.exists() && tmpFile.exists() && PatchUtils.checkPatch(destFile, patch.getMd5());
    }

    /**
     * Returns an empty list unless the VersionInfo is non-null, matches this APK's hash, and is
     * not culled for the current OS or channel; otherwise it takes the Robust patch list from it
     * and validates the files.
     */
    private static List<Patch> getCachePatchList(Context context, VersionInfo versionInfo) {
        final List<Patch> cachePatches = new ArrayList<>();
        if (versionInfo != null && versionInfo.matchApkHash(context)) {
            if (!versionInfo.shouldCullingCurrentOs() && !versionInfo.shouldCullingChannel(context)) {
                cachePatches.addAll(versionInfo.getRobustPatchList(context));
                if (!cachePatches.isEmpty()) {
                    boolean isValid = true;
                    for (Patch patch : cachePatches) {
                        // The call is placed before the && so that every patch is still checked
                        // after an earlier one has failed.
                        isValid = checkPatchValid(patch) && isValid;
                    }

                    if (isValid) {
                        for (Patch patch : cachePatches) {
                            logPatch(patch);
                        }
                    } else {
                        // Validation is all-or-nothing: if one of three patches fails, none of the
                        // three is returned.
                        cachePatches.clear();
                    }
                }
            }
        }
        return cachePatches;
    }

    /**
     * Returns null when the patch or its app hash is empty, when nothing is stored, or when
     * reading or parsing throws.
     */
    @Nullable
    public static PatchLogInfo getPatchLogCache(@NonNull Context context, Patch patch) {
        PatchLogInfo log = null;
        if (patch != null && !TextUtils.isEmpty(patch.getAppHash())) {
            final SharedPreferences cacheFile = context.getSharedPreferences(CACHE_KEY_FILE, Context.MODE_PRIVATE);
            try {
                // The guard checks the app hash, but the lookup key is the patch MD5, which
                // matches the key refreshPatchLogCache writes.
                final String cacheStr = cacheFile.getString(patch.getMd5(), "");
                if (!TextUtils.isEmpty(cacheStr)) {
                    LogUtil.d("robust", "loadLogCache success! -> " + cacheStr);
                    log = JsonUtil.fromJson(cacheStr, PatchLogInfo.class);
                } else {
                    LogUtil.d("robust", "loadLogCache error ! -> isEmpty cache ");
                }
            } catch (Exception e) {
               LogUtil.d("robust", "loadLogCache error ! -> " + e.getMessage());
            }
        } else {
            LogUtil.d("robust", "loadLogCache error ! -> null patch");
        }
        return log;
    }

    /**
     * True only when the string stored under the APK hash equals the freshly serialized
     * VersionInfo; a null VersionInfo or an empty hash gives false.
     */
    public static boolean isEqualsCache(Context context, VersionInfo versionInfo) {
        if (versionInfo != null && !TextUtils.isEmpty(versionInfo.apkHash)) {
            final SharedPreferences cacheFile = context.getSharedPreferences(CACHE_KEY_FILE, Context.MODE_PRIVATE);
            return TextUtils.equals(cacheFile.getString(versionInfo.apkHash, ""), JsonUtil.toJsonString(versionInfo));
        }
        return false;
    }

    /**
     * An empty appHash or a missing entry yields an empty list; otherwise the stored JSON is
     * parsed and filtered through getCachePatchList.
     */
    public static List<Patch> loadCache(@NonNull Context context, String appHash, boolean deleteInvalidCache) {
        final List<Patch> cachePatches = new ArrayList<>();
        if (!TextUtils.isEmpty(appHash)) {
            final SharedPreferences cacheFile = context.getSharedPreferences(CACHE_KEY_FILE, Context.MODE_PRIVATE);
            String cacheStr = cacheFile.getString(appHash, "");
            if (!TextUtils.isEmpty(cacheStr)) {
                LogUtil.d("robust", "loadCache success! -> " + cacheStr);
                VersionInfo versionInfo = JsonUtil.fromJson(cacheStr, VersionInfo.class);

                cachePatches.addAll(getCachePatchList(context, versionInfo));
                // When the flag is set, the entry is blanked after the patches are read, whatever
                // they contained, so a later load logs "loadCache empty!".
                if (deleteInvalidCache) {
                    cacheFile.edit().putString(appHash, "").apply();
                    LogUtil.d("robust", "loadCache success,but cache invalid! clear cache");
                }
            } else {
                LogUtil.d("robust", "loadCache empty!");
            }
        }
        return cachePatches;
    }

    /**
     * Builds a one-line description of the patch's name, URL, MD5 and app hash.
     */
    private static String logPatch(Patch patch) {
        return "获取缓存补丁 => name[" + patch.getName() + "], url[" + patch.getUrl() + "], md5[" +patch.getMd5() + "], appHash[" + patch.getAppHash() + "]";
    }

    /**
     * Overwrites the entry under the APK hash; apply() updates memory at once and writes to disk
     * in the background, and serialization errors are only logged.
     */
    public static void refreshCache(@NonNull Context context, VersionInfo versionInfo) {
        if (versionInfo != null && !TextUtils.isEmpty(versionInfo.apkHash)) {
            SharedPreferences cacheFile = context.getSharedPreferences(CACHE_KEY_FILE, Context.MODE_PRIVATE);
            try {
                final String cacheStr = JsonUtil.toJsonObject(versionInfo).toString();
                cacheFile.edit().putString(versionInfo.apkHash, cacheStr).apply();
                LogUtil.d("robust", "refreshCache success! -> " + cacheStr);
            } catch (Exception e) {
                LogUtil.d("robust", "refreshCache error ! -> " + e.getMessage());
            }
        }
    }

    /**
     * Stores the log record under the patch MD5 and skips records without an MD5, because the MD5
     * is the key getPatchLogCache reads by.
     */
    public static void refreshPatchLogCache(@NonNull Context context, PatchLogInfo patchLogInfo) {
        if (patchLogInfo != null && !TextUtils.isEmpty(patchLogInfo.getMd5())) {
            SharedPreferences cacheFile = context.getSharedPreferences(CACHE_KEY_FILE, Context.MODE_PRIVATE);
            try {
                final String cacheStr = JsonUtil.toJsonObject(patchLogInfo).toString();
                cacheFile.edit().putString(patchLogInfo.getMd5(), cacheStr).apply();
                LogUtil.d("robust", "refreshLogCache success! -> " + cacheStr);
            } catch (Exception e) {
                LogUtil.d("robust", "refreshLogCache error ! -> " + e.getMessage());
            }
        }
    }
}
