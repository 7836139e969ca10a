/*
 * Reads a session's chat setting as a String and updates it with a state and reason, both through
 * Observables.
 */
package com.netease.gl.serviceim.repo;

import io.reactivex.Observable;

import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

public interface ChatSettingRepo extends UserRepo {

    Observable<String> getChatSetting(String sessionId);

    Observable<GLProtoResult> updateChatSetting(String sessionId, String state, String reason);
}
