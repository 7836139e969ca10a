package com.netease.gl.servicefeed.feed.helper.task;

/**
 * 解析一个链接得到的标题、图片地址、图片本地保存路径（要求保存时）和描述
 */
public class GetLinkTitleAndImgTaskResult {
    public final String title;
    public final String imgUrl;
    public final String imgLocalPath;
    public final String desc;

    public GetLinkTitleAndImgTaskResult(String title, String imgUrl, String desc) {
        this(title, imgUrl, null, desc);
    }

    public GetLinkTitleAndImgTaskResult(String title, String imgUrl, String imgLocalPath, String desc) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.imgLocalPath = imgLocalPath;
        this.desc = desc;
    }
}
