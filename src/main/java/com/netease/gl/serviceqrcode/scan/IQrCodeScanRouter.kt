/*
 * Declares the entry points for opening a QR scan screen, handing off a login URI, and opening a
 * recharge flow; the three startScan overloads differ only in how options are passed.
 */
package com.netease.gl.serviceqrcode.scan

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.netease.gl.glbase.log.page.view.LifeActivity

interface IQrCodeScanRouter {

    fun startScan(activity: Activity, returnClass: Class<*>, visitLocation: String)

    fun startScan(activity: Activity, returnClass: Class<*>, visitLocation: String, isOnlySupportMkey: Boolean)

    fun startScan(activity: Activity, returnClass: Class<*>, extras: Bundle)

    fun startNtesLoginQrCode(context: Context,uri: Uri)

    /**
     * Implementations cannot redeclare the activityBack default; it is inherited from here and
     * used only in calls made through this interface.
     */
    fun rechargePayOpenCircle(activity: LifeActivity, productId: String?, urs: String?, activityBack: Boolean? = false)

}
