/*
 * Loads creator third-party authorization data and a QR code value parsed from HTML, and exposes
 * the results to the UI through LiveData. checkAuthState and loadAuthInfoList both read the OAuth
 * repository's creatorAuthList stream, run it on IO and deliver on main. Both register their
 * subscription through addDispose. loadAuthInfoList joins that list with a remote config entry to
 * decide which platforms appear. parseTikTokAuthHtml extracts one attribute from an HTML page on
 * the disk IO executor. Failures and blank input post null instead of throwing.
 */
package com.netease.gl.serviceaccount.third.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo
import com.netease.gl.serviceaccount.third.adapter.CreatorThirdAuthInfoWrap
import com.netease.xcrash.Util

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

class CreatorThirdAuthViewModel(app: Application) : GLViewModel(app) {
    private val _qrcodeResultLd: MutableLiveData<String> = MutableLiveData();
    val qrcodeResultLd: LiveData<String> = _qrcodeResultLd
    private val _authInfoListLd: MutableLiveData<List<CreatorThirdAuthInfoWrap>> = MutableLiveData()
    val authInfoListLd: LiveData<List<CreatorThirdAuthInfoWrap>> = _authInfoListLd

    /**
     * Returns a fresh LiveData on each call, posted once with the first entry whose platform
     * equals authType.name, or null when none matches or the stream errors. If oAuthRepo or its
     * stream is null, no subscription is made and the LiveData never receives a value.
     */
    fun checkAuthState(authType: CreatorThirdAuthType): LiveData<CreatorThirdAuthInfo> {
        val liveData: MutableLiveData<CreatorThirdAuthInfo> = MutableLiveData();

        addDispose(Sdks.serviceOAuthSdk.oAuthRepo?.creatorAuthList
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ list ->
                var target: CreatorThirdAuthInfo? = list.firstOrNull { it.platform == authType.name }
                liveData.postValue(target)
            }, {
                liveData.postValue(null);
            }));
        return liveData;
    }

    fun loadAuthInfoList() {
        // The filtering and joining inside map run on the IO scheduler, because compose is applied
        // after map.
        addDispose(Sdks.serviceOAuthSdk.oAuthRepo?.creatorAuthList?.map { authList ->
            val list: MutableList<CreatorThirdAuthInfoWrap> = mutableListOf();
            // Config entry listing the platforms to show
            val authInfoConfigArray =
                Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 207);

            // A config item is skipped when its name, icon or value is null or empty, or when
            // compareVersion of the installed app version against info.version returns a negative
            // value.
            authInfoConfigArray?.itemList?.forEach { info ->
                var invalid = info.name.isNullOrEmpty()
                        || info.icon.isNullOrEmpty()
                        || info.value.isNullOrEmpty()
                        || VersionCompareUtil.compareVersion(
                    AppUtils.getAppVersionName(AppProfile.getContext()),
                    info.version
                ) < 0;
                // Sub packages leave out some platforms
                if (Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage) {
                    // For sub-packages, two specific names are marked invalid even if they pass
                    // every other check.
                    if (info.name == Util.d("") || info.name == Util.d("")) {
                        invalid = true;
                    }
                }
                if (!invalid) {
                    // Items are matched to auth records by comparing the config value with the
                    // platform. An item with no record is still added with a null auth, so the
                    // list keeps config order and also includes platforms that are not yet
                    // authorized.
                    var auth = authList.find { it.platform == info.value }
                    list.add(CreatorThirdAuthInfoWrap(auth, info.icon, info.name, info.value));
                }
            }
            return@map list;
        }?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ list ->
                _authInfoListLd.postValue(list)
            }, { e ->
                _authInfoListLd.postValue(null)
            }))
    }

    /**
     * Null or blank html posts null at once on the calling thread. Otherwise parsing runs on the
     * disk IO executor, and postValue hands the result back to observers.
     */
    fun parseTikTokAuthHtml(html: String?) {
        if (html.isNullOrBlank()) {
            _qrcodeResultLd.postValue(null);
        } else {
            executors.diskIO().execute {
                val doc = Jsoup.parse(html);
                // Takes the first element with the given tag and id, then reads one attribute from
                // its first selector match. If any step finds nothing, null is posted.
                val elements: Elements = doc.body().getElementsByTag(Util.d(""));
                val element: Element? =
                    elements.find { it.id() == Util.d("") }

                val qrcodeResult = element?.selectFirst(Util.d(""))?.attr(Util.d(""))
                _qrcodeResultLd.postValue(qrcodeResult);

            }
        }
    }
}
