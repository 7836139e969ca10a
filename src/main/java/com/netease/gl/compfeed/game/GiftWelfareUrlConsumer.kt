/*
 * Closes the progress dialog on every result. It then opens the detail page's welfare URL in the
 * H5 web launcher, but only when the entity, its page info and a non-blank URL are all present.
 */
package com.netease.gl.compfeed.game

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceconfig.game.GameInfoEntity
import io.reactivex.functions.Consumer

class GiftWelfareUrlConsumer<T : GameInfoEntity?>(private val activity: GameDetailActivityV2) :
    Consumer<T> {
    override fun accept(infoEntity: T) {
        DialogMaker.dismissProgressDialog()
        if (infoEntity?.gameDetailPageInfo != null && infoEntity.gameDetailPageInfo?.welfareUrl.isNullOrBlank().not()) {
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(activity, infoEntity.gameDetailPageInfo?.welfareUrl)
        }
    }
}
