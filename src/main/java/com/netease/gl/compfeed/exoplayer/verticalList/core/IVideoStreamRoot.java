/*
 * Lets a host fragment or activity describe the video stream it holds (source, sub-type,
 * full-screen state, main-page flag, hidden duration) and optionally supply a coordinator. Every
 * instance method except getVideoStreamSource has a default, so implementers override only what
 * they need. The static helpers climb from a fragment to the nearest ancestor implementing this
 * interface, falling back to the context, and return that root or its coordinator.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.core;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamRootFrom;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamRootSource;

public interface IVideoStreamRoot {
    @VideoStreamRootSource
    int getVideoStreamSource();

    /**
     * 如果[getVideoStreamSource]不能满足区分的场景，则提供此字段，进行扩展。
     *
     * @return 调用方定义的item类型
     */
    @VideoStreamRootFrom
    default int getVideoStreamFrom() {
        return 0;
    }

    /**
     * 当前视频流播放器的所在的容器是否在全屏状态下。
     *
     * @return 容器是否全屏
     */
    default boolean isRootFullScreen() {
        return false;
    }

    /**
     * 调用方定义此视频流是否为主页面。
     *
     * @return true 此视频流是否首位。
     */
    default boolean isMainPage() {
        return false;
    }

    /**
     * 此视频容器隐藏的时长。
     *
     * @return 隐藏时长
     */
    default long getHideDuration() {
        return 0L;
    }

    /**
     * 从上层传入一个自己的实现类
     *
     * @return 可以为空
     */
    @Nullable
    default VideoStreamCoordinator getCoordinator() {
        return null;
    }

    /**
     * 沿父fragment链（最后是context）查找视频流根容器，并返回它的协调器。
     *
     * @param fragmentRef 开始查找的fragment
     * @param context     没有父fragment时检查的context
     * @return 找到的协调器，找不到时为null
     */
    @Nullable
    static VideoStreamCoordinator findCoordinator(Fragment fragmentRef, Context context) {
        IVideoStreamRoot streamRoot = findOrNull(fragmentRef, context);
        return streamRoot == null ? null : streamRoot.getCoordinator();
    }

    /**
     * The fragment passed in is never tested itself, only its parents, one level per recursive
     * call. The context is checked only after the top of the fragment chain is reached, so an
     * implementing ancestor fragment always wins over an implementing activity. A null fragmentRef
     * throws.
     */
    @Nullable
    static IVideoStreamRoot findOrNull(Fragment fragmentRef, Context context) {
        Fragment parent = fragmentRef.getParentFragment();
        if (parent instanceof IVideoStreamRoot) {
            return (IVideoStreamRoot) parent;
        } else if (parent != null) {
            return findOrNull(parent, context);
        } else if (context instanceof IVideoStreamRoot) {
            return (IVideoStreamRoot) context;
        } else {
            return null;
        }
    }
}
