/*
 * Loads a CBG zone detail from the repository and spreads its parts across LiveData streams and
 * fields, posting an error flag either way. loadData drives it: on success it posts the detail,
 * hands the item list to the subclass's handleConfig, splits the equip options into a type
 * dropdown and the remaining filters, and stores the tags, access info and zone before calling
 * hookAfterFetchData. selectTagCategory then filters the stored tag list, so it only has tags to
 * work with after a successful load. Subscriptions are collected here and disposed in onCleared.
 */
package com.netease.gl.compfeed.cbg.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicecbg.model.CbgAccessInfoEntity
import com.netease.gl.servicecbg.model.CbgEquipOption
import com.netease.gl.servicecbg.model.CbgTabEntity
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.servicecbg.model.CbgZoneDetailEntity
import com.netease.gl.servicecbg.model.CbgZoneEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.schedulers.Schedulers

abstract class AbCbgZoneViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * 所有的异步事务
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * 是否出错了
     */
    private val mErrorLd = MutableLiveData<Boolean>()

    /**
     * cbg专区信息
     */
    private val mCbgZoneLd = MutableLiveData<CbgZoneDetailEntity>()

    /**
     * 所有Tag信息
     */
    private val mCbgTagListLd = MutableLiveData<List<CbgTagEntity>?>()

    /**
     * 刷新筛选和聚合内容
     */
    private val mCbgTypeFilterLd = MutableLiveData<CbgEquipOption>()

    /**
     * Holds every equip option after the first, and is posted only when there are at least two.
     */
    private val mCbgMutableFilterLd = MutableLiveData<List<CbgEquipOption>>()

    /**
     * 标签分类及筛选
     */
    val mCbgTabListLd = MutableLiveData<List<CbgTabEntity>>()

    /**
     * 专区信息实例
     */
    var cbgZoneEntity: CbgZoneEntity? = null

    var cbgAccessInfoEntity: CbgAccessInfoEntity? = null

    var cbgTagList: List<CbgTagEntity>? = null

    fun cbgMutableFilterLd(): LiveData<List<CbgEquipOption>> = mCbgMutableFilterLd

    fun cbgTabListLd(): LiveData<List<CbgTabEntity>> = mCbgTabListLd

    fun cbgTagListLd(): LiveData<List<CbgTagEntity>?> = mCbgTagListLd

    fun cbgTypeFilterLd(): LiveData<CbgEquipOption> = mCbgTypeFilterLd

    fun cbgZoneLd(): LiveData<CbgZoneDetailEntity> = mCbgZoneLd

    fun errorLd(): LiveData<Boolean> = mErrorLd

    abstract fun isCbgNewZoneStyle(): Boolean

    private fun handleAccessInfo(accessInfoEntity: CbgAccessInfoEntity?) {
        cbgAccessInfoEntity = accessInfoEntity
    }

    private fun handleCbgZoneEntity(cbgZoneEntity: CbgZoneEntity?) {
        this.cbgZoneEntity = cbgZoneEntity
    }

    abstract fun handleConfig(configList: List<AppConfigEntity>)

    /**
     * The first option becomes the type dropdown, with an empty Options inserted at index 0 of its
     * own list in place. For example, three options post option 0 to the type filter and options 1
     * to 2 here. One option leaves this filter unposted, and an empty list posts nothing.
     */
    private fun handleEquipOption(equipOptions: List<CbgEquipOption>) {
        if (equipOptions.isNotEmpty()) {
            val dropdownEquipOption = equipOptions[0]
            dropdownEquipOption.options?.add(0, CbgEquipOption.Options())
            mCbgTypeFilterLd.postValue(dropdownEquipOption)
        }

        if (equipOptions.size >= 2) {
            mCbgMutableFilterLd.postValue(equipOptions.subList(1, equipOptions.size))
        }
    }

    fun handleTagList(zoneTagList: List<CbgTagEntity>) {
        this.cbgTagList = zoneTagList
        mCbgTagListLd.postValue(zoneTagList)
    }

    /**
     * 执行更新之后的操作
     */
    open fun hookAfterFetchData(zoneDetail: CbgZoneDetailEntity) {

    }

    fun loadData(tab: String) {
        // The callbacks run on an IO thread because of observeOn, which is why every update uses
        // postValue. If the repo or its call is null, nothing is subscribed and no error flag is
        // posted.
        RepoHelper.getCbgRepo()?.loadCbgZoneDetail(tab, isCbgNewZoneStyle())?.observeOn(Schedulers.io())?.subscribe(
            {
                mCbgZoneLd.postValue(it)
                // The new zone style reads items, and the old style reads itemList.
                handleConfig((if (isCbgNewZoneStyle()) it.items else it.itemList))
                handleEquipOption(it.equipOptions)
                handleTagList(it.zoneTagList)
                handleAccessInfo(it.accessInfo)
                handleCbgZoneEntity(it.zone)
                hookAfterFetchData(it)
                mErrorLd.postValue(false)
            }, {
                mErrorLd.postValue(true)
                it.printStackTrace()
            }
        )?.let {
            compositeDisposable.add(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any pending loadData subscription, so its callbacks stop posting once
        // the model is cleared.
        compositeDisposable.dispose()
    }

    /**
     * A null option or a null name restores the full stored list. Otherwise only tags whose
     * category matches, or is empty, are kept. If no tags have been stored yet, an empty list is
     * posted.
     */
    fun selectTagCategory(option: CbgEquipOption.Options?) {
        val category = option?.name
        if (category == null) {
            mCbgTagListLd.postValue(cbgTagList)
        } else {
            // Tags without a category are always kept
            val filterTagList = cbgTagList?.filter {
                it.category.isNullOrEmpty() || it.category == category
            } ?: emptyList()
            mCbgTagListLd.postValue(filterTagList)
        }
    }
}
