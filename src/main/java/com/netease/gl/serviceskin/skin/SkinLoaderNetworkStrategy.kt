/*
 * Loads a skin from a file named by the skin name inside a fixed asset directory and registers it
 * with SkinManager. Both load methods resolve the path and return null when the file is absent or
 * its package name or Resources cannot be read. Otherwise they wrap the Resources in a
 * SkinResources that keeps this strategy, and cache it under the skin name; the background variant
 * first installs the skin into SkinCompatResources. The per-resource lookups all return null, so
 * SkinResources always falls back to matching entry names in the skin package.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.serviceskin.skin.loader.GlSkinLoaderStrategy
import com.netease.xcrash.Util
import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources
import skin.support.utils.SkinFileUtils

class SkinLoaderNetworkStrategy : GlSkinLoaderStrategy {

    override fun getType(): Int {
        return 3
    }

    /**
     * A null name gives null, an empty name is returned unchanged without touching any file, and
     * success returns the same name.
     */
    override fun loadSkin(context: Context, skinName: String?): String? {
        return skinName?.let {
            if (TextUtils.isEmpty(it)) {
                it
            } else {
                val skinPath = getSkinPath(context, it)
                if (!SkinFileUtils.isFileExists(skinPath)) {
                    return@let null
                }
                val skinPkgName = SkinCompatManager.getInstance().getSkinPackageName(skinPath)
                val resources = SkinCompatManager.getInstance().getSkinResources(skinPath)
                if (resources == null || TextUtils.isEmpty(skinPkgName)) {
                    return@let null
                }
                // skinPkgName cannot be null here, because the empty check above has already
                // returned for a null name.
                val skinResources = SkinResources(resources, skinPkgName!!, it, this)
                SkinManager.notifyChangeSkin(it, skinResources)
                return@let it
            }
        }
    }

    override fun loadSkinInBackground(context: Context, skinName: String?): String? {
        return skinName?.let {
            if (TextUtils.isEmpty(it)) {
                it
            } else {
                val skinPath = getSkinPath(context, it)
                if (!SkinFileUtils.isFileExists(skinPath)) {
                    return@let null
                }
                val skinPkgName = SkinCompatManager.getInstance().getSkinPackageName(skinPath)
                val resources = SkinCompatManager.getInstance().getSkinResources(skinPath)
                if (resources == null || TextUtils.isEmpty(skinPkgName)) {
                    return@let null
                }

                SkinCompatResources.getInstance().setupSkin(resources, skinPkgName, it, this)
                val skinResources = SkinResources(resources, skinPkgName!!, it, this)
                SkinManager.notifyChangeSkin(it, skinResources)
                return@let it
            }
        }
    }

    /**
     * Returning null makes SkinResources use the skin package's color with the matching entry name
     * instead.
     */
    override fun getColor(context: Context, skinName: String, resId: Int): ColorStateList? {
        return null
    }

    override fun getColorStateList(context: Context, skinName: String, resId: Int): ColorStateList? {
        return null
    }

    override fun getDrawable(context: Context, skinName: String, resId: Int): Drawable? {
        return null
    }

    /**
     * With null, SkinResources looks up the app's own entry name for resId in the skin package.
     */
    override fun getTargetResourceEntryName(context: Context, skinName: String, resId: Int): String? {
        return null
    }

    /**
     * Built once, on first use, from the application context held by AppProfile, so the context
     * passed to the load methods never changes the path.
     */
    private val directoryPath: String by lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext()) +
                Util.d("")
    }


    private fun getSkinPath(context: Context, skinFileName: String): String {
        // Plain concatenation: directoryPath must end with any separator needed, and skinFileName
        // is used directly as the file name.
        return directoryPath + skinFileName
    }

}
