/*
 * Renders one podium slot of a ranking list: a ranked user's avatar, nickname and influence score,
 * a crown, ribbon and background chosen by slot position, and a follow button. Callers feed it
 * through updateData, which stores the entity and sign-in flag that the two click handlers read
 * later. followState changes only through updateFollowState, which the one-shot LiveData observers
 * of the is-followed, follow and unfollow requests call. Tapping follow while signed out opens
 * login; when already followed, an action sheet asks for confirmation before unfollowing.
 */
package com.netease.gl.compfeed.discovery.rank;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.proto.model.RankUserEntity;

import tracking.ViewClickTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GCRankVerticalView extends RelativeLayout {

    /**
     * Robust patch hook: most methods below first ask PatchProxy whether a patch handles the call
     * and return early if so, with the patched result in the case of isSelf.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RankUserEntity rankUserEntity;
    private HeadImageView headImageView;
    private TextView tvNick;
    private TextView tvInfluence;
    private ImageView ivRiBand;
    private ImageView ivCrown;
    private View userLayout;
    private TextView tvFollow;
    /**
     * Sign-in flag from the last updateData call; false makes the follow button start login
     * instead of following.
     */
    private boolean isAuth;
    private View ivLeftProjection;
    private View ivRightProjection;

    /**
     * Marks int arguments meant to be one of the LAYOUT_ constants; with CLASS retention it is not
     * available at runtime, so nothing checks the value when the code runs.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface LayoutPos {}

    /**
     * Center shows the first-place crown and ribbon, left the second-place ones and right the
     * third-place ones; any other value leaves the images and background unchanged.
     */
    public static final int LAYOUT_CENTER = 1;
    public static final int LAYOUT_LEFT = 2;
    public static final int LAYOUT_RIGHT = 3;

    public GCRankVerticalView(Context context) {
        this(context, null);
    }

    /**
     * Inflation happens here, so the child views exist before any updateData call.
     */
    public GCRankVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32646, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Inflates into this view itself, so the layout's views become children of this
        // RelativeLayout and the findViewById calls below find them.
        inflate(getContext(), R.layout.layout_rank_vertical, this);
        userLayout = findViewById(R.id.user_info);
        headImageView = (HeadImageView)findViewById(R.id.iv_head);
        tvNick = (TextView)findViewById(R.id.tv_nick);
        tvInfluence = (TextView)findViewById(R.id.tv_influence);
        tvFollow = (TextView)findViewById(R.id.tv_follow);
        ivCrown = (ImageView)findViewById(R.id.iv_crown);
        ivRiBand = (ImageView)findViewById(R.id.iv_riband);
        ivLeftProjection = findViewById(R.id.iv_left_projection);
        ivRightProjection = findViewById(R.id.iv_right_projection);

        userLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // takes over the handler.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32657, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (rankUserEntity != null) {
                    // Opens the ranked user's home page by uid; taps before updateData has stored
                    // an entity do nothing.
                    HomePageActivity.start(getContext(), rankUserEntity.userInfoEntity.getUid());
                }
            }
        });

        tvFollow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32658, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Signed-out users are sent to login and the follow state is not touched, so a
                // later updateData or request result must refresh the button.
                if(!isAuth) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()));
                } else if (rankUserEntity != null) {
                    // Taps while signed in with no stored entity are ignored, as for the user
                    // layout.
                    String userId = rankUserEntity.userInfoEntity.getUid();
                    // followState holds whatever updateFollowState last set, so the tap acts on
                    // the label shown: followed leads to the confirmation sheet, while not
                    // followed follows right away.
                    if(followState) {
                        showUnFollowDialog(userId);
                    } else {
                        follow(userId);
                    }
                }
            }
        });
        
    }

    /**
     * Matches the button's label; stays false until a request result or updateData says otherwise.
     */
    private boolean followState = false;

    private void checkIsFollowed(String userId){
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 32649, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty uid sends no query and leaves the button as it was.
        if(!TextUtils.isEmpty(userId)) {
            final LiveData<Boolean> liveData = RepoHelper.getFollowRepo().isFollowed(userId);
            liveData.observeForever(new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean isFollowed) {
                    if (PatchProxy.proxy(new Object[]{isFollowed}, this, changeQuickRedirect, false, 32659, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Removing the observer on the first value turns the forever-observer into a
                    // one-shot, so later emissions do not reach this view.
                    liveData.removeObserver(this);
                    // A null value counts as not followed.
                    updateFollowState(isFollowed != null && isFollowed.booleanValue());
                }
            });
        }
    }

    private void follow(final String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 32650, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if(!TextUtils.isEmpty(uid)) {
            final LiveData liveData = RepoHelper.getFollowRepo().follow(uid);
            liveData.observeForever(new Observer<GLProtoResult>() {
                @Override
                public void onChanged(@Nullable GLProtoResult glProtoResult) {
                    if (PatchProxy.proxy(new Object[]{glProtoResult}, this, changeQuickRedirect, false, 32661, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    liveData.removeObserver(this);

                    // The button was not changed before the request, so success sets it to
                    // followed, while failure or a null result shows a toast and confirms not
                    // followed.
                    if (glProtoResult != null && glProtoResult.isSuccess()) {
                        updateFollowState(true);
                    } else {
                        GlToastUtil.showActionFailToast(getContext());
                        updateFollowState(false);
                    }
                }
            });
            // Logged as soon as the request is sent, before its result arrives; it reads the uid
            // from the stored entity's ranking info rather than the argument, so rankUserEntity
            // must be set, which the follow-button handler checks.
            GameCircleLogHelper.logClickFollowVipForRankList(rankUserEntity.rankingInfo.uid, PageUtils.findPageId(this));
        }
    }

    /**
     * Binds one ranked user to the slot. layoutPos picks the artwork; a null entity changes only
     * the artwork, and the text views keep earlier values. isAuth decides the button: signed out
     * shows the follow label, the user's own entry hides it, and other users get a server check
     * whose answer arrives later through checkIsFollowed.
     */
    public void updateData(@LayoutPos int layoutPos, RankUserEntity entity, boolean isAuth) {

        if (PatchProxy.proxy(new Object[]{layoutPos, entity, isAuth}, this, changeQuickRedirect, false, 32648, new Class[]{Integer.TYPE, RankUserEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        rankUserEntity = entity;
        this.isAuth = isAuth;
        switch (layoutPos) {
            case LAYOUT_CENTER:
                ivCrown.setImageResource(R.drawable.ic_rank_first_crown);
                ivRiBand.setImageResource(R.drawable.ic_rank_first_riband);
                setBackgroundResource(R.drawable.bg_rank_vertical_center);

                break;
            case LAYOUT_LEFT:

                // The left slot shows the right projection and the right slot the left one; this
                // method only ever makes these views visible.
                ivRightProjection.setVisibility(View.VISIBLE);
                ivCrown.setImageResource(R.drawable.ic_rank_second_crown);
                ivRiBand.setImageResource(R.drawable.ic_rank_second_riband);
                setBackgroundResource(R.drawable.bg_rank_vertical_left);

                ivRightProjection.setVisibility(View.VISIBLE);
                break;

            case LAYOUT_RIGHT:

                ivLeftProjection.setVisibility(View.VISIBLE);
                ivCrown.setImageResource(R.drawable.ic_rank_third_crown);
                ivRiBand.setImageResource(R.drawable.ic_rank_third_riband);
                setBackgroundResource(R.drawable.bg_rank_vertical_right);
                break;

        }

        if (entity != null) {
            GLImageLoader.build(headImageView).displayAvatar(entity.userInfoEntity.getIcon()).into(headImageView);
            tvNick.setText(entity.userInfoEntity.getNick());
            // Influence is shown via String.valueOf with no further formatting.
            tvInfluence.setText(String.valueOf(entity.rankingInfo.influence));
           if(!this.isAuth) {
               updateFollowState(false);
           }  else {
                if(isSelf(entity.userInfoEntity.getUid())) {
                    // The user's own entry hides the button, but any later updateFollowState call
                    // makes it visible again.
                    tvFollow.setVisibility(GONE);
                } else {
                    checkIsFollowed(entity.userInfoEntity.getUid());
                }
        }
    }
    }

    private boolean isSelf(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 32653, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Compares against the signed-in uid from RepoHelper; an empty uid is never treated as
        // self.
        if(!TextUtils.isEmpty(uid) && uid.equals(RepoHelper.getUid())) {
            return true;
        }
        return false;
    }

    /**
     * Being public, it can also be called from outside the view; it sets followState, label, text
     * color and background together so they stay in step, and always leaves the button visible.
     */
    public void updateFollowState(boolean isFollow) {

        if (PatchProxy.proxy(new Object[]{isFollow}, this, changeQuickRedirect, false, 32647, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        followState = isFollow;
        if(isFollow) {
            tvFollow.setText(ContextProvider.getGlobalContext().getString(R.string.main_g_c_rank_vertical_view_pay_close_attention_to));
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.kol_rank_list_has_follow_text));
            tvFollow.setBackgroundResource(R.drawable.sh_rank_list_has_follow_btn);
        } else {
            tvFollow.setText(ContextProvider.getGlobalContext().getString(R.string.main_g_c_rank_vertical_view___concern));
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.kol_rank_list_follow_text));
            tvFollow.setBackgroundResource(R.drawable.sh_rank_list_follow_btn);
        }
        // This also shows the button again after updateData hid it for the user's own entry.
        if(tvFollow.getVisibility() != View.VISIBLE) {
            tvFollow.setVisibility(View.VISIBLE);
        }
    }
    private void showUnFollowDialog(final String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 32652, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        final Context context = getContext();
        // Without a context no sheet is shown and the tap does nothing.
        if (context != null) {
            final ActionSheetDialog dialog = new ActionSheetDialog(context);
            // action 1 confirms the unfollow, action 0 cancels
            dialog.addAction(1, context.getString(R.string.sure_unfollow));
            dialog.addAction(0, context.getString(R.string.cancel));
            dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                @Override
                public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                    // Long presses are not consumed.
                    return false;
                }

                @Override
                public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                    if (PatchProxy.proxy(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect, false, 32665, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Dispatches on the item's action id rather than its list position, so
                    // reordering the addAction calls keeps the same behaviour.
                    switch (item.action){
                        case 0:
                            dialog.dismiss();
                            break;
                        case 1:
                            // The sheet is dismissed before the request starts, so it does not
                            // stay open while the result is pending.
                            dialog.dismiss();
                            unFollow(uid);
                            break;
                    }
                }
            });
            dialog.show();
        }
    }

    private void unFollow(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 32651, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // No empty-uid check here; the only caller passes the uid from the stored entity.
        final LiveData<GLProtoResult<Void>> liveData = RepoHelper.getFollowRepo().unfollow(uid);
        liveData.observeForever(new Observer<GLProtoResult<Void>>() {
            @Override
            public void onChanged(@Nullable GLProtoResult<Void> glProtoResult) {
                if (PatchProxy.proxy(new Object[]{glProtoResult}, this, changeQuickRedirect, false, 32663, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                liveData.removeObserver(this);
                if (glProtoResult != null && glProtoResult.isSuccess()) {
                    updateFollowState(false);
                } else {
                    // On failure only a toast appears, and the label keeps its followed state.
                    GlToastUtil.showActionFailToast(getContext());
                }
            }
        });
    }
}
