package com.netease.gl.serviceshare.share.util;

import android.content.Context;

import be.Observable;

import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

public interface IShareComicUtil {

    Observable<String> saveComicCover(Context context, String coverUrl, UserInfoEntity user);

}
