/*
 * Pairs a GLProtoResult with a nullable list of game recommendation items.
 */
package com.netease.gl.servicesearch.bean

import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicesearch.entity.SearchGameRecItem

class SearchGameRecWrapper(val result: GLProtoResult, val gameRecItems: MutableList<SearchGameRecItem>?)
