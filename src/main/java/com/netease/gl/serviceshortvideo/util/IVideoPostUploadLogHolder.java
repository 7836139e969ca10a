package com.netease.gl.serviceshortvideo.util;

import com.netease.gl.servicemusic.bean.MusicEntity;

/** What VideoPostUploadLogHolder.java offers the other modules. */
public interface IVideoPostUploadLogHolder {
    MusicEntity getMusicEntity();

    String getVideoOrPicturePath();

    String getVideoOrPictureUrl();

    boolean isEmpty();

    void setData(String videoOrPicturePath, MusicEntity musicEntity);

    void setMusicEntity(MusicEntity musicEntity);

    void setVideoOrPictureUrlIfMatchPath(String videoOrPicturePath, String videoOrPictureUrl);
}
