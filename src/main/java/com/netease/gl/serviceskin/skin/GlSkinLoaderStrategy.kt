/*
 * Declares the contract the skin manager calls to resolve drawables, colors and color state lists
 * by resource name and id, to name the target resource entry, and to load a named skin. All
 * members but one redeclare SkinManager.SkinLoaderStrategy.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

import skinmanager.SkinManager

/**
 * 皮肤加载策略
 */
interface GlSkinLoaderStrategy : SkinManager.SkinLoaderStrategy {
    override fun getDrawable(context: Context, resName: String, resId: Int): Drawable?
    override fun getColor(context: Context, resName: String, resId: Int): ColorStateList?
    override fun getType(): Int

    override fun loadSkinInBackground(context: Context, skinName: String): String
    /**
     * The only member here without override; like loadSkinInBackground, it takes a skin name and
     * returns a String.
     */
    fun loadSkin(context: Context, skinName: String): String
    override fun getColorStateList(context: Context, resName: String, resId: Int): ColorStateList?
    override fun getTargetResourceEntryName(context: Context, resName: String, resId: Int): String?
}
