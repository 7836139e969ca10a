package com.netease.gl.compfeed.widget.pk

import android.graphics.drawable.Drawable

/** The bitmap of a PK option border was recycled: srcName is its source, drawable the border. */
class OpinionPkBitmapRecycledEvent(@JvmField val srcName: String?, @JvmField val drawable: Drawable?)
