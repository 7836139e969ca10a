/*
 * Binds a feed author's nickname and avatar in a staggered feed item, using the v2 merge layout.
 * The binding is inflated lazily into this ConstraintLayout. loadUserInfo subscribes to a lookup
 * for the feed's uid, and both outcomes route through bindUserInfo. bindUserInfo then tints the
 * nick according to darkModeEnabled. The single stored subscription is disposed before every new
 * load and when the view leaves the window.
 */
package com.netease.gl.compfeed.feed.list.adapter.item

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.MergeFeedStaggeredInfoLayoutV2Binding
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import io.reactivex.disposables.Disposable

class ItemStaggeredInfoLayoutV2 @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {

    private var parser: SVGAParser? = null
    /**
     * The layout is inflated on the first read of infoBinding and attached to this view.
     */
    private val infoBindingLazy = lazy { inflateInfoBinding(context, this) }


    private var userInfoDisposable: Disposable? = null

    private var likeSvgaVideoEntity: SVGAVideoEntity? = null
    private var unlikeSvgaVideoEntity: SVGAVideoEntity? = null
    private var disallowLikeOp = false
    private var isSelfLiked = false
    var likeActionDoing = false

    /**
     * This is read only in bindUserInfo, so changing it recolours the nick only on the next bind.
     */
    var darkModeEnabled = false

    private fun bindUserInfo(userInfoEntity: UserInfoEntity?) {
        // The else branch clears stale content from a previous author when the lookup gives no
        // user.
        if (userInfoEntity != null) {
            infoBinding.tvNick.text = ComponentRegistry.getInstance().getUserComponent().getDisplayName(userInfoEntity)
            ImageLoader.with(infoBinding.ivAvatar).load(userInfoEntity.icon).into(infoBinding.ivAvatar)
        } else {
            infoBinding.tvNick.text = ""
            infoBinding.ivAvatar.setImageResource(R.drawable.avatar_default_head)
        }
        // This is called for both a user and null; in light mode the tint is
        // feed_bottom_text_color rather than white_alpha_60.
        IdentityUiHelper.updateIdentityUi(
            RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity),
            null,
            infoBinding.tvNick,
            null,
            if (darkModeEnabled) R.color.white_alpha_60
            else R.color.feed_bottom_text_color
        )
    }

    private fun setSourceVisible(visible: Boolean) {
        infoBinding.tvSource.visibility = if (visible) VISIBLE else GONE
    }

    val infoBinding: MergeFeedStaggeredInfoLayoutV2Binding
        get() = infoBindingLazy.value

    // Cancels any pending lookup, then binds the nick and avatar of the feed's author.
    fun loadUserInfo(feedEntity: FeedEntity?) {
        // A null feed leaves the views and any running lookup as they are.
        if (feedEntity == null) return
        // This cancels the earlier lookup so its late result cannot replace this author.
        userInfoDisposable?.dispose()
        userInfoDisposable = RepoHelper.getFeedRepo()?.getUserInfoWithCC(feedEntity.uid)
            ?.compose(RxSchedulers.applySchedulers())
            ?.subscribe(
                { pair -> onUserInfoLoaded(pair) },
                { th -> onUserInfoError(th) }
            )
    }

    private fun onUserInfoLoaded(pair: Pair<UserInfoEntity?, *>) {
        // Only the user entity in the pair's first slot is bound.
        bindUserInfo(pair.first)
    }

    private fun onUserInfoError(th: Throwable?) {
        // On failure the view shows the empty nick and default avatar instead of propagating the
        // error.
        bindUserInfo(null)
    }

    fun stopLikeAnimation() {
        // The check leaves an idle animation alone.
        if (infoBinding.svgLike.isAnimating) {
            infoBinding.svgLike.stopAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here keeps a lookup that finishes after detach from touching the views.
        userInfoDisposable?.dispose()
    }

    companion object {
        private fun inflateInfoBinding(
            context: Context, rootView: ItemStaggeredInfoLayoutV2
        ): MergeFeedStaggeredInfoLayoutV2Binding {
            // attachToRoot is true, so the returned binding's views already sit inside rootView.
            return DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.merge_feed_staggered_info_layout_v2,
                rootView,
                true
            )
        }
    }
}
