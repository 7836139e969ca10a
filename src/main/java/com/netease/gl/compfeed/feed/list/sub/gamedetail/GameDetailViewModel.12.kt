package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.compfeed.remote.GLRemoteUpdateManager
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo
import com.netease.gl.servicefeed.feed.bean.square.SquareLevelInfo
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.gamerelation.IGameFriendRelationRepo
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

internal class GameDetailViewModel : DefaultViewModel() {

  private var squareType = 0

  private var appInfo: AppInfoEntity? = null

  private var config: AppConfigEntity? = null

  /**
   * If the application supports squareSaveMode
   */
  var isSupportSaveMode = false

  private var params: CirclePageExtras.Params? = CirclePageExtras.Params.onlyLocation(Util.d(""))
  private lateinit var keyForSelectedTab: String
  var squareRecord: SquareRecord? = null
  var squareSignInfo: SquareSignInfo? = null
  var squareFollowInfo: SquareFollowInfo? = null
  var squareLevelInfo: SquareLevelInfo? = null
  var isHasBindRole: Boolean = false

  private var updatableLiveData: LiveData<Pair<Boolean, Boolean>>? = null

  fun needShowWelfareDialogWithUid(context: Context?): Boolean {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(context),
        this,
        changeQuickRedirect,
        false,
        49206,
        arrayOf<Class<*>?>(Context::class.java),
        Boolean::class.java
      )
      if (patchProxyResult.isSupported) {
        return patchProxyResult.result as Boolean
      }
    }
    if (context == null) {
      return false
    } else {
      val time = GlSharePreferencesUtil.getLong(
        context, String.format(Util.d(""), RepoHelper.getUid()), 0
      )
      if (time == 0L) {
        return true
      }
      if (System.currentTimeMillis() - time > 24 * 60 * 60 * 1000) {
        return true
      }
      return false
    }
  }

  private var squareTarget: String? = null

  private val mRefreshTopTabLd = MutableLiveData<String?>()
  private val mSquareSignAndFollowStateLd = MutableLiveData<Pair<SquareSignInfo?, SquareFollowInfo?>>()
  private val mSquareRecordLd = MutableLiveData<SquareRecord?>()
  private val roleListLd = MutableLiveData<List<RoleEntity>>()
  private val compositeDisposable = CompositeDisposable()
  private lateinit var gameFriendRelationRepo: IGameFriendRelationRepo

  override fun onCleared() {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(),
        this,
        changeQuickRedirect,
        false,
        49260,
        arrayOf<Class<*>?>(),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    compositeDisposable.dispose()
    gameFriendRelationRepo.clear()
  }

  fun refreshTopTab(tabId: String?) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(tabId),
        this,
        changeQuickRedirect,
        false,
        49253,
        arrayOf<Class<*>?>(String::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    if (!tabId.isNullOrEmpty()) {
      mRefreshTopTabLd.postValue(tabId)
    }
  }

  fun saveSelectedRoleId(role: RoleEntity?) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(role),
        this,
        changeQuickRedirect,
        false,
        49240,
        arrayOf<Class<*>?>(RoleEntity::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }

    role ?: return
    if (TextUtils.isEmpty(params?.squareId)) {
      return
    }

    // Save the role for all the squares which the app(role) covers.
    val squareIds =
      Sdks.serviceConfigSdk.appInfoManager().getSquareIdsByAppKey(role.appKey)
    if (squareIds.isEmpty()) {
      val keyRoleId =
        String.format(Util.d(""), params?.squareId)
      uInfoRepo.updateSetting(keyRoleId, role.roleId)
      GLRemoteUpdateManager.saveRole(params?.squareId, role)
    } else {
      for (squareId in squareIds) {
        val keyRoleId = String.format(Util.d(""), squareId)
        uInfoRepo.updateSetting(keyRoleId, role.roleId)
        GLRemoteUpdateManager.saveRole(squareId, role)
      }
    }
    saveSelectedRoleIdWithAppKey(role)
  }


  /**
   * 设置进入广场的参数
   */
  fun setParams(params: CirclePageExtras.Params?) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(params),
        this,
        changeQuickRedirect,
        false,
        49210,
        arrayOf<Class<*>?>(CirclePageExtras.Params::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    this.params = params
    keyForSelectedTab = Util.d("") + params?.squareId
  }

  fun setSelectedTabIdKeyValue(value: String) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(value),
        this,
        changeQuickRedirect,
        false,
        49203,
        arrayOf<Class<*>?>(String::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    val dataStore = com.netease.gl.serviceconfig.Sdks.serviceCacheSdk.feedConfig
    dataStore.put(keyForSelectedTab, value)
    LogUtil.i(getTag(), Util.d("") + value)
  }

  /**
   * 设置广场跳转对象
   */
  fun setSquareTarget(squareTarget: String) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(squareTarget),
        this,
        changeQuickRedirect,
        false,
        49199,
        arrayOf<Class<*>?>(String::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    this.squareTarget = squareTarget
  }

  /**
   * 设置广场版本
   */
  fun setSquareType(value: Int) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(value),
        this,
        changeQuickRedirect,
        false,
        49198,
        arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }

    this.squareType = value
    LogUtil.i(getTag(), Util.d("") + value)

    // init default selected tabId immediately after squareType setting
    // for square v2
    if (isRedBookSquare()) {
      initDefaultTabV2()
    }
  }

  fun setUpdatableLiveData(updatableLiveData: LiveData<Pair<Boolean, Boolean>>) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(updatableLiveData),
        this,
        changeQuickRedirect,
        false,
        49201,
        arrayOf<Class<*>?>(LiveData::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    this.updatableLiveData = updatableLiveData
  }

  fun supportBindRole(): Boolean {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(),
        this,
        changeQuickRedirect,
        false,
        49258,
        arrayOf<Class<*>?>(),
        Boolean::class.java
      )
      if (patchProxyResult.isSupported) {
        return patchProxyResult.result as Boolean
      }
    }

    val square = Sdks.serviceFeedSdk.squareCache().getSquare(
      config?.id
    )
    val supportBindRole = Sdks.serviceConfigSdk.appInfoManager().supportBindRole(appInfo)
    return supportBindRole && !(square?.ext?.forbidBindRole ?: false)
  }

  /**
   * 更新game数据源中的角色数据
   */
  fun updateRoleList(role: RoleEntity?) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(role),
        this,
        changeQuickRedirect,
        false,
        49244,
        arrayOf<Class<*>?>(RoleEntity::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    if (role == null) {
      return
    }

    val roleList = roleListLd.value
    roleList ?: return

    val updatedRoleList = getUpdatedRoleList(role, roleList)
    updatedRoleList?.let {
      roleListLd.postValue(it)
    }
  }

  /**
   * 设置选中的角色
   */
  fun updateSelectedRole(role: RoleEntity?) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(role),
        this,
        changeQuickRedirect,
        false,
        49243,
        arrayOf<Class<*>?>(RoleEntity::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    if (role == null) {
      return
    }

    val o: Observable<Pair<RoleEntity, RoleEntity>> = loadUpdatedRole(role)
    this.addDispose(
      o.compose(Rx2Schedulers.observableIoToMain()).subscribe(
        Consumer { pair: Pair<RoleEntity, RoleEntity> ->
          onUpdateSelectedRoleLoaded(
            this@GameDetailViewModel, pair
          )
        },
        Consumer { e: Throwable ->
          onUpdateSelectedRoleFailed(
            this@GameDetailViewModel, role, e
          )
        })
    )
  }

  /**
   * 设置当前选中的角色并保存，和appKey有关联，即低版本操作
   */
  fun updateSelectedRoleWithAppKey(role: RoleEntity?) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(role),
        this,
        changeQuickRedirect,
        false,
        49242,
        arrayOf<Class<*>?>(RoleEntity::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    if (role == null) {
      return
    }
    val o: Observable<Pair<RoleEntity, RoleEntity>> = loadUpdatedRole(role)
    this.addDispose(
      o.compose(Rx2Schedulers.observableIoToMain()).subscribe(
        Consumer { pair: Pair<RoleEntity, RoleEntity> ->
          onUpdateSelectedRoleWithAppKeyLoaded(
            this@GameDetailViewModel, pair
          )
        },
        Consumer { e: Throwable ->
          onUpdateSelectedRoleWithAppKeyFailed(
            this@GameDetailViewModel, role, e
          )
        })
    )
  }

  /**
   * 更新界面上部的signal和follow信息
   */
  fun updateSquareFollowState(followInfo: SquareFollowInfo?) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(followInfo),
        this,
        changeQuickRedirect,
        false,
        49225,
        arrayOf<Class<*>?>(SquareFollowInfo::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    if (followInfo != null) {
      this.squareFollowInfo = followInfo
    }
    mSquareSignAndFollowStateLd.postValue(Pair(squareSignInfo, squareFollowInfo))
  }

  /**
   * 更新签约记者信息
   */
  fun updateSquareRecord(squareRecord: SquareRecord?) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(squareRecord),
        this,
        changeQuickRedirect,
        false,
        49223,
        arrayOf<Class<*>?>(SquareRecord::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }

    if (squareRecord?.squareId.isNullOrEmpty() && squareRecord != null) {
      squareRecord.squareId = params?.squareId
    }
    this.squareRecord = squareRecord
    mSquareRecordLd.postValue(squareRecord)
  }

  /**
   * 更新界面上部的signal和follow信息
   */
  fun updateSquareSignState(signInfo: SquareSignInfo?) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(signInfo),
        this,
        changeQuickRedirect,
        false,
        49222,
        arrayOf<Class<*>?>(SquareSignInfo::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    if (signInfo != null) {
      this.squareSignInfo = signInfo
    }
    mSquareSignAndFollowStateLd.postValue(Pair(squareSignInfo, squareFollowInfo))
  }

  /**
   * 更新签约信息
   */
  fun updateSquareSignState(map: Map<*, *>?) {
    if (changeQuickRedirect != null) {
      val patchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(map),
        this,
        changeQuickRedirect,
        false,
        49224,
        arrayOf<Class<*>?>(MutableMap::class.java),
        Void.TYPE
      )
      if (patchProxyResult.isSupported) {
        return
      }
    }
    if (map == null) return

    try {
      val squareId = map[Util.d("")].toString()
      val completeStatus = map[Util.d("")] as Boolean
      val completeCount = map[Util.d("")] as Double?
      if (TextUtils.equals(params?.squareId, squareId)) {
        val signInfo = SquareSignInfo()
        signInfo.setCompleteStatus(completeStatus)
        signInfo.setCompleteCount((completeCount ?: 0).toInt())
        updateSquareSignState(signInfo)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getByICircleTabOwner(fragment: GLFragment): GameDetailViewModel {
      if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(
          arrayOf<Any?>(fragment),
          this,
          changeQuickRedirect,
          false,
          49332,
          arrayOf<Class<*>?>(GLFragment::class.java),
          GameDetailViewModel::class.java
        )
        if (patchProxyResult.isSupported) {
          return patchProxyResult.result as GameDetailViewModel
        }
      }
      val tabOwner: ICircleTabOwner? = ICircleTabOwner.findOrNull(fragment)
      var vm: GameDetailViewModel? = null
      if (tabOwner != null) {
        vm = tabOwner.gameDetailViewModel()
        if (vm != null) {
          return vm
        }
      }
      LogUtil.w(Util.d(""), Util.d(""))
      return fragment.getViewModel(GameDetailViewModel::class.java)
    }
  }
}
