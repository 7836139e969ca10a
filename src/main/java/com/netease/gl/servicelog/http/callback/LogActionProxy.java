/*
 * Defines what a log store must supply: insert, page through, update, count and delete stored
 * LogEntityV2 rows, change their status by id, upload raw log strings as an Observable of
 * GLLogProto, and expose the Android context and app configuration, also as LiveData.
 */
package com.netease.gl.servicelog.http.callback;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicelog.http.entity.LogEntityV2;
import com.netease.gl.servicelog.http.net.GLLogProto;

import java.util.List;

public interface LogActionProxy {
    /**
     * 插入一条日志
     */
    void insertLog(String info, int logType);

    List<LogEntityV2> findLog(int limit, int page);

    void update(List<LogEntityV2> entityList);

    Integer setStatus(int status, List<Long> idList);

    Integer queryCount();

    Context getContext();

    Integer deleteLog(List<Long> idList);

    Integer deletePast(int pastDay);

    Observable<GLLogProto> uploadLog(List<String> infoList);

    Integer checkoutStatus(int status, int id);

    MutableLiveData<Boolean> getAppConfigEntityLd();

    AppConfigEntity getAppConfigEntity();
}
