package com.netease.gl.service.cg;

/**
 * Posted by ZennoRioManager.exitZennoRio: the cloud game screen (ZennoRioActivity) finishes on it.
 */
public class FinishGameEvent {
}
