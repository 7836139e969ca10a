/*
 * Reads Lynx bundle settings from the service config SDK's cached entity lists, picks the package
 * entry whose version range covers the installed app version, and refreshes that cache from the
 * home repository. getLynxBundle builds on getLynxConfig, copies the parent's default sizing onto
 * the chosen entry, caches it in LynxBundleManager by URL and may start a refresh.
 * getAllValidLynxConfig runs this for every entry in list 260. canShowLynxView reads list 257
 * instead, preferring an A/B test when one is enabled.
 */
package com.netease.gl.service.rn.lynx.config

import android.content.Context
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.lynx.provider.LynxBundleManager
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SerializableList
import com.netease.xcrash.Util

object LynxSettingHelper {

  fun getLynxConfig(context: Context, configName: String): LynxBundleExt? {
    // Only the first entity whose name equals configName is used; its extString JSON carries the
    // package list and default sizing.
    val packageConfig =
      Sdks.serviceConfigSdk?.configManager()?.getConfigEntityList(context, 260)
        ?.firstOrNull {
          it.name == configName
        }
    return JsonUtil.fromJson(packageConfig?.extString, LynxBundleExt::class.java)
  }

  /**
   * 根据当前版本号匹配可用的bundle配置
   */
  fun getLynxBundle(context: Context, configName: String, updateConfig: Boolean = true): LynxBundleConfig? {
    val packageConfig = getLynxConfig(context, configName) ?: return null
    val versionList = packageConfig.packages
    if (versionList.isNullOrEmpty()) {
      return null
    }
    val currentVersionName = AppUtils.getAppVersionName(context)

    val lynxBundle = versionList.firstOrNull {
      // The version string is split into a minimum bound and an optional maximum bound.
      val version = it.version?.split(Util.d(""))
      val minVersion = version?.getOrNull(0)
      // The minimum is inclusive and the maximum exclusive, and a missing maximum means no upper
      // limit. For bounds 1.2 and 1.5, app version 1.4 matches while 1.5 does not. The first
      // matching entry wins, so list order settles overlaps.
      val inRange = (VersionCompareUtil.compareVersion(currentVersionName, minVersion) >= 0)
        .let {
          if (!it) {
            false
          } else {
            val maxVersion = version?.getOrNull(1)
            if (maxVersion.isNullOrEmpty()) {
              true
            } else {
              VersionCompareUtil.compareVersion(currentVersionName, maxVersion) < 0
            }
          }
        }
      inRange
    }

    lynxBundle?.let {
      val url = lynxBundle.url
      // Defaults are copied and the entry is cached only when it has a URL; otherwise the entry is
      // returned without the defaults.
      if (!url.isNullOrEmpty()) {
        lynxBundle.defaultWidth = packageConfig.defaultWidth
        lynxBundle.defaultHeight = packageConfig.defaultHeight
        lynxBundle.defaultFixHeight = packageConfig.defaultFixHeight
        lynxBundle.defaultScaleType = packageConfig.defaultScaleType
        lynxBundle.configName = configName
        LynxBundleManager.cacheBundleConfig(lynxBundle.url!!, lynxBundle)
      }
    }

    // A forced update refreshes list 260 asynchronously, so this call still returns the stale
    // entry. getAllValidLynxConfig keeps updateConfig true and may start one refresh per forced
    // entry.
    if (updateConfig && lynxBundle != null && lynxBundle.forceUpdate) {
      updateLynxBundleConfig()
    }

    return lynxBundle
  }

  fun getAllValidLynxConfig(context: Context): List<LynxBundleConfig> {
    return Sdks.serviceConfigSdk?.configManager()?.getConfigEntityList(context, 260)
      ?.mapNotNull {
        return@mapNotNull getLynxBundle(context, it.name)
      } ?: emptyList()
  }

  /**
   * 检查lynx配置的abt是否满足条件，满足则可以显示lynx组件
   */
  fun canShowLynxView(context: Context, configName: String): Boolean {
    //1.优先abt判断
    //2.abt没有配置时判断value
    val allLynxConfig = Sdks.serviceConfigSdk?.configManager()?.getConfigEntity(
      context,
      257
    )

    val lynxSetting = allLynxConfig?.itemList?.firstOrNull {
      it.name == configName
    }

    val lynxSettingExt = JsonUtil.fromJson(lynxSetting?.extString, LynxSettingExt::class.java)
    // With A/B testing enabled the answer rests only on the test match, and value is ignored.
    if (lynxSettingExt?.abt_enable == true) {
      return (Sdks.serviceConfigSdk?.abtestHelper()
        ?.isMatchABTest(false, lynxSettingExt.abt_name, Util.d(""))) == true
    }
    return lynxSetting?.value == Util.d("")
  }

  /**
   * 更新lynx的bundleConfig配置
   */
  fun updateLynxBundleConfig() {
    val config = RepoHelper.getHomeRepo()?.getConfig(Util.d(""))
    // The save runs on the main thread and replaces the whole of list 260 with the fetched items.
    config?.compose(Rx2Schedulers.observableIoToMain())
      ?.subscribe {
        val list = SerializableList<AppConfigEntity>()
        list.addAll(it.itemList)
        Sdks.serviceConfigSdk?.configManager()
          ?.saveConfigEntityList(AppProfile.getContext(), list, 260, Util.d(""))
      }
  }

  /**
   * 同步更新lynx配置
   */
  fun updateLynxBundleSync() {
    // Blocking counterpart of updateLynxBundleConfig; nothing is saved when the repo or the config
    // is null.
    val config = RepoHelper.getHomeRepo()?.getConfigSync(Util.d(""))
    config?.let {
      val list = SerializableList<AppConfigEntity>()
      list.addAll(it.itemList)
      Sdks.serviceConfigSdk?.configManager()
        ?.saveConfigEntityList(AppProfile.getContext(), list, 260, Util.d(""))
    }
  }

}
