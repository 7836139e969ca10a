/*
 * Click listener that opens the welfare gift's showTextLink through the H5 SDK's web launcher,
 * using the clicked view's context.
 */
package com.netease.gl.compfeed.game.category.adapter

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.category.model.WelfareGiftInfo

class GameCategoryGameListBindRightTagListener(private val welfareInfo: WelfareGiftInfo) : View.OnClickListener {

	override fun onClick(v: View) {
		Sdks.serviceH5Sdk.webLaunchUtil().launch(v.context, welfareInfo.showTextLink)
	}
}
