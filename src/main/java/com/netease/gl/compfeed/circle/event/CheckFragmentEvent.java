package com.netease.gl.compfeed.circle.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 选中的信息流 Tab.
 */
public class CheckFragmentEvent {

    public static final int TYPE_NONE = 0;

    @IntDef({TYPE_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
