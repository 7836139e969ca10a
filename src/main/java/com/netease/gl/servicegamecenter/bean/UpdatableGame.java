package com.netease.gl.servicegamecenter.bean;

/**
 * A game of the server's list of updatable games (GameCenterUpdatableProto). Nothing reads its
 * fields yet: the list's size and order are what its users take.
 */
public class UpdatableGame {
}
