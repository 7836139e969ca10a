package com.netease.gl.servicecbg.repo

import android.util.Pair
import be.m_2
import com.netease.gl.serviceconfig.config.AppConfigEntity

interface CbgRepoForHome {

    fun queryCbgGameListConfig(): m_2<List<AppConfigEntity>>

    fun queryMobileGameRechargeConfig(): m_2<List<AppConfigEntity>>

    fun queryCbgConfig(): m_2<Pair<AppConfigEntity?, List<AppConfigEntity>?>>
}
