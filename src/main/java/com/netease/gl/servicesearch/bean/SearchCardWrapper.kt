/*
 * Pairs a protocol result with its parsed search card, which may be null.
 */
package com.netease.gl.servicesearch.bean

import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicesearch.proto.model.SearchCardResult

class SearchCardWrapper(val result: GLProtoResult, val cardResult: SearchCardResult?)
