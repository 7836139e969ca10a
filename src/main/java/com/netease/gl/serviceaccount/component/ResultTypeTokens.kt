package com.netease.gl.serviceaccount.component

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGodlikeTicket
import com.netease.gl.serviceh5.jssdk.bean.result.ResultVerifyUrsLoginStatus

// The result types that the account bridge handlers hand to X5WebUtils.result2String, one per reply.

internal class InterruptCallBack : TypeToken<Result<String?>?>()
internal class NotFoundCallBack : TypeToken<Result<String?>?>()
internal class OAuthResultMissingCallBack : TypeToken<Result<String?>?>()
internal class AuthorizeErrorCallBack : TypeToken<Result<String?>?>()
internal class NotUrsAccountCallBack : TypeToken<Result<String?>?>()
internal class AbroadMobileCallBack : TypeToken<Result<String?>?>()
internal class AppInfoMissingCallBack : TypeToken<Result<String?>?>()
internal class AppInfoErrorCallBack : TypeToken<Result<String?>?>()
internal class AppInfoFailureCallBack : TypeToken<Result<String?>?>()
internal class AuthorizeUnavailableCallBack : TypeToken<Result<String?>?>()
internal class InvalidRequestCallBack : TypeToken<Result<String?>?>()
internal class TicketUrlMissingCallBack : TypeToken<Result<String?>?>()
internal class TicketLoginFailureCallBack : TypeToken<Result<String?>?>()
internal class AuthorizeOAuthCancelCallBack : TypeToken<Result<String?>?>()
internal class RegisterAuthorizeNoPlatformCallBack : TypeToken<Result<String?>?>()
internal class RegisterThirdAuthCancelCallBack : TypeToken<Result<String?>?>()
internal class RegisterThirdAuthFailCallBack : TypeToken<Result<String?>?>()
internal class RegisterThirdAuthSuccessCallBack : TypeToken<Result<CreatorThirdAuthInfo?>?>()
internal class BindMultiAccountInvalidDataCallBack : TypeToken<Result<String?>?>()
internal class BindMultiAccountNotAllowedCallBack : TypeToken<Result<String?>?>()
internal class BindMultiAccountSuccessCallBack : TypeToken<Result<String?>?>()
internal class BindMultiAccountFailCallBack : TypeToken<Result<String?>?>()
internal class UrsErrorCallback : TypeToken<Result<String?>?>()
internal class VerifyUrsAccountCallback : TypeToken<Result<String?>?>()
internal class VerifyUrsTokenResultCallback : TypeToken<Result<ResultVerifyUrsLoginStatus?>?>()
internal class ResultCallbackTicket : TypeToken<Result<ResultGetGodlikeTicket?>?>()
