/*
 * Extends the platform dismiss callback with a method that receives a status string and the
 * incentive sign-in result.
 */
package com.netease.gl.compfeed.circle.view

import android.content.DialogInterface
import com.netease.gl.serviceact.model.IncentiveTaskSignIn

interface SignInDismissListener : DialogInterface.OnDismissListener {
    fun signInStatusOnDismiss(status: String, incentiveSignIn: IncentiveTaskSignIn?)
}
