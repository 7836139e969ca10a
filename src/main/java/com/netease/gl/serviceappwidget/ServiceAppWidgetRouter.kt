package com.netease.gl.serviceappwidget

import android.content.Context
import android.content.Intent

/** The screens of the app that a home-screen widget opens. */
interface ServiceAppWidgetRouter {
    fun getWelcomeInitIntent(context: Context): Intent
}
