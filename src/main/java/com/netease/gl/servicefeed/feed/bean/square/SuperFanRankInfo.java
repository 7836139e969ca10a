package com.netease.gl.servicefeed.feed.bean.square;

/**
 * One entry of a circle's super fan ranking, read from the circle detail; no screen reads its
 * fields.
 */
public class SuperFanRankInfo {
}
