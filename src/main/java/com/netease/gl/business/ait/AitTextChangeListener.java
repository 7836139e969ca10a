/*
 * Callbacks the manager uses to insert or remove mention text in the host field.
 */
package com.netease.gl.business.ait;

/**
 *  @功能输入监听器
 */

public interface AitTextChangeListener {

    void onTextAdd(CharSequence sequence, int start, int len, boolean visible);

    void onTextDelete(int start, int len);

    default void onTextDelete(CharSequence attachId, int type) {
    }
}
