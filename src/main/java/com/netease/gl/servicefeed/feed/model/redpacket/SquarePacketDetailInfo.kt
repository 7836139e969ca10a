/*
 * Pairs a packet's basic info, possibly null, with its list of open records.
 */
package com.netease.gl.servicefeed.feed.model.redpacket

class SquarePacketDetailInfo(val basicInfo : SquareRedPacketInfo?, val openRecords : List<SquarePacketOpenRecord>)
