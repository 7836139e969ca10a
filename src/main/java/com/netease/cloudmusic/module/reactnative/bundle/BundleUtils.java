/*
 * Builds the file paths for downloaded script bundles, their cache, configs and screenshots, and
 * deletes stored bundles. Most locations hang off getBundleDir, which is computed once from the
 * application's files directory and RNConst.sdkVersion. The layout is
 * "<bundleDir><module>/<version>/..." with a "cache/" folder beside the module folders. When no
 * version is given, versioned lookups ask RNBundleDao for the stored record, and they fall back to
 * an unversioned module folder when the versioned one is absent. Most methods only compute names;
 * getModuleFile, getScreenShotPath and mkdirs create directories.
 */
package com.netease.cloudmusic.module.reactnative.bundle;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo;
import com.netease.cloudmusic.module.reactnative.RNConst;
import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao;
import com.netease.cloudmusic.reactnative.MusicRN;
import com.netease.cloudmusic.reactnative.bundle.BundleCacheUtils;
import com.netease.cloudmusic.reactnative.bundle.RNBundleUpdateCache;
import com.netease.cloudmusic.reactnative.bundle.RNBundleUpdaterLogUtil;
import com.netease.cloudmusic.reactnative.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.text.Charsets;

import kotlin.io.FilesKt;

public class BundleUtils {

    /**
     * Cached result of getBundleDir; it is null until the first call, then holds
     * "<filesDir>/bundle-<sdkVersion>/" with a trailing separator.
     */
    public static String BUNDLE_DIR;
    /**
     * Cached result of getBundleOldDir, the same root without the SDK version in its name.
     */
    public static String BUNDLE_OLD_DIR;
    /**
     * Appended to a full MD5 to name the folder an archive is unpacked into, e.g.
     * "<md5>_unzipdir".
     */
    public static final String SUFFIX = "_unzipdir";

    /**
     * Walks every record RNBundleDao returns, drops its metadata with the reason tag "deleteAll",
     * then deletes its files. deleteModule keeps children that RNBundleUpdateCache still
     * references, so some files can survive.
     */
    public static void deleteAllBundles() {
        List<BundleMetaInfo> localVersion = RNBundleDao.INSTANCE.getAllBundles();
        for (BundleMetaInfo b : localVersion) {
            BundleCacheUtils.INSTANCE.deleteBundleMetaInfo(b.getId(), b.getModuleName(), "deleteAll");
            deleteModule(b.getModuleName());
        }
    }

    @Deprecated
    public static void deleteModule(String moduleName) {
        // Nothing happens unless "<bundleDir><module>" exists as a directory with a readable
        // listing.
        File file = new File(getModulePath(moduleName));
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            // Cleanup runs only when BundleCacheUtils recognises at least one child as a module
            // folder; the scan stops at the first match.
            boolean hasModuleDir = false;
            for (File d : children) {
                hasModuleDir = BundleCacheUtils.INSTANCE.isModuleDir(d);
                if (hasModuleDir) {
                    break;
                }
            }
            for (File file1 : children) {
                if (hasModuleDir) {
                    // A child that RNBundleUpdateCache still references under this module is kept;
                    // the others are logged with their file and module name and deleted
                    // recursively.
                    if(!RNBundleUpdateCache.INSTANCE.hasRef(moduleName, file1.getName())){
                        HashMap<String,Object> paramsMap = new HashMap<>();
                        paramsMap.put("fileName",file1.getName());
                        paramsMap.put("moduleName",moduleName);
                        RNBundleUpdaterLogUtil.INSTANCE.log("deleteModule", paramsMap);
                        FileUtils.recurciveDelFile(file1,true);
                    }
                }
            }
        }
    }

    public static void deleteOldCache() {
        // Removes the whole "<filesDir>/WebApp/" tree if it exists, passing whether that path is a
        // directory to the delete helper.
        File file = new File(MusicRN.INSTANCE.getApplication().getFilesDir().getPath() + File.separator + "WebApp" + File.separator);
        if (file.exists()) {
            FileUtils.recurciveDelFile(file, file.isDirectory());
        }
    }

    public static String getBundleDir() {
        // Built only on the first call, so a later change to RNConst.sdkVersion is not seen.
        if (BUNDLE_DIR == null) {
            BUNDLE_DIR = MusicRN.INSTANCE.getApplication().getFilesDir().getPath() + File.separator + "bundle-" + RNConst.sdkVersion + File.separator;
        }
        return BUNDLE_DIR;
    }

    public static String getBundleOldDir() {
        if (BUNDLE_OLD_DIR == null) {
            BUNDLE_OLD_DIR = MusicRN.INSTANCE.getApplication().getFilesDir().getPath() + File.separator + "bundle" + File.separator;
        }
        return BUNDLE_OLD_DIR;
    }

    @Deprecated
    public static File getBundleDirFile(String moduleName) {
        return getBundleDirFile(moduleName, null);
    }

    public static File getBundleDirFile(String moduleName, String version) {
        return getBundleDirFile(moduleName, version, true);
    }

    /**
     * Resolves the folder for one module version. An empty version is replaced by the stored
     * record's version. With no record either, the current time in milliseconds is used, which
     * normally names a folder that does not exist. If "<bundleDir>/<module>/<version>" is missing
     * and compatibleWithDeprecatePath is true, the unversioned "<bundleDir>/<module>" folder is
     * returned instead, whether or not it exists.
     */
    public static File getBundleDirFile(String moduleName, String version, boolean compatibleWithDeprecatePath) {
        if (TextUtils.isEmpty(version)) {
            BundleMetaInfo bundleMetaInfo = RNBundleDao.INSTANCE.getBundle(moduleName);
            if (bundleMetaInfo != null) {
                version = bundleMetaInfo.getVersion();
            }
        }
        String finalVersion = TextUtils.isEmpty(version) ? String.valueOf(System.currentTimeMillis()) : version;
        File bundle = new File(getBundleDir() + File.separator + moduleName + File.separator + finalVersion);
        // Example: for module "home" and version "12", this returns ".../home/12" when that
        // exists; otherwise it returns ".../home" unless the fallback is turned off.
        if (FileUtils.isFileStrictExist(bundle) || !compatibleWithDeprecatePath) {
            return bundle;
        } else {
            // fall back to the old layout without a version folder
            return getDeprecateBundleDirFile(moduleName);
        }
    }

    @WorkerThread
    public static boolean isBundleExist(String moduleName) {
        BundleMetaInfo hostInfo = RNBundleDao.INSTANCE.getBundle(moduleName);
        return (hostInfo != null && FileUtils.isFileStrictExist(new File(getBundleFile(hostInfo))));
    }

    public static String getBundleFile(BundleMetaInfo bundleMetaInfo) {
        return getBundleFile(bundleMetaInfo, true);
    }

    /**
     * Picks the script file in this order: the record's asset path if set; then "<module>.hbc" in
     * the version folder (only when hermes is true) and "<module>.bundle" in the version folder;
     * then the same two names directly in the module folder. The last candidate,
     * "<modulePath>/<module>.bundle", is returned without an existence check, so the result can
     * name a missing file. Example: for module "home", version "12" and hermes true,
     * "<bundleDir>home/12/home.hbc" is tried first.
     */
    public static String getBundleFile(BundleMetaInfo bundleMetaInfo, boolean hermes) {
        if (bundleMetaInfo.getAssetPath() != null) {
            return bundleMetaInfo.getAssetPath();
        } else {
            if (hermes) {
                String finalUsedFile = getModulePath(bundleMetaInfo.getModuleName()) + File.separator + bundleMetaInfo.getVersion() + File.separator + bundleMetaInfo.getModuleName() + ".hbc";
                File hermesFile = new File(finalUsedFile);
                if (FileUtils.isFileStrictExist(hermesFile)) {
                    return finalUsedFile;
                }
            }
            String finalUsedFile = getModulePath(bundleMetaInfo.getModuleName()) + File.separator + bundleMetaInfo.getVersion() + File.separator + bundleMetaInfo.getModuleName() + ".bundle";
            File bundleFile = new File(finalUsedFile);
            if (!FileUtils.isFileStrictExist(bundleFile)) {
                if (hermes) {
                    finalUsedFile = getModulePath(bundleMetaInfo.getModuleName()) + File.separator + bundleMetaInfo.getModuleName() + ".hbc";
                    File hermesFile = new File(finalUsedFile);
                    if (FileUtils.isFileStrictExist(hermesFile)) {
                        return finalUsedFile;
                    }
                }
                finalUsedFile = getModulePath(bundleMetaInfo.getModuleName()) + File.separator + bundleMetaInfo.getModuleName() + ".bundle";
            }
            return finalUsedFile;
        }
    }

    /**
     * The unversioned module folder that getBundleDirFile falls back to.
     */
    private static File getDeprecateBundleDirFile(String moduleName) {
        return new File(getBundleDir() + File.separator + moduleName);
    }

    @Deprecated
    public static File getModuleFile(String moduleName) {
        return getModuleFile(moduleName, null);
    }

    /**
     * Creates the resolved version folder, or the fallback folder, and returns a file named after
     * the module inside it; that file itself is not created.
     */
    private static File getModuleFile(String moduleName, String version) {
        File file = getBundleDirFile(moduleName, version);
        file.mkdirs();
        return new File(file.getAbsolutePath() + File.separator + moduleName);
    }

    /**
     * No separator is inserted because getBundleDir already ends with one, e.g. "<bundleDir>home".
     */
    public static String getModulePath(String moduleName) {
        return getBundleDir() + moduleName;
    }

    /**
     * Relative name with no bundle-dir prefix, e.g. "rn_home".
     */
    public static String getOfflineBundleDir(String moduleName) {
        return "rn_" + moduleName;
    }

    /**
     * e.g. "rn_home/data.json".
     */
    public static String getOfflineBundleInfoFile(String moduleName) {
        return getOfflineBundleDir(moduleName) + File.separator + "data.json";
    }

    public static String getOfflineUnzipTarFile(String moduleName) {
        return getOfflineBundleDir(moduleName) + File.separator + moduleName + ".tar";
    }

    /**
     * Works like getBundleFile, but the record decides whether .hbc files are considered.
     */
    public static String getOriginBundleFile(BundleMetaInfo bundleMetaInfo) {
        return getBundleFile(bundleMetaInfo, bundleMetaInfo.isHermes());
    }

    /**
     * Patch files live in the cache folder, named by the record's diff MD5.
     */
    public static String getPatchFilePath(BundleMetaInfo bundleMetaInfo) {
        return getCachePath() + bundleMetaInfo.getDiffFileMd5();
    }

    /**
     * Creates "<bundleDir>screenshot" if it is missing and returns the path of fileName inside it.
     */
    public static String getScreenShotPath(String fileName) {
        File file = new File(getBundleDir() + "screenshot");
        if (!file.exists()) {
            file.mkdirs();
        }
        return getBundleDir() + "screenshot" + File.separator + fileName;
    }

    public static File getTarFile(String moduleName) {
        return getTarFile(moduleName, null);
    }

    /**
     * A null version goes through getBundleDirFile, so it resolves from the stored record and may
     * fall back to the unversioned folder.
     */
    public static File getTarFile(String moduleName, String version) {
        return new File(getBundleDirFile(moduleName, version) + File.separator + moduleName + ".tar");
    }

    /**
     * Ends with a separator so that names can be appended directly, e.g. "<bundleDir>cache/".
     */
    public static String getCachePath() {
        return getBundleDir() + "cache" + File.separator;
    }

    /**
     * Downloads are keyed by full MD5, so records with the same MD5 map to one file.
     */
    public static File getCacheDownloadFile(BundleMetaInfo bundleMetaInfo) {
        return new File(getCachePath() + bundleMetaInfo.getFullMd5());
    }

    public static File getUnzipFile(BundleMetaInfo bundleMetaInfo) {
        return new File(getCachePath() + bundleMetaInfo.getFullMd5() + SUFFIX);
    }

    public static File getCacheBundleDirFile(String version) {
        return new File(getCachePath() + version);
    }

    public static File getCacheTarFile(String moduleName) {
        return new File(getCachePath() + moduleName + File.separator + moduleName + ".tar");
    }

    /**
     * The tar file inside the folder getUnzipFile names, e.g. "<cache><md5>_unzipdir/home.tar".
     */
    public static String getUnzipTarFile(BundleMetaInfo bundleMetaInfo) {
        return getCachePath() + bundleMetaInfo.getFullMd5() + SUFFIX + File.separator + bundleMetaInfo.getModuleName() + ".tar";
    }

    @Deprecated
    public static String getConfigFile(String moduleName) {
        return getConfigFile(moduleName, null);
    }

    /**
     * Points at "raw/appjson.json" inside the version folder that getBundleDirFile resolves.
     */
    public static String getConfigFile(String moduleName, String version) {
        return getBundleDirFile(moduleName, version) + File.separator + "raw" + File.separator + "appjson.json";
    }

    @Deprecated
    public static String getConfigFileAt(String moduleName, String path) {
        return getConfigFileAt(moduleName, null, path);
    }

    /**
     * path must not be null. A leading separator is added when it is missing, so "raw/a.json" and
     * "/raw/a.json" give the same result.
     */
    public static String getConfigFileAt(String moduleName, String version, String path) {
        String fullName = path;
        if (!path.startsWith(File.separator)) {
            fullName = File.separator + path;
        }
        return getBundleDirFile(moduleName, version) + fullName;
    }

    /**
     * Reads the file at path inside the module's resolved folder as UTF-8 text. Any failure,
     * including a missing file, is swallowed and yields null.
     */
    @Nullable
    public static String readFile(String moduleName, String path) {
        String result = null;
        try {
            result = FilesKt.readText(new File(getConfigFileAt(moduleName, path)), Charsets.UTF_8);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Creates dir and any missing parents; the result of mkdirs is ignored.
     */
    public static void mkdirs(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

}
