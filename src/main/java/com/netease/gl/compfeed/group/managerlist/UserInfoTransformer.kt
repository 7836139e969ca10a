/*
 * Unwraps a session item to its UserInfo so ListUtils.map can turn session items into a user list.
 */
package com.netease.gl.compfeed.group.managerlist

import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.model.SessionsBase
import com.netease.gl.serviceuser.proto.model.UserInfo

object UserInfoTransformer : ListUtils.Transformable<UserInfo, SessionsBase.SessionBase.Item<UserInfo>> {
    override fun transform(item: SessionsBase.SessionBase.Item<UserInfo>?): UserInfo? {
        // A null item throws here.
        return item!!.data
    }
}
