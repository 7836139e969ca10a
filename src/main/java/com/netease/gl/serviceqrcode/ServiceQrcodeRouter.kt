/*
 * Lets code start the welcome activity from a Context without depending on its implementation.
 */
package com.netease.gl.serviceqrcode

import android.content.Context

interface ServiceQrcodeRouter {
  fun startWelcomeActivity(pContext: Context);
}
