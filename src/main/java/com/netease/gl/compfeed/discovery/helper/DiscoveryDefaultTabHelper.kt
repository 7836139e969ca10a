/*
 * Chooses the discovery page's default tab on a new thread and delivers the result through
 * LiveData. checkDefaultTab tests its conditions in order and maps the first that holds to a
 * decoded string. If the chain fails, it posts a fallback string instead. isFirstLaunch is one of
 * those conditions; it reads a stored setting and then rewrites it, so its result depends on
 * earlier calls.
 */
package com.netease.gl.compfeed.discovery.helper

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

object DiscoveryDefaultTabHelper {

    /**
     * 是否是第一次启动discovery页面
     */
    @JvmStatic
    fun isFirstLaunch(): Boolean {
        // Stays false when getUInfoRepo returns null, and then nothing is read or written.
        var isFirst = false
        RepoHelper.getUInfoRepo()?.let { uInfoRepo ->
            val key = Util.d("")
            val savedValue = uInfoRepo.getSettingSync(key)
            if (savedValue.isNullOrEmpty()) {
                isFirst = true
            }
            // The write follows the read and runs whether or not the stored value was empty.
            uInfoRepo.updateSetting(key, Util.d(""))
        }
        return isFirst
    }

    @SuppressLint("CheckResult")
    fun checkDefaultTab(): LiveData<String> {
        val data = MutableLiveData<String>()
        Rx2Creator.createObservable {
            when {
                DiscoveryTabAnchorHelper.isAppBottomTabAnchorDiscover() -> Util.d("")
                // The || chain short-circuits, so isFirstLaunch and its setting write run only
                // when key activation and isHit are both false and the anchor branch above did not
                // match.
                Sdks.compMkeySdk.mkeyManager().isKeyActivation() || SquareTabHelper.isHit() || isFirstLaunch()  || MarketChannelHelper.isShowDiscoveryRecommendTab().not() || RepoHelper.isLogined() -> Util.d("")
                else -> Util.d("")

            }
        }
            .subscribeOn(Schedulers.newThread())
            .subscribe({
                // postValue is used because the value arrives off the main thread.
                data.postValue(it)
            }, {
                // Errors also post a value, so observers get a result on failure too.
                data.postValue(Util.d(""))
            })
        return data
    }
}
