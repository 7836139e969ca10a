/*
 * Pairs a protocol result with its parsed top AI card, which may be null.
 */
package com.netease.gl.servicesearch.bean

import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicesearch.proto.model.SearchAiTop1CardResult

class SearchAiTop1CardWrapper(val result: GLProtoResult, val aiTop1CardResult: SearchAiTop1CardResult?)
