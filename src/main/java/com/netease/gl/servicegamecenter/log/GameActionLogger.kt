/*
 * Builds analytics event maps for game actions (book, download, install, launch, pause, play,
 * waiting-for-Wi-Fi and detail clicks, download status changes, and the booking dialog) and sends
 * each map as one event through Sdks.serviceLogSdk.eventTracker(). Most public click methods
 * choose a button type, tidy their arguments and delegate to logGameAction. The feed variants go
 * through logFeedGameAction first. logGameAction chains a LogBuilder over a shared MapBuilder and
 * tracks the result. The status, dialog and my-book methods fill a MapBuilder directly.
 * generateClkDownloadId stores a hash per squareId, and logGameAction reads it back, so an action
 * event carries that id only after one was generated for the same squareId. Every method first
 * asks PatchProxy whether a Robust patch handles the call and returns early if it does.
 */
package com.netease.gl.servicegamecenter.log

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.md5.MD5Util
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Singleton implementing IGameActionHelper. Its only mutable state is the click-download id map
 * and the patch hook, so every caller on every thread shares both.
 */
object GameActionLogger: IGameActionHelper {

  // Robust hot-fix hook: when a patch supports a method, its result replaces the original body
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * Maps a squareId to the latest download id generated for it. The concurrent map lets
   * generateClkDownloadId and getClkDownloadId run on different threads without extra locking.
   * Entries are only added or replaced here, and nothing in this object removes them, so the map
   * grows by one entry per distinct squareId. Null keys are not allowed by ConcurrentHashMap,
   * which is why both accessors check for null first.
   */
  private val clkDownloadIdMap = ConcurrentHashMap<String, String>(4)

  /**
   * Reports a pause status event. The squareId is written as given, even when null, and the
   * optional ad fields are added only when present. The type string is written last, followed by a
   * single trackEvent call.
   */
  @JvmStatic
  fun logGamePauseStatus(squareId: String?, adData: GameAdLogDataWrapper?, type:String?) {
    // Passes null as the receiver and true as the static flag, matching the @JvmStatic method,
    // where the instance methods below pass this and false. Keep the argument array and the class
    // array in the same order as the parameters whenever the signature changes.
    if (PatchProxy.proxy(
      arrayOf<Any?>(squareId, adData, type), null,
      GameActionLogger.changeQuickRedirect,
      true,
      110324, arrayOf<Class<*>?>( String::class.java, GameAdLogDataWrapper::class.java, String::class.java),
      Void.TYPE
    ).isSupported) return
    val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
    // Two of the three leading entries take their values from Util.d rather than from the
    // arguments. squareId sits between them and is put as is, so a null squareId is still handed
    // to the MapBuilder.
    mapBuilder.put(Util.d(""), Util.d(""))
    mapBuilder.put(Util.d(""), squareId)
    mapBuilder.put(Util.d(""), Util.d(""))
    // When adData is null, the event holds only the leading entries and the type. Inside run,
    // themeId and the resource ids are read from adData.
    adData?.run {
      // TextUtils.isEmpty is true for both null and zero-length strings, so neither puts an entry.
      // A whitespace-only themeId such as " " is not empty and is still written.
      if (!TextUtils.isEmpty(themeId)) {
        mapBuilder.put(Util.d(""), themeId)
      }
      if (!TextUtils.isEmpty(firstResourcesId)) {
        mapBuilder.put(Util.d(""), firstResourcesId)
      }
      if (!TextUtils.isEmpty(secondResourcesId)) {
        mapBuilder.put(Util.d(""), secondResourcesId)
      }
      adInfo?.run {
        // Within this inner run, this is adInfo. It is serialized to a JSON string, so a nested
        // object is logged as text rather than as separate map entries.
        mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo))
      }
    }
    mapBuilder.put(Util.d(""), type)
    val map = mapBuilder.build()
    // Exactly one event is tracked per call. Nothing is retried or checked on the return path.
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)


  }
  /**
   * Start-status counterpart of logGamePauseStatus, with the same entry layout: leading entries,
   * squareId, the optional ad fields, and the type last.
   */
  @JvmStatic
  fun logGameStartStatus(squareId: String?, adData: GameAdLogDataWrapper?, type:String?) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(squareId, adData,type), null,
      GameActionLogger.changeQuickRedirect,
      true,
      110323, arrayOf<Class<*>?>( String::class.java,GameAdLogDataWrapper::class.java, String::class.java),
      Void.TYPE
    ).isSupported) return
    val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
    mapBuilder.put(Util.d(""), Util.d(""))
    mapBuilder.put(Util.d(""), squareId)
    mapBuilder.put(Util.d(""), Util.d(""))
    adData?.run {
      if (!TextUtils.isEmpty(themeId)) {
        mapBuilder.put(Util.d(""), themeId)
      }
      if (!TextUtils.isEmpty(firstResourcesId)) {
        mapBuilder.put(Util.d(""), firstResourcesId)
      }
      if (!TextUtils.isEmpty(secondResourcesId)) {
        mapBuilder.put(Util.d(""), secondResourcesId)
      }
      adInfo?.run {
        mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo))
      }
    }
    mapBuilder.put(Util.d(""), type)
    val map = mapBuilder.build()
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)


  }

  /**
   * Failure-status counterpart of the other status methods. It fills the map in the same order and
   * makes one trackEvent call.
   */
  @JvmStatic
  fun logGameFailStatus(squareId: String?, adData: GameAdLogDataWrapper?, type:String?) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(squareId, adData,type), null,
      GameActionLogger.changeQuickRedirect,
      true, 110325, arrayOf<Class<*>?>(String::class.java,GameAdLogDataWrapper::class.java, String::class.java),
      Void.TYPE
    ).isSupported) return
    val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
    mapBuilder.put(Util.d(""), Util.d(""))
    mapBuilder.put(Util.d(""), squareId)
    mapBuilder.put(Util.d(""), Util.d(""))
    adData?.run {
      if (!TextUtils.isEmpty(themeId)) {
        mapBuilder.put(Util.d(""), themeId)
      }
      if (!TextUtils.isEmpty(firstResourcesId)) {
        mapBuilder.put(Util.d(""), firstResourcesId)
      }
      if (!TextUtils.isEmpty(secondResourcesId)) {
        mapBuilder.put(Util.d(""), secondResourcesId)
      }
      adInfo?.run {
        mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo))
      }
    }
    mapBuilder.put(Util.d(""), type)
    val map = mapBuilder.build()
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)


  }

  /**
   * Install-status variant. It takes an extra name argument in place of the third leading entry
   * the other status methods use.
   */
  @JvmStatic
  fun logGameInstallStatus(squareId: String?,name:String?, adData: GameAdLogDataWrapper?, type:String?) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(squareId, name,adData,type), null,
      GameActionLogger.changeQuickRedirect,
      true, 110326, arrayOf<Class<*>?>(String::class.java,String::class.java,GameAdLogDataWrapper::class.java, String::class.java),
      Void.TYPE
    ).isSupported) return
    val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
    mapBuilder.put(Util.d(""), Util.d(""))
    mapBuilder.put(Util.d(""), squareId)
    // A null or empty name is replaced by a Util.d value, so the name key is always present. For
    // example, name "" logs the replacement, while name "Foo" logs "Foo".
    val gameName = if (TextUtils.isEmpty(name)) Util.d("") else name
    mapBuilder.put(Util.d(""), gameName)
    adData?.run {
      if (!TextUtils.isEmpty(themeId)) {
        mapBuilder.put(Util.d(""), themeId)
      }
      if (!TextUtils.isEmpty(firstResourcesId)) {
        mapBuilder.put(Util.d(""), firstResourcesId)
      }
      if (!TextUtils.isEmpty(secondResourcesId)) {
        mapBuilder.put(Util.d(""), secondResourcesId)
      }
      adInfo?.run {
        mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo))
      }

    }
    mapBuilder.put(Util.d(""), type)
    val map = mapBuilder.build()
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)


  }

  /**
   * Waiting-for-Wi-Fi status report. It builds the same layout as the pause and start reports.
   */
  @JvmStatic
  fun logGameWaitingWifiStatus(squareId: String?, adData: GameAdLogDataWrapper?, type:String?) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(squareId, adData,type), null,
      GameActionLogger.changeQuickRedirect,
      true,110327,  arrayOf<Class<*>?>( String::class.java,GameAdLogDataWrapper::class.java, String::class.java),
      Void.TYPE
    ).isSupported) return
    val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
    mapBuilder.put(Util.d(""), Util.d(""))
    mapBuilder.put(Util.d(""), squareId)
    mapBuilder.put(Util.d(""), Util.d(""))
    adData?.run {
      if (!TextUtils.isEmpty(themeId)) {
        mapBuilder.put(Util.d(""), themeId)
      }
      if (!TextUtils.isEmpty(firstResourcesId)) {
        mapBuilder.put(Util.d(""), firstResourcesId)
      }
      if (!TextUtils.isEmpty(secondResourcesId)) {
        mapBuilder.put(Util.d(""), secondResourcesId)
      }
      adInfo?.run {
        mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo))
      }

    }
    mapBuilder.put(Util.d(""), type)
    val map = mapBuilder.build()
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)


  }

  /**
   * Finished-download status report. It builds the same layout as the other status methods and
   * ends with one tracked event.
   */
  @JvmStatic
  fun logGameFinishedStatus(squareId: String?, adData: GameAdLogDataWrapper?, type:String?) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(squareId, adData,type), null,
      GameActionLogger.changeQuickRedirect,
      true,110328,  arrayOf<Class<*>?>( String::class.java,GameAdLogDataWrapper::class.java, String::class.java),Void.TYPE
    ).isSupported) return
    val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
    mapBuilder.put(Util.d(""), Util.d(""))
    mapBuilder.put(Util.d(""), squareId)
    mapBuilder.put(Util.d(""), Util.d(""))
    adData?.run {
      if (!TextUtils.isEmpty(themeId)) {
        mapBuilder.put(Util.d(""), themeId)
      }
      if (!TextUtils.isEmpty(firstResourcesId)) {
        mapBuilder.put(Util.d(""), firstResourcesId)
      }
      if (!TextUtils.isEmpty(secondResourcesId)) {
        mapBuilder.put(Util.d(""), secondResourcesId)
      }
      adInfo?.run {
        mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo))
      }

    }
    mapBuilder.put(Util.d(""), type)
    val map = mapBuilder.build()
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)


  }

  /**
   * Serializes feed context into a JSON string for the moment-info entry. It is called only from
   * LogBuilder.setMomentInfo, which passes a non-null feedId and feedType.
   */
  private fun createMomentInfo(feedId: String?, feedType: Int, feedConfigInfo: Any?): String {
    val result = PatchProxy.proxy(
      arrayOf<Any?>(feedId, feedType, feedConfigInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110329, arrayOf<Class<*>?>( String::class.java, Int::class.java, Any::class.java),
      String::class.java,
    )
    // A patched implementation supplies the whole string, so the JSON below is skipped.
    if (result.isSupported) return result.result as String

    // Builds the object inside apply and converts it with toString. Because the JSONException is
    // caught and printed inside apply, a failure still returns whatever entries were put before
    // it.
    return JSONObject().apply {
      try {
        // putOpt skips an entry whose value is null, so a null feedConfigInfo leaves that key out.
        // For example, feedId "f1", feedType 2 and no config give an object with two entries.
        putOpt(Util.d(""), feedId)
        putOpt(Util.d(""), feedType)
        putOpt(Util.d(""), feedConfigInfo)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }.toString()
  }

  /**
   * Turns an AiAdEntity into a JSON string that carries the entity's own fields plus derived
   * flags. It returns null when JsonUtil.toJsonObject yields null, and setAdInfo then puts that
   * null under the ad key.
   */
  private fun getAiAdLogInfo(aiAdEntity: AiAdEntity?):String? {
    val result = PatchProxy.proxy(
      arrayOf<Any?>(aiAdEntity), this,
      GameActionLogger.changeQuickRedirect,
      false, 110330, arrayOf<Class<*>?>( AiAdEntity::class.java),
      String::class.java,
    )
    if (result.isSupported) return result.result as String?
    var aiAdInfo: String? = null
    val jsonObject = JsonUtil.toJsonObject(aiAdEntity)
    if(jsonObject != null){
      // TextUtils.equals compares null-safely, so a null itemType simply does not match. The two
      // flag values, running and def, are reused for every yes/no property below.
      val matched = TextUtils.equals(Util.d(""), aiAdEntity?.itemType)
      val running = Util.d("")
      val def = Util.d("")
      jsonObject.addProperty(Util.d(""),
              if (matched) running else def)

      // The fallback flag is running only when isFallback is exactly true. Both false and null
      // give def.
      jsonObject.addProperty(Util.d(""), if (aiAdEntity?.isFallback == true) running else def)
      val experiment = aiAdEntity?.experiment
      // The experiment is added as a nested JSON object, not as a string, and only when it is
      // non-null.
      if(experiment != null){
        jsonObject.add(Util.d(""),JsonUtil.toJsonObject(experiment))
      }
      // Runs only when idx is non-null. Inside the block, this is the Int value. The flag is def
      // only for -1, so idx 3 gives running plus the text "3", and idx -1 gives def plus "-1".
      aiAdEntity?.idx?.toInt()?.run {
          jsonObject.addProperty(Util.d(""), if (this == -1) def else running)
          jsonObject.addProperty(Util.d(""), this.toString())
      }
      // An empty gameId is treated like a missing one and adds nothing.
      aiAdEntity?.gameId?.takeIf { it.isNotEmpty() }?.let { jsonObject.addProperty(Util.d(""),it) }
      aiAdInfo = jsonObject.toString()
    }
    return  aiAdInfo
  }

  /**
   * Adapter for the feed-card click methods. It renames location to visitLocation and forwards the
   * feed id and type, while feedConfigInfo is left to logGameAction's default.
   */
  private fun logFeedGameAction(
    buttonType: String?,
    pageId: String?,
    squareId: String?,
    location: String?,
    gameName: String?,
    feedId: String? = null,
    feedType: Int? = null,
    update: Boolean = false,
    increase: Boolean = false
  ) {
    // feedType is a nullable Int here, so its class is the boxed javaObjectType. The WithFeed
    // callers, whose feedType is non-null, use javaPrimitiveType instead.
    if (PatchProxy.proxy(
      arrayOf<Any?>(buttonType, pageId, squareId, location, gameName, feedId, feedType, update, increase), this,
      GameActionLogger.changeQuickRedirect,
      false, 110331, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Boolean::class.java, Boolean::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = buttonType,
      pageId = pageId,
      squareId = squareId,
      visitLocation = location,
      gameName = gameName,
      feedId = feedId,
      feedType = feedType,
      update = update,
      increase = increase
    )
  }

  /**
   * Logs a click in the booking-success dialog with only the page id and position. It does not go
   * through LogBuilder, so no button type, community or download id is added.
   */
  override fun clkBookGameSuccessDialog(pageId: String?, position: String?) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId,position), this,
      GameActionLogger.changeQuickRedirect,
      false,
      110319, arrayOf<Class<*>?>(String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
    mapBuilder.put(Util.d(""), pageId)
    mapBuilder.put(Util.d(""), position)
    val map = mapBuilder.build()
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)


  }

  /**
   * Exposure counterpart of clkBookGameSuccessDialog. The only entry taken from the arguments is
   * pageId, which is put even when null.
   */
  override fun expoBookGameSuccessDialog(pageId: String?) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId), this,
      GameActionLogger.changeQuickRedirect,
      false,
      110318, arrayOf<Class<*>?>(String::class.java),
      Void.TYPE
    ).isSupported) return
    val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
    mapBuilder.put(Util.d(""), pageId)
    val map = mapBuilder.build()
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)


  }

  /**
   * Creates a fresh download id for squareId and replaces any earlier one. Later action events for
   * that squareId pick it up through getClkDownloadId.
   */
  override fun generateClkDownloadId(squareId: String?) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(squareId), this,
      GameActionLogger.changeQuickRedirect,
      false,
      110334,  arrayOf<Class<*>?>(String::class.java),
      Void.TYPE
    ).isSupported) return

    // A null squareId cannot be a ConcurrentHashMap key, so the call does nothing.
    if (squareId == null) return

    // Concatenates the device id, the squareId and the current time in milliseconds, then hashes
    // the result with MD5Util. Calls for the same squareId in different milliseconds therefore
    // produce different ids.
    val clkDownloadId = MD5Util.getMD5Str(YXFDeviceInfo.getDeviceId() + squareId + System.currentTimeMillis())
    clkDownloadIdMap[squareId] = clkDownloadId

  }

  /**
   * Returns the id stored for squareId, or null when none was generated or squareId is null.
   * logGameAction passes the result to LogBuilder.setClkDownloadId, which skips null.
   */
  fun getClkDownloadId(squareId: String?): String? {
    val result = PatchProxy.proxy(
      arrayOf<Any?>(squareId),
      this,
      GameActionLogger.changeQuickRedirect,
      false,
      110335,
      arrayOf<Class<*>?>(String::class.java),
      String::class.java
    )
    if (result.isSupported) {
      return result.result as String?
    }
    // The null check is required because ConcurrentHashMap.get throws on a null key.
    return if (squareId == null) {
      null
    } else {
      clkDownloadIdMap[squareId]
    }
  }

  /**
   * Overload without a visit location. It forwards to the six-argument logClickBook with null as
   * visitLocation.
   */
  override fun logClickBook(
      pageKey: String?,
      pageParam: String?,
      squareId: String?,
      squareName: String?,
      gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageKey, pageParam, squareId, squareName, gameName), this,
      GameActionLogger.changeQuickRedirect,
      false,
      110296, arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    // This resolves to the overload below, because its first argument is the extra visitLocation
    // parameter.
    logClickBook(null, pageKey, pageParam, squareId, squareName, gameName)
  }

  /**
   * Logs a book click through logGameAction, using the pageKey/pageParam style of page info
   * instead of pageId.
   */
  override fun logClickBook(
      visitLocation: String?,
      pageKey: String?,
      pageParam: String?,
      squareId: String?,
      squareName: String?,
      gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(visitLocation, pageKey, pageParam, squareId, squareName, gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110297, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    // A null gameName stays null, a blank one falls back to squareName, and any other value is
    // kept. For example, gameName " " with squareName "Sq" logs "Sq", while a null gameName logs
    // no game-name entry and leaves setCommunity to use its fallback.
    val name = if ((gameName == null)) null else if (gameName.isBlank()) squareName else gameName

    logGameAction(
        buttonType = Util.d(""),
        pageKey = pageKey,
        pageParam = pageParam,
        squareId = squareId,
        visitLocation = visitLocation,
        gameName = name
    )
  }

  /**
   * Book click for pageId-style pages. otherInfo is forwarded and later dropped by setOtherInfo
   * when empty.
   */
  override fun logClickBookNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,otherInfo,location,gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110299, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName
    )
  }

  /**
   * Same as the five-argument logClickBookNew, with promoteInfo also passed on to be serialized by
   * setPromoteInfo.
   */
  override fun logClickBookNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    promoteInfo: Any?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,otherInfo,location,gameName,promoteInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110300, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo
    )
  }

  /**
   * Adds ad data, which logGameAction receives as adInfo. An AiAdEntity gets the enriched JSON
   * from getAiAdLogInfo, and any other object is serialized as it is.
   */
  override fun logClickBookNew(
      pageId: String?,
      squareId: String?,
      otherInfo: String?,
      location: String?,
      gameName: String?,
      promoteInfo: Any?,
      adData:Any?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,otherInfo,location,gameName,promoteInfo,adData), this,
      GameActionLogger.changeQuickRedirect,
      false, 110301, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Any::class.java,Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo,
      adInfo = adData
    )
  }

  /**
   * Book click from a feed card. The feed id and type end up in the moment-info entry built by
   * createMomentInfo.
   */
  override fun logClickBookWithFeed(
    pageId: String?,
    squareId: String?,
    visitLocation: String?,
    gameName: String?,
    feedId: String?,
    feedType: Int
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,visitLocation,gameName,feedId,feedType), this,
      GameActionLogger.changeQuickRedirect,
      false, 110277, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Int::class.javaPrimitiveType),
      Void.TYPE
    ).isSupported) return
    logFeedGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      gameName = gameName,
      feedId = feedId,
      feedType = feedType,
      location = visitLocation,
    )
  }

  /**
   * Book click with an explicit location and pageKey-style page info.
   */
  override fun logClickBookWithLocation(
      pageKey: String?,
      pageParam: String?,
      squareId: String?,
      squareName: String?,
      location: String?,
      gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageKey, pageParam, squareId, squareName, location, gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110298, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    // Applies the same gameName rule as logClickBook: null stays null, blank becomes squareName.
    logGameAction(
        buttonType = Util.d(""),
        pageKey = pageKey,
        pageParam = pageParam,
        squareId = squareId,
        visitLocation = location,
        gameName = if (gameName == null) null else if (gameName.isBlank()) squareName else gameName
    )
  }

  /**
   * Chooses between two button types from isMaintenance. No squareId is passed, so the event's
   * community id is whatever logGameAction's default gives.
   */
  override fun logClickZennoRio(
    pageId: String?,
    gameName: String?,
    promoteInfo: Any?,
    isMaintenance: Boolean,
    location: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, gameName,promoteInfo,isMaintenance,location), this,
      GameActionLogger.changeQuickRedirect,
      false, 110287, arrayOf<Class<*>?>( String::class.java, String::class.java, Any::class.java, Boolean::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = if (isMaintenance) Util.d("") else Util.d(""),
      pageId = pageId,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo
    )
  }

  /**
   * Same choice as the five-argument variant, but communityId is logged as the squareId. That also
   * lets getClkDownloadId find a download id generated for it.
   */
  override fun logClickZennoRio(
    pageId: String?,
    gameName: String?,
    promoteInfo: Any?,
    isMaintenance: Boolean,
    location: String?,
    communityId: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, gameName,promoteInfo,isMaintenance,location,communityId), this,
      GameActionLogger.changeQuickRedirect,
      false, 110320, arrayOf<Class<*>?>( String::class.java, String::class.java, Any::class.java, Boolean::class.java, String::class.java, String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = if (isMaintenance) Util.d("") else Util.d(""),
      pageId = pageId,
      visitLocation = location,
      squareId = communityId,
      gameName = gameName,
      promoteInfo = promoteInfo
    )
  }

  /**
   * Details click carrying ad data but no otherInfo or promoteInfo.
   */
  override fun logClickDetails(
    pageId: String?,
    squareId: String?,
    adData:Any?,
    location: String?,
    gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,adData,location,gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110316, arrayOf<Class<*>?>( String::class.java, String::class.java, Any::class.java, String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      visitLocation = location,
      gameName = gameName,
      adInfo = adData
    )
  }

  /**
   * Details click carrying otherInfo and promoteInfo but no ad data.
   */
  override fun logClickDetails(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    promoteInfo: Any?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,otherInfo,location,gameName,promoteInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110317, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo
    )
  }

  /**
   * The button type is chosen in priority order: update first, then cloud-play downloading, then
   * the default. For example, update true with isCloudPlayDownloading true still yields the update
   * type.
   */
  override fun logClickDownloadGame(
      pageKey: String?,
      pageParam: String?,
      squareId: String?,
      squareName: String?,
      visitLocation: String?,
      gameName: String?,
      update: Boolean,
      increase: Boolean,
      isCloudPlayDownloading: Boolean
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageKey, pageParam, squareId, squareName, visitLocation, gameName, update,increase,isCloudPlayDownloading), this,
      GameActionLogger.changeQuickRedirect,
      false, 110288, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,String::class.java,Boolean::class.java,Boolean::class.java,Boolean::class.java),
      Void.TYPE
    ).isSupported) return
    // update and increase are also passed on, so setUpdateType records full or incremental update
    // independently of the button type.
    logGameAction(
      buttonType = if (update) Util.d("") else if (isCloudPlayDownloading) Util.d("") else Util.d(""),
      pageKey = pageKey,
      pageParam = pageParam,
      squareId = squareId,
      visitLocation = visitLocation,
      gameName = if ((gameName == null)) null else if (gameName.isBlank()) squareName else gameName,
      update = update,
      increase = increase
    )
  }

  /**
   * Not part of the interface. Its optional arguments default to null, so Kotlin callers can name
   * only what they have. It picks the button type from update alone, without a cloud-play case,
   * and forwards sandboxInfo.
   */
  fun logClickDownloadGameNew(
    pageId: String?,
    squareId: String? = null,
    otherInfo: String? = null,
    location: String? = null,
    gameName: String? = null,
    promoteInfo: Any? = null,
    update: Boolean,
    increase: Boolean,
    sandboxInfo:String? = null
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo,location,gameName,promoteInfo,update,increase,sandboxInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110283, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Any::class.java,Boolean::class.java,Boolean::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = if (update) Util.d("") else Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo,
      update = update,
      increase = increase,
      sandboxInfo =  sandboxInfo
    )
  }

  /**
   * Interface variant with the three-way button-type choice used by logClickDownloadGame. It has
   * promoteInfo but no ad data.
   */
  override fun logClickDownloadGameNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    promoteInfo: Any?,
    update: Boolean,
    increase: Boolean,
    isCloudPlayDownloading: Boolean
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo,location,gameName,promoteInfo,update,increase,isCloudPlayDownloading), this,
      GameActionLogger.changeQuickRedirect,
      false, 110285, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Any::class.java,Boolean::class.java,Boolean::class.java,Boolean::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = if (update) Util.d("") else if (isCloudPlayDownloading) Util.d("") else Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo,
      update = update,
      increase = increase
    )
  }

  /**
   * Like the nine-argument interface variant, with adData forwarded as adInfo.
   */
  override fun logClickDownloadGameNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    promoteInfo: Any?,
    update: Boolean,
    increase: Boolean,
    isCloudPlayDownloading: Boolean,
    adData: Any?,
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo,location,gameName,promoteInfo,update,increase,isCloudPlayDownloading, adData), this,
      GameActionLogger.changeQuickRedirect,
      false, 110286, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Any::class.java,Boolean::class.java,Boolean::class.java,Boolean::class.java,Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = if (update) Util.d("") else if (isCloudPlayDownloading) Util.d("") else Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo,
      update = update,
      increase = increase,
      adInfo = adData
    )
  }

  /**
   * Overload without promoteInfo, which supplies null for it.
   */
  override fun logClickDownloadGameNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    update: Boolean,
    increase: Boolean,
    isCloudPlayDownloading: Boolean
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,otherInfo,location,gameName,update,increase,isCloudPlayDownloading), this,
      GameActionLogger.changeQuickRedirect,
      false,
      110281,  arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Boolean::class.java,Boolean::class.java,Boolean::class.java),
      Void.TYPE
    ).isSupported) return
    // The ninth argument is a Boolean, so this call binds to the interface overload that takes
    // isCloudPlayDownloading, not to the one whose ninth parameter is sandboxInfo.
    logClickDownloadGameNew(pageId, squareId,otherInfo, location, gameName, null,update,increase,isCloudPlayDownloading)
  }

  /**
   * Overload for re-downloads. isReDownload always produces an entry, while h5Url is added only
   * when non-null.
   */
  fun logClickDownloadGameNew(
    pageId: String?,
    squareId: String?,
    location: String?,
    gameName: String?,
    update: Boolean,
    increase: Boolean,
    isReDownload: Boolean,
    h5Url: String?,
  ){
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,location,gameName,update,increase,isReDownload,h5Url), this,
      GameActionLogger.changeQuickRedirect,
      false,
      110282,  arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,Boolean::class.java,Boolean::class.java,Boolean::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
        buttonType = if (update) Util.d("") else Util.d(""),
        pageId = pageId,
        squareId = squareId,
        visitLocation = location,
        gameName = gameName,
        update = update,
        increase = increase,
        isReDownload = isReDownload,
        h5Url = h5Url,
    )
  }

  /**
   * Feed-card download click. It applies the same update, then cloud-play, then default priority
   * before adapting through logFeedGameAction.
   */
  override fun logClickDownloadGameWithFeed(
    pageId: String?,
    squareId: String?,
    visitLocation: String?,
    update: Boolean,
    gameName: String?,
    feedId: String?,
    feedType: Int,
    increase: Boolean,
    isCloudPlayDownloading: Boolean
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,visitLocation,update,gameName,feedId,feedType,increase,isCloudPlayDownloading), this,
      GameActionLogger.changeQuickRedirect,
      false, 110274, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, Boolean::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Boolean::class.java, Boolean::class.java),
      Void.TYPE
    ).isSupported) return
    logFeedGameAction(
      buttonType = if (update) Util.d("") else if (isCloudPlayDownloading) Util.d("") else Util.d(""),
      pageId = pageId,
      squareId = squareId,
      gameName = gameName,
      feedId = feedId,
      feedType = feedType,
      location = visitLocation,
      update = update,
      increase = increase
    )
  }

  /**
   * Generic click where the caller supplies buttonType directly. updateType is a ready-made string
   * that logGameAction adds after the boolean-derived update type.
   */
  override fun logClickGame(
    pageKey: String?,
    pageParam: String?,
    squareId: String?,
    gameName: String?,
    buttonType:String?,
    visitLocation: String?,
    updateType: String?,
    sandboxInfo:String?,
    adInfo: Any?,
    promoteInfo: Any?,
    otherInfo: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageKey, pageParam, squareId,gameName,buttonType,visitLocation,updateType,sandboxInfo,adInfo,promoteInfo,otherInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110321, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,String::class.java,String::class.java,String::class.java,Any::class.java,Any::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = buttonType,
      pageKey = pageKey,
      pageParam = pageParam,
      squareId = squareId,
      visitLocation = visitLocation,
      gameName = gameName,
      otherInfo = otherInfo,
      promoteInfo = promoteInfo,
      updateType = updateType,
      adInfo = adInfo,
      sandboxInfo = sandboxInfo
    )
  }

  /**
   * Variant without gameName or pageKey that also forwards friendInfo, experiment and moduleName.
   * Each of these is added only when non-null.
   */
  override fun logClickGameSimply(
    pageId: String?,
    squareId: String?,
    buttonType: String?,
    visitLocation: String?,
    updateType: String?,
    sandboxInfo: String?,
    adInfo: Any?,
    promoteInfo: Any?,
    otherInfo: String?,
    friendInfo: String?,
    experiment: String?,
    moduleName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, buttonType, visitLocation, updateType, sandboxInfo, adInfo, promoteInfo, otherInfo, friendInfo, experiment, moduleName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110322, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Any::class.java, Any::class.java, String::class.java, String::class.java, String::class.java, String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = buttonType,
      pageId = pageId,
      squareId = squareId,
      visitLocation = visitLocation,
      updateType = updateType,
      sandboxInfo = sandboxInfo,
      adInfo = adInfo,
      promoteInfo = promoteInfo,
      otherInfo = otherInfo,
      friendInfo = friendInfo,
      experiment = experiment,
      moduleName = moduleName,
    )
  }

  /**
   * Install click in the pageKey style, using the same blank-name fallback to squareName.
   */
  override fun logClickInstallGame(
      pageKey: String?,
      pageParam: String?,
      squareId: String?,
      squareName: String?,
      visitLocation: String?,
      gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageKey, pageParam, squareId, squareName, visitLocation, gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110308, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
        buttonType = Util.d(""),
        pageKey = pageKey,
        pageParam = pageParam,
        squareId = squareId,
        visitLocation = visitLocation,
        gameName = if ((gameName == null)) null else if (gameName.isBlank()) squareName else gameName
    )
  }

  /**
   * Install click in the pageId style, without promotion or ad data.
   */
  override fun logClickInstallGameNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo, location, gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110309, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName
    )
  }

  /**
   * Install click with promoteInfo added.
   */
  override fun logClickInstallGameNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    promoteInfo: Any?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo, location, gameName, promoteInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110310, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo
    )
  }

  /**
   * Install click with both promoteInfo and adData.
   */
  override fun logClickInstallGameNew(
      pageId: String?,
      squareId: String?,
      otherInfo: String?,
      location: String?,
      gameName: String?,
      promoteInfo: Any?,
      adData: Any?,
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo, location, gameName, promoteInfo, adData), this,
      GameActionLogger.changeQuickRedirect,
      false, 110311, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Any::class.java, Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo,
      adInfo = adData
    )
  }

  /**
   * Feed-card install click, routed through logFeedGameAction.
   */
  override fun logClickInstallGameWithFeed(
    pageId: String?,
    squareId: String?,
    visitLocation: String?,
    gameName: String?,
    feedId: String?,
    feedType: Int
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,visitLocation,gameName,feedId,feedType), this,
      GameActionLogger.changeQuickRedirect,
      false, 110279, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Int::class.javaPrimitiveType),
      Void.TYPE
    ).isSupported) return
    logFeedGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      gameName = gameName,
      feedId = feedId,
      feedType = feedType,
      location = visitLocation,
    )
  }

  /**
   * Launch click in the pageKey style. A blank gameName is replaced by squareName.
   */
  override fun logClickLaunchGame(
      pageKey: String?,
      pageParam: String?,
      squareId: String?,
      squareName: String?,
      visitLocation: String?,
      gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageKey, pageParam, squareId, squareName, visitLocation, gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110291, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
        buttonType = Util.d(""),
        pageKey = pageKey,
        pageParam = pageParam,
        squareId = squareId,
        visitLocation = visitLocation,
        gameName = if ((gameName == null)) null else if (gameName.isBlank()) squareName else gameName
    )
  }

  /**
   * Launch click in the pageId style, with only the basic fields.
   */
  override fun logClickLaunchGameNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo,location,gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110292, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName
    )
  }

  /**
   * Launch click with promoteInfo and adData.
   */
  override fun logClickLaunchGameNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    promoteInfo: Any?,
    adData: Any?,
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo, location, gameName, promoteInfo, adData), this,
      GameActionLogger.changeQuickRedirect,
      false, 110295, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Any::class.java, Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo,
      adInfo = adData
    )
  }

  /**
   * Kotlin-only launch overload. Its arguments after pageId default to null, and it forwards
   * sandboxInfo.
   */
  fun logClickLaunchGameNew(
    pageId: String?,
    squareId: String? = null,
    otherInfo: String? = null,
    location: String? = null,
    gameName: String? = null,
    sandboxInfo:String? = null,
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo, location, gameName,sandboxInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110293, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      sandboxInfo = sandboxInfo,
    )
  }

  /**
   * Feed-card launch click.
   */
  override fun logClickLaunchGameWithFeed(
    pageId: String?,
    squareId: String?,
    visitLocation: String?,
    gameName: String?,
    feedId: String?,
    feedType: Int
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,visitLocation,gameName,feedId,feedType), this,
      GameActionLogger.changeQuickRedirect,
      false, 110276, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Int::class.javaPrimitiveType),
      Void.TYPE
    ).isSupported) return
    logFeedGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      gameName = gameName,
      feedId = feedId,
      feedType = feedType,
      location = visitLocation,
    )
  }

  /**
   * Logs a my-book click with only pageKey and pageParam, put even when null, in a map built
   * outside LogBuilder.
   */
  override fun logClickMyBook(pageKey: String?, pageParam: String?) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageKey, pageParam), this,
      GameActionLogger.changeQuickRedirect,
      false, 110302, arrayOf<Class<*>?>( String::class.java, String::class.java),
      Void.TYPE
    ).isSupported) return
    val mapBuilder = IEventTracker.MapBuilder()
    mapBuilder.put(Util.d(""), pageKey)
    mapBuilder.put(Util.d(""), pageParam)
    val map = mapBuilder.build()
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
  }

  /**
   * Pause click in the pageKey style, using the same gameName fallback rule.
   */
  override fun logClickPauseGame(
      pageKey: String?,
      pageParam: String?,
      squareId: String?,
      squareName: String?,
      visitLocation: String?,
      gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageKey, pageParam, squareId, squareName, visitLocation, gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110303, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
        buttonType = Util.d(""),
        pageKey = pageKey,
        pageParam = pageParam,
        squareId = squareId,
        visitLocation = visitLocation,
        gameName = if ((gameName == null)) null else if (gameName.isBlank()) squareName else gameName
    )
  }

  /**
   * Pause click in the pageId style, with the basic fields only.
   */
  override fun logClickPauseGameNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo,location,gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110304, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName
    )
  }

  /**
   * Pause click with promoteInfo.
   */
  override fun logClickPauseGameNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    promoteInfo: Any?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo, location, gameName, promoteInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110305, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java, Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo
    )
  }

  /**
   * Pause click with promoteInfo and adData.
   */
  override fun logClickPauseGameNew(
      pageId: String?,
      squareId: String?,
      otherInfo: String?,
      location: String?,
      gameName: String?,
      promoteInfo: Any?,
      adData: Any?,
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo, location, gameName, promoteInfo, adData), this,
      GameActionLogger.changeQuickRedirect,
      false, 110306, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java, Any::class.java, Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo,
      adInfo = adData
    )
  }

  /**
   * Pause click with promoteInfo and sandboxInfo.
   */
  override fun logClickPauseGameNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    promoteInfo: Any?,
    sandboxInfo: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo, location, gameName, promoteInfo, sandboxInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110307, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java, Any::class.java, String::class.java),
      Void.TYPE
    ).isSupported) return
  logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo,
      sandboxInfo = sandboxInfo
    )
  }

  /**
   * Feed-card pause click.
   */
  override fun logClickPauseGameWithFeed(
      pageId: String?,
      squareId: String?,
      visitLocation: String?,
      gameName: String?,
      feedId: String?,
      feedType: Int
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,visitLocation,gameName,feedId,feedType), this,
      GameActionLogger.changeQuickRedirect,
      false, 110278, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java, Int::class.javaPrimitiveType),
      Void.TYPE
    ).isSupported) return
    logFeedGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      gameName = gameName,
      feedId = feedId,
      feedType = feedType,
      location = visitLocation,
    )
  }

  /**
   * Overload without promoteInfo. It forwards to the six-argument logClickPlay with null.
   */
  override fun logClickPlay(
      pageId: String?,
      squareId: String?,
      otherInfo: String?,
      location: String?,
      gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo,location,gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110289, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logClickPlay(pageId, squareId, otherInfo, location, gameName, null)
  }

  /**
   * Play click. promoteInfo is serialized by setPromoteInfo, which falls back to a Util.d value
   * when it is null or serializes to an empty string.
   */
  override fun logClickPlay(
      pageId: String?,
      squareId: String?,
      otherInfo: String?,
      location: String?,
      gameName: String?,
      promoteInfo: Any?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo,location,gameName, promoteInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110290, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java, Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo
    )
  }

  /**
   * Feed-card play click.
   */
  override fun logClickPlayWithFeed(
    pageId: String?,
    squareId: String?,
    visitLocation: String?,
    gameName: String?,
    feedId: String?,
    feedType: Int
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,visitLocation,gameName,feedId,feedType), this,
      GameActionLogger.changeQuickRedirect,
      false, 110275, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Int::class.javaPrimitiveType),
      Void.TYPE
    ).isSupported) return
    logFeedGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      gameName = gameName,
      feedId = feedId,
      feedType = feedType,
      location = visitLocation,
    )
  }

  /**
   * Waiting-for-Wi-Fi click in the pageKey style, using the same blank-name fallback.
   */
  override fun logClickWaitingWifi(
    pageKey: String?,
    pageParam: String?,
    squareId: String?,
    squareName: String?,
    visitLocation: String?,
    gameName: String?
  ) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(pageKey, pageParam, squareId, squareName, visitLocation, gameName), this,
        GameActionLogger.changeQuickRedirect,
        false, 110312, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,String::class.java),
        Void.TYPE
    ).isSupported) return
    logGameAction(
        buttonType = Util.d(""),
        pageKey = pageKey,
        pageParam = pageParam,
        squareId = squareId,
        visitLocation = visitLocation,
        gameName = if ((gameName == null)) null else if (gameName.isBlank()) squareName else gameName
    )
  }

  /**
   * Waiting-for-Wi-Fi click in the pageId style.
   */
  override fun logClickWaitingWifiNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo,location,gameName), this,
      GameActionLogger.changeQuickRedirect,
      false, 110313, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName
    )
  }

  /**
   * Waiting-for-Wi-Fi click with promoteInfo.
   */
  override fun logClickWaitingWifiNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    promoteInfo: Any?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo, location, gameName, promoteInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110314, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java, Any::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo
    )
  }

  /**
   * Waiting-for-Wi-Fi click with promoteInfo and sandboxInfo.
   */
  override fun logClickWaitingWifiNew(
    pageId: String?,
    squareId: String?,
    otherInfo: String?,
    location: String?,
    gameName: String?,
    promoteInfo: Any?,
    sandboxInfo:String?
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId, otherInfo, location, gameName, promoteInfo, sandboxInfo), this,
      GameActionLogger.changeQuickRedirect,
      false, 110315, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java, Any::class.java, String::class.java),
      Void.TYPE
    ).isSupported) return
    logGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      otherInfo = otherInfo,
      visitLocation = location,
      gameName = gameName,
      promoteInfo = promoteInfo,
      sandboxInfo = sandboxInfo
    )
  }

  /**
   * Feed-card waiting-for-Wi-Fi click.
   */
  override fun logClickWaitingWifiWithFeed(
      pageId: String?,
      squareId: String?,
      visitLocation: String?,
      gameName: String?,
      feedId: String?,
      feedType: Int
  ) {
    if (PatchProxy.proxy(
      arrayOf<Any?>(pageId, squareId,visitLocation,gameName,feedId,feedType), this,
      GameActionLogger.changeQuickRedirect,
      false, 110280, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java, String::class.java,String::class.java,Int::class.javaPrimitiveType),
      Void.TYPE
    ).isSupported) return
    logFeedGameAction(
      buttonType = Util.d(""),
      pageId = pageId,
      squareId = squareId,
      gameName = gameName,
      feedId = feedId,
      feedType = feedType,
      location = visitLocation,
    )
  }

  /**
   * Central path for every LogBuilder-based event. It fills one map from all the optional fields
   * and sends it as a single trackEvent. Callers that omit arguments get the defaults from this
   * method's declaration.
   */
  override fun logGameAction(
      buttonType: String?,
      pageId: String?,
      pageKey: String?,
      pageParam: String?,
      squareId: String?,
      visitLocation: String?,
      gameName: String?,
      feedId: String?,
      feedType: Int?,
      otherInfo: String?,
      promoteInfo: Any?,
      update: Boolean,
      increase: Boolean,
      updateType: String?,
      adInfo: Any?,
      sandboxInfo: String?,
      isReDownload:Boolean,
      h5Url: String?,
      feedConfigInfo: Any?,
      friendInfo: String?,
      experiment: String?,
      moduleName: String?
  ) {
    // With twenty-two parameters, a single misplaced entry in the class array mismatches the
    // signature. Nullable feedType uses the boxed Int class, while the Boolean parameters use
    // primitive classes.
    if (PatchProxy.proxy(
      arrayOf<Any?>(buttonType, pageId,pageKey, pageParam, squareId,visitLocation,gameName,feedId, feedType, otherInfo, promoteInfo, update, increase, updateType,adInfo, sandboxInfo, isReDownload,h5Url,feedConfigInfo,friendInfo,experiment,moduleName), this,
      GameActionLogger.changeQuickRedirect,
      false,
      110333,  arrayOf<Class<*>?>(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaObjectType,
        String::class.java,
        Any::class.java,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        String::class.java,
        Any::class.java,
        String::class.java,
        Boolean::class.javaPrimitiveType,
        String::class.java,
        Any::class.java, // feedConfigInfo
        String::class.java, // friendInfo
        String::class.java, // experiment
        String::class.java, // moduleName
      ),
      Void.TYPE
    ).isSupported) return
    // The buttonType is kept by the builder until build, so it is written last, after all other
    // entries.
    val builder = LogBuilder(buttonType)
      .setPageInfo(
        pageId = pageId, pageKey = pageKey, pageParam = pageParam
      )
      .setCommunity(
        squareId = squareId, name = gameName
      )
      .setVisitLocation(visitLocation)
      .setUpdateType(update, increase)

    // Added only when non-null, and after setUpdateType, so both the boolean-derived value and
    // this string are put in that order.
    updateType?.also {
      builder.setUpdateTypeStr(updateType)
    }

    // Always writes an entry, so even ordinary downloads record the false value.
    builder.setIsReDownload(isReDownload)
    // setMomentInfo always writes its key, using the JSON from createMomentInfo when feedId and
    // feedType are both present and a Util.d value otherwise. setPromoteInfo returns Unit, so it
    // has to end this chain.
    builder.setMomentInfo(feedId, feedType, feedConfigInfo)
      .setOtherInfo(otherInfo)
      .setPromoteInfo(promoteInfo)
    // gameName was already passed to setCommunity, and here it is written again under the
    // game-name key, only when non-null. setAdInfo ends the chain because it returns Unit.
    builder.setGameName(gameName)
      .setAdInfo(adInfo)
    builder.setSandboxInfo(sandboxInfo)
    builder.setH5Url(h5Url)
    // The download id is looked up at logging time, so it reflects the most recent
    // generateClkDownloadId for this squareId, or is absent.
    builder.setClkDownloadId(getClkDownloadId(squareId))
    builder.setFriendInfo(friendInfo)
    builder.setExperiment(experiment)
    builder.setModuleName(moduleName)
    val map = builder.build()
    // One tracked event per call. The map returned by build already includes the button type.
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
  }

  /**
   * Accumulates entries for one event. Setters return this so they can be chained, except the ones
   * that return Unit, which must come last in a chain or be called on their own. Call build once,
   * after all setters.
   */
  class LogBuilder(private val buttonType: String?) {
    /**
     * Shared by every setter and read by build. It is public, so code outside the builder can add
     * entries too.
     */
    val mapBuilder = IEventTracker.MapBuilder()

    /**
     * Each page field is added only when non-null, so pageId-style and pageKey-style callers each
     * log only the fields they supplied.
     */
    fun setPageInfo(
      pageId: String? = null,
      pageKey: String? = null,
      pageParam: String? = null
    ): LogBuilder {
      val result = PatchProxy.proxy(
        arrayOf<Any?>(pageId, pageKey, pageParam), this,
        LogBuilder.changeQuickRedirect,
        false, 110338, arrayOf<Class<*>?>( String::class.java, String::class.java, String::class.java),
        LogBuilder::class.java,
      )
      if (result.isSupported) return result.result as LogBuilder
      pageId?.let {
        mapBuilder.put(Util.d(""), pageId)
      }
      pageKey?.let {
        mapBuilder.put(Util.d(""), pageKey)
      }
      pageParam?.let {
        mapBuilder.put(Util.d(""), pageParam)
      }
      return this
    }

    /**
     * Writes both entries on every call. squareId goes in even when null, and a null name is
     * replaced by a Util.d value.
     */
    fun setCommunity(squareId: String?, name: String? = null): LogBuilder {
      val result = PatchProxy.proxy(
        arrayOf<Any?>(squareId, name), this,
        LogBuilder.changeQuickRedirect,
        false, 110340, arrayOf<Class<*>?>( String::class.java, String::class.java),
        LogBuilder::class.java,
      )
      if (result.isSupported) return result.result as LogBuilder
      mapBuilder.put(Util.d(""), squareId)
      mapBuilder.put(Util.d(""), name ?: Util.d(""))
      return this
    }

    /**
     * Maps the two flags to one value. update with increase gives the first value, update without
     * increase gives the second, and no update gives the third whatever increase is.
     */
    fun setUpdateType(update: Boolean, increase: Boolean): LogBuilder {
      val result = PatchProxy.proxy(
        arrayOf<Any?>(update, increase), this,
        LogBuilder.changeQuickRedirect,
        false, 110347, arrayOf<Class<*>?>( Boolean::class.java, Boolean::class.java),
        LogBuilder::class.java,
      )
      if (result.isSupported) return result.result as LogBuilder
      val type = when {
        update -> if (increase) Util.d("") else Util.d("")
        else -> Util.d("")
      }
      mapBuilder.put(Util.d(""), type)
      return this
    }

    /**
     * A null updateType adds nothing, while an empty string is still written.
     */
    fun setUpdateTypeStr(updateType:String?): LogBuilder {
      val result = PatchProxy.proxy(
              arrayOf<Any?>(updateType), this,
              LogBuilder.changeQuickRedirect,
              false, 110348, arrayOf<Class<*>?>( String::class.java),
              LogBuilder::class.java,
      )
      if (result.isSupported) return result.result as LogBuilder
      updateType?.let {
        mapBuilder.put(Util.d(""), it)
      }
      return this
    }


    /**
     * A null visitLocation adds nothing.
     */
    fun setVisitLocation(visitLocation: String?): LogBuilder {
      val result = PatchProxy.proxy(
        arrayOf<Any?>(visitLocation), this,
        LogBuilder.changeQuickRedirect,
        false, 110345, arrayOf<Class<*>?>( String::class.java),
        LogBuilder::class.java,
      )
      if (result.isSupported) return result.result as LogBuilder
      visitLocation?.let {
        mapBuilder.put(Util.d(""), visitLocation)
      }
      return this
    }

    /**
     * Always writes the moment-info key, so events without feed context still carry it with a
     * Util.d value.
     */
    fun setMomentInfo(
      feedId: String?, feedType: Int?,
      feedConfigInfo: Any? = null
    ): LogBuilder {
      val result = PatchProxy.proxy(
        arrayOf<Any?>(feedId, feedType, feedConfigInfo), this,
        LogBuilder.changeQuickRedirect,
        false, 110342, arrayOf<Class<*>?>( String::class.java, Int::class.javaObjectType, Any::class.java),
        LogBuilder::class.java,
      )
      if (result.isSupported) return result.result as LogBuilder
      val keyName = Util.d("")
      // Both feedId and feedType must be present. A feedId with a null feedType, for example,
      // takes the fallback instead of building partial JSON.
      if (feedId == null || feedType == null) {
        mapBuilder.put(keyName, Util.d(""))
      } else {
        mapBuilder.put(keyName, GameActionLogger.createMomentInfo(feedId, feedType, feedConfigInfo))
      }
      return this
    }

    /**
     * Both null and empty otherInfo are skipped. For example, "" adds nothing, while "x" adds "x".
     */
    fun setOtherInfo(otherInfo: String?): LogBuilder {
      val result = PatchProxy.proxy(
        arrayOf<Any?>(otherInfo), this,
        LogBuilder.changeQuickRedirect,
        false, 110344, arrayOf<Class<*>?>( String::class.java),
        LogBuilder::class.java,
      )
      if (result.isSupported) return result.result as LogBuilder
      otherInfo?.let {
        val promoteStr = if (it.isEmpty()) null else it
        promoteStr?.let {
          mapBuilder.put(Util.d(""), it)
        }
      }
      return this
    }

    /**
     * Always writes the promote key: the JSON of promoteInfo when it serializes to a non-empty
     * string, and a Util.d value otherwise. It returns Unit rather than the builder.
     */
    fun setPromoteInfo(promoteInfo: Any?) {
      if (PatchProxy.proxy(
        arrayOf<Any?>(promoteInfo), this,
        LogBuilder.changeQuickRedirect,
        false, 110349, arrayOf<Class<*>?>( Any::class.java),
        Void.TYPE
      ).isSupported) return
      val name = Util.d("")
      // The labeled run block lets the successful branch skip the fallback put below.
      kotlin.run {
        promoteInfo?.let {
          JsonUtil.toJsonString(it)?.let {
            val promoteStr = if (it.isEmpty()) null else it
            promoteStr?.also {
              mapBuilder.put(name, it)
              // Leaves the run block, so the fallback put is reached only when promoteInfo is null
              // or its JSON is null or empty.
              return@run
            }
          }
        }
        mapBuilder.put(name, Util.d(""))
      }
    }

    /**
     * A null name adds nothing here, unlike setCommunity, which always writes a name.
     */
    fun setGameName(name: String?): LogBuilder {
      val result = PatchProxy.proxy(
        arrayOf<Any?>(name), this,
        LogBuilder.changeQuickRedirect,
        false, 110346, arrayOf<Class<*>?>( String::class.java),
        LogBuilder::class.java,
      )
      if (result.isSupported) return result.result as LogBuilder
      name?.let {
        mapBuilder.put(Util.d(""), it)
      }
      return this
    }

    /**
     * Always writes the ad key. An AiAdEntity is enriched through getAiAdLogInfo, which may return
     * null. Any other non-null object is serialized to JSON, and null gets a Util.d value.
     */
    fun setAdInfo(adInfo: Any?) {
      if (PatchProxy.proxy(
        arrayOf<Any?>(adInfo), this,
        LogBuilder.changeQuickRedirect,
        false, 110350, arrayOf<Class<*>?>( Any::class.java),
        Void.TYPE
      ).isSupported) return
      val name = Util.d("")
      // The type check happens first, so an AiAdEntity never takes the plain serialization path.
      if (adInfo is AiAdEntity){
        val adInfoStr = GameActionLogger.getAiAdLogInfo(adInfo)
        mapBuilder.put(name, adInfoStr)
      } else {
        mapBuilder.put(name, if (adInfo != null) JsonUtil.toJsonString(adInfo) else Util.d(""))
      }
    }

    /**
     * A null sandboxInfo adds nothing.
     */
    fun setSandboxInfo(sandboxInfo: String?) {
      if (PatchProxy.proxy(
        arrayOf<Any?>(sandboxInfo), this,
        LogBuilder.changeQuickRedirect,
        false, 110351, arrayOf<Class<*>?>( String::class.java),
        Void.TYPE
      ).isSupported) return
      sandboxInfo?.let {
          mapBuilder.put(Util.d(""), it)
      }
    }

    /**
     * Receives the result of getClkDownloadId, and a null result adds nothing.
     */
    fun setClkDownloadId(clkDownloadId:String?) {
      if (PatchProxy.proxy(
        arrayOf<Any?>(clkDownloadId), this,
        LogBuilder.changeQuickRedirect,
        false,
        110353,  arrayOf<Class<*>?>( String::class.java),
        Void.TYPE
      ).isSupported) return
      clkDownloadId?.let {
        mapBuilder.put(Util.d(""), it)
      }
    }

    /**
     * A null friendInfo adds nothing.
     */
    fun setFriendInfo(friendInfo: String?) {
      if (PatchProxy.proxy(
        arrayOf<Any?>(friendInfo), this,
        LogBuilder.changeQuickRedirect,
        false,
        110354,  arrayOf<Class<*>?>( String::class.java),
        Void.TYPE
      ).isSupported) return
      friendInfo?.let {
        mapBuilder.put(Util.d(""), it)
      }
    }

    /**
     * The experiment string is added as is, only when non-null.
     */
    fun setExperiment(experiment: String?) {
      if (PatchProxy.proxy(
        arrayOf<Any?>(experiment), this,
        LogBuilder.changeQuickRedirect,
        false,
        110355,  arrayOf<Class<*>?>( String::class.java),
        Void.TYPE
      ).isSupported) return
      experiment?.let {
        mapBuilder.put(Util.d(""), it)
      }
    }

    /**
     * A null module name adds nothing.
     */
    fun setModuleName(name: String?) {
      if (PatchProxy.proxy(
        arrayOf<Any?>(name), this,
        LogBuilder.changeQuickRedirect,
        false,
        110356,  arrayOf<Class<*>?>( String::class.java),
        Void.TYPE
      ).isSupported) return
      name?.let {
        mapBuilder.put(Util.d(""), it)
      }
    }

    /**
     * Always writes an entry, with one of two Util.d values depending on the flag.
     */
    fun setIsReDownload(isReDownload:Boolean) {
      if (PatchProxy.proxy(
        arrayOf<Any?>(isReDownload), this,
        LogBuilder.changeQuickRedirect,
        false, 110352, arrayOf<Class<*>?>( Boolean::class.java),
        Void.TYPE
      ).isSupported) return
      val reDownLoadStr = if (isReDownload) Util.d("") else Util.d("")
      mapBuilder.put(Util.d(""),reDownLoadStr)
    }

    /**
     * A null h5Url adds nothing.
     */
    fun setH5Url(h5Url: String?) {
      if (PatchProxy.proxy(
        arrayOf<Any?>(h5Url), this,
        LogBuilder.changeQuickRedirect,
        false, 110357, arrayOf<Class<*>?>( String::class.java),
        Void.TYPE
      ).isSupported) return
      h5Url?.let {
        mapBuilder.put(Util.d(""), it)
      }
    }


    /**
     * Adds the button type and converts the accumulated entries into the map that trackEvent
     * receives. A patch can instead supply the whole map.
     */
    fun build(): Map<String, String> {
      val result = PatchProxy.proxy(
        arrayOf<Any?>(), this,
        LogBuilder.changeQuickRedirect,
        false, 110358, arrayOf<Class<*>?>(),
        MutableMap::class.java,
      )
      // The cast is unchecked because the patch returns an untyped result. It assumes the patch
      // supplies a string-to-string map.
      @Suppress("UNCHECKED_CAST")
      if (result.isSupported) return result.result as Map<String, String>
      // A null buttonType is replaced by a Util.d value, so every built map carries the
      // button-type key.
      mapBuilder.put(Util.d(""), buttonType ?: Util.d(""))
      return mapBuilder.build()
    }

    companion object {
      // Robust hot-fix hook for the builder's methods
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }


  }
  private const val KEY_SANDBOX_INFO = "sandbox_info"
  private const val KEY_CLK_DOWN_ID = ""
  private const val KEY_H5_URL = "h5_url"
  private const val KEY_IS_RETRY = "is_retry"
  private const val UPDATE_TYPE_FULL = "1"
  private const val UPDATE_TYPE_INCREASE = "2"

}
