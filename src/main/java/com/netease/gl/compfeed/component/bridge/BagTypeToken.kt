/*
 * Gson type token that captures the Bag type for generic deserialization.
 */
package com.netease.gl.compfeed.component.bridge

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceact.bean.act.welfare.Bag

class BagTypeToken : TypeToken<Bag>()
