package com.netease.gl.compfeed.component.bridge

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class RemoveLocalImageErrorTypeToken : TypeToken<Result<String>>()
