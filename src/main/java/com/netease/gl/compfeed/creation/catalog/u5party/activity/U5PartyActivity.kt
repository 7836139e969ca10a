/*
 * Builds a screen with an editor-recommend strip, a rank list whose tabs come from a config entry,
 * and a paged "you may like" section, plus search, collect, share and close actions. onCreate
 * binds the layout and gets the view model, then opens any redirect URL from the intent and fills
 * each section. Cached lists are shown first and are replaced once network or LiveData results
 * arrive. The rank list is built only after the config service reports that startup config is
 * done, and only once. Each method first asks PatchProxy whether the call is handled and, if so,
 * returns at once or returns the proxy's result.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.activity

import com.netease.gl.servicefeed.feed.log.IFeedPostShareLogHelper
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.U5PartyCacheHelper
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.U5YouMayLikeAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.view.U5PartyMapRankView
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.EggPartyMapListViewModel
import com.netease.gl.compfeed.databinding.ActivityU5PartyBinding
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.bean.u5map.U5EditorRecommendEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

import tracking.ViewClickTracker

/**
 * 派对地图大
 */
class U5PartyActivity : GLActivity() {
	// binding
	lateinit var binding: ActivityU5PartyBinding
	/**
	 * Holds the you-may-like tag LiveData and the showConfigCache flag; assigned in onCreate
	 * before any init method reads it.
	 */
	lateinit var viewmodel: EggPartyMapListViewModel
	/**
	 * Set at the start of initRankList so that later true emissions of startConfigDoneLd do not
	 * rebuild the rank tabs; it is set even when the rank view ends up hidden.
	 */
	private var rankInit = false

	companion object {
		private const val EXTRA_REDIRECT_URL = "redirect_url"

		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null

		/**
		 * Puts redirectUrl, which may be null, into the intent; parseIntent reads it back through
		 * the same Util.d call and opens it only when it is non-empty.
		 */
		@JvmStatic
		fun start(context: Context, redirectUrl: String? = null) {
			if (PatchProxy.proxy(
					arrayOf(context, redirectUrl),
					this,
					changeQuickRedirect,
					false,
					26826,
					arrayOf(Context::class.java, String::class.java),
					Void.TYPE
				).isSupported
			) {
				return
			}

			val intent = Intent(context, U5PartyActivity::class.java)
			intent.putExtra(Util.d(""), redirectUrl)
			context.startActivity(intent)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		if (PatchProxy.proxy(
				arrayOf(savedInstanceState),
				this,
				changeQuickRedirect,
				false,
				26807,
				arrayOf(Bundle::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		super.onCreate(savedInstanceState)

		// binding and viewmodel are lateinit, so they must be assigned here before parseIntent and
		// the init methods, which all touch them.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_u5_party)
		viewmodel =
			getViewModel<EggPartyMapListViewModel>(EggPartyMapListViewModel::class.java)
		window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		GLActivity.setSystemBarColor(this, statusBarColor)
		QMUIStatusBarHelper.setStatusBarDarkMode(this)

		parseIntent()
		initEditorRecommend()
		initYouMayLike()
		initListener()

		// The rank view stays in its loading state until initRankList either fills it or hides it.
		binding.u5MapRank.loading = true
		Sdks.serviceConfigSdk.configState().startConfigDoneLd
			.observe(this, Observer<Boolean> {
				if (PatchProxy.proxy(
						arrayOf(this@U5PartyActivity, it),
						null,
						changeQuickRedirect,
						true,
						26820,
						arrayOf(U5PartyActivity::class.java, Boolean::class.javaObjectType),
						Unit::class.java
					).isSupported
				) {
					return@Observer
				}
				// The emitted value may be null or false; only the first true builds the rank
				// list, and rankInit blocks any repeat while this observer lives.
				if (it == true && !rankInit) {
					initRankList()
				}
			})
	}

	private fun initEditorRecommend() {
		if (PatchProxy.proxy(
				arrayOf(),
				this,
				changeQuickRedirect,
				false,
				26810,
				arrayOf(),
				Void.TYPE
			).isSupported
		) {
			return
		}

		// A non-empty cached list is shown only while viewmodel.showConfigCache is true; an empty
		// or missing cache leaves the strip loading until the network result arrives.
		binding.editorRecommend.setLoading(true)
		U5PartyCacheHelper.getRecommendCache()?.let { cacheData ->
			if (cacheData.isNotEmpty()) {
				if (viewmodel.showConfigCache) {
					binding.editorRecommend.setData(cacheData)
				}
			} else {
				binding.editorRecommend.setLoading(true)
			}
		} ?: apply {
			binding.editorRecommend.setLoading(true)
		}

		//网络重新配置
		RepoHelper.getFeedRepo()?.u5EditorRecommendConfig
			?.doOnNext {
				if (PatchProxy.proxy(
						arrayOf(it),
						null,
						changeQuickRedirect,
						true,
						26821,
						arrayOf(GLResult::class.java),
						Unit::class.java
					).isSupported
				) {
					return@doOnNext
				}

				// Runs upstream of the compose step, so the fresh list is written to the cache
				// before delivery is moved to the main thread.
				U5PartyCacheHelper.cacheRecommendList(it.specific as List<U5EditorRecommendEntity>)
			}?.compose(Rx2Schedulers.observableIoToMain())
			?.subscribe {//成功拿到网路数据更新 UI
				if (PatchProxy.proxy(
						arrayOf(this@U5PartyActivity, it),
						null,
						changeQuickRedirect,
						true,
						26822,
						arrayOf(U5PartyActivity::class.java, GLResult::class.java),
						Unit::class.java
					).isSupported
				) {
					return@subscribe
				}

				// A null or empty list hides the strip entirely; otherwise the fresh list replaces
				// any cached display and showConfigCache is cleared, so a later
				// initEditorRecommend with this view model skips the cache.
				val data = it?.specific as List<U5EditorRecommendEntity>?
				if (data == null || data.isEmpty()) {
					binding.editorRecommend.visibility = View.GONE
					return@subscribe
				}

				binding.editorRecommend.setData(data)
				viewmodel.showConfigCache = false

			}?.let {
				// The subscription goes to addDispose so it is tracked with the activity's
				// disposables; if getFeedRepo returns null, nothing is requested.
				addDispose(it)
			}
	}


	fun parseIntent() {
		if (PatchProxy.proxy(
				arrayOf(),
				this,
				changeQuickRedirect,
				false,
				26808,
				arrayOf(),
				Void.TYPE
			).isSupported
		) {
			return
		}

		// A missing intent or extra becomes an empty string and launches nothing; a non-empty URL
		// is opened through the H5 SDK's web launcher.
		val url = intent?.getStringExtra(Util.d("")) ?: ""
		if (!TextUtils.isEmpty(url)) {
			Sdks.serviceH5Sdk.webLaunchUtil().launch(this, url)
		}
	}

	private fun initRankList() {
		if (PatchProxy.proxy(
				arrayOf(),
				this,
				changeQuickRedirect,
				false,
				26809,
				arrayOf(),
				Void.TYPE
			).isSupported
		) {
			return
		}

		rankInit = true
		// Reads config entity 160 and keeps only items whose value matches a fixed Util.d key; a
		// missing entity, a missing item list or no matching item hides the rank view.
		val config = Sdks.serviceConfigSdk.configManager()
			.getConfigEntity(this, 160)
		val tabs = config?.itemList?.filter {
			TextUtils.equals(it.value, Util.d(""))
		}
		if (config == null || tabs == null || tabs.isEmpty()) {
			binding.u5MapRank.visibility = View.GONE
			return
		}

		// Each kept item becomes a (name, title) pair. A null name becomes an empty string, the
		// title is normally the item's content, and a null title also becomes an empty string
		// through orEmpty.
		val list = ArrayList<Pair<String, String>>()
		tabs?.forEach { item ->
			list.add((Pair(item.name.orEmpty(), when (item.name) {
				Util.d("") -> if (item.name.isNullOrEmpty()) Util.d("") else item.content
				Util.d("") -> if (item.name.isNullOrEmpty()) Util.d("") else item.content
				Util.d("") -> if (item.name.isNullOrEmpty()) Util.d("") else item.content
				else -> item.content
			}.orEmpty())))
		}
		binding.u5MapRank.updateTitle(list)
		// Selecting a tab stores its text as tab_name on the page param, but only when
		// singlePageInfo.param is a U5MapPartyPageParam; any other param is left untouched.
		binding.u5MapRank.onTagSelectCallback = object : U5PartyMapRankView.OnTagSelectCallback {
			override fun onSelect(tab: String) {
				if (PatchProxy.proxy(
						arrayOf(tab),
						this,
						changeQuickRedirect,
						false,
						26837,
						arrayOf(String::class.java),
						Void.TYPE
					).isSupported
				) {
					return
				}

				(singlePageInfo.param as? U5MapPartyPageParam)?.apply {
					tab_name = tab
				}
			}
		}
	}

	fun initYouMayLike() {
		if (PatchProxy.proxy(
				arrayOf(),
				this,
				changeQuickRedirect,
				false,
				26812,
				arrayOf(),
				Void.TYPE
			).isSupported
		) {
			return
		}

		// The loading views stay visible, and the app bar stays undraggable, until a non-empty tag
		// list arrives from the cache or the view model.
		binding.llLoading.visibility = View.VISIBLE
		binding.vTagYouMayLike.visibility = View.VISIBLE
		binding.llTagYouMayLike.visibility = View.VISIBLE
		val adapter = U5YouMayLikeAdapter(this)
		binding.vpYouMayLike.adapter = adapter
		binding.tabLayout.setupWithViewPager(binding.vpYouMayLike)

		//有缓存先用缓存填充
		U5PartyCacheHelper.getYouMayLikeTagCache()?.let { tagList ->
			if (tagList.size > 0 && adapter.titleList.isEmpty()) {
				val log =
					Util.d("") + System.currentTimeMillis() +
							Util.d("") + tagList.size
				val tag =
					Util.d("")
				Log.i(tag, log)

				binding.llLoading.visibility = View.GONE
				binding.vTagYouMayLike.visibility = View.GONE
				binding.llTagYouMayLike.visibility = View.GONE
				adapter.titleList = tagList
				adapter.notifyDataSetChanged()
				binding.tabLayout.setupWithTexts(tagList, 0)

				Log.i(tag, Util.d("") + System.currentTimeMillis())
			}
		}
		viewmodel.youMayLikeTagLd.observe(this) {
			if (PatchProxy.proxy(
					arrayOf(adapter, this, it),
					null,
					changeQuickRedirect,
					true,
					26823,
					arrayOf(
						U5YouMayLikeAdapter::class.java, U5PartyActivity::class.java,
						List::class.java
					),
					Unit::class.java
				).isSupported
			) {
				return@observe
			}

			// Null becomes an empty list. An empty update after titles are shown is ignored, so
			// the tabs already on screen stay. An empty update on an empty adapter still resets
			// the tabs but leaves the loading views up.
			val tagList = it ?: ArrayList()
			//已有数据且新数据为空时不覆盖
			if (adapter.titleList.isNotEmpty() && tagList.isEmpty()) {
				return@observe
			}
			if (tagList.size > 0) {
				binding.llLoading.visibility = View.GONE
				binding.vTagYouMayLike.visibility = View.GONE
				binding.llTagYouMayLike.visibility = View.GONE
			}
			adapter.titleList = tagList
			adapter.notifyDataSetChanged()
			binding.tabLayout.setupWithTexts(tagList, 0)
		}

		binding.tabLayout.setOnTabClickedListener(object :
			CustomTabLayout.OnTabClickListener {
			override fun onTabClicked(tab: CustomTabLayout.Tab) {
				if (PatchProxy.proxy(
						arrayOf(tab),
						this,
						changeQuickRedirect,
						false,
						26838,
						arrayOf(CustomTabLayout.Tab::class.java),
						Void.TYPE
					).isSupported
				) {
					return
				}

				// Logs the clicked tab's text with this page's id; a tab whose text is null logs
				// null.
				EggPartyLogHelper.clkCommunityMapFilter(
					PageUtils.findPageId(this@U5PartyActivity),
					tab.text?.toString()
				)
			}
		})

		// Requires appBar to sit in a CoordinatorLayout with an AppBarLayout.Behavior set; if it
		// does not, these casts throw.
		val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
		val behavior = params.behavior as AppBarLayout.Behavior
		behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
			override fun canDrag(appBarLayout: AppBarLayout): Boolean {
				val result: PatchProxyResult = PatchProxy.proxy(
					arrayOf(appBarLayout),
					this,
					changeQuickRedirect,
					false,
					26839,
					arrayOf(AppBarLayout::class.java),
					Boolean::class.java
				)
				if (result.isSupported) {
					return result.result as Boolean
				}

				// While llLoading is VISIBLE this returns false and the header cannot be dragged;
				// once it is GONE, dragging is allowed again.
				return binding.llLoading.visibility != View.VISIBLE
			}
		})
	}

	fun initListener() {
		if (PatchProxy.proxy(
				arrayOf(),
				this,
				changeQuickRedirect,
				false,
				26815,
				arrayOf(),
				Void.TYPE
			).isSupported
		) {
			return
		}

		//搜索藏经阁
		binding.rlSearch.setOnClickListener {
			// Each click handler tracks the click before the PatchProxy check, so the click is
			// recorded even when the proxy handles the call.
			ViewClickTracker.trackClick(it)
			if (PatchProxy.proxy(
					arrayOf(it),
					this,
					changeQuickRedirect,
					false,
					26833,
					arrayOf(View::class.java),
					Void.TYPE
				).isSupported
			) {
				return@setOnClickListener
			}

			EggPartyLogHelper.clkU5MapLibraryCategory(PageUtils.findPageId(this), Util.d(""))
			// The category click is logged first. Logged-out users are then sent to login instead
			// of the search page.
			if (!RepoHelper.isLogined()) {
				Sdks.serviceAccountSdk.ui()
					.startLogin(LoginIntentBuilder.with(this@U5PartyActivity))
			} else {
				U5SearchActivity.start(this@U5PartyActivity)
			}
		}
		//我的收藏
		binding.ivCollect.setOnClickListener {
			ViewClickTracker.trackClick(it)
			if (PatchProxy.proxy(
					arrayOf(it),
					this,
					changeQuickRedirect,
					false,
					26834,
					arrayOf(View::class.java),
					Void.TYPE
				).isSupported
			) {
				return@setOnClickListener
			}

			EggPartyLogHelper.clkU5MapLibraryCategory(PageUtils.findPageId(this), Util.d(""))
			// Same login gate as search: logged-out users go to login instead of the collection
			// page.
			if (!RepoHelper.isLogined()) {
				Sdks.serviceAccountSdk.ui()
					.startLogin(LoginIntentBuilder.with(this@U5PartyActivity))
			} else {
				U5PartyCollectActivity.start(this@U5PartyActivity)
			}
		}
		//更多
		binding.ivMore.setOnClickListener {
			ViewClickTracker.trackClick(it)
			if (PatchProxy.proxy(
					arrayOf(it),
					this,
					changeQuickRedirect,
					false,
					26835,
					arrayOf(View::class.java),
					Void.TYPE
				).isSupported
			) {
				return@setOnClickListener
			}

			clickShare()
		}
		//返回按钮
		binding.ivClose.setOnClickListener {
			ViewClickTracker.trackClick(it)
			if (PatchProxy.proxy(
					arrayOf(it),
					this,
					changeQuickRedirect,
					false,
					26836,
					arrayOf(View::class.java),
					Void.TYPE
				).isSupported
			) {
				return@setOnClickListener
			}

			finish()
		}
	}

	override fun onAuth() {
		if (PatchProxy.proxy(
				arrayOf(),
				this,
				changeQuickRedirect,
				false,
				26814,
				arrayOf(),
				Void.TYPE
			).isSupported
		) {
			return
		}

		super.onAuth()
		// Both auth callbacks reload the tag list, so the tabs are fetched again whenever login
		// state is reported; results arrive through youMayLikeTagLd.
		viewmodel.getU5YouMayLikeTagList()
	}

	override fun onUnAuth() {
		if (PatchProxy.proxy(
				arrayOf(),
				this,
				changeQuickRedirect,
				false,
				26813,
				arrayOf(),
				Void.TYPE
			).isSupported
		) {
			return
		}

		super.onUnAuth()
		viewmodel.getU5YouMayLikeTagList()
	}

	@SuppressLint("CheckResult")
	fun clickShare() {
		if (PatchProxy.proxy(
				arrayOf(),
				this,
				changeQuickRedirect,
				false,
				26816,
				arrayOf(),
				Void.TYPE
			).isSupported
		) {
			return
		}

		// Only the URL comes from the IM SDK; title, text and icon are fixed Util.d strings.
		val shareUrl = Sdks.serviceIMSdk.u5GameMapUtils().getU5MapPartyHomeUrl()
		doShare(
			shareUrl,
			Util.d(""),
			Util.d(""),
			Util.d("")
		)
	}

	/**
	 * Page-view param for this screen. buildPageInfo sets tab_name to the rank view's current tab,
	 * and the rank view's onTagSelectCallback updates it afterwards.
	 */
	class U5MapPartyPageParam :
		Param(Util.d("")) {
		var tab_name: String? = null
	}

	fun doShare(url: String, title: String, text: String, imageIcon: String) {
		if (PatchProxy.proxy(
				arrayOf(url, title, text, imageIcon),
				this,
				changeQuickRedirect,
				false,
				26817,
				arrayOf(
					String::class.java, String::class.java, String::class.java,
					String::class.java
				),
				Void.TYPE
			).isSupported
		) {
			return
		}

		// The option's URL is read again from getU5MapPartyHomeUrl instead of being taken from
		// url; url itself reaches only the bottom actions and the contact listener.
		val shareUrl = Sdks.serviceIMSdk.u5GameMapUtils().getU5MapPartyHomeUrl()
		val option = ShareOption.Builder()
			.setTitle(title)
			.setText(text)
			.setImageUrl(imageIcon)
			.setUrl(shareUrl)
			.setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
			.setBottomLayout(getActionMoreDialog(url, title, text, imageIcon))
			.setShareToThird(true)
			.setForwardType(2)
			.setShareToContactListener(ShareToContactListenerImpl(url, title, imageIcon, text))
			.setContentTypeForLog(Util.d(""))
			.setContentDetailForLog("")
			.setLocationForLog(Util.d(""))
			.build()
		Sdks.serviceShareSdk.shareUtil().share(this, option)
	}

	/**
	 * Keeps the share fields so that every share target gets a link attachment with the same URL,
	 * title, icon and description.
	 */
	inner class ShareToContactListenerImpl(
		private val url: String,
		private val title: String,
		private val imageIcon: String,
		private val text: String
	) : ShareToContactListener {
		override fun postShareToContact(shareItem: ShareItem?, option: ShareOption?) {
			if (PatchProxy.proxy(
					arrayOf(shareItem, option),
					this,
					changeQuickRedirect,
					false,
					26828,
					arrayOf(ShareItem::class.java, ShareOption::class.java), Void.TYPE
				).isSupported
			) {
				return
			}

			val attachment = LinkAttachment()
			attachment.setUrl(url)
			attachment.setTitle(title)
			attachment.setIcon(imageIcon)
			attachment.setDesc(text)
			// shareItem must be non-null from here on; the !! throws if it is null.
			shareItem!!
			// Types 3 to 5 build a game message from the attachment. Types 0 to 2 build a custom
			// message, with the session type mapped through SessionTypeEnum. Any other type yields
			// null, and nothing is forwarded.
			val msg = when (shareItem.type) {
				3, 4, 5 -> {
					CustomMessageBuilder.createGameCustomMessage(
						attachment,
						shareItem.contactId,
						shareItem.sessionType
					)
				}
				2, 1, 0 -> {
					// For type 0, a contact that the silent helper reports as silent gets no
					// message at all.
					if (shareItem.type == 0
						&& Sdks.serviceIMSdk.silentHelper()
							.isSilentAction(this@U5PartyActivity, shareItem.contactId)
					) {
						return
					}
					CustomMessageBuilder.createCustomMessage(
						shareItem.contactId,
						SessionTypeEnum.typeOfValue(shareItem.sessionType),
						attachment
					)
				}
				else -> {
					null
				}
			}
			if (msg != null) {
				// Forwards through the IM forward dialog helper; the send callback receives true
				// only when the share type is 2.
				Sdks.serviceIMSdk.forwardDialogHelper()
					.doForwardAttachment(
						this@U5PartyActivity,
						shareItem.contactId,
						shareItem.sessionType,
						msg,
						attachment,
						Sdks.serviceIMSdk.forwardDialogHelper()
							.newCommonSendToGodlikeCallback(
								this@U5PartyActivity,
								option,
								shareItem.type == 2
							)
					)
			}
		}

		/**
		 * postShareMore and postShareToChatroom build the same attachment as postShareToContact,
		 * but hand it to a chat or chatroom picker instead of sending it directly.
		 */
		override fun postShareMore() {
			if (PatchProxy.proxy(
					arrayOf(),
					this,
					changeQuickRedirect,
					false,
					26829,
					arrayOf(),
					Void.TYPE
				).isSupported
			) {
				return
			}

			val attachment = LinkAttachment()
			attachment.setUrl(url)
			attachment.setTitle(title)
			attachment.setIcon(imageIcon)
			attachment.setDesc(text)
			FeedRouter.router.startChatSelectActivity(
				this@U5PartyActivity,
				attachment,
				33
			)
		}

		override fun postShareToChatroom() {
			if (PatchProxy.proxy(
					arrayOf(),
					this,
					changeQuickRedirect,
					false,
					26830,
					arrayOf(),
					Void.TYPE
				).isSupported
			) {
				return
			}

			val attachment = LinkAttachment()
			attachment.setUrl(url)
			attachment.setTitle(title)
			attachment.setIcon(imageIcon)
			attachment.setDesc(text)
			FeedRouter.router.startChatroomSelectActivity(
				this@U5PartyActivity,
				attachment,
				41
			)
		}
	}

	/**
	 * Builds the row below the share panel: a horizontal, vertically centred LinearLayout holding
	 * a repost-to-feed item followed by a copy-link item.
	 */
	private fun getActionMoreDialog(
		url: String,
		title: String,
		text: String,
		imageIcon: String
	): ViewGroup {
		val result: PatchProxyResult = PatchProxy.proxy(
			arrayOf(url, title, text, imageIcon),
			this,
			changeQuickRedirect,
			false,
			26818,
			arrayOf(
				String::class.java, String::class.java, String::class.java,
				String::class.java
			),
			ViewGroup::class.java
		)
		if (result.isSupported) {
			return result.result as ViewGroup
		}

		val parent = LinearLayout(this)
		parent.orientation = LinearLayout.HORIZONTAL
		parent.gravity = Gravity.CENTER_VERTICAL
		parent.layoutParams = LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
		)

		val actionPost = ActionItem(this)
		actionPost.setImage(R.drawable.icon_share_to_feed)
		actionPost.setTitle(this.getString(R.string.repost_to_feed))
		actionPost.setOnActionClickListener(object : ActionItem.OnActionClickListener {
			override fun onClick() {
				if (PatchProxy.proxy(
						arrayOf(),
						this,
						changeQuickRedirect,
						false,
						26831,
						arrayOf(),
						Void.TYPE
					).isSupported
				) {
					return
				}

				// Repost uses the same fields as the share, so the feed draft links to url.
				doRepost(
					url,
					title,
					text,
					imageIcon,
				)
			}
		})
		val tag = Util.d("")
		actionPost.tag = tag
		parent.addView(actionPost)

		val actionCopy = ActionItem(this)
		actionCopy.setImage(R.drawable.ic_copy_url)
		actionCopy.setTitle(this.getString(R.string.copy_link))
		actionCopy.setOnActionClickListener(object : ActionItem.OnActionClickListener {
			override fun onClick() {
				if (PatchProxy.proxy(
						arrayOf(),
						this,
						changeQuickRedirect,
						false,
						26832,
						arrayOf(),
						Void.TYPE
					).isSupported
				) {
					return
				}

				// Copies url, not the option URL read in doShare, then confirms with a toast.
				Sdks.serviceShareSdk.share().copyClipboard(this@U5PartyActivity, url)
				ToastUtil.showToast(this@U5PartyActivity, R.string.copy_to_clipboard)
			}
		})
		parent.addView(actionCopy)

		return parent
	}

	private fun doRepost(url: String, title: String, text: String, imageIcon: String) {
		if (PatchProxy.proxy(
				arrayOf(url, title, text, imageIcon),
				this,
				changeQuickRedirect,
				false,
				26819,
				arrayOf(
					String::class.java, String::class.java, String::class.java,
					String::class.java
				),
				Void.TYPE
			).isSupported
		) {
			return
		}

		// Builds a link draft from url, imageIcon and title, then sets text as the link subtitle
		// only when the draft has a link.
		val params = PostParams(this)
		params.feedDraftEntity = FeedDraftEntity.buildDraftEntity(
			1,
			null,
			null,
			null,
			null,
			url,
			imageIcon,
			null,
			title,
			null,
			null,
			null
		)
		params.feedDraftEntity.draftLink?.linkSubTitle = text
		// createTimeForLog is the key the share-log helper uses, so it must be set before
		// addRunable and onPostBegin, which both pass this same value.
		params.feedDraftEntity.createTimeForLog = System.currentTimeMillis()

		Sdks.serviceFeedSdk.feedPostShareLogHelper()
			.addRunable(
				params.feedDraftEntity.createTimeForLog,
				RepostRunnable()
			)
		Sdks.serviceFeedSdk.feedPostShareLogHelper()
			.onPostBegin(params.feedDraftEntity.createTimeForLog)

		// The post screen is opened only after the log runnable is registered and onPostBegin is
		// reported for this key.
		PostFeedActivity.start(params)
	}

	// The repost's share-log callbacks: nothing is logged for a map repost.
	private class RepostRunnable : IFeedPostShareLogHelper.FeedPostShareRun {
		override fun onPostBegin() {
		}

		override fun onPostCancel() {
		}

		override fun onPostFail() {
		}

		override fun onPostSuccess() {
		}
	}

	override fun buildPageInfo(): PageViewInfo {
		val result: PatchProxyResult = PatchProxy.proxy(
			arrayOf(),
			this,
			changeQuickRedirect,
			false,
			26811,
			arrayOf(),
			PageViewInfo::class.java
		)
		if (result.isSupported) {
			return result.result as PageViewInfo
		}

		// Reads the rank view's current tab title when the page info is built; a tab selection
		// made later is written into this param by the rank view's callback.
		val param = U5MapPartyPageParam()
		param.tab_name = binding.u5MapRank.getTabTitle()
		return PageViewInfo(param)
	}

	/**
	 * Returns a color resource id, not a color value; onCreate passes it on to setSystemBarColor
	 * through statusBarColor.
	 */
	override fun getStatusBarColor(): Int {
		return android.R.color.transparent
	}
}
