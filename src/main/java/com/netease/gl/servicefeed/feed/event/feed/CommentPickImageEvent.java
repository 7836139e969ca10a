package com.netease.gl.servicefeed.feed.event.feed;

import com.netease.gl.geo.model.YixinImage;

import java.util.ArrayList;

/**
 * 评论面板选图返回：页面把 onActivityResult 解析出的图片转给正在显示的评论面板
 */
public class CommentPickImageEvent {
    public final int requestCode;
    public final int resultCode;
    public final ArrayList<YixinImage> data;

    public CommentPickImageEvent(int requestCode, int resultCode, ArrayList<YixinImage> data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
