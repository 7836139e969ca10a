/*
 * Shows the KOL seller entry only for users that KolSellerHelper reports as sellers, rechecking
 * once per distinct uid, and opens the seller web page on tap.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context

import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.business.common.utils.KolSellerHelper
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.serviceuser.proto.model.UserInfo

class KolSellerController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost): EntranceItemController(config, entranceHost) {
    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_kol_seller
        enable = false
    }
    private var currentUid: String? = null

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        // Repeated updates for the same uid skip the check, and currentUid starts null so a
        // non-null uid triggers the first check.
        if (currentUid == userInfo.uid) return
        currentUid = userInfo.uid
        KolSellerHelper.isKolSeller { result ->
            enable = result.isSuccess && result.specific == true
            notifyUpdate()
        }
    }

    override fun enter(context: Context) {
        logEnter()
        enterUpdateRedDot()
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, KolSellerHelper.entranceUrlForSelfTab)
    }
}
