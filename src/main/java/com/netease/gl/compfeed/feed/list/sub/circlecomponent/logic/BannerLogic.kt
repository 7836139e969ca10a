/*
 * Filters a list of banner configurations down to the ones the current user should see, and
 * reports the outcome through two LiveData streams. processBannerConfigList stores the raw list,
 * checks each entry on an IO thread through Rx, and then posts the filtered list and a loading
 * state on the main thread. init posts LOADING first. An empty result or an error posts ERROR, and
 * anything else posts SUCCESS. Each subscription is added to disposeList.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.UserChoiceExtConfig
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.utils.AppConfigSharePreferenceHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import java.util.concurrent.Callable

class BannerLogic : IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()

    private val _validBannersLd = MutableLiveData<List<AppConfigEntity>>()

    /**
     * Holds the unfiltered input of the latest call. It is set before filtering starts, so it is
     * filled even when filtering later fails.
     */
    var rawBannerConfigs: List<AppConfigEntity>? = null
        private set

    override fun init(viewModel: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.LOADING)
    }

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    fun validBannersLd(): LiveData<List<AppConfigEntity>> = _validBannersLd

    fun processBannerConfigList(bannerConfigs: List<AppConfigEntity>?, roleEntity: RoleEntity?) {
        this@BannerLogic.rawBannerConfigs = bannerConfigs
        Rx2Creator.createObservable(Callable {
            // A null input becomes an empty list, so it ends in ERROR rather than in the error
            // callback.
            bannerConfigs?.filter { entity ->
                checkValidBanner(entity, roleEntity)
            } ?: emptyList()
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            _validBannersLd.postValue(it)
            // An empty filtered list also counts as ERROR, so "nothing to show" and a failure
            // share the same state.
            _loadingStateLd.postValue(if (it.isNullOrEmpty()) LoadingState.ERROR else LoadingState.SUCCESS)
        }, {
            _loadingStateLd.postValue(LoadingState.ERROR)
        }).apply {
            disposeList.add(this)
        }
    }

    @WorkerThread
    private fun checkValidBanner(entity: AppConfigEntity?, roleEntity: RoleEntity?): Boolean {
        entity ?: return false
        // Entries whose ext string cannot be converted are dropped.
        val userChoiceExtConfig = UserChoiceExtConfig.covertJsonString(entity.extString) ?: return false
        val isLogin = RepoHelper.isLogined()
        // This check runs before the whitelist, so a whitelisted uid is still hidden when the
        // entry requires login and the user is logged out.
        if (userChoiceExtConfig.isLogin == true && !isLogin) return false
        val uidList = userChoiceExtConfig.uidWhiteList
        // A whitelisted uid skips the userChoice rules below.
        if (uidList != null && uidList.contains(RepoHelper.getUid()))
            return true
        when (userChoiceExtConfig.userChoice) {
            // shown for a number of days after the app was first installed
            1 -> {
                if (userChoiceExtConfig.timeValue <= 0) return false
                val timePreference =
                    AppConfigSharePreferenceHelper(AppProfile.getContext())
                val timeBefore = timePreference.firstInstallTime
                // A missing install time of zero or less hides the banner instead of treating it
                // as new.
                if (timeBefore <= 0L) return false
                val timePast = System.currentTimeMillis()
                // With a timeValue of 3, a day difference of 2 gives 2 < 3, so the banner is
                // shown; a difference of 3 hides it.
                return TimeUtil.differentDays(
                    timePast,
                    timeBefore
                ) < userChoiceExtConfig.timeValue
            }
            // shown for a number of days after the account was created
            2 -> {
                if (!isLogin) return false
                if (userChoiceExtConfig.timeValue <= 0) return false
                val userEntity = Sdks.serviceUserSdk.userInfoCache().getUserInfo(RepoHelper.getUid())
                // Missing user info or a missing create time falls back to 0, which hides the
                // banner on the next line.
                val timeBefore = userEntity?.uinfo?.createTime ?: 0L
                if (timeBefore <= 0L) return false
                val timePast = System.currentTimeMillis()
                return TimeUtil.differentDays(
                    timePast,
                    timeBefore
                ) < userChoiceExtConfig.timeValue
            }
            // matched against the user's or the role's BeiDou list
            3 -> {
                if (userChoiceExtConfig.beiDouID.isNullOrEmpty() || !isLogin) return false
                val uInfoRepo = RepoHelper.getUInfoRepo() ?: return false
                // beiDouType 1 uses the user's list and 2 uses the list for the given role. A null
                // role or any other type gives an empty list.
                val bdList: List<String> = when (userChoiceExtConfig.beiDouType) {
                    1 -> {
                        uInfoRepo.bdListForUser ?: emptyList()
                    }
                    2 -> {
                        if (roleEntity != null) {
                            uInfoRepo.getBdListForRole(
                                roleEntity.appKey,
                                roleEntity.roleId,
                                roleEntity.server
                            ) ?: emptyList()
                        } else emptyList()
                    }
                    else -> emptyList()
                }
                // Picks the first configured id found in bdList, or null when none matches.
                val bd = userChoiceExtConfig.beiDouID?.firstOrNull { bdList.contains(it) }
                // 1: show when a configured id matches, 2: show when none matches
                return if (userChoiceExtConfig.beiDouChoice == 1) {
                    !(bd.isNullOrBlank())
                } else if (userChoiceExtConfig.beiDouChoice == 2) {
                    // With an empty bdList, bd is null, so choice 2 shows the banner and choice 1
                    // hides it.
                    bd.isNullOrBlank()
                } else false
            }
            // shown to everyone
            4 -> {
                return true
            }
        }
        // Any userChoice value other than 1 to 4 hides the banner.
        return false
    }
}
