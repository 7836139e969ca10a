/*
 * Keeps one process-wide record of the media being posted: its local path, its server URL once
 * known, and the chosen music. setData records the path and music first;
 * setVideoOrPictureUrlIfMatchPath later stores the URL only for that same path; isEmpty reports
 * whether both halves are present. A redirect hook may replace isEmpty, the URL setter and
 * getInstance.
 */
package com.netease.gl.serviceshortvideo.shortvideo.entity;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.serviceshortvideo.util.IVideoPostUploadLogHolder;

public class VideoPostUploadLogHolder implements IVideoPostUploadLogHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static VideoPostUploadLogHolder INSTANCE;

    private MusicEntity musicEntity;
    private String videoOrPicturePath;//视频或图片本地路径
    private String videoOrPictureUrl;//视频或图片服务器路径

    public static VideoPostUploadLogHolder getInstance(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 120440, new Class[0], VideoPostUploadLogHolder.class);
        if (proxy.isSupported) {
            return (VideoPostUploadLogHolder) proxy.result;
        }
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if(null == INSTANCE){
            synchronized (VideoPostUploadLogHolder.class){
                if(null == INSTANCE){
                    INSTANCE = new VideoPostUploadLogHolder();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public MusicEntity getMusicEntity() {
        return musicEntity;
    }

    @Override
    public String getVideoOrPicturePath() {
        return videoOrPicturePath;
    }

    @Override
    public String getVideoOrPictureUrl() {
        return videoOrPictureUrl;
    }

    @Override
    public boolean isEmpty() {
        // Returns true when either the path or the URL is null or empty, so a path whose upload
        // URL has not arrived still counts as empty.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120441, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if(TextUtils.isEmpty(videoOrPicturePath) || TextUtils.isEmpty(videoOrPictureUrl)){
            return true;
        }
        return false;
    }

    @Override
    public void setData(String videoOrPicturePath, MusicEntity musicEntity) {
        // The stored URL is not touched here, so a URL set for an earlier path stays until the URL
        // setter replaces it.
        this.videoOrPicturePath = videoOrPicturePath;
        this.musicEntity = musicEntity;
    }

    @Override
    public void setMusicEntity(MusicEntity musicEntity) {
        this.musicEntity = musicEntity;
    }

    @Override
    public void setVideoOrPictureUrlIfMatchPath(String videoOrPicturePath, String videoOrPictureUrl) {
        if (PatchProxy.proxy(new Object[]{videoOrPicturePath, videoOrPictureUrl}, this, changeQuickRedirect, false, 120442, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The URL is kept only when both arguments are non-empty and the path equals the stored
        // one; for example, a stored path "a.mp4" accepts a URL only for "a.mp4", and a call for
        // "b.mp4" is ignored.
        if(!TextUtils.isEmpty(videoOrPicturePath) && !TextUtils.isEmpty(videoOrPictureUrl) && !TextUtils.isEmpty(this.videoOrPicturePath) && videoOrPicturePath.equals(this.videoOrPicturePath)){
            this.videoOrPictureUrl = videoOrPictureUrl;
        }
    }
}
