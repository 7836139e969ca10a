/*
 * Holds a required SearchUserCardProto beside an optional UserInfo list, plus the static
 * changeQuickRedirect hook for Robust patches.
 */
package com.netease.gl.servicesearch.bean

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.servicesearch.proto.SearchUserCardProto
import com.netease.gl.serviceuser.proto.model.UserInfo

class SearchUserCardProtoWrapper(val searchUserCardProto: SearchUserCardProto, val userInfos: List<UserInfo>?){

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
