package com.netease.gl.serviceoauth

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class OAuthSuccessCallback : TypeToken<Result<String>>()
