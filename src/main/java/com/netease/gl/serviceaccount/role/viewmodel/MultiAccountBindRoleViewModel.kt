/*
 * Finds the game roles held by the user's other signed-in accounts that are not yet bound to the
 * current user, and binds a chosen set of them. loadAccountRoleList works off the main thread: it
 * fetches roles for all non-logged-in accounts in one request, matches each account's roles by its
 * URS token, and posts the list to accountRoleListLd. The chosen AccountRoleListEntity items then
 * go to syncBindRoles, whose result code is posted to bindResultLd.
 */
package com.netease.gl.serviceaccount.role.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.AsyncBindRolesProto

class MultiAccountBindRoleViewModel(application: Application) : GLViewModel(application) {

  private val _accountRoleListLd = MutableLiveData<GLResult<List<AccountRoleListEntity>>>()
  val accountRoleListLd: MutableLiveData<GLResult<List<AccountRoleListEntity>>>
    get() = _accountRoleListLd

  private val _bindResultLd = MutableLiveData<GLProtoResult>()
  val bindResultLd: MutableLiveData<GLProtoResult>
    get() = _bindResultLd

  fun loadAccountRoleList(appKey: String) {
    val subscription = Rx2Creator.createObservable<GLResult<List<AccountRoleListEntity>>> {
      val localAuthRepo = globalRepos.authRepo
      val roleSelectAccountListSync = localAuthRepo.roleSelectAccountListSync
      // Only accounts that are not the currently logged-in one
      val authList = roleSelectAccountListSync?.filterTo(ArrayList()) { !it.isLogin }
      // A null or empty account list returns success with an empty list, and no remote calls are
      // made.
      if (authList.isNullOrEmpty()) {
        return@createObservable GLResult<List<AccountRoleListEntity>>(GLProtoResult.SUCCESS, listOf())
      }

      val repoUser = globalRepos.userRepos
      val remoteRoleListProto = repoUser.uInfoRepo.getRoleListByAccountsSync(appKey, authList)

      val uInfoRepo = RepoHelper.getUInfoRepo()
      // If getUInfoRepo returns null, bindRoleList stays null, the contains check falls back to
      // false, and every remote role is kept.
      val bindRoleList = uInfoRepo?.getBindRolesSync(RepoHelper.getUid())

      val entityList = ArrayList<AccountRoleListEntity>()
      for (authEntity in authList) {
        // Remote results are paired with accounts by token; an account with no matching wrapper
        // gets a null role list and is dropped.
        val remoteRoleList = remoteRoleListProto?.resultList?.find { resultWrapper ->
          resultWrapper.ursToken == authEntity.ursAuthedToken
        }?.roleList
        // Skip roles that are already bound to the current user
        val filterRoleList = remoteRoleList?.filterTo(ArrayList()) { roleEntity ->
          !(bindRoleList?.contains(roleEntity) ?: false)
        }

        // Accounts left with no unbound roles are omitted, e.g. an account with three roles that
        // are all bound adds nothing.
        val accountRoleListEntity = if (filterRoleList.isNullOrEmpty()) {
          null
        } else {
          AccountRoleListEntity(authEntity, filterRoleList)
        }

        if (accountRoleListEntity != null) {
          entityList.add(accountRoleListEntity)
        }
      }

      // The remote result code is returned even when every account was filtered out.
      GLResult(remoteRoleListProto.result, entityList)
    }
      .compose(Rx2Schedulers.observableIoToMain<GLResult<List<AccountRoleListEntity>>>())
      .subscribe({
        _accountRoleListLd.postValue(it)
      }, {
        // Any error in the chain posts UNKNOWN with an empty list.
        _accountRoleListLd.postValue(
          GLResult(GLProtoResult.UNKNOWN, listOf())
        )
      })
    addDispose(subscription)
  }

  fun syncBindRoles(list: List<AccountRoleListEntity>?) {
    val asyncList = ArrayList<AsyncBindRolesProto.SyncBindRoleWrapper>()
    // A null list still sends a request, with an empty wrapper list.
    list?.forEach {
      asyncList.add(
        AsyncBindRolesProto.SyncBindRoleWrapper(
          it.authEntity.ursAuhtedId,
          it.authEntity.ursAuthedToken,
          it.authEntity.authType,
          it.roleEntityList
        )
      )
    }

    val subscription = globalRepos.userRepos.uInfoRepo
      .asyncBindRoles(asyncList)
      .compose(Rx2Schedulers.observableIoToMain<AsyncBindRolesProto>())
      .subscribe({
        _bindResultLd.postValue(it.result)
      }, {
        _bindResultLd.postValue(GLProtoResult.UNKNOWN)
      })
    addDispose(subscription)
  }

  /**
   * Pairs one account's auth data with its roles that are not yet bound.
   */
  data class AccountRoleListEntity(
    val authEntity: AuthEntity,
    val roleEntityList: List<RoleEntity>
  )

}
