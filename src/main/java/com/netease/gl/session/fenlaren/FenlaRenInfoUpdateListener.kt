/*
 * Receives team updates, member updates and team removals; each method defaults to doing nothing,
 * so implementers override only the callbacks they need.
 */
package com.netease.gl.session.fenlaren

import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenInfoViewBean
import com.netease.gl.serviceim.business.fenlaren.model.FenlaRenMemberVBean

interface FenlaRenInfoUpdateListener {

    fun onUpdateFenlaRen(team: FenlaRenInfoViewBean) {}

    fun onFenlaRenMemberUpdate(member: FenlaRenMemberVBean) {}

    fun onRemoveFenlaRen(team: FenlaRenInfoViewBean) {}
}
