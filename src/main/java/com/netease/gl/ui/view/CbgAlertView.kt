/*
 * Displays one AppAlertEntity as a floating alert: title, content and avatar, plus one of three
 * bottom layouts picked from the extension's banner and activity text. Tapping the content, the go
 * button or the banner clears the views held by both alert managers. It then opens the alert's
 * second button URL in the current activity, marks the notification read and reports a click.
 * initView must run before bindData because the binding is created there. onViewShow reports an
 * exposure, and onSwipeOut reports a click with the ignore flag set.
 */
package com.netease.gl.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil

import com.netease.gl.R
import com.netease.gl.app.GLActivityManager
import com.netease.gl.compfeed.alert.AbsAlertView
import com.netease.gl.compfeed.alert.FloatVoiceAlertManager
import com.netease.gl.compfeed.alert.NoFloatVoiceAlertManager
import com.netease.gl.databinding.CommonAlertViewBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.router.GlRouter
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.VoiceRoomLogHelper
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.xcrash.Util

class CbgAlertView : AbsAlertView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Assigned only in initView; touching it earlier throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding:CommonAlertViewBinding
    /**
     * Set by bindData and read by the click, log, stay and read paths; it stays null until an
     * AppAlertEntity is bound.
     */
    private var alert:AppAlertEntity?=null
    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private var activityText:String?=""
    private var banner:String?=""
    /**
     * A null argument or one that is not an AppAlertEntity changes nothing, so any previously
     * bound alert stays in place.
     */
    override fun bindData(alert: Any?) {
        alert?.let {
            if(it is AppAlertEntity){
                this.alert=it
                binding.tvTitle.text=it.title?:""
                binding.tvContent.text=it.content?:""
                GLImageLoader
                    .build(binding.ivUserAvatar)
                    .displayAvatar(it.icon)
                    .into(binding.ivUserAvatar)

                activityText=it.ext?.activityText
                banner=it.ext?.banner
                // The banner takes priority over the activity text. With banner "a" and
                // activityText "b", only the banner shows, and the text and go button are hidden.
                // When both are null or empty, only the go button shows.
                if(!TextUtils.isEmpty(banner)){
                    GLImageLoader
                        .build(binding.ivBanner)
                        .displayRoundImage(banner, 8)
                        .into(binding.ivBanner)
                    binding.ivBanner.visibility=View.VISIBLE
                    binding.tvActivityText.visibility=View.GONE
                    binding.tvGoBtn.visibility=View.GONE
                }else if(!TextUtils.isEmpty(activityText)){
                    binding.ivBanner.visibility=View.GONE
                    binding.tvActivityText.visibility=View.VISIBLE
                    binding.tvGoBtn.visibility=View.VISIBLE
                    binding.tvGoBtn.background=getBackGround(R.drawable.bg_cbg_alert_message)
                    binding.tvActivityText.text=activityText
                }else{
                    binding.ivBanner.visibility=View.GONE
                    binding.tvActivityText.visibility=View.GONE
                    binding.tvGoBtn.visibility=View.VISIBLE
                    binding.tvGoBtn.background=getBackGround(R.drawable.bg_cbg_alert_message)
                }

                // All three targets share handleClick, and each bind replaces the previous
                // listeners.
                binding.tvContent.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        handleClick()
                    }
                })
                binding.tvGoBtn.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        handleClick()
                    }
                })
                binding.ivBanner.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        handleClick()
                    }
                })
            }
        }

    }

    private fun getBackGround(@DrawableRes id:Int): Drawable?{
        // The null theme resolves the drawable without theme attributes.
        return resources.getDrawable(id,null)
    }


    /**
     * The alert views are cleared before routing, so the alert is gone whether or not a route is
     * handled.
     */
    private fun handleClick() {
        FloatVoiceAlertManager.clearAlertView()
        NoFloatVoiceAlertManager.clearAlertView()
        // 处理点击事件
        GLActivityManager.getInstance().currentActivity?.let {
            // Routing is skipped when there is no current activity, when it is finishing, or when
            // getUri returns null. The read mark and the click report still run in those cases.
            if(!it.isFinishing && getUri()!=null){
                GlRouter.getInstance().handle(it,getUri())
            }
        }
        readAlert(alert)
        // 上报
        clickLog(false)

    }

    /**
     * Nothing is reported unless a URI exists, that URI has the queried parameter, and an alert is
     * bound. The ignore flag only selects which of two markers is passed to clkCbgAppPush. The
     * page id falls back to an empty string when there is no current activity or it has no page
     * id.
     */
    private fun clickLog(ignore: Boolean) {
        getUri()?.let { uri ->
            uri.getQueryParameter(Util.d(""))?.let {
                alert?.let {appAlertEntity ->
                    VoiceRoomLogHelper.getVoiceHouseMsg(appAlertEntity,uri).let {appBeanProvider->
                        VoiceRoomLogHelper.clkCbgAppPush(
                            if(GLActivityManager.getInstance().currentActivity!=null && PageUtils.findPageId(
                                    GLActivityManager.getInstance().currentActivity
                                )!=null) PageUtils.findPageId(
                                GLActivityManager.getInstance().currentActivity
                            ) else "",appAlertEntity,appBeanProvider,if(ignore) Util.d("") else Util.d(""),getUrl())
                    }
                }
            }
        }

    }
    private fun getUrl():String?{
        // This does not check the button count, so with three buttons it returns the second URL
        // while getUri returns null.
        return alert?.buttons?.getOrNull(1)?.url

    }

    private fun getUri(): Uri? {
        // A URI is built only when there are exactly two buttons. For example, buttons [cancel,
        // go(url=u)] gives Uri.parse(u), while a single button gives null.
        return if(alert!=null && alert!!.buttons!=null && alert!!.buttons!!.size==2){
            alert?.buttons?.get(1)?.url?.let {
                Uri.parse(it)
            }
        }else{
            null
        }
    }

    private fun exposureLog(){
        alert?.let {
            // This uses let rather than ?.let, so getVoiceHouseMsg is called even when the URI is
            // null.
            getUri().let {uri->
                //上报
                VoiceRoomLogHelper.getVoiceHouseMsg(it,uri).let {appBeanProvider ->
                    VoiceRoomLogHelper.exposeCbgAppPush(if(GLActivityManager.getInstance().currentActivity!=null && PageUtils.findPageId(
                            GLActivityManager.getInstance().currentActivity
                        )!=null) PageUtils.findPageId(
                        GLActivityManager.getInstance().currentActivity
                    ) else "",it,appBeanProvider,getUrl())
                }
            }
        }

    }
    override fun stay(): Boolean {
        // Returns false when no alert is bound or its isStay is null.
        return alert?.isStay ?: false

    }

    override fun initView() {
        // attachToRoot is false so that addView below performs the single attachment.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.common_alert_view,
            this,
            false
        )
        addView(binding.root)
    }

    override fun onViewShow() {
        exposureLog()

    }
    override fun onViewDismiss() {
        // The view is only hidden, so it keeps its children and bound data.
        visibility =GONE
    }

    override fun onSwipeOut() {
        // A swipe reports a click with the ignore flag but does not route or mark the notification
        // read.
        clickLog(true)
    }

    private fun readAlert(alert: AppAlertEntity?) {
        alert?.let {
            // The call is skipped silently when no user repos are available.
            RepoHelper.getUserRepos()?.voiceRoomRepo?.readNotification(alert.id)
        }

    }


}
