/*
 * Immutable event that carries a third-party auth type, whether it is now bound, and optional
 * extra info that may be null.
 */
package com.netease.gl.serviceaccount.event

import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceoauth.model.ThirdExtInfo

class ThirdBindChangedEvent
constructor(val thirdAuthType: ThirdAuthType, val isBind: Boolean, val extInfo: ThirdExtInfo?)
