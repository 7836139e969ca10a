/*
 * Contract for intercepting login, logout, account switching and a follow-up login task; each
 * method returns a Boolean, and the defaults let callers omit context, fragment or request code.
 */
package com.netease.gl.compsetting.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

interface ITeenModeInterceptor {

    fun processLoginIntercept(context: Context? = null, fragment: Fragment? = null, intent: Intent?, requestCode: Int = -1): Boolean

    fun processLogoutIntercept(activity: Activity): Boolean

    fun processSwitchAccount(context: Context?, intent: Intent?): Boolean

    fun processActualLogin(context: Context?, task: Runnable): Boolean
}
