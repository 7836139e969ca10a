package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.remote.GLRemoteUpdateManager
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.model.U5RoleData
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

class GameDetailViewModel : DefaultViewModel() {

    companion object {

        private fun checkU5RoleDataLoaded(model: GameDetailViewModel, data: U5RoleData?) {
            model.u5RoleDataLd.postValue(data)
        }

        private fun checkU5RoleDataError(model: GameDetailViewModel, e: Throwable?) {
            model.u5RoleDataLd.postValue(null)
        }

        private fun bindRoleFromAppInfo(model: GameDetailViewModel, pair: Pair<U5RoleData, AppInfoEntity?>): ObservableSource<*> {
            model.appInfo = pair.second
            if (!Sdks.serviceConfigSdk.appInfoManager().supportBindRole(model.appInfo)) {
                throw IllegalStateException(Util.d(""))
            }
            return model.loadBindRole(model.appInfo?.appKey ?: "")
        }

        private fun loadUpdatedRoleForBind(
            model: GameDetailViewModel,
            squareId: String,
            roleId: String?,
            roleList: List<RoleEntity>
        ): ObservableSource<*> {
            return model.loadUpdatedRole(squareId, roleId, roleList)
                .subscribeOn(Schedulers.io())
        }

        private fun applyBindRoleResult(
            model: GameDetailViewModel,
            squareId: String,
            updateDrawer: Boolean,
            pair: Pair<RoleEntity?, List<RoleEntity>?>
        ) {
            val roleList = pair.second
            if (CollectionUtil.isEmpty(roleList)) {
                model.roleListLd.postValue(emptyList())
                model.roleLd.postValue(null)
                GLRemoteUpdateManager.saveRole(squareId, null)
            } else {
                model.roleListLd.postValue(roleList)

                val role = pair.first
                model.saveSelectedRoleId(role)
                EventbusUtil.post(UpdateSelectCircleRoleEvent(squareId, role, updateDrawer))

                val current = model.roleLd.value
                if (current == null || !TextUtils.equals(current.roleId, role?.roleId)) {
                    model.roleLd.postValue(role)
                    GLRemoteUpdateManager.saveRole(squareId, role)
                }
            }
        }

        private fun onBindRoleError(model: GameDetailViewModel, squareId: String, e: Throwable) {
            e.printStackTrace()
            model.roleListLd.postValue(null)
            model.roleLd.postValue(null)
            GLRemoteUpdateManager.saveRole(squareId, null)
        }

        private fun bindRoleWithAppKeyRoles(squareId: String?, appKeyId: String?, model: GameDetailViewModel, roleList: List<RoleEntity>): ObservableSource<*> {
            if (CollectionUtil.isEmpty(roleList)) return Observable.just(Pair<RoleEntity?, List<RoleEntity>>(null, emptyList()))
            return Rx2Creator.createObservable(CheckUserBindRoleWithAppKeyCallback(squareId, roleList, appKeyId, model))
                .flatMap { loadUpdatedRoleEntity(model, it) }
                .map { mergeUpdatedRole(model, roleList, it) }
        }

        private fun loadUpdatedRoleEntity(model: GameDetailViewModel, entity: RoleEntity): ObservableSource<Pair<RoleEntity, RoleEntity>> {
            return model.loadUpdatedRole(entity)
        }

        private fun mergeUpdatedRole(
            model: GameDetailViewModel,
            roleList: List<RoleEntity>,
            pair: Pair<RoleEntity?, RoleEntity?>
        ): Pair<*, *> {
            val roleFromProfile = pair.second
            var finalRole: RoleEntity?
            var newRoleList: List<RoleEntity>
            if (roleFromProfile != null) {
                // A refreshed role replaces its entry in the list
                finalRole = roleFromProfile
                newRoleList = model.getUpdatedRoleList(roleFromProfile, roleList) ?: emptyList()
            } else {
                finalRole = pair.first
                newRoleList = roleList
            }
            return Pair(finalRole, newRoleList)
        }

        private fun applyBindRoleWithAppKeyResult(model: GameDetailViewModel, pair: Pair<RoleEntity?, List<RoleEntity>?>) {
            val roleList = pair.second
            if (CollectionUtil.isEmpty(roleList)) {
                model.roleWithAppKeyLd.postValue(null)
                model.roleListWithAppKeyLd.postValue(emptyList())
            } else {
                val role = pair.first
                model.saveSelectedRoleIdWithAppKey(role)
                val current = model.roleWithAppKeyLd.value
                if (current == null || !TextUtils.equals(current.roleId, role?.roleId)) {
                    model.roleWithAppKeyLd.postValue(role)
                }
                model.roleListWithAppKeyLd.postValue(roleList)
            }
        }

        private fun onBindRoleWithAppKeyError(model: GameDetailViewModel, e: Throwable) {
            e.printStackTrace()
            model.roleWithAppKeyLd.postValue(null)
            model.roleListWithAppKeyLd.postValue(null)
        }

        private fun updateCircleBubbleSetting(entity: AppConfigEntity, model: GameDetailViewModel, versionMap: Map<String, String>?) {
            val newContentId = entity.ext.tabTipVersion
            val newMap = versionMap!!.toMutableMap()
            newMap[entity.id] = newContentId.toString()
            val newValue = JsonUtil.toJsonString(newMap)
            model.homeRepo.updateSetting(Util.d(""), newValue)
            model.homeRepo.updateSetting(Util.d(""), "")
        }

        private fun onCleanCircleBubbleError(e: Throwable) {
            e.printStackTrace()
        }
    }

    private var appInfo: AppInfoEntity? = null

    private val u5RoleDataLd = MutableLiveData<U5RoleData>()
    private val roleListLd = MutableLiveData<List<RoleEntity>>()
    private val roleLd = MutableLiveData<RoleEntity>()
    private val roleListWithAppKeyLd = MutableLiveData<List<RoleEntity>>()
    private val roleWithAppKeyLd = MutableLiveData<RoleEntity>()
}
