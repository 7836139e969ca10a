/*
 * Holds the state of a target-setting screen: the chosen mode, the chosen rank, the list of rank
 * options and which page to show. Each is a private MutableLiveData exposed as read-only LiveData.
 * loadL22RankInfoMap fills the rank list, and loadLocalSet restores a saved mode, rank and origin
 * score for the current uid and role. Every update goes through postValue, so it can be made from
 * coroutines.
 */
package com.netease.gl.compfeed.remote.l22

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.netease.gl.compfeed.remote.l22.L22SetTargetSelectFragment.L22ModeWrapper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class L22SetTargetViewModel(application: Application) : GLViewModel(application) {

    private val _selectMode= MutableLiveData<L22ModeWrapper>()
    private val _selectRank= MutableLiveData<L22RankInfo>()
    private val _rankInfoList = MutableLiveData<List<L22RankInfo>>()
    private val _dispatchPage = MutableLiveData<String>()



    /**
     * Built on first use. It maps a mode key to the label stored in L22ModeWrapper, and a key that
     * is not in the map gives a null label.
     */
    private val mModeMap: Map<String, String> by lazy {
        mapOf(
            Util.d("") to Util.d(""),
            Util.d("") to Util.d(""),
            Util.d("") to Util.d(""),
        )
    }

    val selectMode: LiveData<L22ModeWrapper> = _selectMode
    val selectRank: LiveData<L22RankInfo> = _selectRank
    val rankInfoList: LiveData<List<L22RankInfo>> = _rankInfoList
    val dispatchPage:LiveData<String> = _dispatchPage

    /**
     * Stays null until loadLocalSet finds saved data.
     */
    var originScore: Int? = null

    /**
     * 切换设置页面
     */
    fun dispatchPage(@L22SetTargetSelectFragment.Type type: String) {
        _dispatchPage.postValue(type)
    }

    /**
     * 拉取段位配置
     */
    fun loadL22RankInfoMap(){
        // If the launched work throws, the message is only logged and no list is posted.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtil.e(Util.d(""), Util.d("") + throwable.message)
        }
        //拉取段位数据
        this.viewModelScope.launch(coroutineExceptionHandler) {
            val l22RankList = L22RankInfo.getL22RankList()
            _rankInfoList.postValue(l22RankList)
        }


    }

    /**
     * 加载本地设置
     */
    fun loadLocalSet(){
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtil.e(Util.d(""), Util.d("") + throwable.message)
        }
        //拉取本地设置 模式和段位
        this.viewModelScope.launch(coroutineExceptionHandler) {
            val configString = Sdks.serviceCacheSdk.gameConfig
                .getStringBlock(Util.d(""), "")
            // Empty or malformed JSON yields null instead of throwing, so the role id check below
            // ends the coroutine.
            val roleEntity = runCatching {
                Gson().fromJson(configString, RoleEntity::class.java)
            }.getOrNull()
            val uid = RepoHelper.getUid()
            if(uid.isNullOrEmpty()){
                return@launch
            }
            val roleId = roleEntity?.roleId
            if(roleId.isNullOrEmpty()){
                return@launch
            }
            // A null result stops here without posting a mode, a rank or a score.
            val (mode, rank, originScore) = L22RemoteUpdateManager.getLocalSetTargetData(uid, roleEntity?.roleId)?:return@launch
            this@L22SetTargetViewModel.originScore = originScore
            _selectMode.postValue(L22ModeWrapper(mModeMap[mode], mode))
            // Fetches the rank list again instead of reading _rankInfoList, so restoring does not
            // depend on loadL22RankInfoMap finishing first.
            val l22RankList = L22RankInfo.getL22RankList()
            _selectRank.postValue(L22RankInfo.run { l22RankList.getRank(rank) })
        }

    }

    /**
     *  选择游戏模式
     */
    fun setSelectModel(mode: L22ModeWrapper?){
        // A null choice is ignored, and the previous selection stays.
        mode?.let {
            _selectMode.postValue(it)
        }
    }

    /**
     * 选择段位
     */
    fun setSelectRank(rank: L22RankInfo?){
        rank?.let {
            _selectRank.postValue(it)
        }
    }
}
