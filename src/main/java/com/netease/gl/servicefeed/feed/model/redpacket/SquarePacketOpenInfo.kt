/*
 * Joins one open record with a UserInfo; either side may be null.
 */
package com.netease.gl.servicefeed.feed.model.redpacket

import com.netease.gl.serviceuser.proto.model.UserInfo

class SquarePacketOpenInfo(val record : SquarePacketOpenRecord?, val userInfo : UserInfo?)
