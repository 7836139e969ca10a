/*
 * Answers color and drawable lookups for one loaded skin by mapping each app resource id to the
 * resource with the same type and entry name in the skin package. The strategy may first supply a
 * color, a drawable or an alternate entry name. When the skin package has no match, the lookup
 * goes to DefaultSkinResource.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.netease.gl.serviceskin.ISkinResource
import com.netease.gl.serviceskin.skin.resource.DefaultSkinResource
import skin.support.SkinCompatManager

class SkinResources(private val mResources: Resources,
                    private val mSkinPkgName: String,
                    private val mSkinName: String,
                    private val mStrategy: SkinCompatManager.SkinLoaderStrategy?): ISkinResource {
    override fun isDefault(): Boolean {
        return false
    }

    override fun getColor(context: Context, resId: Int): Int {
        // Only the default color of a strategy-supplied ColorStateList is used.
        val color = mStrategy?.getColor(context, mSkinName, resId)
        if (color != null) {
            return color.defaultColor
        }
        return getTargetResId(context, resId).let {
            if (it != 0) mResources.getColor(it) else DefaultSkinResource.getColor(context, resId)
        }
    }

    override fun getColorStateList(context: Context, resId: Int): ColorStateList? {
        // The strategy is not asked here; only the entry-name mapping applies.
        return getTargetResId(context, resId).let {
            if (it != 0) mResources.getColorStateList(it) else DefaultSkinResource.getColorStateList(context, resId)
        }
    }

    override fun getDrawable(context: Context, resId: Int): Drawable? {
        val drawable = mStrategy?.getDrawable(context, mSkinName, resId)
        if (drawable != null) {
            return drawable
        }

        return getTargetResId(context, resId).let {
            if (it != 0)  mResources.getDrawable(it, context.theme) else DefaultSkinResource.getDrawable(context, resId)
        }
    }

    /**
     * Example: an app id whose type is color and whose entry name is title resolves to color/title
     * in mSkinPkgName. getIdentifier gives 0 when the skin has no such entry, and any exception,
     * such as an id unknown to the app's Resources, also gives 0, which sends callers to
     * DefaultSkinResource.
     */
    private fun getTargetResId(context: Context, resId: Int): Int {
        return try {
            var targetResourceEntryName = mStrategy?.getTargetResourceEntryName(context, mSkinName, resId)
            if (TextUtils.isEmpty(targetResourceEntryName)) {
                targetResourceEntryName = context.resources.getResourceEntryName(resId)
            }
            mResources.getIdentifier(targetResourceEntryName, context.resources.getResourceTypeName(resId), mSkinPkgName)
        } catch (ignore: Exception) {
            0
        }
    }
}
