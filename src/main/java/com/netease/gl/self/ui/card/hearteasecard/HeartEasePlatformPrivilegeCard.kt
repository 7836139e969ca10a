/*
 * Shows a card with up to two platform privileges and lets the user switch each one on or off.
 * fetchInitData loads the privilege list on an io thread and handles it on the main thread. It
 * copies a non-empty result into privilegeList and tells the card control to enable the card.
 * onCreateView inflates the binding once, and onViewAdd fills the rows from privilegeList, so the
 * list must be loaded before the view is added. Each row's button keeps its on/off state in its
 * activated flag, and a click sends a use or un-use request that changes the button only when the
 * observed result reports success.
 */
package com.netease.gl.self.ui.card.hearteasecard

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.netease.gl.R
import com.netease.gl.databinding.LayoutHeartEasePlatformPrivilegeBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.ability.ICardHostPage
import com.netease.gl.self.ui.card.HeartEaseBaseCard
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.gl.serviceuser.proto.neteasevip.PlatformPrivilegeEntity
import com.netease.gl.serviceuser.proto.neteasevip.UnUseBubbleProto
import com.netease.gl.serviceuser.proto.neteasevip.UnUseEntryEffectProto
import com.netease.gl.serviceuser.proto.neteasevip.UseBubbleProto
import com.netease.gl.serviceuser.proto.neteasevip.UseEntryEffectProto
import com.netease.gl.serviceuser.repo.UInfoRepo
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class HeartEasePlatformPrivilegeCard(
    hostPage: ICardHostPage,
    neteaseVipCardControl: INeteaseVipCardControl
) :
    HeartEaseBaseCard(HeartEaseCardType.PLATFORM_PRIVILEGE, hostPage, neteaseVipCardControl) {

    /**
     * Inflated at most once in onCreateView; every later access uses !!, so onCreateView must run
     * before onViewAdd or any row setter.
     */
    private var binding: LayoutHeartEasePlatformPrivilegeBinding? = null
    /**
     * Handle of the running privilege request; fetchInitData replaces it and destroyView disposes
     * it.
     */
    var reqPlatformPrivilegeDisposable: Disposable? = null
    /**
     * Holds the last non-empty list received; it is replaced as a whole, never merged.
     */
    private val privilegeList: MutableList<PlatformPrivilegeEntity> = ArrayList()
    override fun destroyView() {
        // Only the request is cancelled here; the binding and the stored list are kept.
        reqPlatformPrivilegeDisposable?.dispose()
    }

    @SuppressLint("CheckResult")
    override fun fetchInitData() {
        priority = 7
        // cancel a request that is still running before starting a new one
        if (reqPlatformPrivilegeDisposable != null && reqPlatformPrivilegeDisposable?.isDisposed() == false) {
            reqPlatformPrivilegeDisposable?.dispose()
        }
        val uInfoRepo: UInfoRepo? = RepoHelper.getUInfoRepo()
        reqPlatformPrivilegeDisposable =
            uInfoRepo?.getPlatformPrivilegeProtoObservable()?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({ list: List<PlatformPrivilegeEntity> ->
                    if (!list.isEmpty()) {
                        privilegeList.clear()
                        privilegeList.addAll(list)
                        // The enable call is made after the list is filled, so the control sees
                        // the new entries.
                        neteaseVipCardControl.onEnable(this@HeartEasePlatformPrivilegeCard)
                    }
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                })
    }

    override fun logExposure() {
        super.logExposure()
        val pageId = PageUtils.findPageId(fragment)
        val neteaseVipInfo = neteaseVipCardControl.neteaseVipInfo
        // Only the page id and the VIP level vary; the other arguments are fixed texts from
        // Util.d. A null VIP info logs a null level.
        SelfPageLogHelper.logExpInfoPage35(pageId, neteaseVipInfo?.currentLv, Util.d(""), Util.d(""))
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The null check makes repeated calls return the same root view instead of inflating a new
        // one.
        if (binding == null) {
            binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.layout_heart_ease_platform_privilege,
                parent,
                false
            ) as LayoutHeartEasePlatformPrivilegeBinding
        }
        return binding!!.root
    }

    override fun onViewAdd() {
        setPrivilegeData()
        var ivDecoration: ImageView = binding!!.ivDecoration
        var neteaseVipInfo: NeteaseVipInfo? = neteaseVipCardControl.neteaseVipInfo
        // The decoration image depends on the current VIP level; a null VIP info passes a null
        // level.
        NeteaseVipLevelHelper.setImageResource(ivDecoration, Util.d(""), neteaseVipInfo?.currentLv)
        // Tapping the card body opens the privilege collection page and logs the click. The use
        // buttons have their own listeners, so taps on them do not reach this one.
        binding!!.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ViewClickTracker.trackClick(view)
                neteaseVipCardControl.openPrivilegeCollectionH5()
                var pageId = PageUtils.findPageId(fragment)
                var neteaseVipInfo: NeteaseVipInfo? = neteaseVipCardControl.neteaseVipInfo
                SelfPageLogHelper.logClkInfoPage35(
                    pageId,
                    neteaseVipInfo?.currentLv,
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
                )
            }
        })
    }

    // shows at most the first two privileges
    fun setPrivilegeData() {
        // With three entries, only entries 0 and 1 are shown. With exactly one, the second row is
        // hidden. With none, neither branch runs and both rows keep their layout visibility.
        if (privilegeList.size >= 2) {
            binding!!.layoutPrivilegeItem1.visibility = View.VISIBLE
            binding!!.layoutPrivilegeItem2.visibility = View.VISIBLE
            setPrivilegeItem(
                privilegeList[0],
                binding!!.ivPrivilegeIcon,
                binding!!.tvPrivilegeName,
                binding!!.btnUse
            )
            setPrivilegeItem(
                privilegeList[1],
                binding!!.ivPrivilegeIcon2,
                binding!!.tvPrivilegeName2,
                binding!!.btnUse2
            )
        } else if (privilegeList.size > 0) {
            binding!!.layoutPrivilegeItem1.visibility = View.VISIBLE
            binding!!.layoutPrivilegeItem2.visibility = View.GONE
            setPrivilegeItem(
                privilegeList[0],
                binding!!.ivPrivilegeIcon,
                binding!!.tvPrivilegeName,
                binding!!.btnUse
            )
        }
    }

    fun setPrivilegeItem(
        platformPrivilegeEntity: PlatformPrivilegeEntity,
        iconIv: ImageView,
        nameTv: TextView,
        btnUse: TextView
    ) {
        GLImageLoader.build(iconIv).displayImage(platformPrivilegeEntity.icon).into(iconIv)
        nameTv.text = platformPrivilegeEntity.name
        // A null used flag counts as not used.
        updateUseBtn(platformPrivilegeEntity.used == true, btnUse)
        btnUse.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ViewClickTracker.trackClick(view)
                // A request is sent only for a bubble or an entry effect with a non-empty rightId;
                // any other entry is just logged. The negated activated flag sets the direction:
                // an activated button asks to un-use, an inactive one asks to use.
                if (platformPrivilegeEntity.isBubble() && !TextUtils.isEmpty(platformPrivilegeEntity.rightId)) {
                    useBubble(platformPrivilegeEntity.rightId!!, btnUse, !btnUse.isActivated)
                } else if (platformPrivilegeEntity.isEntrySpecialEffect() && !TextUtils.isEmpty(platformPrivilegeEntity.rightId)) {
                    useEntryEffect(platformPrivilegeEntity.rightId!!, btnUse, !btnUse.isActivated)
                }
                var pageId =
                    PageUtils.findPageId(fragment)
                var neteaseVipInfo = neteaseVipCardControl.neteaseVipInfo
                var currentLv = neteaseVipInfo?.currentLv
                // The log state is read from the activated flag when this line runs. The flag
                // changes only inside a request observer, and only on success.
                var useState = if (btnUse.isActivated) Util.d("") else Util.d("")
                SelfPageLogHelper.logClkInfoPage35(
                    pageId,
                    currentLv,
                    Util.d(""),
                    Util.d(""),
                    useState,
                    platformPrivilegeEntity.rightId
                )
            }
        })
    }

    /**
     * Text and activated flag are always set together, and the flag decides what the next click
     * requests.
     */
    fun updateUseBtn(use: Boolean, btnUse: TextView) {
        if (use) {
            btnUse.text = Util.d("")
            btnUse.setActivated(true)
            return
        }
        btnUse.text = Util.d("")
        btnUse.setActivated(false)
    }

    /**
     * The observer is tied to the fragment's lifecycle. A null result or a non-success result
     * leaves the button unchanged and shows no toast. Each click registers a new observer on
     * whatever LiveData the repository returns.
     */
    fun useBubble(bubbleId: String, btnUse: TextView, use: Boolean) {
        if (use) {
            RepoHelper.getUInfoRepo()?.useBubble(bubbleId)
                ?.observe(fragment, Observer<UseBubbleProto?> { useBubbleProto ->
                    if (useBubbleProto?.result != null && useBubbleProto.result?.isSuccess() == true) {
                        updateUseBtn(true, btnUse)
                        ToastUtil.showToast(context, Util.d(""))
                    }
                })
            return
        }
        // The un-use path mirrors the use path: on success it clears the activated flag and shows
        // a toast.
        RepoHelper.getUInfoRepo()?.unUseBubble(bubbleId)
            ?.observe(fragment, Observer<UnUseBubbleProto?> { unUseBubbleProto ->
                if (unUseBubbleProto != null && unUseBubbleProto.result != null && unUseBubbleProto.result?.isSuccess() == true) {
                    updateUseBtn(false, btnUse)
                    ToastUtil.showToast(context, Util.d(""))
                }
            })
    }

    /**
     * Follows the same use and un-use flow as useBubble, but calls the entry special effect
     * requests.
     */
    fun useEntryEffect(effectId: String, btnUse: TextView, use: Boolean) {
        if (use) {
            RepoHelper.getUInfoRepo()?.useEntrySpecialEffect(effectId)
                ?.observe(fragment, Observer<UseEntryEffectProto?> { useEntryEffectProto ->
                    if (useEntryEffectProto?.result != null && useEntryEffectProto.result?.isSuccess() == true) {
                        updateUseBtn(true, btnUse)
                        ToastUtil.showToast(context, Util.d(""))
                    }
                })
            return
        }
        // The button returns to its inactive state only after a successful un-use result; failures
        // leave it activated, so the next click asks to un-use again.
        RepoHelper.getUInfoRepo()?.unUseEntrySpecialEffect(effectId)
            ?.observe(
                fragment,
                Observer<UnUseEntryEffectProto?> { unUseEntryEffectProto ->
                    if (unUseEntryEffectProto != null && unUseEntryEffectProto.result != null && unUseEntryEffectProto.result?.isSuccess() == true) {
                        updateUseBtn(false, btnUse)
                        ToastUtil.showToast(context, Util.d(""))
                    }
                })
    }
}
