package com.netease.gl.serviceskin

import android.content.Context
import android.graphics.Bitmap
import i0.h_2

interface IDarkModeHelper {
    fun setDarkMode()

    fun getDarkMode(): Int

    fun isDarkMode(context: Context?): Boolean

    fun getBrightnessTransformation(context: Context?): h_2<Bitmap>?

    fun getAdaptiveDarkModeTransformation(context: Context?): h_2<Bitmap>?
}
