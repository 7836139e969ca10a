/*
 * Shows a feed card that asks the user to bind a game role and then claim the bind-role reward. It
 * reacts to three WelfareLogic LiveData streams (loading state, bound role, app info) and to the
 * view model's circle events. It hides itself by collapsing the root height to zero and calls
 * notifyComponentConsumed when there is no config, loading fails, or the reward is already taken
 * or claimed. A tap either starts login/role binding or claims the reward, and a matching
 * auto-apply event claims it without a tap. Observers are registered in onFindViews only when the
 * view model holds no component of this card's type key. onBindViewHolder repeats that check, and
 * onViewRecycled clears any pending auto-apply event.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import tracking.ViewClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentWelfareBindRoleBinding
import com.netease.gl.compfeed.databinding.ItemBindRoleRewardBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.AutoApplyRewardCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver
import org.json.JSONObject

/**
 * 绑定角色福利组件
 */
class ComponentWelfareBindRoleHolder(parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner) : ComponentWelfareBaseHolder<HolderComponentWelfareBindRoleBinding>(parent, R.layout.holder_component_welfare_bind_role, viewModel, pageId, squareId, lifecycleOwner) {
    /**
     * Drives card visibility from the loading state. NONE_CONFIG and ERROR collapse the card and
     * mark it consumed. LOADING shows the vFramework placeholder while rlMain stays INVISIBLE, so
     * it keeps its space. SUCCESS decides from the cached app info and role.
     */
    private val loadingObserver: Observer<LoadingState> = object : Observer<LoadingState> {
        public override fun onChanged(t: LoadingState?) {
            // The method body runs only when the PatchProxy guard reports the call as not handled
            // by a patch (isSupported false); every guarded method and callback here follows this
            // pattern.
            if (!PatchProxy.proxy(arrayOf<Any?>(t), this,
                    changeQuickRedirect, false, 45316, arrayOf<Class<*>>(LoadingState::class.java), Void.TYPE).isSupported) {
                if (t == LoadingState.NONE_CONFIG) {
                    show(false)
                    notifyComponentConsumed()
                } else {
                    (binding as HolderComponentWelfareBindRoleBinding).rlMain.setVisibility(if (t == LoadingState.LOADING) View.INVISIBLE else View.VISIBLE)
                    (binding as HolderComponentWelfareBindRoleBinding).vFramework.setVisibility(if (t == LoadingState.LOADING) View.VISIBLE else View.INVISIBLE)
                    if (t == LoadingState.SUCCESS) {
                        val appInfo: GetAppInfoProto? = (logic as WelfareLogic).getAppInfoCache()
                        // With no app info the bag is null. In that case a bound role leads to the
                        // else branch and the card is hidden, while a missing role still shows it.
                        val bag: GiftRewardBag? = if (appInfo != null) appInfo.roleBindRewardBag else null
                        val roleEntity: RoleEntity? = (logic as WelfareLogic).getRoleEntityCache()
                        // 未绑定角色，或绑定奖励尚未领取时展示
                        if (roleEntity == null || (bag != null && !bag.getApplied())) {
                            show(true)
                        } else {
                            show(false)
                            notifyComponentConsumed()
                        }
                    } else {
                        // ERROR is handled like NONE_CONFIG, so a failed load does not leave an
                        // empty card on screen.
                        if (t == LoadingState.ERROR) {
                            show(false)
                            notifyComponentConsumed()
                        }
                    }
                }
            }
        }
    }
    /**
     * Acts only when the role is null, that is, no role is bound. It puts the card in the bind
     * state by setting the button image and a click on rlMain that starts login or binding. A
     * non-null role leaves the button and click as they were, so onAppInfoResult is what switches
     * them to the claim state.
     */
    private val roleObserver: Observer<RoleEntity> = object : Observer<RoleEntity> {
        public override fun onChanged(t: RoleEntity?) {
            if (!PatchProxy.proxy(arrayOf<Any?>(t), this,
                    changeQuickRedirect, false, 45319, arrayOf<Class<*>>(RoleEntity::class.java), Void.TYPE).isSupported) {
                if (t == null) {
                    // bindActionButton comes from parseExt. A null or empty value falls back to
                    // the bundled bind drawable.
                    if (TextUtils.isEmpty(bindActionButton)) {
                        (binding as HolderComponentWelfareBindRoleBinding).ivBindBtn.setImageResource(R.drawable.btn_bind_role_bg)
                    } else {
                        GLImageLoader.build(context).displayImage(bindActionButton)
                            .setPlaceHolder(R.drawable.bg_transparent)
                            .into((binding as HolderComponentWelfareBindRoleBinding).ivBindBtn)
                    }
                    (binding as HolderComponentWelfareBindRoleBinding).rlMain.setOnClickListener(object : View.OnClickListener {
                        public override fun onClick(v: View?) {
                            // The click is tracked before the patch guard, so tracking happens
                            // even when a patch takes over the handler.
                            ViewClickTracker.trackClick(v)
                            if (!PatchProxy.proxy(arrayOf<Any?>(v), this,
                                    changeQuickRedirect, false, 45321, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                                (logic as WelfareLogic).loginOrBindRole(context, squareId)
                                // mBindData may be null, in which case a null config is passed to
                                // the click log.
                                logClickSingle((mBindData as CircleComponentEntity?)?.config)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Claims the reward after a tap in the claim state. A null observable from the logic means no
     * request is made and nothing changes. On success with a non-empty reward list, the card
     * collapses, is marked consumed and the success dialog opens, with the pair's first value as
     * the cd key. A null or empty list leaves the card as it is.
     */
    private fun applyReward(appKey: String?, rewardBagId: String?, roleId: String?, server: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(appKey, rewardBagId,
                roleId, server), this, changeQuickRedirect, false, 45296, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            val ob = (logic as WelfareLogic).applyReward(appKey, rewardBagId, roleId, server)
            if (ob != null) {
                ob.subscribe({ stringListPair ->
                    if (!PatchProxy.proxy(arrayOf<Any?>(this, appKey, stringListPair), null,
                            changeQuickRedirect, true, 45304, arrayOf<Class<*>>(ComponentWelfareBindRoleHolder::class.java, String::class.java, Pair::class.java), Unit::class.java).isSupported) {
                        val content: String? = stringListPair.first
                        val rewardInfos: List<RewardInfo>? = stringListPair.second
                        // Only a non-empty reward list counts as a successful claim. Otherwise the
                        // card stays visible so the user can tap again.
                        if (rewardInfos != null && !rewardInfos.isEmpty()) {
                            show(false)
                            notifyComponentConsumed()
                            val dialog: GiftRewardApplySuccess4ComponentWelfare = GiftRewardApplySuccess4ComponentWelfare(context, lifecycleOwner, GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.BIND_ROLE,
                                pageId,
                                rewardInfos,
                                (logic as WelfareLogic).getDialogExt(),
                                appKey,
                                cdKey = content,
                                squareId = squareId)
                            dialog.show()
                        }
                    }
                }, { t ->
                    if (!PatchProxy.proxy(arrayOf<Any?>(this, t), null,
                            changeQuickRedirect, true, 45305, arrayOf<Class<*>>(ComponentWelfareBindRoleHolder::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        // A failed claim shows a toast and keeps the card and its click handler
                        // unchanged.
                        ToastUtil.showToast(context, Util.d(""))
                    }
                })
            }
        }
    }

    /**
     * Claims the reward automatically when an AutoApplyRewardCircleEvent for this square arrives.
     * Unlike applyReward it passes no reward bag id. Success collapses the card and shows the same
     * success dialog, but delayed.
     */
    private fun autoApplyReward(appKey: String?, roleId: String?, server: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(appKey, roleId, server), this,
                changeQuickRedirect, false, 45297, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            LogUtil.d(Util.d(""), Util.d(""))
            val ob = (logic as WelfareLogic).autoApplyBindRoleReward(appKey, roleId, server)
            if (ob != null) {
                ob.subscribeWith(object : DisposableObserver<Pair<String, List<RewardInfo>>>() {
                    // Nothing happens on completion; the result is handled in onNext.
                    public override fun onComplete() {
                    }

                    // Errors are logged with the throwable text, printed and shown as a toast. The
                    // card is not hidden.
                    public override fun onError(t: Throwable) {
                        if (!PatchProxy.proxy(arrayOf<Any?>(t), this,
                                changeQuickRedirect, false, 45313, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
                            LogUtil.d(Util.d(""), Util.d("") + t.toString())
                            t.printStackTrace()
                            ToastUtil.showToast(context, Util.d(""))
                        }
                    }

                    public override fun onNext(stringListPair: Pair<String, List<RewardInfo>>) {
                        if (!PatchProxy.proxy(arrayOf<Any?>(stringListPair), this,
                                changeQuickRedirect, false, 45312, arrayOf<Class<*>>(Pair::class.java), Void.TYPE).isSupported) {
                            val cdKey: String = stringListPair.first
                            val data: List<RewardInfo> = stringListPair.second
                            // An empty reward list is ignored, so the card remains in whatever
                            // state it had.
                            if (!data.isEmpty()) {
                                LogUtil.d(Util.d(""), Util.d(""))
                                show(false)
                                notifyComponentConsumed()
                                (binding as HolderComponentWelfareBindRoleBinding).root.postDelayed(object : Runnable {
                                    public override fun run() {
                                        if (!PatchProxy.proxy(arrayOf<Any>(), this,
                                                changeQuickRedirect, false, 45315, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                                            val dialog: GiftRewardApplySuccess4ComponentWelfare = GiftRewardApplySuccess4ComponentWelfare(context, lifecycleOwner, GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.BIND_ROLE,
                                                pageId,
                                                data,
                                                (logic as WelfareLogic).getDialogExt(),
                                                appKey,
                                                cdKey = cdKey,
                                                squareId = squareId)
                                            dialog.show()
                                        }
                                    }
                                }, 500)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Switches the card to the claim state when the app info has a reward bag that is not yet
     * applied. It sets the claim button image (the bundled drawable when bindGetGiftButton is
     * empty) and a click that claims with the app key, bag id, role id and server. A missing or
     * applied bag changes nothing here; hiding is left to loadingObserver. It is called from
     * appInfoObserver and at the end of onBindViewHolder.
     */
    private fun onAppInfoResult(appInfo: GetAppInfoProto?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(appInfo), this,
                changeQuickRedirect, false, 45298, arrayOf<Class<*>>(GetAppInfoProto::class.java), Void.TYPE).isSupported) {
            if (appInfo != null && appInfo.roleBindRewardBag != null) {
                // appInfo and rewardBag are captured by the click listener below, so a tap claims
                // the bag seen at this call even if later app info replaces it.
                val rewardBag: GiftRewardBag? = appInfo.roleBindRewardBag
                if (rewardBag != null && !rewardBag.getApplied()) {
                    if (TextUtils.isEmpty(bindGetGiftButton)) {
                        (binding as HolderComponentWelfareBindRoleBinding).ivBindBtn.setImageResource(R.drawable.btn_get_reward_bg)
                    } else {
                        GLImageLoader.build(context).displayImage(bindGetGiftButton)
                            .setPlaceHolder(R.drawable.bg_transparent)
                            .into((binding as HolderComponentWelfareBindRoleBinding).ivBindBtn)
                    }
                    (binding as HolderComponentWelfareBindRoleBinding).rlMain.setOnClickListener(object : View.OnClickListener {
                        public override fun onClick(v: View?) {
                            ViewClickTracker.trackClick(v)
                            if (!PatchProxy.proxy(arrayOf<Any?>(v), this,
                                    changeQuickRedirect, false, 45318, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                                applyReward(appInfo.appKey, rewardBag.getId(), appInfo.roleId, appInfo.server)
                                logClickSingle((mBindData as CircleComponentEntity?)?.config)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Forwards every app info update to onAppInfoResult, including null, which that method
     * ignores.
     */
    private val appInfoObserver: Observer<GetAppInfoProto> = object : Observer<GetAppInfoProto> {
        public override fun onChanged(t: GetAppInfoProto?) {
            if (!PatchProxy.proxy(arrayOf<Any?>(t), this,
                    changeQuickRedirect, false, 45310, arrayOf<Class<*>>(GetAppInfoProto::class.java), Void.TYPE).isSupported) {
                onAppInfoResult(t)
            }
        }
    }

    /**
     * Reads the three image URLs for the card from the ext JSON string. optString returns an empty
     * string for a missing key, which the TextUtils.isEmpty checks treat as unset, so the bundled
     * drawables are used. Any exception, such as null or malformed JSON, is swallowed. If it comes
     * from the JSONObject constructor, all three fields keep their earlier values.
     */
    private fun parseExt(ext: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(ext),
                this, changeQuickRedirect, false, 45301, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            try {
                val config: JSONObject = JSONObject(ext)
                bindGiftBackground = config.optString(Util.d(""))
                bindActionButton = config.optString(Util.d(""))
                bindGetGiftButton = config.optString(Util.d(""))
            } catch (e: Exception) {
            }
        }
    }

    // 通过根布局高度控制显示与隐藏
    private fun show(visible: Boolean) {
        // Visible sets a fixed 88 dp height, about 264 px at density 3.0. Hidden sets 0, so the
        // item takes no space but stays in the adapter. requestLayout is needed because changing
        // layout params alone does not trigger a new layout pass.
        if (!PatchProxy.proxy(arrayOf<Any?>(visible),
                this, changeQuickRedirect, false, 45299, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            (binding as HolderComponentWelfareBindRoleBinding).root.getLayoutParams().height = if (visible) DisplayUtil.dip2px(context, 88.0f) else 0
            (binding as HolderComponentWelfareBindRoleBinding).root.requestLayout()
        }
    }

    /**
     * Image URLs from parseExt. They are null until the first parse and are not reset when a later
     * bind has no ext, so the previous values carry over.
     */
    private var bindActionButton: String?=null
    private var bindGiftBackground: String?=null
    private var bindGetGiftButton: String?=null
    /**
     * Registers the loading, role and app info observers and the circle event observer, all tied
     * to lifecycleOwner so LiveData drops them when it is destroyed. None are registered when the
     * view model already holds a component of this card's type key, so that card then never reacts
     * to loading or events.
     */
    public override fun onFindViews() {
        if (!PatchProxy.proxy(arrayOf<Any>(),
                this, changeQuickRedirect, false, 45294, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            val existingComponent: CircleComponentEntity? = viewModel.findByType(Util.d(""))
            if (existingComponent == null) {
                (logic as WelfareLogic).loadingStateLd().observe(lifecycleOwner, loadingObserver)
                (logic as WelfareLogic).roleEntityLd().observe(lifecycleOwner, roleObserver)
                (logic as WelfareLogic).appInfoLd().observe(lifecycleOwner, appInfoObserver)
                val event: LiveData<CircleEvent> = viewModel.circleEvent()
                event.observe(lifecycleOwner, object : Observer<CircleEvent> {
                    public override fun onChanged(circleEvent: CircleEvent?) {
                        if (!PatchProxy.proxy(arrayOf<Any?>(this@ComponentWelfareBindRoleHolder, circleEvent), null, changeQuickRedirect, true, 45303,
                                arrayOf<Class<*>>(ComponentWelfareBindRoleHolder::class.java, CircleEvent::class.java), Unit::class.java).isSupported) {
                            // Only auto-apply events for the same squareId trigger a claim.
                            // TextUtils.equals treats two nulls as equal, so a null square id
                            // matches a null event id.
                            if (circleEvent is AutoApplyRewardCircleEvent) {
                                LogUtil.d(Util.d(""), Util.d(""))
                                if (TextUtils.equals(squareId, circleEvent.squareId)) {
                                    autoApplyReward(circleEvent.appKey, circleEvent.roleId, circleEvent.server)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns this card's fixed welfare type key.
     */
    override fun getWelfareType(): String? {
        return Util.d("")
    }

    /**
     * Logs the card's exposure under the fragment's page id, which shadows the constructor's
     * pageId. Nothing is logged when config is null or no page id is found. Any exception,
     * including the non-null cast of a null bound entity on the sort line, is printed and dropped
     * so exposure logging cannot break the card.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(config), this,
                changeQuickRedirect, false, 45302, arrayOf<Class<*>>(AppConfigEntity::class.java), Void.TYPE).isSupported && config != null) {
            try {
                val pageId: String? = PageUtils.findPageId(fragment)
                if (pageId != null) {
                    val promoteInfo: PromoteInfo = getBlockPromoteInfo(config)
                    val parent: CircleComponentEntity? = viewModel.getParentConfig(mBindData as CircleComponentEntity?)
                    val pi: Int = if (parent != null) viewModel.getParentConfigIndex(parent) else -1
                    val ci: Int = if (parent != null) viewModel.getConfigIndex(parent) else -1
                    // The sort is "parent index + 1" followed by this config's offset from its
                    // parent. For example, parent index 1, parent config index 4 and own index 6
                    // give "2.2". Without a parent, pi and ci are -1, so own index 3 gives "0.4".
                    promoteInfo.sort = (pi + 1).toString() + "." + (viewModel.getConfigIndex(mBindData as CircleComponentEntity) - ci)
                    CardLogger.exposure_promote_card_general(promoteInfo, pageId)
                    LogUtil.d(Util.d(""), Util.d("") + config.name)
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }

    /**
     * Binds card content. When the view model already has a component of the type key, it only
     * collapses the card. Otherwise it parses ext, then sets the bind button, background, title
     * and reward icons, and finally reapplies the current app info. That last step lets a rebind
     * after loading has finished show the claim state.
     */
    public override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(data, payloads), this,
                changeQuickRedirect, false, 45295,
                arrayOf<Class<*>>(CircleComponentEntity::class.java, MutableList::class.java), Void.TYPE).isSupported) {
            super.onBindViewHolder(data, payloads)
            if (viewModel.findByType(Util.d("")) != null) {
                show(false)
            } else {
                if (data != null && data.config != null && data.config.ext != null) {
                    parseExt(data.config.extString)
                }
                // The view type is stored as rlMain's tag.
                if (data != null) {
                    (binding as HolderComponentWelfareBindRoleBinding).rlMain.setTag(data.viewType)
                }
                // Each bind resets the button to the bind state. roleObserver or onAppInfoResult
                // may switch it afterwards.
                if (TextUtils.isEmpty(bindActionButton)) {
                    (binding as HolderComponentWelfareBindRoleBinding).ivBindBtn.setImageResource(R.drawable.btn_bind_role_bg)
                } else {
                    GLImageLoader.build(context).displayImage(bindActionButton)
                        .setPlaceHolder(R.drawable.bg_transparent)
                        .into((binding as HolderComponentWelfareBindRoleBinding).ivBindBtn)
                }
                // A missing config or background uses the bundled default. Otherwise the
                // background is loaded with rounded corners of radius 8.
                if (data == null || data.config == null || TextUtils.isEmpty(data.config.background)) {
                    (binding as HolderComponentWelfareBindRoleBinding).ivBackground.setImageResource(R.drawable.component_welfare_bind_role_holder_bg_default)
                } else {
                    GLImageLoader.build(context).displaySmallRoundImage(data.config.background, 8)
                        .setPlaceHolder(R.drawable.bg_transparent)
                        .into((binding as HolderComponentWelfareBindRoleBinding).ivBackground)
                }
                if (data != null && data.config != null) {
                    (binding as HolderComponentWelfareBindRoleBinding).tvTitle.setText(data.config.content)
                }
                (binding as HolderComponentWelfareBindRoleBinding).llBindRoleRewardList.removeAllViews()
                // The icon row is cleared and rebuilt from itemList on each bind, so rebinding a
                // recycled holder does not stack icons from the previous data.
                if (data != null && data.config != null && data.config.itemList != null) {
                    for (item in data.config.itemList) {
                        // This local binding shadows the holder's binding, which is why the row is
                        // reached through this.binding below.
                        val binding: ItemBindRoleRewardBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_bind_role_reward, null, false)
                        val width: Int = DisplayUtil.dip2px(context, 34.0f)
                        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(width, width)
                        // Only icons after the first get an 8 dp start margin. For example, three
                        // items get margins of 0, 8 dp and 8 dp, each icon being 34 dp square.
                        if ((this.binding as HolderComponentWelfareBindRoleBinding).llBindRoleRewardList.getChildCount() > 0) {
                            params.setMarginStart(DisplayUtil.dip2px(context, 8.0f))
                        }
                        (this.binding as HolderComponentWelfareBindRoleBinding).llBindRoleRewardList.addView(binding.getRoot(), params)
                        // Every icon shares the same frame from bindGiftBackground, or the bundled
                        // shape when that is empty.
                        if (TextUtils.isEmpty(bindGiftBackground)) {
                            binding.ivBg.setImageResource(R.drawable.sh_bind_role_reward_bg)
                        } else {
                            GLImageLoader.build(context).displayImage(bindGiftBackground)
                                .setPlaceHolder(R.drawable.bg_transparent)
                                .into(binding.ivBg)
                        }
                        GLImageLoader.build(context).displayImage(item.icon).into(binding.ivIcon)
                    }
                }
                // The app info value is null before the first load. In that case the claim state
                // is left to appInfoObserver.
                val appInfo: GetAppInfoProto? = (logic as WelfareLogic).appInfoLd().getValue()
                if (appInfo != null) {
                    onAppInfoResult(appInfo)
                }
            }
        }
    }

    /**
     * Posts null in place of a pending AutoApplyRewardCircleEvent before recycling. LiveData hands
     * its latest value to new observers, so without this step a later holder could replay the same
     * auto-claim.
     */
    override fun onViewRecycled() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this,
                changeQuickRedirect, false, 45300, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            val value: CircleEvent? = viewModel.circleEvent().getValue()
            if (value is AutoApplyRewardCircleEvent) {
                viewModel.postCircleEvent(null)
            }
            super.onViewRecycled()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
