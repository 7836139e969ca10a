/*
 * Implements ServicePushSdk as a single facade that hands out notification repositories, push
 * helper singletons and intents for NgPushReceiverActivity. Each patched method first passes its
 * arguments to PatchProxy along with the companion's changeQuickRedirect. When the returned patch
 * reports isSupported, the method returns the patch result, or simply returns for Unit methods,
 * and the normal body is skipped. Repositories come from NotificationRepoHelper and helpers from
 * their getInstance singletons. setServicePushRouter stores the router in Routers for other code
 * to read.
 */
package com.netease.gl.servicepush

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.push.NgPushReceiverActivity
import com.netease.gl.servicenet.proto.GLBaseProto
import com.netease.gl.servicepush.push.ILocalAppNotifyUtils
import com.netease.gl.servicepush.push.INgPushHelper
import com.netease.gl.servicepush.push.INotificationUtil
import com.netease.gl.servicepush.push.IOfflineMsgAlertHelper
import com.netease.gl.servicepush.push.IPushLogHelper
import com.netease.gl.servicepush.push.IPushPermissionHelper
import com.netease.gl.servicepush.push.LocalAppNotifyUtils
import com.netease.gl.servicepush.push.NgPushHelper
import com.netease.gl.servicepush.push.NotificationUtil
import com.netease.gl.servicepush.push.OfflineMsgAlertHelper
import com.netease.gl.servicepush.push.PushLogHelper
import com.netease.gl.servicepush.push.PushPermissionHelper
import com.netease.gl.servicepush.repo.CompositeNotificationRepo
import com.netease.gl.servicepush.repo.NotificationRepo
import com.netease.gl.servicepush.repo.NotificationRepoHelper
import com.netease.gl.serviceuser.proto.NgpushStartProto
import com.netease.xcrash.Util

class ServicePushSdkImp : ServicePushSdk {
    override fun newNotificationRepo(pageScope: Any, classify: Any): NotificationRepo {
        // The argument array and the class array must list the parameters in the same order, and
        // the last class names the return type, so PatchProxy can match a patch to this exact
        // method.
        var patch = PatchProxy.proxy(arrayOf(pageScope, classify), this, changeQuickRedirect, false, 117780, arrayOf(Any::class.java, Any::class.java), NotificationRepo::class.java)
        if (patch.isSupported) {
            return patch.result as NotificationRepo;
        }
        // Builds a new repo for the given scope and classify on every call; no shared instance is
        // read or stored here.
        return NotificationRepoHelper.newNotificationRepo(pageScope, classify)
    }

    override fun getNotificationRepo(): NotificationRepo {
        var patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117781, arrayOf<Class<*>>(), NotificationRepo::class.java)
        if (patch.isSupported) {
            return patch.result as NotificationRepo;
        }
        // Throws NullPointerException if NotificationRepoHelper has not yet set its shared
        // notificationRepo, so it must be initialized before this is called.
        return NotificationRepoHelper.notificationRepo!!
    }

    override fun newCompositeNotificationRepo(
        pageScope: Any?,
        classify: Any?,
        notificationRepo: NotificationRepo?,
        imMsgRepo: Any?
    ): CompositeNotificationRepo {
        var patch = PatchProxy.proxy(arrayOf(pageScope, classify, notificationRepo, imMsgRepo), this, changeQuickRedirect, false, 117782, arrayOf(Any::class.java, Any::class.java, NotificationRepo::class.java, Any::class.java), CompositeNotificationRepo::class.java)
        if (patch.isSupported) {
            return patch.result as CompositeNotificationRepo;
        }
        // notificationRepo is nullable in the signature but asserted non-null here, so passing
        // null throws NullPointerException; the other three arguments may be null.
        return NotificationRepoHelper.newCompositeNotificationRepo(pageScope, classify, notificationRepo!!, imMsgRepo)
    }

    override fun getCompositeNotificationRepo(): CompositeNotificationRepo {
        var patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117783, arrayOf<Class<*>>(), CompositeNotificationRepo::class.java)
        if (patch.isSupported) {
            return patch.result as CompositeNotificationRepo;
        }
        // Has the same precondition as getNotificationRepo: a null shared composite repo throws
        // NullPointerException.
        return NotificationRepoHelper.compositeNotificationRepo!!
    }

    override fun ngPushHelper(): INgPushHelper {
        var patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117784, arrayOf<Class<*>>(), INgPushHelper::class.java)
        if (patch.isSupported) {
            return patch.result as INgPushHelper;
        }
        return NgPushHelper.getInstance()
    }

    override fun notificationUtil(): INotificationUtil {
        var patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117785, arrayOf<Class<*>>(), INotificationUtil::class.java)
        if (patch.isSupported) {
            return patch.result as INotificationUtil;
        }
        return NotificationUtil.getInstance()
    }

    override fun setServicePushRouter(router: ServicePushRouter) {
        // Void.TYPE marks a method with no result; a supported patch returns early, and the router
        // is then not stored.
        var patch = PatchProxy.proxy(arrayOf(router), this, changeQuickRedirect, false, 117786, arrayOf(ServicePushRouter::class.java), Void.TYPE)
        if (patch.isSupported) {
            return;
        }
        // Overwrites any router set earlier, so the last call wins.
        Routers.servicePushRouter = router
    }

    override fun pushLogHelper(): IPushLogHelper {
        var patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117787, arrayOf<Class<*>>(), IPushLogHelper::class.java)
        if (patch.isSupported) {
            return patch.result as IPushLogHelper;
        }
        return PushLogHelper.getInstance()
    }

    override fun pushPermissionHelper(): IPushPermissionHelper {
        var patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117788, arrayOf<Class<*>>(), IPushPermissionHelper::class.java)
        if (patch.isSupported) {
            return patch.result as IPushPermissionHelper;
        }
        return PushPermissionHelper.getInstance()
    }

    override fun offlineMsgAlertHelper(): IOfflineMsgAlertHelper {
        var patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117789, arrayOf<Class<*>>(), IOfflineMsgAlertHelper::class.java)
        if (patch.isSupported) {
            return patch.result as IOfflineMsgAlertHelper;
        }
        return OfflineMsgAlertHelper.getInstance()
    }

    override fun isNgPushReceiverActivity(activity: Activity): Boolean {
        var patch = PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 117790, arrayOf(Activity::class.java), Boolean::class.java)
        if (patch.isSupported) {
            return patch.result as Boolean;
        }
        // Returns true for NgPushReceiverActivity and any subclass of it, and false for every
        // other activity.
        return activity is NgPushReceiverActivity
    }

    override fun getStartNgPushReceiverActivityIntent(activity: Activity): Intent {
        var patch = PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 117791, arrayOf(Activity::class.java), Intent::class.java)
        if (patch.isSupported) {
            return patch.result as Intent;
        }
        // Returns an explicit intent with no extras and no flags; it starts in the caller's task.
        return Intent(activity, NgPushReceiverActivity::class.java)
    }

    override fun getStartNgPushReceiverActivityIntent(activity: Activity, ext: String): Intent {
        var patch = PatchProxy.proxy(arrayOf(activity, ext), this, changeQuickRedirect, false, 117792, arrayOf(Activity::class.java, String::class.java), Intent::class.java)
        if (patch.isSupported) {
            return patch.result as Intent;
        }
        return Intent(activity, NgPushReceiverActivity::class.java).apply {
            // Stores ext under the key returned by Util.d, so the receiving activity must read
            // that same key.
            putExtra(Util.d(""), ext)
        }
    }

    /**
     * This overload accepts any Context, such as an application or service context, rather than
     * only an Activity.
     */
    override fun getStartNgPushReceiverActivityIntent(
        activity: Context,
        ext: String
    ): Intent {
        var patch = PatchProxy.proxy(arrayOf(activity, ext), this, changeQuickRedirect, false, 117793, arrayOf(Context::class.java, String::class.java), Intent::class.java)
        if (patch.isSupported) {
            return patch.result as Intent;
        }
        return Intent(activity, NgPushReceiverActivity::class.java).apply {
            putExtra(Util.d(""), ext)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context; the Activity overloads above do not set it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * This method has no PatchProxy check, and neither does isIgnoreLoginInvalid. It returns the
     * LocalAppNotifyUtils object itself, not a getInstance result.
     */
    override fun localAppNotifyHelperUtil(): ILocalAppNotifyUtils {
        return LocalAppNotifyUtils
    }

    override fun isIgnoreLoginInvalid(proto: GLBaseProto): Boolean {
        // Only NgpushStartProto gives true; every other GLBaseProto gives false.
        return proto is NgpushStartProto
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
