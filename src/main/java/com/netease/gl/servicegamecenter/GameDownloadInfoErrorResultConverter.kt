package com.netease.gl.servicegamecenter

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

/**
 * The type a bridge handler's answer is written with (X5WebUtils.result2String): a result that
 * carries no data.
 */
internal class GameDownloadInfoErrorResultConverter : TypeToken<Result<String>>()
