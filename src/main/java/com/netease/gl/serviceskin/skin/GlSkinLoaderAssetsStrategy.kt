/*
 * Loads a skin package bundled in the app's assets. The file is copied into the skin directory and
 * checked against the digest held in md5. It is then opened through SkinCompatManager to get its
 * package name and Resources. Those Resources are wrapped in SkinResources and passed to
 * SkinManager.notifyChangeSkin, and the skin name is returned; each failed step returns null
 * instead. loadSkinInBackground follows the same path but also installs the resources in
 * SkinCompatResources first. The per-resource getters return null for every id.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.md5.MD5Util
import com.netease.gl.serviceskin.skin.loader.GlSkinLoaderStrategy
import com.netease.xcrash.Util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources
import skin.support.utils.SkinFileUtils

class GlSkinLoaderAssetsStrategy : GlSkinLoaderStrategy {
    /**
     * Expected digest of the skin file, compared with TextUtils.equals against MD5Util's result; a
     * copy whose digest differs is never returned.
     */
    private val md5: String? = Util.d("")

    /**
     * 加载本地资源，默认用assets存放
     */
    override fun loadSkin(context: Context?, skinName: String?): String? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, skinName),
            this,
            changeQuickRedirect,
            false,
            123046,
            arrayOf<Class<*>>(Context::class.java, String::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        // Null and empty names both stop the load before any file is touched.
        if (skinName == null || TextUtils.isEmpty(skinName)) {
            return null
        }
        // getSkinPath may copy the asset to disk, so this step can do file I/O on the calling
        // thread. A null path means the copy failed or its digest did not match.
        val skinPkgPath = getSkinPath(context, skinName)
        if (!SkinFileUtils.isFileExists(skinPkgPath)) {
            return null
        }

        // 获取路径
        val skinPackagePath = SkinCompatManager.getInstance().getSkinPackageName(skinPkgPath)
        // 获得resources
        val superRes = SkinCompatManager.getInstance().getSkinResources(skinPkgPath)
        // SkinResources needs both values, and the !! below relies on this check having ruled out
        // a null or empty package name.
        if (superRes == null || TextUtils.isEmpty(skinPackagePath)) {
            return null
        }

        // skinResources定制皮肤Resource实现
        val skinResources = SkinResources(superRes, skinPackagePath!!, skinName, this)
        // 通知更新皮肤资源
        SkinManager.notifyChangeSkin(skinName, skinResources)
        // Returning the name signals success; every earlier exit returns null.
        return skinName
    }

    override fun getType(): Int {
        return 4
    }

    /**
     * 同步加载本地资源，默认用assets存放
     */
    override fun loadSkinInBackground(context: Context?, skinName: String?): String? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, skinName),
            this,
            changeQuickRedirect,
            false,
            123047,
            arrayOf<Class<*>>(Context::class.java, String::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        if (skinName == null || TextUtils.isEmpty(skinName)) {
            return null
        }
        val skinPkgPath = getSkinPath(context, skinName)
        if (!SkinFileUtils.isFileExists(skinPkgPath)) {
            return null
        }

        // 获取路径
        val skinPackagePath = SkinCompatManager.getInstance().getSkinPackageName(skinPkgPath)
        // 获得resources
        val superRes = SkinCompatManager.getInstance().getSkinResources(skinPkgPath)
        if (superRes == null || TextUtils.isEmpty(skinPackagePath)) {
            return null
        }

        // Unlike loadSkin, this registers the resources with SkinCompatResources before
        // SkinManager is notified, so lookups through SkinCompatResources already see the new
        // skin.
        SkinCompatResources.getInstance().setupSkin(superRes, skinPackagePath, skinName, this)
        // skinResources定制皮肤Resource实现
        val skinResources = SkinResources(superRes, skinPackagePath!!, skinName, this)
        // 通知更新皮肤资源
        SkinManager.notifyChangeSkin(skinName, skinResources)
        return skinName
    }

    private fun getSkinPath(context: Context?, skinName: String?): String? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, skinName),
            this,
            changeQuickRedirect,
            false,
            123048,
            arrayOf<Class<*>>(Context::class.java, String::class.java),
            String::class.java
        )
        // The path always comes from copySkinFromAssets, so every load verifies or refreshes the
        // on-disk copy.
        return if (result.isSupported) {
            result.result as String?
        } else copySkinFromAssets(context, skinName)
    }

    override fun getDrawable(context: Context?, skinName: String?, resId: Int): Drawable? {
        return null
    }

    override fun getColor(context: Context?, skinName: String?, resId: Int): ColorStateList? {
        return null
    }

    override fun getColorStateList(context: Context?, skinName: String?, resId: Int): ColorStateList? {
        return null
    }

    override fun getTargetResourceEntryName(context: Context?, skinName: String?, resId: Int): String? {
        return null
    }

    private fun copySkinFromAssets(context: Context?, skinName: String?): String? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, skinName),
            this,
            changeQuickRedirect,
            false,
            123049,
            arrayOf<Class<*>>(Context::class.java, String::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        if (null == context || null == skinName) {
            return null
        }
        // The copy keeps the asset's file name inside the skin directory, so each skin name maps
        // to one file that later copies overwrite.
        val skinFile = File(SkinFileUtils.getSkinDir(context), skinName)
        val skinPkgPath = skinFile.absolutePath
        // An existing file whose digest equals md5 is returned without copying. On a mismatch,
        // execution falls through and the asset is copied over it.
        if (SkinFileUtils.isFileExists(skinPkgPath)) {
            // an existing copy is reused only if its MD5 matches
            val fileMd5 = MD5Util.getFileMD5(File(skinPkgPath))
            if (TextUtils.equals(md5, fileMd5)) {
                return skinPkgPath
            }
        }
        try {
            // Reads the asset from the folder named by Util.d and copies it in 1 KB chunks;
            // FileOutputStream truncates any earlier file first.
            val inputStream = context.assets.open(Util.d("") + File.separator + skinName)
            val outputStream: OutputStream = FileOutputStream(skinFile.absolutePath)
            val buffer = ByteArray(1024)
            var length = 0
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            outputStream.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The fresh copy is checked too, so null is returned when the bundled asset's digest
        // differs from md5.
        if (SkinFileUtils.isFileExists(skinPkgPath)) {
            val fileMd5 = MD5Util.getFileMD5(File(skinPkgPath))
            if (TextUtils.equals(md5, fileMd5)) {
                return skinPkgPath
            }
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
