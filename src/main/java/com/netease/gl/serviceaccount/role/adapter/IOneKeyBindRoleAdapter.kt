package com.netease.gl.serviceaccount.role.adapter

import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity

interface IOneKeyBindRoleAdapter {

    fun isBeyondBindCount(): Boolean

    fun isEnable(): Boolean

    fun isSelected(key: String): Boolean

    /**
     * @return First return true if the non select is select
     */
    fun pick(roleEntity: LoginSilenceRoleEntity?): Boolean
}
