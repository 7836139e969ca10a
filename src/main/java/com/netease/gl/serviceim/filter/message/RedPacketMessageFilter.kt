/*
 * Decides, for local message queries, whether a message is hidden: true means hide. Only
 * team-session messages whose attachment matches one of the three types in isRedPacketMessage can
 * be hidden; all others pass. A red-packet attachment with a matching amountType is always hidden.
 * Any other matching message is judged by filterType, which setFilterType sets, and in special
 * mode by list.
 */
package com.netease.gl.serviceim.filter.message

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.filter.message.ILocalMessageQueryFilter
import com.netease.gl.serviceim.business.pay.attach.BindAlipayNotificationAttachment
import com.netease.gl.serviceim.business.pay.attach.RedPacketAttachment
import com.netease.gl.serviceim.business.pay.attach.RedPacketNotificationAttachment
import com.netease.xcrash.Util

object RedPacketMessageFilter : ILocalMessageQueryFilter {

    /**
     * 不过滤
     */
    const val FILTER_TYPE_NO_FILTER: Int = 0
    /**
     * 特殊过滤
     */
    const val FILTER_TYPE_SPECIAL_FILTER: Int = 1
    /**
     * 全部不显示
     */
    const val FILTER_TYPE_ALL_FILTER: Int = -1

    /**
     * Used only in special-filter mode: team session ids whose matching messages stay visible.
     * Matching messages from any other team are hidden.
     */
    var list: List<String> = mutableListOf()

    /**
     * Starts as FILTER_TYPE_ALL_FILTER, so every matching message is hidden until setFilterType
     * changes it.
     */
    private var filterType: Int = FILTER_TYPE_ALL_FILTER

    /**
     * 设置红包消息过滤类型
     * @param filterType 过滤类型[FILTER_TYPE_NO_FILTER,FILTER_TYPE_SPECIAL_FILTER(传递需要显示的群id列表),FILTER_TYPE_ALL_FILTER]
     */
    fun setFilterType(filterType: Int) {
        // The value is not checked. Anything other than the three constants reaches the final else
        // in filter and hides every matching message.
        this.filterType = filterType
    }

    fun getFilterType() = filterType

    private fun isRedPacketMessage(imMessage: IMMessage):Boolean{
        return when(imMessage.attachment){
            null -> false
            is RedPacketAttachment -> true
            is RedPacketNotificationAttachment -> true
            is BindAlipayNotificationAttachment -> true
            else -> false
        }
    }
    override fun filter(imMessage: IMMessage?): Boolean {
        //普通消息不过滤
        if(imMessage != null){
            if(imMessage.sessionType != SessionTypeEnum.Team){
                return false
            }
            // isRedPacketMessage already returns false for a null attachment, so the null test
            // only short-circuits.
            if(imMessage.attachment == null || !isRedPacketMessage(imMessage)){
                return false
            }
        }
        if(imMessage != null &&imMessage.attachment != null && imMessage.attachment is RedPacketAttachment){
            // This rule runs before filterType is read. A red-packet attachment whose amountType
            // contains the Util.d text is hidden even under FILTER_TYPE_NO_FILTER.
            if ((imMessage.attachment as RedPacketAttachment).amountType?.contains(Util.d("")) == true){
                return true
            }
        }
        // A null message skips the guards above. It is shown only under NO_FILTER; the special
        // branch needs a non-null message, so in every other mode it is hidden.
        return if(filterType == FILTER_TYPE_NO_FILTER){
            false
        }else if (filterType == FILTER_TYPE_SPECIAL_FILTER && imMessage != null&&imMessage.attachment !=null&& isRedPacketMessage(imMessage)){
            !list.contains(imMessage.sessionId)
        }else{//默认全部过滤
            true
        }

    }

}
