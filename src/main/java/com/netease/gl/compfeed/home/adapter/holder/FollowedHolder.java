/*
 * Renders one followed user with an avatar, a display name with identity badges, a mutual-follow
 * tag, a gender and age tag, an online dot and a chat button. Values come from the nested
 * UserInfoEntity; a null UserInfo or entity leaves defaults of no avatar URL, empty names and no
 * mutual follow. Online state is read from the adapter's active map only when the adapter is a
 * FollowedListNewAdapter. After binding, setBackground picks the row shape from the first and last
 * flags; isFirstItem is fixed to false here, so only the last-row and middle-row styles apply
 * unless a subclass overrides it.
 */
package com.netease.gl.compfeed.home.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.adapter.FollowedListNewAdapter;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.ActiveInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowedHolder extends BaseViewHolder {

    private ImageView avatarIv;
    private ImageView eachFollowIv;
    private TextView nameTv;
    private ImageView iconVIv;
    protected View rootLayout;
    protected View maskV;
    private TextView sexAgeTv;
    private ImageView onlineIv;
    private ImageView toChatIv;
    /**
     * Used only to resolve the page id for click tracking. Only the fragment constructor sets it,
     * so it is null when the layout-id constructor is called directly.
     */
    private Fragment mFragment;

    public FollowedHolder(ViewGroup parentView, Fragment fragment) {
        this(parentView, R.layout.item_relation_followed);
        mFragment = fragment;
    }

    public FollowedHolder(ViewGroup parentView, int layoutId) {
        super(parentView, layoutId);
    }

    @Override
    public void findViews() {
        avatarIv = itemView.findViewById(R.id.iv_contact_avatar);
        eachFollowIv = itemView.findViewById(R.id.iv_each_follow);
        nameTv = itemView.findViewById(R.id.tv_contact_name);
        iconVIv = itemView.findViewById(R.id.iv_icon_v);
        rootLayout = itemView.findViewById(R.id.layout_root);
        maskV = itemView.findViewById(R.id.v_mask);
        sexAgeTv = itemView.findViewById(R.id.sex_age);
        onlineIv = itemView.findViewById(R.id.iv_online);
        toChatIv = itemView.findViewById(R.id.iv_to_chat);
    }

    /**
     * Every row counts as non-first, which decides which setBackground branch runs.
     */
    @Override
    public boolean isFirstItem() {
        return false;
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // Casts to UserInfo; a null value passes through to the typed overload, which handles it.
        onBindViewHolder((UserInfo) data, payloads);
    }

    public void onBindViewHolder(UserInfo data, List<Object> payloads) {
        UserInfoEntity info = null;
        if (data != null) {
            info = data.getUinfo();
        }
        String avatarUrl = null;
        String userName = "";
        String alias = "";
        boolean eachFollow = false;
        if (info != null) {
            avatarUrl = info.getIcon();
            userName = info.getNick();
            alias = info.getAlias();
            eachFollow = info.isEachFollow();
        }
        // Runs on every bind, including when the entity is missing and the URL is therefore null.
        GLImageLoader.build(avatarIv).displayTinyAvatar(avatarUrl).into(avatarIv);
        // Subclasses can return true from shouldHideEachFollowTag to hide the tag whatever the
        // follow state is.
        if (shouldHideEachFollowTag()) {
            eachFollowIv.setVisibility(View.GONE);
        } else {
            eachFollowIv.setVisibility(eachFollow ? View.VISIBLE : View.GONE);
        }
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(data), itemView.findViewById(R.id.iv_after_name), nameTv, iconVIv);
        // A non-empty alias takes precedence over the nickname.
        if (!TextUtils.isEmpty(alias)) {
            nameTv.setText(alias, TextView.BufferType.SPANNABLE);
        } else {
            nameTv.setText(userName);
        }
        // The age text is set only when an entity with a birth value exists. The computed age is
        // trimmed and compared with a fixed string, and empty text is shown when they match.
        if (null == info || null == info.getBirth()) {
            // pass
        } else {
            String age = TimeUtil.getAge(info.getBirth());
            sexAgeTv.setText(age.trim().equals(Util.d("")) ? "" : age);
        }
        // A missing entity or gender 0 hides the tag. Gender 2 selects the female icon and
        // background, and any other non-zero value selects the male ones. If the icon drawable
        // cannot be loaded, the tag is hidden.
        if (null == info || info.getGender() == 0) {
            sexAgeTv.setVisibility(View.GONE);
        } else {
            if (info.getGender() == 2) {
                Drawable femaleDrawable = SkinUtils.getDrawable(context, R.drawable.ic_head_female);
                if (femaleDrawable != null) {
                    sexAgeTv.setVisibility(View.VISIBLE);
                    sexAgeTv.setBackground(SkinUtils.getDrawable(context, R.drawable.bg_head_tag_sex));
                    // setCompoundDrawables does not size the drawable, so its bounds are set to
                    // its minimum size before it is attached on the left.
                    femaleDrawable.setBounds(0, 0, femaleDrawable.getMinimumWidth(), femaleDrawable.getMinimumHeight());
                    sexAgeTv.setCompoundDrawables(femaleDrawable, null, null, null);
                } else {
                    sexAgeTv.setVisibility(View.GONE);
                }
            } else {
                Drawable maleDrawable = SkinUtils.getDrawable(context, R.drawable.ic_head_male);
                if (maleDrawable != null) {
                    sexAgeTv.setVisibility(View.VISIBLE);
                    sexAgeTv.setBackground(SkinUtils.getDrawable(context, R.drawable.bg_head_tag_sex_male));
                    maleDrawable.setBounds(0, 0, maleDrawable.getMinimumWidth(), maleDrawable.getMinimumHeight());
                    sexAgeTv.setCompoundDrawables(maleDrawable, null, null, null);
                } else {
                    sexAgeTv.setVisibility(View.GONE);
                }
            }

        }
        // Copied into an effectively final local so the anonymous listener can capture it.
        boolean finalIsEachFollow = eachFollow;
        // A new listener replaces the old one on every bind and captures this bind's data and
        // follow state.
        toChatIv.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                // Without data there is no uid to chat with, so nothing is tracked or opened.
                if (data == null) {
                    return;
                }
                // Tracking runs before the minor-mode check, so the click is logged even when chat
                // is then blocked.
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(mFragment), Util.d(""),
                        FeedRouter.router.getContactsFragmentVMFollowText(context));
                // In minor mode, chat is allowed only with mutual follows; otherwise a toast is
                // shown and no session starts.
                if (MinorHelper.isMinorMode() && !finalIsEachFollow) {
                    ToastUtil.showToast(context, Util.d(""));
                    return;
                }
                // The extra attributes are wrapped as a SerializableMap and passed with the user's
                // uid to open a one-to-one IM session.
                Map<String, Object> map = new HashMap<>();
                map.put(Util.d(""), Util.d(""));
                SerializableMap ext = SerializableMap.toSerializable(map);
                Sdks.serviceIMSdk.ui().startP2PSession(context, data.getUid(), null, ext);
            }
        });

        // The active map is keyed by uid. The dot is shown only when an entry exists and its
        // status equals a fixed value; every other case hides it.
        if (data != null && getAdapter() instanceof FollowedListNewAdapter) {
            Map<?, ?> activeMap = ((FollowedListNewAdapter) getAdapter()).getActiveMap();
            ActiveInfoEntity activeInfoEntity = (ActiveInfoEntity) activeMap.get(data.getUid());
            if (activeInfoEntity != null && TextUtils.equals(Util.d(""), activeInfoEntity.getStatus())) {
                onlineIv.setVisibility(View.VISIBLE);
            } else {
                onlineIv.setVisibility(View.GONE);
            }
        } else {
            onlineIv.setVisibility(View.GONE);
        }
        setBackground();
    }

    /**
     * Single row gets the full shape, first row the top shape, last row the bottom shape plus the
     * mask, and others the center shape. Example with isFirstItem fixed false: in three rows, row
     * 2 gets the bottom shape with the mask, and rows 0 and 1 get the center shape.
     */
    public void setBackground() {
        Drawable drawable;
        if (isFirstItem() && isLastItem()) {
            maskV.setVisibility(View.GONE);
            drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item);
        } else if (isFirstItem()) {
            maskV.setVisibility(View.GONE);
            drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item_top);
        } else if (isLastItem()) {
            maskV.setVisibility(View.VISIBLE);
            drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item_bottom);
        } else {
            maskV.setVisibility(View.GONE);
            drawable = SkinUtils.getDrawable(context, R.drawable.se_common_item_center);
        }

        rootLayout.setBackground(drawable);
    }


    /**
     * Hook for subclasses: returning true hides the mutual-follow tag on every bind.
     */
    public boolean shouldHideEachFollowTag() {
        return false;
    }
}
