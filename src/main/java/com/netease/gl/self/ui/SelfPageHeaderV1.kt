package com.netease.gl.self.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.netease.gl.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.databinding.IncludeSelfHeaderLayoutBinding
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.ps.widget.ViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import tracking.ClickTracker
import java.util.concurrent.TimeUnit

/**
 * The header of the first self page (SelfFragmentV1), over include_self_header_layout: the avatar
 * with its privilege frame, the nickname with the identity badge, and the login button while logged
 * out. Tapping the avatar, the nickname or the home page bucket opens the user's home page.
 */
class SelfPageHeaderV1(
    private val context: Context,
    val fragment: SelfFragmentV1,
    binding: IncludeSelfHeaderLayoutBinding
) : SelfPageHeader {

    private val vipBinding = binding.includeHeaderVipLayout
    private val headerDisposables = CompositeDisposable()
    private var destroyed = false

    init {
        val headerClick = object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) = onHeaderClick()
        }
        vipBinding.ivAvatar.setOnClickListener(headerClick)
        vipBinding.tvNick.setOnClickListener(headerClick)
        vipBinding.homePageBucket.root.setOnClickListener(headerClick)
        vipBinding.loginButton.setOnClickListener { fragment.checkAuthState() }
        showAuthState(fragment.isAuth)
    }

    private fun onHeaderClick() {
        ClickTracker.getInstance().setClickSource("1")
        if (fragment.checkAuthState()) {
            HomePageActivity.start(fragment, fragment.requireActivity(), fragment.defaultViewModel.uid, 0)
        }
    }

    private fun showAuthState(isAuth: Boolean) {
        vipBinding.loginButton.visibility = if (isAuth) View.GONE else View.VISIBLE
        vipBinding.actionBucket.visibility = if (isAuth) View.VISIBLE else View.GONE
        if (!isAuth) {
            vipBinding.tvNick.text = ""
            vipBinding.ivV.visibility = View.GONE
            vipBinding.ivVBg.visibility = View.GONE
            vipBinding.ivPrivilegeHead.setImageDrawable(null)
            vipBinding.ivAvatar.setImageResource(R.drawable.avatar_default_head_v2)
        }
    }

    override fun updateInfo(userInfo: UserInfo) {
        if (destroyed) return
        val uinfo = userInfo.uinfo ?: return
        vipBinding.tvNick.text = uinfo.nick ?: ""
        updateAvatarView(uinfo.icon ?: "")
        // An empty frame address counts as no frame.
        val privilegeHeader = ComponentRegistry.userComponent().privilegeHelper().getPrivilegeHeaderUrl(uinfo)
        if (TextUtils.isEmpty(privilegeHeader)) {
            vipBinding.ivPrivilegeHead.setImageDrawable(null)
        } else {
            ImageLoader.with(fragment).load(privilegeHeader).into(vipBinding.ivPrivilegeHead)
        }
        val identity = RecentContactIdentityAuthHelper.getIdentityData(userInfo)
        if (identity != null) {
            vipBinding.ivV.visibility = if (identity.isIdentityShow) View.VISIBLE else View.GONE
            identity.data?.let { vipBinding.ivV.setImageDrawable(ContextCompat.getDrawable(context, it.identityDrawable)) }
            vipBinding.ivVBg.visibility = vipBinding.ivV.visibility
        }
    }

    override fun updateAvatarView(url: String) {
        if (destroyed) return
        ImageLoader.with(fragment).load(url)
            .placeholder(R.drawable.avatar_default_head_v2)
            .into(vipBinding.ivAvatar)
    }

    override fun scrollUpdate(toolbarNameAlpha: Float) {
    }

    override fun isAuthViewVisible(): Boolean = vipBinding.loginButton.visibility != View.VISIBLE

    override fun fragmentVisibleChange(visible: Boolean) {
    }

    override fun onAuth() {
        if (destroyed) return
        showAuthState(true)
    }

    override fun onUnAuth() {
        if (destroyed) return
        showAuthState(false)
    }

    override fun onWelfareOnHeaderVisibleChanged(welfareLocation: IntArray?) {
    }

    /** After 3.5 s, if the same user is still logged in, offers the recommended avatar once. */
    override fun tryUpdateRecommendAvatar(recommendAvatar: TemplateUserIconEntity): Disposable? {
        if (destroyed) return null
        val updater = SelfPageHeaderV1RecommendAvatarDisposableObserver(RepoHelper.getUid(), this, recommendAvatar)
        headerDisposables.add(updater)
        Observable.timer(3500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(updater)
        return updater
    }

    override fun onSelfPageConfigUpdate() {
    }

    override fun onDestroy() {
        if (destroyed) return
        destroyed = true
        headerDisposables.dispose()
        ImageLoader.clear(vipBinding.ivAvatar)
        ImageLoader.clear(vipBinding.ivPrivilegeHead)
    }
}
