/*
 * Pairs a packet's basic info with open entries, where any entry may be null.
 */
package com.netease.gl.servicefeed.feed.model.redpacket

class SquarePacketDetailWithUser(val basicInfo : SquareRedPacketInfo?, val openInfoList : List<SquarePacketOpenInfo?>)
