package com.netease.gl.serviceim.helper


/**
 * Implemented by StateMachineConfigHelper.
 */
interface IStateMachineConfigHelper {
    fun getPrivacyAgreementRoleBindBlacklist(): List<String>
}
