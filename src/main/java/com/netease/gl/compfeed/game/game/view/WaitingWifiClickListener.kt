/*
 * Click listener for the toolbar's waiting-for-Wi-Fi button: it shows the game center's download
 * confirmation dialog for the game, then has the toolbar log the click.
 */
package com.netease.gl.compfeed.game.game.view

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.game.GameInfoEntity

class WaitingWifiClickListener constructor(
    private val gameInfoEntity: GameInfoEntity,
    private val toolbar: GameActionViewForGameDetailToolbar
) : View.OnClickListener {
    override fun onClick(v: View)  {
        Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(gameInfoEntity)
        toolbar.logClickWaitingWifi()
    }
}
