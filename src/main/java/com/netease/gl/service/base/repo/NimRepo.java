package com.netease.gl.service.base.repo;

import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import java.util.List;
import java.util.Map;

/** The signed-in user's custom notifications from the IM link (NimRepoImp). */
public interface NimRepo {
    MutableLiveData<SparseArray<List<GLNotificationEntity>>> observeNewestCustomNotification();

    void initAuth();

    void handleNotification(String altContent, long time, Map<String, Object> pushPayload);

    void insertNotificationJson(String notification);

    MutableLiveData<GLAuth.Authed> isAuthed();

    void logout();
}
