/*
 * A multi-card list entry that holds user infos under type 19625. Two entries count as the same
 * when the compared object is a UserInfo whose uid equals that of a non-null own entry.
 */
package com.netease.gl.servicesearch.bean

import android.text.TextUtils
import com.netease.gl.serviceuser.proto.model.UserInfo

class SearchCompositeTalentCardEntity(data: MutableList<UserInfo>) : SearchCompositeMultiCardEntity<UserInfo>(data) {//多卡片所需要的Entity

    override fun getType(): Int {
        return 19625
    }

    override fun isListDataSame(mineData: UserInfo?, compareData: Any?): Boolean {
        return when (compareData) {
            is UserInfo -> {
                mineData != null && TextUtils.equals(mineData.uid, compareData.uid)
            }
            else -> {
                false
            }
        }
    }
}
