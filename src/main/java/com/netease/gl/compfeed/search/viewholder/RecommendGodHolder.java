/*
 * Binds a recommended-user list row: avatar, name or follower alias, identity or intro text, fan
 * count, gender and age badge, a follow button and a background chosen by the row's position in
 * the list. The entry point is onBindViewHolder, which stores the RecommendGodWrap in wrapData and
 * then runs the display helpers, the click setup, the divider rule, the bindOthers step and
 * updateBackground, in that order. Clicks on the user area open the user's home page. The follow
 * button either follows at once or shows a confirmation sheet before unfollowing. Results from the
 * repository arrive through LiveData observers that remove themselves once they have handled a
 * value.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.userrecommend.RecommendGodWrap;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.UrlUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.Releaseable;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class RecommendGodHolder extends BaseViewHolder implements Releaseable {
    /**
     * Every method first passes its arguments and a method-specific number to PatchProxy.proxy
     * with this field. When the returned result reports isSupported, the method body is skipped:
     * void methods return, and value methods return the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ImageView avatarIv;
    protected TextView nameTv;
    protected FollowBtnV2 followBtn;
    protected TextView contentTv;
    protected TextView gameRoleTv;
    public View rootLayout;
    public View maskTopV;
    public View maskBottomV;
    protected TextView fansCountTv;
    protected View userLayout;
    private TextView genderTv;
    protected ImageView authenticIv;
    protected View lineV;
    /**
     * Holds the last bound item. The click listener, setupFollowBtn, follow and unFollow read it,
     * so the button always acts on whichever row is currently bound.
     */
    protected RecommendGodWrap wrapData;

    /**
     * Uses the default row layout. Any layout passed to the other constructor must contain every
     * id that findViews looks up.
     */
    public RecommendGodHolder(ViewGroup parent) {
        this(parent, R.layout.item_recommend_god);
    }

    public RecommendGodHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 67138, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Views are looked up once per holder here and reused on every bind. A missing id leaves
        // its field null, and the display methods would then fail.
        userLayout = itemView.findViewById(R.id.layout_user);
        avatarIv = itemView.findViewById(R.id.iv_avatar);
        nameTv = itemView.findViewById(R.id.tv_user_name);
        authenticIv = itemView.findViewById(R.id.iv_identity_authentic);
        contentTv = itemView.findViewById(R.id.tv_content);
        gameRoleTv = itemView.findViewById(R.id.tv_game_role_info);
        followBtn = itemView.findViewById(R.id.btn_follow);
        fansCountTv = itemView.findViewById(R.id.tv_fans_count);
        lineV = itemView.findViewById(R.id.v_line);
        genderTv = itemView.findViewById(R.id.tv_gender);

        rootLayout = itemView.findViewById(R.id.layout_root);
        maskTopV = itemView.findViewById(R.id.v_mask_top);
        maskBottomV = itemView.findViewById(R.id.v_mask_bottom);
    }


    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect,
                false, 67156, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Casts the untyped item from the adapter to RecommendGodWrap. Any other item type raises
        // a ClassCastException.
        onBindViewHolder((RecommendGodWrap) data, payloads);
    }

    public void onBindViewHolder(RecommendGodWrap wrapData, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{wrapData, payloads}, this, changeQuickRedirect,
                false, 67149, new Class[]{RecommendGodWrap.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (wrapData == null) {
            return;
        }
        // Stored before anything else because setupFollowBtn, called below, reads wrapData without
        // a null check.
        this.wrapData = wrapData;
        UserInfo god = wrapData.getUserInfo();

        // The user block is hidden when either the user info or its inner entity is missing. The
        // click and follow setup below still run in that case.
        if (god != null && god.getUinfo() != null) {
            userLayout.setVisibility(View.VISIBLE);

            UserInfoEntity userInfoEntity = god.getUinfo();
            displayNickName(userInfoEntity);
            displayAvatar(userInfoEntity);
            displayAuthenticInfo(userInfoEntity);
            displayFansCount(god);
            displayRoleInfo(god);
            displayGander(userInfoEntity);
        } else {
            userLayout.setVisibility(View.GONE);
        }

        setupItemClick();
        setupFollowBtn();

        // Hides the divider only on the final row. For example, with 5 items the row at adapter
        // position 4 gives 5 - 1 == 4, so its line is GONE, and every other row shows its line.
        boolean shouldHideDivider = mAdapter.getItemCount() - 1 == getAdapterPosition();
        lineV.setVisibility(shouldHideDivider ? View.GONE : View.VISIBLE);

        // Empty here and run after the standard fields are bound, so an override can change them;
        // updateBackground runs after it.
        bindOthers();

        updateBackground();
    }

    @Override
    public void release() {
        // Clears the holder's context. The click handlers, the unfollow dialog, the failure toast
        // and the gender drawables all read this field.
        context = null;
    }

    /**
     * Deliberately empty.
     */
    public void bindOthers() {

    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is tracked before the proxy check, so a proxied click is still recorded.
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                    false, 67162, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (wrapData == null || wrapData.getUserInfo() == null) {
                return;
            }
            // Runs onUserLayoutClicked first, then opens the home page of the bound user by uid,
            // using the holder's context.
            onUserLayoutClicked(v);
            HomePageActivity.start(context, wrapData.getUserInfo().getUid());
        }
    };


    /**
     * Lets callers override the divider after binding, since onBindViewHolder resets it from the
     * row's position.
     */
    public void setDividerVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect,
                false, 67139, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        lineV.setVisibility(visibility);
    }

    /**
     * Empty here; called on each user-area click before navigation starts.
     */
    public void onUserLayoutClicked(View view) {

    }

    /**
     * Static factory that wraps a UserInfo for this holder. The proxy can supply its own wrap
     * instead.
     */
    public static RecommendGodWrap wrap(UserInfo userInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userInfo}, null, changeQuickRedirect,
                true, 67153, new Class[]{UserInfo.class}, RecommendGodWrap.class);
        if (proxyResult.isSupported) {
            return (RecommendGodWrap) proxyResult.result;
        }
        return new RecommendGodWrap(userInfo);
    }

    /**
     * Receives the follower alias, which may be empty. An empty alias falls back to the user's
     * nick, and if the nick is also empty the text is cleared to "" so a recycled row does not
     * keep the previous name.
     */
    private void setNickName(@NonNull UserInfoEntity userInfoEntity, String aliasName) {
        if (PatchProxy.proxy(new Object[]{userInfoEntity, aliasName}, this,
                changeQuickRedirect, false, 67146, new Class[]{UserInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(aliasName)) {
            aliasName = userInfoEntity.getNick();
        }

        nameTv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(aliasName)) {
            nameTv.setText(aliasName);
        } else {
            nameTv.setText("");
        }
    }

    public void displayNickName(@NonNull UserInfoEntity userInfoEntity) {
        if (PatchProxy.proxy(new Object[]{userInfoEntity}, this,
                changeQuickRedirect, false, 67145, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a follow repository, the name is set from the nick straight away.
        FollowRepo followRepo = RepoHelper.getFollowRepo();
        if (followRepo == null) {
            setNickName(userInfoEntity, "");
            return;
        }
        // The alias is looked up by uid. observeForever is used because the holder has no
        // lifecycle owner, so the observer below detaches itself after its first value to avoid
        // piling up on every bind.
        LiveData<String> followerAlias = followRepo.queryFollowerAlias(userInfoEntity.getUid());
        Observer observer = new Observer() {
            public void onChanged(String aliasName) {
                if (PatchProxy.proxy(new Object[]{aliasName}, this, changeQuickRedirect,
                        false, 67160, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                followerAlias.removeObserver(this);

                setNickName(userInfoEntity, aliasName);
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect,
                        false, 67161, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The raw Observer receives Object, so this bridge casts to String and forwards to
                // the typed overload.
                onChanged((String) o);
            }
        };

        followerAlias.observeForever(observer);
    }

    public void displayAvatar(@NonNull UserInfoEntity userInfoEntity) {
        if (PatchProxy.proxy(new Object[]{userInfoEntity}, this,
                changeQuickRedirect, false, 67144, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The icon is used only when it is non-null and passes UrlUtils.verifyURL. Otherwise the
        // loader is still called, so the avatar view is reloaded on every bind rather than keeping
        // a recycled image.
        if (userInfoEntity.getIcon() != null && UrlUtils.verifyURL(userInfoEntity.getIcon())) {
            GLImageLoader.build(avatarIv)
                    .displayAvatar(userInfoEntity.getIcon())
                    .into(avatarIv);
        } else {
            GLImageLoader.build(avatarIv)
                    .displayAvatar("")
                    .into(avatarIv);
        }
    }

    public void displayAuthenticInfo(@NonNull UserInfoEntity userInfoEntity) {
        if (PatchProxy.proxy(new Object[]{userInfoEntity}, this,
                changeQuickRedirect, false, 67143, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Identity text takes priority over the intro. With identity text present, the identity
        // icons are updated through IdentityUiHelper, using the view after the name, which is
        // looked up on each call.
        String authenticInfo = userInfoEntity.getIdentityAuthenticInfo();
        if (!TextUtils.isEmpty(authenticInfo)) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(authenticInfo);

            ImageView ivAfterName = itemView.findViewById(R.id.iv_after_name);
            IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity),
                    ivAfterName, nameTv, authenticIv);
        } else {
            // Without identity text the identity icon is hidden and the intro is shown. If the
            // intro is also empty, the content is made INVISIBLE, not GONE, so it keeps its space
            // in the layout.
            authenticIv.setVisibility(View.GONE);
            String intro = userInfoEntity.getIntro();
            if (!TextUtils.isEmpty(intro)) {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(intro);
            } else {
                contentTv.setVisibility(View.INVISIBLE);
            }
        }

    }

    public void displayRoleInfo(@NonNull UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this,
                changeQuickRedirect, false, 67141, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always hides the game role line in this class, whatever the user data.
        gameRoleTv.setVisibility(View.GONE);
    }

    public void displayFansCount(@NonNull UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this,
                changeQuickRedirect, false, 67142, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no record, the count is made INVISIBLE, keeping its space. Otherwise
        // StringUtil.formatFansCount shortens the follower count, and the result is inserted into
        // the info_follow_count_new string.
        RecordEntity recordEntity = userInfo.getRecord();
        if (recordEntity != null) {
            String fansCountText = StringUtil.formatFansCount(recordEntity.getFollowerCount());
            fansCountTv.setText(itemView.getResources().getString(R.string.info_follow_count_new, fansCountText));
            fansCountTv.setVisibility(View.VISIBLE);
        } else {
            fansCountTv.setVisibility(View.INVISIBLE);
        }

    }

    public void displayGander(@NonNull UserInfoEntity userInfoEntity) {
        if (PatchProxy.proxy(new Object[]{userInfoEntity}, this,
                changeQuickRedirect, false, 67140, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        genderTv.setVisibility(View.VISIBLE);
        Drawable drawable;
        // Only a gender value of 1 selects the male icon and background. Any other value,
        // including 0 or an unset value, selects the female icon and background.
        if (userInfoEntity.getGender() == 1) {
            //male
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_head_male);
            genderTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gender_male));

        } else {
            //female
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_head_female);
            genderTv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gender_female));
        }
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to the minimum
        // size first; without bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        genderTv.setCompoundDrawables(drawable, null, null, null);
        genderTv.setCompoundDrawablePadding(ScreenUtil.dip2px(2.0F));

        // The age text is set only when birth is non-empty and both birth and the age computed by
        // TimeUtil.getAge pass the checks. Every other path clears the text so a recycled row
        // shows no stale age.
        if (!TextUtils.isEmpty(userInfoEntity.getBirth()) && !userInfoEntity.getBirth().trim().equals(Util.d(""))) {
            String age = TimeUtil.getAge(userInfoEntity.getBirth() + "");
            if (!age.trim().equals(Util.d(""))) {
                genderTv.setText(age);
            } else {
                genderTv.setText("");
            }
        } else {
            genderTv.setText("");
        }
    }

    /**
     * Builds a fans label from the follower count, using one of three ranges.
     */
    private String parseFansCount(long followerCount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{followerCount}, this,
                changeQuickRedirect, false, 67154, new Class[]{long.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(ContextProvider.getGlobalContext().getString(R.string.main_recommend_god_holder_fans_));

        // Counts of 99990000 or more show only the hundred_million string, with no number in front
        // of it.
        if (followerCount >= 99990000) {
            sb.append(ContextProvider.getGlobalContext().getString(R.string.hundred_million));
        } else if (followerCount > 9999) {
            DecimalFormat format = new DecimalFormat(Util.d(""));
            format.setRoundingMode(RoundingMode.FLOOR);
            sb.append(format.format(followerCount / 10000.0));
            sb.append(ContextProvider.getGlobalContext().getString(R.string.ten_thousand1));
        } else {
            sb.append(followerCount);
        }
        return sb.toString();
    }

    public void setupItemClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 67147, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The same field listener is shared across binds; it reads wrapData when clicked rather
        // than capturing one item.
        userLayout.setOnClickListener(itemClickListener);
    }

    public void setupFollowBtn() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 67148, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Selection mirrors the followed flag, and the click handler below reads it to decide
        // between follow and unfollow. The state is 2 while a request is loading; otherwise it is
        // 3 if followed and 1 if not.
        boolean isFollowed = wrapData.isFollowed();
        followBtn.setSelected(isFollowed);
        if (wrapData.isLoading()) {
            followBtn.setState(2);
        } else {
            followBtn.setState(isFollowed ? 3 : 1);
        }

        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 67163, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (v.isSelected()) {
                    // An unfollow needs confirmation. The sheet's LiveData is observed until it
                    // emits, and only a true value triggers unFollow. The observer removes itself
                    // after either answer.
                    MutableLiveData<Boolean> result = showUnFollowDialog(context);
                    Observer resultObserver = new Observer() {

                        public void onChanged(Boolean unfollow) {
                            if (PatchProxy.proxy(new Object[]{unfollow}, this, changeQuickRedirect,
                                    false, 67164, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (unfollow) {
                                unFollow();
                            }
                            result.removeObserver(this);

                        }

                        @Override
                        public void onChanged(@Nullable Object aBoolean) {
                            if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect,
                                    false, 67165, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onChanged((Boolean) aBoolean);
                        }
                    };

                    result.observeForever(resultObserver);
                } else {
                    // A follow is sent at once, without a dialog.
                    follow();
                }
            }
        });
    }

    /**
     * Shows a two-action sheet and returns LiveData that receives true for the confirm action (1)
     * and false for cancel (0). Callers must observe the returned value.
     */
    public static MutableLiveData<Boolean> showUnFollowDialog(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,
                true, 67152, new Class[]{Context.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.addAction(1, context.getString(R.string.sure_unfollow));
        dialog.addAction(0, context.getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener() {
            public void onClick(View v, int position, ActionSheetDialog.ActionItem item) {
                if (PatchProxy.proxy(new Object[]{v, position, item}, this,
                        changeQuickRedirect, false, 67170, new Class[]{View.class, int.class, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Actions other than 0 and 1 fall through the switch, so the dialog stays open and
                // no value is posted. postValue delivers the value on the main thread, so
                // observers see it after this click returns.
                switch (item.action) {
                    case 0:
                        dialog.dismiss();
                        result.postValue(false);
                        break;
                    case 1:
                        dialog.dismiss();
                        result.postValue(true);
                        break;
                }
            }

            @Override
            public void onClick(View v, int position, Object data) {
                if (PatchProxy.proxy(new Object[]{v, position, data}, this,
                        changeQuickRedirect, false, 67172, new Class[]{View.class, int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Bridges the untyped listener callback to the typed overload by casting the item
                // to ActionItem.
                onClick(v, position, (ActionSheetDialog.ActionItem) data);
            }

            // Long presses on the sheet are not consumed.
            public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem data) {
                return false;
            }

            @Override
            public boolean onLongClick(View v, int position, Object data) {
                PatchProxyResult longClickResult = PatchProxy.proxy(new Object[]{v, position, data}, this,
                        changeQuickRedirect, false, 67171, new Class[]{View.class, int.class, Object.class}, Boolean.TYPE);
                if (longClickResult.isSupported) {
                    return ((Boolean) longClickResult.result).booleanValue();
                }
                return onLongClick(v, position, (ActionSheetDialog.ActionItem) data);
            }

        });
        dialog.show();
        return result;
    }


    private void follow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 67150, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        FollowRepo followRepo = RepoHelper.getFollowRepo();
        // Nothing is sent unless the repository, the wrap and its user info are all present.
        // asLoading is called before the request, so a rebind in the meantime draws the loading
        // state.
        if (followRepo == null || wrapData == null || wrapData.getUserInfo() == null) {
            return;
        }
        wrapData.asLoading();
        LiveData<GLProtoResult> liveData = followRepo.follow(wrapData.getUserInfo().getUid());
        Observer resultOb = new Observer() {
            public void onChanged(@Nullable GLProtoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect,
                        false, 67166, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null emission detaches the observer without calling asDone.
                if (result == null) {
                    liveData.removeObserver(this);
                    return;
                }
                // On a failed result a toast is shown, but asDone still runs, so the loading flag
                // clears for both success and failure. The observer then removes itself.
                if (!result.isSuccess()) {
                    GlToastUtil.showActionFailToast(context);
                }
                wrapData.asDone();
                liveData.removeObserver(this);
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect,
                        false, 67167, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onChanged((GLProtoResult) o);
            }
        };
        liveData.observeForever(resultOb);
    }

    private void unFollow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 67151, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        FollowRepo followRepo = RepoHelper.getFollowRepo();
        // Mirrors follow, except that the user info is not checked here; getUserInfo must be
        // non-null whenever unFollow is reached.
        if (wrapData == null || followRepo == null) {
            return;
        }
        wrapData.asLoading();
        LiveData<GLProtoResult> liveData = followRepo.unfollow(wrapData.getUserInfo().getUid());

        Observer resultOb = new Observer() {
            public void onChanged(@Nullable GLProtoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect,
                        false, 67168, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result == null) {
                    liveData.removeObserver(this);
                    return;
                }
                // As in follow, a failure shows a toast, asDone runs either way, and the observer
                // then detaches.
                if (!result.isSuccess()) {
                    GlToastUtil.showActionFailToast(context);
                }
                wrapData.asDone();
                liveData.removeObserver(this);
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect,
                        false, 67169, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onChanged((GLProtoResult) o);
            }
        };
        liveData.observeForever(resultOb);

    }

    public void updateBackground() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 67155, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        int backgroundRes;

        // Chooses among four backgrounds by position. A single-item list gets se_common_item, the
        // first row gets the top shape, the last row gets the bottom shape, and middle rows get
        // the center shape. isFirstItem and isLastItem come from BaseViewHolder.
        if (isFirstItem() && isLastItem()) {
            maskTopV.setVisibility(View.VISIBLE);
            maskBottomV.setVisibility(View.VISIBLE);
            backgroundRes = R.drawable.se_common_item;
        } else if (isFirstItem()) {
            maskTopV.setVisibility(View.VISIBLE);
            maskBottomV.setVisibility(View.GONE);
            backgroundRes = R.drawable.se_common_item_top;
        } else if (isLastItem()) {
            maskTopV.setVisibility(View.GONE);
            maskBottomV.setVisibility(View.VISIBLE);
            backgroundRes = R.drawable.se_common_item_bottom;
        } else {
            maskTopV.setVisibility(View.GONE);
            maskBottomV.setVisibility(View.GONE);
            backgroundRes = R.drawable.se_common_item_center;
        }
        // masks end up hidden regardless of position
        maskTopV.setVisibility(View.GONE);
        maskBottomV.setVisibility(View.GONE);

        rootLayout.setBackgroundResource(backgroundRes);
    }

}
