package com.netease.gl.serviceact.bean.act.signin

/**
 *
 * 签到成功（和抽奖放在一起）
 * @property userSignInRecord UserSignInRecord 用户签到结果
 * @property winPrizeLogInfos List<WinPrizeLogInfo> 中奖信息
 */
data class SignInWinPrizeResultV2(val userSignInRecord: UserSignInRecord?, val winPrizeLogInfos: List<WinPrizeLogInfo>?)
