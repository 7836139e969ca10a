/*
 * Shows a radio button on each message item while messages are being picked, and makes a tap
 * anywhere on the item toggle that message in the shared set ChatReportHelper.selectMessage.
 * onInflateView has to run first, because onRefresh and the click listener both work through the
 * cbSelect it looks up. onRefresh reads the checked state from the shared set, and the click
 * listener writes changes back to it and sets ChatReportHelper.hasChangeSelect. A message is
 * identified in the set by the value MessageEntityUtils.packMsgParams returns for it.
 */
package com.netease.gl.business.select.adapter.vh.mode

import android.view.View
import android.widget.RadioButton
import com.netease.gl.business.common.utils.MessageEntityUtils
import com.netease.gl.business.select.utils.ChatReportHelper
import com.netease.gl.im.R
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase

open class SelectMsgViewHolderMode(m: MsgViewHolderBase) : DefaultMsgViewHolderMode(m) {


    var cbSelect: RadioButton? = null

    /**
     * Click blocking follows isSelectMode, which is always true here, so clicks are blocked unless
     * a subclass overrides isSelectMode.
     */
    override fun blockClick() = isSelectMode()

    /**
     * The class is open, so a subclass can return false here to hide the radio button and skip the
     * toggle listener.
     */
    override fun isSelectMode(): Boolean {
        return true
    }

    override fun onInflateView() {
        super.onInflateView()
        cbSelect = msgViewHolder.findViewById(R.id.cb_select)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Middle items hide the button, and the click listener ignores hidden buttons, so these
        // items can never be selected.
        if (!isSelectMode()||msgViewHolder.isMiddleItem){
            cbSelect?.visibility = View.GONE
        }else{
            cbSelect?.apply {
                // The button itself is not clickable, so the item listener is the only place that
                // flips it and updates the set, which keeps the two in step.
                isClickable = false
                visibility = View.VISIBLE
                // The checked state is recomputed from the shared set on every refresh, so a
                // recycled view never keeps the previous message's state.
                isChecked = ChatReportHelper.selectMessage.contains(MessageEntityUtils.packMsgParams(msgViewHolder.message as IMMessageImpl))
            }
        }
    }

    override fun setClickListener() {
        super.setClickListener()
        if (!isSelectMode()){
            return
        }
        // Clicking the whole item toggles its selection state
        msgViewHolder.view.setOnClickListener {
            cbSelect?.apply {
                // A hidden button means a tap does nothing, which covers middle items and the case
                // where select mode is off.
                if (this@apply.visibility == View.VISIBLE) {
                    isChecked = !isChecked
                    // The flag is set on every toggle, including one that undoes an earlier pick.
                    ChatReportHelper.hasChangeSelect = true
                    if (msgViewHolder.message is IMMessageImpl) {
                        val msg = msgViewHolder.message
                        // isChecked has already been flipped above, so true here means the message
                        // has just been selected and must be added.
                        if (isChecked) {
                            ChatReportHelper.selectMessage.add(MessageEntityUtils.packMsgParams(msg as IMMessageImpl))
                        } else {
                            ChatReportHelper.selectMessage.remove(MessageEntityUtils.packMsgParams(msg as IMMessageImpl))
                        }
                    }
                }
            }
        }
    }
}
