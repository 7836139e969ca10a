/*
 * Binds a first-level, expandable row of the game-friend list for one game role: the app's icon
 * and name, the role's nickname, and an arrow that shows whether the row is expanded. A click
 * collapses an expanded row through the adapter. On a collapsed row it expands at once when sub
 * items exist, and otherwise asks the adapter's GameFriendViewModel to load the role's friends.
 * While they load, it swaps the arrow for an animated loading image. convert runs findView before
 * refreshData, which reads the fields findView sets.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.adapter.ContactGameFriendAdapter;
import com.netease.gl.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.session.game.viewmodel.GameFriendViewModel;

import tracking.ViewClickTracker;

public class GameRoleFirstHolder extends RecyclerViewHolder<ContactGameFriendAdapter.GameRoleFirstEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView iconIv;
    private TextView nameTv;
    private TextView descTv;
    /**
     * arrowIv and loadingIv are shown alternately by the loading observer: one is visible while
     * the other is gone.
     */
    private ImageView arrowIv;
    private ImageView loadingIv;

    public GameRoleFirstHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, ContactGameFriendAdapter.GameRoleFirstEntity item, int pos, boolean isDesc) {
        if (PatchProxy.proxy(new Object[]{helper, item, new Integer(pos), new Byte(isDesc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4758, new Class[]{BaseViewHolder.class, ContactGameFriendAdapter.GameRoleFirstEntity.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        findView(helper);
        refreshData(helper, item, pos);
    }

    private void findView(BaseViewHolder helper) {
        if (PatchProxy.proxy(new Object[]{helper}, this, changeQuickRedirect, false, 4759, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // These calls assign without casts, which relies on helper.getView returning a type
        // inferred from the field it is assigned to.
        iconIv = helper.getView(R.id.iv_game_icon);
        nameTv = helper.getView(R.id.tv_game_name);
        descTv = helper.getView(R.id.tv_game_desc);
        arrowIv = helper.getView(R.id.iv_arrow);
        loadingIv = helper.getView(R.id.loading);
    }

    @SuppressLint("CheckResult")
    private void refreshData(BaseViewHolder helper,
            ContactGameFriendAdapter.GameRoleFirstEntity data, int pos) {
        // With no entity or no role, nothing is bound and no click listener is set.
        if (PatchProxy.proxy(new Object[]{helper, data, new Integer(pos)}, this, changeQuickRedirect, false, 4760, new Class[]{BaseViewHolder.class, ContactGameFriendAdapter.GameRoleFirstEntity.class, Integer.TYPE}, Void.TYPE).isSupported
                || data == null || data.getRoleEntity() == null) {
            return;
        }
        RoleEntity entity = data.getRoleEntity();
        // App info is fetched on the IO scheduler and applied on the main thread. On an error it
        // is printed and the icon and name are cleared.
        ImageView iconIv = this.iconIv;
        // The lambdas below capture these locals, so the async result goes to the views found for
        // this bind even if a later convert reassigns the fields.
        TextView nameTv = this.nameTv;
        ImSdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(entity.getAppKey())
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe((AppInfoEntity appInfo) -> {
                    // Inside a lambda, this is the enclosing holder, so this check uses the
                    // holder's own changeQuickRedirect, unlike the anonymous classes elsewhere
                    // that pass their own.
                    if (PatchProxy.proxy(new Object[]{appInfo}, this, changeQuickRedirect, false, 4764, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The icon is loaded through GLImageLoader as a rounded image; the name is set
                    // from the same AppInfoEntity.
                    GLImageLoader.build(iconIv).displayRoundImage(appInfo.getIcon(), 10, false).into(iconIv);
                    nameTv.setText(appInfo.getAppName());
                }, throwable -> {
                    throwable.printStackTrace();
                    iconIv.setImageDrawable(null);
                    nameTv.setText(null);
                });

        // The nickname is set synchronously and does not wait for the app info request.
        descTv.setText(entity.getNick());

        // The rotation is set in both branches on every bind, so a reused row never keeps the
        // previous row's arrow state: expanded points the arrow one way at 180 degrees, collapsed
        // resets it to 0.
        if (data.isExpanded()) {
            arrowIv.setRotation(180);
        } else {
            arrowIv.setRotation(0);
        }

        helper.convertView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4767, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // isExpanded is read when the click happens, not when the row was bound, so the
                // listener follows later expand or collapse changes.
                if (data.isExpanded()) {
                    clickToCollapse(helper);
                } else {
                    clickToExpand(helper, data);
                }
            }
        });
    }

    /**
     * Collapses at the holder's adapter position as read at click time, so the right item is used
     * even after rows above it were added or removed.
     */
    private void clickToCollapse(BaseViewHolder helper) {
        if (PatchProxy.proxy(new Object[]{helper}, this, changeQuickRedirect, false, 4762, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        ((BaseQuickAdapter) getAdapter()).collapse(helper.getAdapterPosition());
    }

    private void clickToExpand(BaseViewHolder helper,
            ContactGameFriendAdapter.GameRoleFirstEntity data) {
        if (PatchProxy.proxy(new Object[]{helper, data}, this, changeQuickRedirect, false, 4761, new Class[]{BaseViewHolder.class, ContactGameFriendAdapter.GameRoleFirstEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sub items already present are shown straight away, with no load and no loading state.
        if (data.hasSubItem()) {
            ((BaseQuickAdapter) getAdapter()).expand(helper.getAdapterPosition());
            return;
        }

        // no sub items yet: load the friends of this role and show the loading state meanwhile
        if (getAdapter() instanceof ContactGameFriendAdapter && data.getRoleEntity() != null) {
            GameFriendViewModel viewModel =
                    ((ContactGameFriendAdapter) getAdapter()).getGameFriendViewModel();
            Fragment fragment = ((ContactGameFriendAdapter) getAdapter()).getFragment();
            if (fragment != null && viewModel != null) {
                // Observing with the fragment's view lifecycle owner ends delivery when that view
                // is destroyed, so the observer does not outlive the screen.
                viewModel.loadFriend(data.getRoleEntity())
                        .observe(fragment.getViewLifecycleOwner(), new Observer<Integer>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onChanged(Integer loadingType) {
                                if (PatchProxy.proxy(new Object[]{loadingType}, this, changeQuickRedirect, false, 4768, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The views are fetched again from this helper each time a value
                                // arrives, not read from the fields or locals.
                                ImageView arrowIv = helper.getView(R.id.iv_arrow);
                                ImageView loadingIv = helper.getView(R.id.loading);
                                // loadingType is unboxed here, so a null emission throws. A value
                                // of 1 shows the animated loading image. Any other value stops the
                                // loading state: for example, 3 shows the refresh icon and 2 shows
                                // the down arrow.
                                if (loadingType == 1) {
                                    arrowIv.setVisibility(View.GONE);
                                    loadingIv.setVisibility(View.VISIBLE);
                                    Animation hyperspaceJumpAnimation =
                                            AnimationUtils.loadAnimation(AppProfile.getContext(),
                                                    R.anim.an_feed_following);
                                    loadingIv.startAnimation(hyperspaceJumpAnimation);
                                } else {
                                    // The animation is cleared only when one is running, so a
                                    // value other than 1 that comes first just hides the loading
                                    // image.
                                    if (loadingIv.getAnimation() != null) {
                                        loadingIv.clearAnimation();
                                    }
                                    loadingIv.setVisibility(View.GONE);
                                    arrowIv.setVisibility(View.VISIBLE);
                                    // Only 3 changes the arrow to the refresh icon; every other
                                    // value that is not 1 restores the down arrow.
                                    if (loadingType == 3) {
                                        arrowIv.setImageResource(R.drawable.ic_refresh_grey);
                                    } else {
                                        arrowIv.setImageResource(
                                                R.drawable.ic_arrow_down_center_grey);
                                    }
                                }
                            }
                        });
            }
        }
    }
}
