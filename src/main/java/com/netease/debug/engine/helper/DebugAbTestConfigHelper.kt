package com.netease.debug.engine.helper

import com.netease.gl.servicedebug.helper.IDebugAbTestConfigHelper

object DebugAbTestConfigHelper : IDebugAbTestConfigHelper
