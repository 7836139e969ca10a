/*
 * Receives activity results delivered to an Activity or a Fragment. Both methods default to
 * no-ops, so implementers override only what they need.
 */
package com.netease.gl.glbase.pagelife

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

interface IPageLifeManager {
    /**
     * 通过此接口监听activity的回调
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * 通过此接口监听fragment的回调
     */
    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {}
}
