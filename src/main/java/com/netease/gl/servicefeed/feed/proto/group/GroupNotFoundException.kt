package com.netease.gl.servicefeed.feed.proto.group

/**
 * 小组不存在（接口返回 808）
 */
class GroupNotFoundException : RuntimeException()
