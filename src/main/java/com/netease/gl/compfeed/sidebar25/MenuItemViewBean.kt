/*
 * One menu item: an icon resource (0 by default), a title, and an action that receives a View.
 */
package com.netease.gl.compfeed.sidebar25

import android.view.View
import androidx.annotation.DrawableRes

class MenuItemViewBean (@DrawableRes val iconResId: Int = 0, val title: String = "", val action: (View) -> Unit)
