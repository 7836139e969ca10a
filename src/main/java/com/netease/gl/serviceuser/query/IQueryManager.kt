package com.netease.gl.serviceuser.query

import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.serviceuser.proto.model.UserInfo

interface IQueryManager {

    fun getIMUserQuery(period: Long): IQuery<NimUserInfo>

    fun getUserQuery(): IQuery<UserInfo>

    fun getUserQuery(period: Long): IQuery<UserInfo>
}
