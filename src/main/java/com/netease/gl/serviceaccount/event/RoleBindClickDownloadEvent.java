package com.netease.gl.serviceaccount.event;

/**
 * 绑定角色页里点了游戏下载
 */
public class RoleBindClickDownloadEvent {
}
