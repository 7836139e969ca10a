package com.netease.gl.serviceskin

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

interface IDarkModeHelper {
    fun setDarkMode()

    fun getDarkMode(): Int

    fun isDarkMode(context: Context?): Boolean

    fun getBrightnessTransformation(context: Context?): Transformation<Bitmap>?

    fun getAdaptiveDarkModeTransformation(context: Context?): Transformation<Bitmap>?
}
