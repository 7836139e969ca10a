package com.netease.gl.service.base.event

import com.tencent.mm.opensdk.modelbase.BaseResp

/** WeChat's answer to a request (auth, share, ...). */
class WeChatOnRespEvent(@JvmField val resp: BaseResp)
