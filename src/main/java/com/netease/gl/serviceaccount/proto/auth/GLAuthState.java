package com.netease.gl.serviceaccount.proto.auth;

public interface GLAuthState<T> {

    enum State {
        Anonym,
        Auth
    }

    GLAuth getAuth();

    boolean isAuthed();

    State getState();

    T getUserInfo();

    boolean isNewLogin();

    boolean isRealLogin();
}
