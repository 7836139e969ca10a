/*
 * Exposes native page-opening actions to Lynx scripts. Each @LynxMethod takes a JSON string, reads
 * the fields it needs with Gson, and then launches a web page, a login screen, a router target, an
 * AI image page or an image picker, or posts an event on the event bus. All methods start screens
 * from the one Context captured at construction. Only openUrl switches to the main thread, through
 * the shared Handler. When required fields are missing, most methods return without doing
 * anything.
 */
package com.netease.gl.core.lynx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lynx.jsbridge.LynxModule
import com.lynx.jsbridge.LynxMethod
import com.lynx.react.bridge.Callback
import com.lynx.tasm.behavior.LynxContext
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.feed.post.activity.GenerateAiImageActivity
import com.netease.gl.compfeed.feed.post.util.AiPostHelper
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.router.GlRouter
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.rn.lynx.event.OpenSquareRoleSelectDialogEvent
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.request.OpenUrlItem
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenLoginPage
import com.netease.xcrash.Util

/**
 * Each instance wraps one Lynx context and keeps no state besides the cached Context and Handler.
 */
class NativeOpenPageModule(context: Context) : LynxModule(context) {

    /**
     * Resolved once when the module is built, so every method opens screens from this same
     * Context; methods that need an Activity cast it or check its type first.
     */
    private val context: Context = getContext()
    /**
     * Bound to the main looper so the in-app web launch for targets 0 and 1 runs on the UI thread,
     * whatever thread the bridge call arrives on.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * mContext must be a LynxContext; otherwise the cast throws ClassCastException while the
     * context field is initialized.
     */
    private fun getContext(): Context =
        (mContext as LynxContext).b()

    @LynxMethod
    fun openUrl(json: String, callback: Callback) {
        val openUrlItem = JsonUtil.fromJson(json, object : TypeToken<OpenUrlItem>() {})
        // A null item or an empty url drops the call; any target other than 0, 1 or 2 is ignored
        // as well.
        if (openUrlItem != null && !TextUtils.isEmpty(openUrlItem.url)) {
            when (openUrlItem.target) {
                0, 1 -> {
                    handler.post(object : Runnable {
                        override fun run() {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, openUrlItem.url, "")
                        }
                    })
                }
                2 -> {
                    val webpage = Uri.parse(openUrlItem.url)
                    // Target 2 hands the parsed Uri to whatever activity resolves this Intent,
                    // rather than to the in-app web launcher used for 0 and 1.
                    val intent = Intent(Util.d(""), webpage)
                    context.startActivity(intent)
                }
            }
        }
    }

    @LynxMethod
    fun openLoginPage(json: String, callback: Callback) {
        val page = JsonUtil.fromJson(json, object : TypeToken<RequestOpenLoginPage>() {})
        // A parsed request branches on login state first; a null request falls through to the last
        // branch.
        if (page != null) {
            val tab = page.tab
            val squareId = page.squareId
            if (RepoHelper.isLogined()) {
                // While logged in, tab selects index 2, index 1, or disallowHistory true; the same
                // mapping repeats below for logged-out callers with a non-empty tab.
                if (TextUtils.equals(tab, Util.d(""))) {
                    com.netease.gl.serviceaccount.component.Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setIndex(2).setSquareId(squareId))
                } else if (TextUtils.equals(tab, Util.d(""))) {
                    com.netease.gl.serviceaccount.component.Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setIndex(1).setSquareId(squareId))
                } else {
                    com.netease.gl.serviceaccount.component.Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setDisallowHistory(true).setSquareId(squareId))
                }
            }else {
                if (!TextUtils.isEmpty(tab)) {
                    if (TextUtils.equals(tab, Util.d(""))) {
                        com.netease.gl.serviceaccount.component.Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setIndex(2).setSquareId(squareId))
                    } else if (TextUtils.equals(tab, Util.d(""))) {
                        com.netease.gl.serviceaccount.component.Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setIndex(1).setSquareId(squareId))
                    } else {
                        com.netease.gl.serviceaccount.component.Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setDisallowHistory(true).setSquareId(squareId))
                    }
                }else{
                    // Logged out with no tab: only squareId is set, with neither an index nor
                    // disallowHistory.
                    com.netease.gl.serviceaccount.component.Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setSquareId(squareId))
                }
            }
        } else {
            // Without a parsed request, history is disallowed exactly when the user is already
            // logged in, and no squareId is passed.
            com.netease.gl.serviceaccount.component.Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setDisallowHistory(RepoHelper.isLogined()))
        }
    }

    @LynxMethod
    fun openSquareRoleSelectDialog(json: String, callback: Callback) {
        // The JSON is reparsed for each field; a missing groupId becomes an empty string, while a
        // missing scene takes a fixed fallback string.
        val groupId = JsonParser.parseString(json)?.asJsonObject?.get(Util.d(""))?.asString ?: ""
        val scene = JsonParser.parseString(json)?.asJsonObject?.get(Util.d(""))?.asString ?: Util.d("")
        val event = OpenSquareRoleSelectDialogEvent(groupId, scene)
        // This method only posts the event; any dialog comes from its subscribers.
        EventbusUtil.post(event)
    }


    @LynxMethod
    fun appConfigRouter(json: String, callback: Callback) {
        // Both the square config id and the app config object are required; if either is missing,
        // the call returns without routing.
        val squareConfigId = JsonParser.parseString(json)?.asJsonObject?.get(Util.d(""))?.asString ?: return
        val appConfig = JsonUtil.fromJson(JsonParser.parseString(json)?.asJsonObject?.get(Util.d("")), AppConfigEntity::class.java) ?: return
        // A null cached square config also ends the call silently.
        Sdks.serviceFeedSdk.squareCache().loadSquareConfig(squareConfigId)?.also {
            // Example: two top-level items of the matching types holding 3 and 2 children give a
            // flat list of 5, which is searched below by the app config's id; items of other
            // types, or items with null child lists, contribute nothing.
            val itemsForRouter = it.itemList
                ?.filter { item ->
                    item.type == Util.d("")
                        || item.type == Util.d("")
                }
                ?.map { it.itemList }
                ?.filterNotNull()
                ?.flatten()
            val teamComp = itemsForRouter?.find { it.id == appConfig.id }
            // The appKey comes from cached app info for the same square and is null when nothing
            // is cached.
            val appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(squareConfigId)
            val appKey = appInfoEntity?.appKey
            Sdks.serviceCC.businessTransfer().tryAppendQueryParameter(teamComp, Util.d(""), appKey)
            Sdks.serviceCC.businessTransfer().tryAppendQueryParameter(teamComp, Util.d(""), Util.d(""))
            // Routing happens only after both query parameters are appended; teamComp is null when
            // no child id matched.
            GlRouter.getInstance().handle(context, teamComp)
        }

    }

    @LynxMethod
    fun openAiGeneratePage(json: String, callback: Callback) {
        try {
            // Both this nested-object parse and the Activity cast below run inside the try, so a
            // non-Activity context or bad JSON simply opens nothing.
            val taskInfo =  JsonUtil.fromJson(JsonParser.parseString(json)?.asJsonObject?.get(Util.d(""))?.asJsonObject, AiTaskInfo::class.java)
            if (taskInfo != null) {
                val path = taskInfo.imagePath
                val templateId = taskInfo.templateId
                val serverTaskId = taskInfo.serverTaskId
                val image = YixinImage.Builder.newBuilder()
                    .setPath(path)
                    .setMimeType(Util.d(""))
                    .build()
                GenerateAiImageActivity.start(context as Activity, image, templateId, serverTaskId)
            }
        } catch (e: Throwable) {
            // errors are ignored
        }
    }

    @LynxMethod
    fun openAiPostWithTemplate(json: String, callback: Callback) {
        // squareId and the template are required; topic defaults to an empty string.
        val squareId =
            JsonParser.parseString(json)?.asJsonObject?.get(Util.d(""))?.asString ?: return
        val topic = JsonParser.parseString(json)?.asJsonObject
            ?.get(Util.d(""))
            ?.asString ?: ""
        val aiImageTemplate = JsonUtil.fromJson(
            JsonParser.parseString(json)?.asJsonObject?.get(Util.d("")),
            AiImageTemplate::class.java
        ) ?: return
        // The template is cached before the GLActivity check, so it is stored even when no picker
        // opens.
        AiPostHelper.addAiImageTemplateCache(aiImageTemplate)
        if (context !is GLActivity) return
        // A template without an id opens nothing.
        aiImageTemplate.id?.let { templateId ->
            PostEntranceUtils.postEntranceParams.reset()
            // The reset just above clears the shared post entrance params first, so values left by
            // an earlier post flow do not mix with this squareId and topic.
            PostEntranceUtils.postEntranceParams.squareId = squareId
            PostEntranceUtils.postEntranceParams.topic = topic
            // The picker receives only the template id; the square and topic reach the post flow
            // through the shared params set just before.
            Sdks.serviceMediaSdk.imagePickerLauncher().selectImageForAiTemplate(context as Activity, templateId)
        }
    }

}
