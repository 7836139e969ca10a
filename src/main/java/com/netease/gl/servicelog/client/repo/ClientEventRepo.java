/*
 * Declares the operations for posting client tracking events, each keyed by an event name plus a
 * varying set of string, flag or list arguments. Most variants return void, while
 * postUninstallEventWithPkgName, postEventWithConsumeRx and postEventWithSquareIdRx return an
 * Observable of ClientEventProto that the caller subscribes to for the result.
 */
package com.netease.gl.servicelog.client.repo;

import io.reactivex.Observable;

import com.netease.gl.servicelog.client.entity.TaskTimeTakeInfo;
import com.netease.gl.servicelog.client.proto.ClientEventProto;
import com.netease.gl.service.base.repo.UserRepo;

import java.util.List;

public interface ClientEventRepo extends UserRepo {
    void postEvent(String name);

    void postEvent(String name, String value);

    void postEvent(String name, String value, String value2);

    void postEvent(String jPushButtonClicked, String key, String value, String value2);

    void postEventWithAppKey(String name, String key);

    void postEventWithSandboxSquareId(String name, String squareId, boolean isSandBox);

    void postEventWithShareChannel(String name, String channel);

    void postEventWithSquareId(String name, String squareId);

    void postEventWithU5Map(String name, String value, String value2, String value3, String value4, String value5);

    void postMpayScanEvent(String name, boolean isOpenMp);

    Observable<ClientEventProto> postUninstallEventWithPkgName(String pkgName);

    /**
     * Carries several lists, two channel strings and three int increments in one call, and the
     * Observable lets the caller see the proto that was sent.
     */
    Observable<ClientEventProto> postEventWithConsumeRx(String name, List<TaskTimeTakeInfo> taskTimeDates, List<String> typeDates, List<String> sandboxDates, List<String> nSandboxDates, String sandboxChannel, String nSandboxChannel, int sandboxIncrement, int nSandboxIncrement, int totalIncrement);

    Observable<ClientEventProto> postEventWithSquareIdRx(String name, String squareId);
}
