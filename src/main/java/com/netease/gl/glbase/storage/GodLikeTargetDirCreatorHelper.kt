/*
 * Resolves the on-disk directory for each app feature by choosing one of three candidate
 * locations, and builds a tree of storage modules that reports paths and folder sizes per
 * user-facing category. The install and permission state comes from init, which should run before
 * any directory getter so that getDir picks the right candidate. Each getter builds three
 * IGetFileTargetDir candidates, getDir selects one, and getFileTargetDir turns it into an absolute
 * path with a trailing separator. initMainModule runs the getters with isGenerateStorageModule
 * set, so every selected module records its path and is grouped into autoGenerateModuleMap, and
 * then attaches those groups to the five entries in mainModuleMap. The user* properties read
 * mainModuleMap, so they yield null or 0 until initMainModule has run. Every public entry first
 * lets PatchProxy supply the result through changeQuickRedirect.
 */
package com.netease.gl.glbase.storage

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.xcrash.Util
import java.io.File

/**
 * 类似于女娲造人的介绍
 */
object GodLikeTargetDirCreatorHelper : IGodLikeTargetDirCreatorHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Parent name to a synthesized parent module. generateParentModule fills it during
     * initMainModule's getter sweep, and each chosen leaf module goes under the parent named by
     * its parentModuleName.
     */
    private val autoGenerateModuleMap = hashMapOf<String, StorageModule>()
    /**
     * Top-level modules read by the user*ModulePaths and user*ModuleSize properties. It is empty
     * until initMainModule fills it, and it is cleared again at the start of each initMainModule
     * call.
     */
    private val mainModuleMap = hashMapOf<String, StorageModule>()

    private const val IS_INSTALL_330_BEFORE = "IS_INSTALL_330_BEFORE"
    private const val HAS_STORAGE_PERMISSION = "HAS_STORAGE_PERMISSION"

    private const val USER_APK_MODULE = "USER_APK_MODULE"
    private const val USER_IM_MODULE = "USER_IM_MODULE"
    private const val USER_CONTENT_CONSUME_MODULE = "USER_CONTENT_CONSUME_MODULE"
    private const val USER_CREATOR_MODULE = "USER_CREATOR_MODULE"
    private const val USER_OTHER_MODULE = "USER_OTHER_MODULE"



    /**
     * Set only by init: true when the callback reported a non-empty value. getDir and isOldPath
     * use it to choose between the early-install candidates and the first candidate.
     */
    private var isInstall329Before = false
    /**
     * Refreshed only on init's non-empty branch. When init later takes the empty branch, this
     * keeps whatever value it had before.
     */
    private var hasPermission = false
    /**
     * True only between the two assignments in initMainModule. getDir and getGameDir register
     * their modules only while it is set, so getter calls made at any other time leave the module
     * maps unchanged.
     */
    private var isGenerateStorageModule = false

    /**
     * When set, getDir logs the absolute path of all three candidates before choosing one.
     */
    private var isLogAllPath = false

    /**
     * Records the install and permission state that getDir and isOldPath depend on. The context
     * parameter is passed to PatchProxy only; the permission check uses AppProfile.getContext()
     * instead.
     */
    fun init(context: Context, callback: IInitCallback?) {
        // PatchProxy.proxy gives changeQuickRedirect the chance to handle this call. When it
        // reports isSupported, the method returns at once and none of the state below is updated.
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, callback), this, changeQuickRedirect, false, 73723,
                arrayOf<Class<*>>(Context::class.java, IInitCallback::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // With a null callback the safe call yields null, and TextUtils.isEmpty(null) is true, so
        // a missing callback counts as not installed earlier.
        val installValue = callback?.hasStoragePermission()
        if (TextUtils.isEmpty(installValue)) {
            isInstall329Before = false
        } else {
            // A non-empty value, for example any one-character string, marks an earlier install,
            // and the real permission grant is then queried from the system.
            isInstall329Before = true
            val manage = AppProfile.getContext();
            // hasPermission is true only when checkSelfPermission returns PERMISSION_GRANTED; a
            // denied permission gives false.
            hasPermission =
                manage.checkSelfPermission(Util.d("")) == PackageManager.PERMISSION_GRANTED
        }
        // Called on every path that gets past the PatchProxy check, after the fields are set. It
        // is skipped only when the callback is null.
        callback?.checkInstall330Before()
    }


    /**
     * Rebuilds the whole module tree. It clears both maps, then calls 40 directory getters while
     * the generation flag is on, so each one registers its chosen module and path. It then creates
     * the five top-level modules and hangs each synthesized parent beneath one of them. The getter
     * results themselves are discarded; only the registration side effect matters here.
     */
    fun initMainModule(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context), this, changeQuickRedirect, false, 73724,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Clearing both maps first keeps a second call from leaving stale parents or adding
        // duplicate children under the same parent.
        mainModuleMap.clear()
        autoGenerateModuleMap.clear()
        // The flag must be on before the getter calls below, because getDir and getGameDir
        // register modules only while it is set.
        isGenerateStorageModule = true

        // Each call resolves its directory through the current install and permission state.
        // Running init afterwards does not update paths already stored in the modules, so call
        // init first.
        getApkDir(context);
        getGameDir(context);
        getAssetDir(context);
        getRecordDir(context);
        getL10RecordDir(context);
        getXyqRecordDir(context);
        getGameRecordDir(context);
        getImDownloadRecordDir(context);
        getImDownloadPictureDir(context);
        getImDownloadVideoDir(context);
        getImDownloadFileDir(context);
        getImDownloadThumbDir(context);
        getImTempVideoDir(context);
        getImDownloadGameVideoDir(context);
        getImSpeakConfigDir(context);
        getImChatBubbleDir(context);
        getImChatTemplateDir(context);
        getImExpressionDir(context);
        getImEmotionThumbDir(context);
        getDebateTemplateDir(context);
        getDebateResourceDir(context);
        getAdVideoDir(context);
        getCommentRecordDir(context);
        getLinkImgDir(context);
        getPostPhotoDir(context);
        getPostVideoDir(context);
        getPostTempDir(context);
        getWaterMarkDir(context);
        getUserTempDir(context);
        getMkeyPhotoDir(context);
        getEditorFontDir(context);
        getEditorStikerDir(context);
        getEditorVideoDir(context);
        getEditorMusicDir(context);
        getFaceRecognitionDir(context);
        getFaceRecognitionVideoDir(context);
        getWebViewCacheDir(context);
        getDebugDir(context);
        getOpenShareDir(context);
        getOpenShareTempDir(context);
        // Turned off before the top-level modules are built, so directory getters called later
        // from elsewhere register nothing.
        isGenerateStorageModule = false

        // Five top-level modules are created after the sweep. The attachment loop below can run
        // only after these lines, since it looks these entries up.
        mainModuleMap[Util.d("")] = StorageModule(Util.d(""), "")
        mainModuleMap[Util.d("")] = StorageModule(Util.d(""), "")
        mainModuleMap[Util.d("")] = StorageModule(Util.d(""), "")
        mainModuleMap[Util.d("")] = StorageModule(Util.d(""), "")
        mainModuleMap[Util.d("")] = StorageModule(Util.d(""), "")

        // 把自动生成的子模块挂到对应的主模块下
        autoGenerateModuleMap.forEach { entry ->
            when (entry.key) {
                // The five branches cover ten parent keys in groups of one, one, four, one and
                // three. A parent whose key matches none of them is attached nowhere, so it adds
                // nothing to any user* path list or size.
                Util.d("") -> mainModuleMap[Util.d("")]?.addChildModule(entry.value)
                Util.d("") -> mainModuleMap[Util.d("")]?.addChildModule(entry.value)
                Util.d(""), Util.d(""), Util.d(""), Util.d("") -> mainModuleMap[Util.d("")]?.addChildModule(
                    entry.value
                )
                Util.d("") -> mainModuleMap[Util.d("")]?.addChildModule(entry.value)
                Util.d(""), Util.d(""), Util.d("") -> mainModuleMap[Util.d("")]?.addChildModule(entry.value)
            }
        }
    }

    /**
     * True only when init saw an earlier install and the permission was granted; in every other
     * case it returns false.
     */
    override fun isOldPath(): Boolean {
        // Unlike the Void methods, this reads the value from result.result when the hook handles
        // the call.
        val result = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 73738,
            arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return isInstall329Before && isHasPermission()
    }

    private fun isHasPermission(): Boolean {
        return hasPermission;
    }

    private fun isGenerateStorageModule(): Boolean {
        return isGenerateStorageModule;
    }

    /**
     * Groups one leaf module under a parent keyed by its parentModuleName. For example, leaf A
     * with parent X creates a new X holding A, and a later leaf B with parent X is appended to
     * that same X. A null argument does nothing.
     */
    fun generateParentModule(storageModule: StorageModule?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(storageModule), this, changeQuickRedirect, false, 73739,
                arrayOf<Class<*>>(StorageModule::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        storageModule?.let {
            val parentModule = autoGenerateModuleMap[storageModule.parentModuleName]
            if (parentModule != null) {
                parentModule.addChildModule(storageModule)
            } else {
                // The synthesized parent is created with the same name used as its map key, so the
                // when in initMainModule can match it by key.
                val module = StorageModule(storageModule.parentModuleName, "")
                module.addChildModule(storageModule)
                autoGenerateModuleMap[storageModule.parentModuleName] = module
            }

        }
    }

    /**
     * Paths of one top-level module, or null when mainModuleMap has no entry for its key, which is
     * the case before initMainModule runs.
     */
    val userApkModulePaths: ArrayList<String>?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 73732,
                arrayOf<Class<*>>(), ArrayList::class.java
            )
            return if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                result.result as ArrayList<String>?
            } else {
                // return@let hands the list out of the lambda only, so the whole expression
                // evaluates to that list, or to null when the lookup fails.
                mainModuleMap[Util.d("")]?.let { return@let getStorageModulePaths(it) }
            }

        }

    /**
     * Total folder size of the same top-level module. It falls back to 0 when the module is
     * absent, for example before initMainModule has run.
     */
    val userApkModuleSize: Long
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 73725,
                arrayOf<Class<*>>(), Long::class.javaPrimitiveType
            )
            return if (result.isSupported) {
                result.result as Long
            } else {
                mainModuleMap[Util.d("")]?.let { return@let getStorageModuleSize(it) } ?: 0
            }
        }

    /**
     * Same lookup as userApkModulePaths, for another top-level key; null until initMainModule has
     * filled mainModuleMap.
     */
    val userIMModulePaths: ArrayList<String>?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 73733,
                arrayOf<Class<*>>(), ArrayList::class.java
            )
            return if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                result.result as ArrayList<String>?
            } else {
                mainModuleMap[Util.d("")]?.let { return@let getStorageModulePaths(it) }
            }

        }

    /**
     * Summed folder size for the same key as userIMModulePaths; 0 when that module is missing.
     */
    val userIMModuleSize: Long
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 73726,
                arrayOf<Class<*>>(), Long::class.javaPrimitiveType
            )
            return if (result.isSupported) {
                result.result as Long
            } else {
                mainModuleMap[Util.d("")]?.let { return@let getStorageModuleSize(it) } ?: 0
            }

        }

    /**
     * Paths for a third top-level key; like the other path properties, it returns null until
     * initMainModule has run.
     */
    val userContentConsumeModulePaths: ArrayList<String>?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 73734,
                arrayOf<Class<*>>(), ArrayList::class.java
            )
            return if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                result.result as ArrayList<String>?
            } else {
                mainModuleMap[Util.d("")]?.let { return@let getStorageModulePaths(it) }
            }

        }

    /**
     * Size for the same key as userContentConsumeModulePaths; the elvis operator turns a missing
     * module into 0.
     */
    val userContentConsumeModuleSize: Long
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 73727,
                arrayOf<Class<*>>(), Long::class.javaPrimitiveType
            )
            return if (result.isSupported) {
                result.result as Long
            } else {
                mainModuleMap[Util.d("")]?.let { return@let getStorageModuleSize(it) }
                    ?: 0
            }

        }


    /**
     * Paths for the fourth top-level key, read from mainModuleMap each time the property is
     * accessed, so the result follows the last initMainModule.
     */
    val userCreatorModulePaths: ArrayList<String>?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 73735,
                arrayOf<Class<*>>(), ArrayList::class.java
            )
            return if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                result.result as ArrayList<String>?
            } else {
                mainModuleMap[Util.d("")]?.let { return@let getStorageModulePaths(it) }
            }

        }

    /**
     * Size for the same key as userCreatorModulePaths; 0 when the key is absent.
     */
    val userCreatorModuleSize: Long
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 73728,
                arrayOf<Class<*>>(), Long::class.javaPrimitiveType
            )
            return if (result.isSupported) {
                result.result as Long
            } else {
                mainModuleMap[Util.d("")]?.let { return@let getStorageModuleSize(it) } ?: 0
            }

        }

    /**
     * Paths for the fifth top-level key; null before initMainModule.
     */
    val userOtherModulePaths: ArrayList<String>?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 73736,
                arrayOf<Class<*>>(), ArrayList::class.java
            )
            return if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                result.result as ArrayList<String>?
            } else {
                mainModuleMap[Util.d("")]?.let { return@let getStorageModulePaths(it) }
            }

        }

    /**
     * Size for the same key as userOtherModulePaths; 0 when the key is absent.
     */
    val userOtherModuleSize: Long
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 73729,
                arrayOf<Class<*>>(), Long::class.javaPrimitiveType
            )
            return if (result.isSupported) {
                result.result as Long
            } else {
                mainModuleMap[Util.d("")]?.let { return@let getStorageModuleSize(it) } ?: 0
            }

        }


    /**
     * Asks the module for its path list and returns that same list. Only a non-empty list is
     * passed through filterPaths; a null or empty list comes back unchanged.
     */
    private fun getStorageModulePaths(storageModule: StorageModule): ArrayList<String>? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(storageModule), this, changeQuickRedirect, false, 73731,
            arrayOf<Class<*>>(StorageModule::class.java), ArrayList::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as ArrayList<String>?
        }
        val modulePaths = storageModule.getModulePaths()
        if (!modulePaths.isNullOrEmpty()) {
            filterPaths(modulePaths)
        }
        return modulePaths

    }

    /**
     * Adds up the folder sizes of every path the module reports, returning 0 for a null or empty
     * list. The sum is computed again on each call, so its cost grows with the number and size of
     * the folders.
     */
    private fun getStorageModuleSize(storageModule: StorageModule): Long {
        var sumSize = 0L

        val result = PatchProxy.proxy(
            arrayOf<Any>(storageModule), this, changeQuickRedirect, false, 73730,
            arrayOf<Class<*>>(StorageModule::class.java), Long::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Long
        }

        val modulePaths = getStorageModulePaths(storageModule)
        if (modulePaths.isNullOrEmpty()) {
            return 0
        }
        modulePaths.forEach { path ->
            sumSize += FileUtil.getFolderSizeMB(File(path)).toLong()
        }
        return sumSize
    }

    /**
     * All three candidates use the same getter type with the same flag arguments. The install case
     * can therefore change only the SimpleFilePath and module each one is built with.
     */
    override fun getAdVideoDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73764,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        val pathGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathOldGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathNewGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )

        // The argument order matters: getDir treats its first argument as the fresh-install
        // choice, its second as the early-install-without-permission choice, and its third as the
        // early-install-with-permission choice.
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Candidates with a null module: getDir selects as usual but registers nothing. A fresh
     * install or a missing permission gets a files-dir getter; an earlier install with the
     * permission gets the external-storage getter.
     */
    override fun getAiBeautyDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73791,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        val pathNewGetter =
            ExternalStorageTargetDir(SimpleFilePath(Util.d("")), null)

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * The first getter swept by initMainModule. A fresh install uses FilesDirTargetDir with flags
     * false/false, an early install without the permission uses it with true/false, and an early
     * install with the permission uses ExternalStorageTargetDir.
     */
    override fun getApkDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73742,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * A fresh install uses DataFilesDirTargetDir. Both early-install cases use FilesDirTargetDir
     * with identical flags, so those two differ only in path and module.
     */
    override fun getAssetDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73744,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(SimpleFilePath(Util.d("")), context, StorageModule(Util.d(""), Util.d("")))
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Three CacheDirTargetDir candidates with identical flags. Because this method is in the
     * initMainModule sweep, the selected module is registered during generation.
     */
    override fun getCommentRecordDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73765,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Not part of the initMainModule sweep, and every candidate has a null module, so this
     * directory never counts toward any module size. Its fresh-install getter is the only one
     * built with the second flag set to true.
     */
    override fun getCrashLogDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73783,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        val pathGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, true, null)
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, true, false, null)
        val pathNewGetter =
            ExternalStorageTargetDir(SimpleFilePath(Util.d("")), null)

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Cache-dir getter for a fresh install and files-dir getters for both early-install cases.
     * Swept by initMainModule.
     */
    override fun getDebateResourceDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73762,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathNewGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same candidate layout as getDebateResourceDir, but initMainModule does not call it, so its
     * module is registered only if this method runs while generation is on.
     */
    override fun getDebateShareDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73763,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathNewGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same candidate layout as getDebateResourceDir, and it is in the initMainModule sweep.
     */
    override fun getDebateTemplateDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73761,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathNewGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Fresh install: CacheDirTargetDir with the second flag true. Early install without the
     * permission: FilesDirTargetDir with the first flag true. Early install with the permission:
     * ExternalStorageTargetDir.
     */
    override fun getDebugDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73780,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                true,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Chooses one of three candidates. For example, an earlier install without the permission
     * returns v329NewTargetDir, and a fresh install returns v330NewTargetDir whatever the
     * permission. While initMainModule is sweeping, the chosen candidate's module also records
     * that path and joins the module tree.
     */
    override fun getDir(
        v330NewTargetDir: IGetFileTargetDir,
        v329NewTargetDir: IGetFileTargetDir,
        oldTargetDir: IGetFileTargetDir
    ): IGetFileTargetDir {

        val result = PatchProxy.proxy(
            arrayOf<Any>(v330NewTargetDir, v329NewTargetDir, oldTargetDir), this, changeQuickRedirect, false, 73737,
            arrayOf<Class<*>>(IGetFileTargetDir::class.java, IGetFileTargetDir::class.java, IGetFileTargetDir::class.java),
            IGetFileTargetDir::class.java
        )
        if (result.isSupported) {
            return result.result as IGetFileTargetDir
        }
        // Both branches start from oldTargetDir, and the if/else below always replaces it. The
        // logging branch only adds the side effect of resolving all three candidates and printing
        // their paths.
        var returnDir =
            if (isLogAllPath) {
                Log.i(Util.d(""), Util.d("") + oldTargetDir.getFileTargetDir().absolutePath)
                Log.i(Util.d(""), Util.d("") + v329NewTargetDir.getFileTargetDir().absolutePath)
                Log.i(Util.d(""), Util.d("") + v330NewTargetDir.getFileTargetDir().absolutePath)
                oldTargetDir
            } else {
                oldTargetDir
            }

        // 329之前安装且有存储权限沿用旧路径，无权限用329路径，否则用330路径
        if (isInstall329Before) {
            if (isHasPermission()) {
                returnDir = oldTargetDir
            } else {
                returnDir = v329NewTargetDir
            }
        } else {
            returnDir = v330NewTargetDir
        }

        // Only the candidate that was returned is registered; modules attached to the other two
        // candidates are thrown away. A null module skips registration entirely.
        if (isGenerateStorageModule()) {
            returnDir.module?.apply {
                // The module stores the absolute path without a trailing separator, unlike the
                // string this object's getters return.
                path = returnDir.getFileTargetDir().absolutePath
                generateParentModule(this)
            }

        }
        return returnDir
    }

    /**
     * Three files-dir getters with null modules and the same flags. Not part of the sweep, so this
     * directory never joins the module tree.
     */
    override fun getEditorDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73788,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        val pathNewGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Three FilesDirTargetDir candidates with the same flags, so the path stays in the same kind
     * of location whichever case applies.
     */
    override fun getEditorFontDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73773,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))

    }

    /**
     * Files-dir for a fresh install, files-dir with the first flag true for an early install
     * without the permission, and external storage for an early install with it.
     */
    override fun getEditorMusicDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73776,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        val pathGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same single-type layout as getEditorFontDir: three FilesDirTargetDir candidates with
     * identical flags.
     */
    override fun getEditorStikerDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73774,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )


        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Cache-dir getter for a fresh install, files-dir getters for both early-install cases; swept
     * by initMainModule.
     */
    override fun getEditorVideoDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73775,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * DataCacheDirTargetDir for a fresh install, FilesDirTargetDir with the first flag true
     * without the permission, and external storage with it. All modules are null, so nothing is
     * registered.
     */
    override fun getEmotionDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73787,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataCacheDirTargetDir(SimpleFilePath(Util.d("")), context, null)
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, true, false, null)
        val pathNewGetter = ExternalStorageTargetDir(
            SimpleFilePath(Util.d("")),
            null
        )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same three getter types as getDebugDir, with the same flags: cache-dir with the second flag
     * true, files-dir with the first flag true, then external storage.
     */
    override fun getFaceRecognitionDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73777,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                true,
                StorageModule(Util.d(""), Util.d(""))
            )

        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )

        val pathNewGetter = ExternalStorageTargetDir(
            SimpleFilePath(Util.d("")),
            StorageModule(Util.d(""), Util.d(""))
        )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * The fresh-install cache-dir getter has the second flag true. The two early-install files-dir
     * getters both use false/false.
     */
    override fun getFaceRecognitionVideoDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73778,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                true,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Resolves the getter and appends the separator. For example, a resolved directory of /data/x
     * becomes "/data/x/", so callers can append a file name directly.
     */
    fun getFileTargetDir(targetDir: IGetFileTargetDir): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(targetDir), this, changeQuickRedirect, false, 73741,
            arrayOf<Class<*>>(IGetFileTargetDir::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // getFileTargetDir() is called again here even when getDir has just called it while
        // registering. Each call builds the File afresh from the getter.
        return targetDir.getFileTargetDir().absolutePath + getSeparator()
    }

    /**
     * Cache-dir getter for a fresh install, files-dir getters otherwise; all modules are null, and
     * it is not part of the sweep.
     */
    override fun getFontDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73790,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        val pathNewGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Has a single candidate and never calls getDir, so the install and permission state has no
     * effect here. That is why it repeats getDir's registration step itself while generation is
     * on.
     */
    override fun getGameDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73743,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val resultDir =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )

        if (isGenerateStorageModule()) {
            resultDir.module?.apply {
                path = resultDir.getFileTargetDir().absolutePath
                generateParentModule(this)
            }
        }

        return getFileTargetDir(resultDir)
    }

    /**
     * First method in the repeated DataFilesDirTargetDir layout: data-files for a fresh install,
     * files-dir with the first flag true for an early install without the permission, external
     * storage with it.
     */
    override fun getGameRecordDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73748,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * DataFilesDirTargetDir for a fresh install. Both early-install cases use FilesDirTargetDir
     * with flags false/false, so the permission state only matters through their different path
     * and module arguments.
     */
    override fun getImChatBubbleDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73757,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same layout as getImChatBubbleDir: data-files for a fresh install, plain files-dir for both
     * early-install cases.
     */
    override fun getImChatTemplateDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73758,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Data-files, files-dir with the first flag true, and external storage, chosen in that order
     * by getDir for fresh install, no permission and permission.
     */
    override fun getImDownloadFileDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73752,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))


    }

    /**
     * Same three-way layout as getImDownloadFileDir; swept by initMainModule.
     */
    override fun getImDownloadGameVideoDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73755,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same three-way layout as getImDownloadFileDir, with data-files used for a fresh install.
     */
    override fun getImDownloadPictureDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73750,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same three-way layout as getImDownloadFileDir, and the earliest of the IM getters in the
     * sweep order.
     */
    override fun getImDownloadRecordDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73749,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))


    }

    /**
     * Uses DataCacheDirTargetDir with a module for a fresh install, unlike the IM getters that use
     * data-files. The two early-install cases match getImDownloadFileDir.
     */
    override fun getImDownloadThumbDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73753,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataCacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))

    }

    /**
     * Same three-way data-files layout as getImDownloadFileDir.
     */
    override fun getImDownloadVideoDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73751,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same three-way data-files layout as getImDownloadFileDir.
     */
    override fun getImEmotionThumbDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73760,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))

    }

    /**
     * Builds no candidates and never calls getDir. Its call in initMainModule therefore registers
     * no module, and without the hook it returns an empty string.
     */
    override fun getImExpressionDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73759,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        return ""

    }

    /**
     * Same three-way data-files layout as getImDownloadFileDir.
     */
    override fun getImSpeakConfigDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73756,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))


    }

    /**
     * Same layout as getImDownloadThumbDir: data-cache for a fresh install, then files-dir with
     * the first flag true, then external storage.
     */
    override fun getImTempVideoDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73754,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataCacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }


    /**
     * Same three-way data-files layout as getRecordDir.
     */
    override fun getL10RecordDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73746,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Three CacheDirTargetDir candidates with identical flags, so only the path and module
     * arguments vary by install case.
     */
    override fun getLinkImgDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73766,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Three CacheDirTargetDir candidates with identical flags, same as getLinkImgDir.
     */
    override fun getMkeyPhotoDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73772,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )

        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }


    /**
     * Data-files, files-dir with the first flag true, and external storage, each with a null
     * module. Not part of the sweep, so it is never counted in module sizes.
     */
    override fun getNimDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73785,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(SimpleFilePath(Util.d("")), context, null)
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, true, false, null)
        val pathNewGetter = ExternalStorageTargetDir(
            SimpleFilePath(Util.d("")),
            null
        )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * A fresh install uses the cache-dir getter; both early-install cases use files-dir getters
     * with the same flags.
     */
    override fun getOpenShareDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73781,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathNewGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Cache-dir for a fresh install, files-dir with the first flag true without the permission,
     * and external storage with it.
     */
    override fun getOpenShareTempDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73782,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Three CacheDirTargetDir candidates with identical flags.
     */
    override fun getPostPhotoDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73767,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same layout as getOpenShareTempDir: cache-dir, then files-dir with the first flag true, then
     * external storage.
     */
    override fun getPostTempDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73769,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same layout as getPostPhotoDir only for the fresh-install case; both early-install cases use
     * files-dir getters.
     */
    override fun getPostVideoDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73768,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * A single candidate that is returned directly. It skips getDir, so neither the install state
     * nor the generation flag affects it, and its module is never registered.
     */
    override fun getPrivateAssetDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73792,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(pathGetter)
    }

    /**
     * The only method whose fresh-install candidate is FilesDirTargetDir with the second flag
     * true. The other two files-dir getters use false/false, and all modules are null.
     */
    override fun getProviderDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73784,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, true, null)
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        val pathNewGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Data-files for a fresh install, files-dir with the first flag true for an early install
     * without the permission, and external storage for an early install with it.
     */
    override fun getRecordDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73745,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Platform separator for the trailing character that getFileTargetDir appends; "/" on Android
     * unless the hook supplies another value.
     */
    fun getSeparator(): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 73740,
            arrayOf<Class<*>>(), String::class.java
        )
        return if (result.isSupported) {
            result.result as String
        } else {
            File.separator
        }
    }

    /**
     * Same candidate types as getEmotionDir, all with null modules, so it never joins the module
     * tree.
     */
    override fun getTempDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73786,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            DataCacheDirTargetDir(SimpleFilePath(Util.d("")), context, null)
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, true, false, null)
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                null
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same candidate layout as getFontDir: a cache-dir getter for a fresh install and files-dir
     * getters otherwise, all with null modules.
     */
    override fun getTemplateDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73789,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        val pathOldGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        val pathNewGetter =
            FilesDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, null)
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Cache-dir, files-dir with the first flag true, and external storage, in getDir's fresh,
     * no-permission and permission order.
     */
    override fun getUserTempDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73771,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same three-way layout as getUserTempDir; swept by initMainModule just before getUserTempDir.
     */
    override fun getWaterMarkDir(context: Context): String {

        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73770,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        val pathGetter =
            CacheDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                false,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Three CacheDirTargetDir candidates with identical flags; the second-to-last getter before
     * the debug and open-share ones in the sweep.
     */
    override fun getWebViewCacheDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73779,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        val pathGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathOldGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        val pathNewGetter =
            CacheDirTargetDir(SimpleFilePath(Util.d("")), context, false, false, StorageModule(Util.d(""), Util.d("")))
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    /**
     * Same three-way data-files layout as getRecordDir; swept by initMainModule right after
     * getL10RecordDir.
     */
    override fun getXyqRecordDir(context: Context): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context), this, changeQuickRedirect, false, 73747,
            arrayOf<Class<*>>(Context::class.java), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        val pathGetter =
            DataFilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathOldGetter =
            FilesDirTargetDir(
                SimpleFilePath(Util.d("")),
                context,
                true,
                false,
                StorageModule(Util.d(""), Util.d(""))
            )
        val pathNewGetter =
            ExternalStorageTargetDir(
                SimpleFilePath(Util.d("")),
                StorageModule(Util.d(""), Util.d(""))
            )
        return getFileTargetDir(getDir(pathGetter, pathOldGetter, pathNewGetter))
    }

    private fun filterPaths(paths: List<String>) {
    }


}
