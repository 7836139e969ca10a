/*
 * Implements IDarkModeHelper as a singleton that keeps the app in the light theme. setDarkMode
 * switches AppCompat's night mode off, getDarkMode reports MODE_NIGHT_NO, and isDarkMode returns
 * false for any context. Both transformation getters branch on isDarkMode. Unless a PatchProxy
 * redirect supplies a result, they therefore return null and images are loaded without
 * transformation.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatDelegate

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceskin.IDarkModeHelper

import com.bumptech.glide.load.Transformation

object DarkModeHelper : IDarkModeHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun getDefaultDarkMode(): Int {
        return AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun setDarkMode() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                123043,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // setDefaultNightMode applies to the whole process, and AppCompat applies the change to
        // its activities, so this single call sets the theme app-wide.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    override fun getDarkMode(): Int {
        return AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun isDarkMode(context: Context?): Boolean {
        return false
    }

    override fun getBrightnessTransformation(context: Context?): Transformation<Bitmap>? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context),
            this,
            changeQuickRedirect,
            false,
            123044,
            arrayOf<Class<*>>(Context::class.java),
            Transformation::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Transformation<Bitmap>?
        }
        // Only when isDarkMode is true does this build a BrightnessTransformation keeping a
        // quarter of each channel, turning 200 into 50; otherwise null is returned.
        return if (isDarkMode(context)) BrightnessTransformation(
            0.25f
        ) else null
    }

    override fun getAdaptiveDarkModeTransformation(context: Context?): Transformation<Bitmap>? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context),
            this,
            changeQuickRedirect,
            false,
            123045,
            arrayOf<Class<*>>(Context::class.java),
            Transformation::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Transformation<Bitmap>?
        }
        // Same branch as getBrightnessTransformation, but the dark case wraps the nullable context
        // in an AdaptiveDarkModeTransformation.
        return if (isDarkMode(context)) AdaptiveDarkModeTransformation(
            context
        ) else null
    }
}
