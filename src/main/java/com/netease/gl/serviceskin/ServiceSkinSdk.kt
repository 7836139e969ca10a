/*
 * Declares the skin service: it is initialized with the Application and can then switch, query or
 * reset skins. getResourceSync exposes a skin's resources as LiveData whose value may be null.
 */
package com.netease.gl.serviceskin

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData

interface ServiceSkinSdk {
    fun init(application: Application)
    fun changeSkin(skinItem: Skin)
    fun getColor(context: Context, @ColorRes color: Int): Int
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable
    fun reset()
    fun darkModeHelper(): IDarkModeHelper

    fun getResourceSync(skinItem: Skin): LiveData<ISkinResource?>
}
