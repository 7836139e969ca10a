/*
 * Click handler for the entrance card that records the click with the view tracker, then opens the
 * full entrance list activity through the card's fragment.
 */
package com.netease.gl.selfv2.card

import android.content.Context
import android.content.Intent
import android.view.View
import com.netease.gl.selfv2.entrance.SelfEntranceAllActivity
import tracking.ViewClickTracker

//打开全部入口页
internal class EntranceAbilityCardV2SingleStyleClickListener(
    private val context: Context,
    val card: EntranceAbilityCardV2,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Tracking runs before navigation, so the click is recorded even though the screen then
        // changes.
        ViewClickTracker.trackClick(v)
        val intent = Intent(context, SelfEntranceAllActivity::class.java)
        card.fragment.startActivity(intent)
    }
}
