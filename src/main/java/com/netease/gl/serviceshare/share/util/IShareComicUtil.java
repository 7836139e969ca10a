/*
 * Declares saving a comic cover, with the sharing user's details, as an image whose path is
 * emitted asynchronously.
 */
package com.netease.gl.serviceshare.share.util;

import android.content.Context;

import io.reactivex.Observable;

import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

public interface IShareComicUtil {

    Observable<String> saveComicCover(Context context, String coverUrl, UserInfoEntity user);

}
