/*
 * Holds display settings for a sign-in alert: title and subtitle texts, button titles for the
 * unsigned and signed states, a bottom description, colors, images and a nullable flag.
 */
package com.netease.gl.serviceact.bean.act.signin

data class ActSignInInfoExt(
    val alertTitle: String?,
    val alertSubtitle: String?,
    val unsignButtonTitle: String?,
    val signedButtonTitle: String?,
    val signedBottomDesc: String?,
    val alertTitleColor: String?,
    val alertSubtitleColor: String?,
    val buttonTitleColor: String?,
    val alertBgColor: String?,
    val alertTitleCornerImage: String?,
    val alertHeaderImage: String?,
    val hasFlatbreadSecCurrency: Boolean?
) {
}
