package com.netease.gl.serviceaccount.role.fragment.bindtype;

/** A bind-role page that can load its content again. */
public interface IRefresh {
    void refresh();
}
