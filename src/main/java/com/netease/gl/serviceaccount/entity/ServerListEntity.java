package com.netease.gl.serviceaccount.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏的服务器列表
 */
public class ServerListEntity {
    public final List<ServerEntity> serverListEntities = new ArrayList<>();
}
