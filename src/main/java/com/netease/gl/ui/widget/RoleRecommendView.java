/*
 * Shows up to five recommended users as a vertical list with follow buttons, or a scrolling empty
 * view when there is nothing to show. The host builds the view from a fragment, a lifecycle owner
 * and a FollowCallBack, then feeds user lists through update, which passes them to SuccessAdapter;
 * the adapter wraps each user in a FollowWrap row rendered by a RecommendHolder. Tapping a row
 * opens that user's home page, while the follow button either calls FollowCallBack.follow directly
 * or, for a followed user, asks through an action sheet before calling unFollow. Each request's
 * LiveData result is observed against the lifecycle owner and flips the row's follow flag and
 * button state. Most methods first offer the call to the Robust PatchProxy and return early when a
 * patch handles it.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.log.VisitLocationLogHelper;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import tracking.ViewClickTracker;

import java.util.List;

public class RoleRecommendView extends LinearLayout {
    /**
     * Patch redirect slot read by the PatchProxy checks of this class's own methods; each
     * anonymous class below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SuccessAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Shown instead of the list when update receives no users.
     */
    private ScrollView emptyView;
    /**
     * Used only to work out the visit location logged before a home page opens.
     */
    private GLFragment mFragment;

    public RoleRecommendView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Does not inflate the layout, so the list, empty view and adapter stay null; update and row
     * clicks need the fragment constructor.
     */
    public RoleRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates view_role_recommend into this layout so both views exist before the adapter is
     * attached; pOwner and pFollowCallBack are handed to every row holder the adapter creates.
     */
    public RoleRecommendView(GLFragment fragment, LifecycleOwner pOwner, FollowCallBack pFollowCallBack) {
        super(fragment.getContext());
        mFragment = fragment;
        LayoutInflater.from(fragment.getContext()).inflate(R.layout.view_role_recommend, this);
        mRecyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.scrollView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SuccessAdapter(pOwner, pFollowCallBack);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, int position, BaseViewHolderData item) {
                // When a registered Robust patch handles this call, the body below is skipped.
                if (PatchProxy.isSupport(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect, false, 136316, new Class[]{View.class, Integer.TYPE, BaseViewHolderData.class}, Void.TYPE)
                        ) {
                    PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect, false, 136316, new Class[]{View.class, Integer.TYPE, BaseViewHolderData.class}, Void.TYPE);
                    return;
                }
                // Only TYPE_ITEM rows carry a FollowWrap, as added by updateList, so the cast
                // holds just for them; taps on other row types do nothing.
                if (item.getViewType() == SuccessAdapter.TYPE_ITEM) {
                    FollowWrap wrap = (FollowWrap) item.getData();
                    // Set before the activity starts, so the return type is already recorded when
                    // the home page opens.
                    HomePageEnterLogHelper.getInstance().setDirectReturnType(VisitLocationLogHelper.getHomePageVisitLocation(mFragment));
                    HomePageActivity.start(getContext(), wrap.getUserInfo().getUid());
                }
            }

            @Override
            public boolean onLongClick(View view, int position, BaseViewHolderData item) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Implemented by the host; RecommendHolder treats only a non-null true from the returned
     * LiveData as success.
     */
    public interface FollowCallBack {
        LiveData<Boolean> follow(String userId);

        LiveData<Boolean> unFollow(String userId);
    }

    /**
     * Returns a fresh LiveData per dialog, so each unfollow tap gets its own answer stream.
     */
    private static LiveData<Boolean> showUnfollowDialog(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 136314, new Class[]{Context.class}, LiveData.class)
                ) {
            return (LiveData<Boolean>) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 136314, new Class[]{Context.class}, LiveData.class);
        } else {
            final MutableLiveData<Boolean> exposed;
            exposed = new MutableLiveData<>();
            final ActionSheetDialog dialog;
            dialog = new ActionSheetDialog(context);
            // action 1 confirms the unfollow, action 0 cancels it
            dialog.addAction(1, context.getString(R.string.sure_unfollow));
            dialog.addAction(0, context.getString(R.string.cancel));
            dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                    if (PatchProxy.isSupport(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect, false, 136319, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE)
                            ) {
                        PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect, false, 136319, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE);
                        return;
                    }
                    // Any other action value neither dismisses nor posts a value.
                    switch (item.action) {
                        case 0:
                            dialog.dismiss();
                            // postValue delivers later on the main thread, so an observer may also
                            // see the false set by the dismiss listener; only true leads to an
                            // unfollow, so an extra false changes nothing.
                            exposed.postValue(false);
                            break;
                        case 1:
                            dialog.dismiss();
                            exposed.postValue(true);
                            break;
                    }
                }

                @Override
                public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                    return false;
                }
            });
            // Reports false on every dismissal, including ones not made through the two actions.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 136322, new Class[]{DialogInterface.class}, Void.TYPE)
                            ) {
                        PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 136322, new Class[]{DialogInterface.class}, Void.TYPE);
                        return;
                    }
                    // setValue requires the main thread, unlike the postValue calls in the action
                    // handler.
                    exposed.setValue(false);
                }
            });
            dialog.show();
            return exposed;
        }
    }

    public void update(List<UserInfoPojoProto> pIdentityPojoProtos) {
        if (PatchProxy.isSupport(new Object[]{pIdentityPojoProtos}, this, changeQuickRedirect, false, 136313, new Class[]{List.class}, Void.TYPE)
                ) {
            PatchProxy.accessDispatchVoid(new Object[]{pIdentityPojoProtos}, this, changeQuickRedirect, false, 136313, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Null and empty lists are handled alike; the adapter is left untouched, so its previous
        // rows stay behind the hidden list.
        if (pIdentityPojoProtos == null || pIdentityPojoProtos.size() == 0) {
            emptyView.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(GONE);
        } else {
            // INVISIBLE rather than GONE keeps the empty view's space in the layout while the list
            // shows.
            emptyView.setVisibility(INVISIBLE);
            mRecyclerView.setVisibility(VISIBLE);
            mAdapter.updateList(pIdentityPojoProtos);
        }
    }

    public static class SuccessAdapter extends AdvancedAdapter {
        public static final int TYPE_TOP = 1;
        /**
         * The only row type this adapter adds and the only one given its own holder; the item
         * click handler checks for it.
         */
        public static final int TYPE_ITEM = 2;
        public static final int TYPE_TIPS = 3;
        public static final int TYPE_BOTTOM = 4;
        public static ChangeQuickRedirect changeQuickRedirect;
        private AdvancedDelegate mDelegate;

        public SuccessAdapter(LifecycleOwner pOwner, FollowCallBack pFollowCallBack) {
            // Decides which holder each view type gets and captures pOwner and pFollowCallBack so
            // every RecommendHolder can observe follow results.
            mDelegate = new GLAdvancedDelegate(this) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 136338, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class)
                            ) {
                        return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 136338, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    }
                    switch (viewType) {
                        default:
                            // Any other view type falls back to GLAdvancedDelegate's own holders.
                            return super.onCreateViewHolder(parent, viewType);
                        case TYPE_ITEM:
                            return new RecommendHolder(parent, R.layout.item_bind_success_recommend, pOwner, pFollowCallBack);
                    }
                }
            };
            setDelegate(mDelegate);
        }

        public void updateList(List<UserInfoPojoProto> identityPojoProtos) {
            if (PatchProxy.isSupport(new Object[]{identityPojoProtos}, this, changeQuickRedirect, false, 136337, new Class[]{List.class}, Void.TYPE)
                    ) {
                PatchProxy.accessDispatchVoid(new Object[]{identityPojoProtos}, this, changeQuickRedirect, false, 136337, new Class[]{List.class}, Void.TYPE);
                return;
            }
            // Clearing first makes each call replace the rows rather than append, and leaves the
            // adapter empty for a null or empty list.
            clear();
            if (identityPojoProtos != null && identityPojoProtos.size() > 0) {
                // Caps the rows at five, taking them in list order: 8 users yield 5 rows, 3 users
                // yield 3.
                int count = identityPojoProtos.size() > 5 ? 5 : identityPojoProtos.size();
                for (int i = 0; i < count; i++) {
                    // New FollowWrap objects are made on every call, so each row starts with
                    // isFollow false whatever earlier taps did.
                    add(SuccessAdapter.TYPE_ITEM, new FollowWrap(identityPojoProtos.get(i)));
                }
            }
            // A full refresh, since the whole row set may have changed.
            notifyDataSetChanged();
        }
    }

    public static class RecommendHolder extends BaseViewHolder<FollowWrap> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView avatar;
        public TextView tvLine1;
        public TextView tvLine2;
        public TextView tvLine3;
        public FollowBtnV2 mFollowBtn;
        public ImageView ivId;
        View divider;
        /**
         * Lifecycle the dialog answer and follow results are observed against; LiveData drops
         * these observers once it is destroyed.
         */
        private LifecycleOwner owner;
        private FollowCallBack mFollowCallBack;

        public RecommendHolder(ViewGroup parent, int layoutRes, LifecycleOwner pOwner, FollowCallBack pFollowCallBack) {
            super(parent, layoutRes);
            this.owner = pOwner;
            this.mFollowCallBack = pFollowCallBack;
        }

        @Override
        public void findViews() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 136323, new Class[0], Void.TYPE)
                    ) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 136323, new Class[0], Void.TYPE);
                return;
            }
            // Caches the row's child views for onBindViewHolder; the ids come from
            // item_bind_success_recommend, the layout SuccessAdapter builds this holder with.
            mFollowBtn = itemView.findViewById(R.id.follow_btn);
            avatar = itemView.findViewById(R.id.avatar);
            tvLine1 = itemView.findViewById(R.id.l1);
            tvLine2 = itemView.findViewById(R.id.l2);
            tvLine3 = itemView.findViewById(R.id.l3);
            ivId = itemView.findViewById(R.id.iv_identity_authentic);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        public void onBindViewHolder(FollowWrap data, List payloads) {
            if (PatchProxy.isSupport(new Object[]{data, payloads}, this, changeQuickRedirect, false, 136324, new Class[]{FollowWrap.class, List.class}, Void.TYPE)
                    ) {
                PatchProxy.accessDispatchVoid(new Object[]{data, payloads}, this, changeQuickRedirect, false, 136324, new Class[]{FollowWrap.class, List.class}, Void.TYPE);
                return;
            }
            UserInfoEntity info;
            RecordEntity record;
            // With null data, info and record stay null, giving a null name and icon and a fan
            // count of 0.
            info = data != null ? data.getUserInfo().getUinfo() : null;
            if (data != null && data.getUserInfo().getRoleCount() > 0)
                data.getUserInfo().getRole(0);
            record = data != null ? data.getUserInfo().getRecord() : null;
            String iconUrl = info != null ? info.getIcon() : null;
            String name = info != null ? info.getNick() : null;
            long fansCount = record != null ? record.getFollowerCount() : 0;
            tvLine1.setText(name);
            // The second line shows only when there is authentication text; otherwise it is
            // cleared and hidden so a recycled row does not keep another user's text.
            if (info != null && !TextUtils.isEmpty(info.getIdentityAuthenticInfo())) {
                tvLine2.setText(info.getIdentityAuthenticInfo());
                tvLine2.setVisibility(VISIBLE);
            } else {
                tvLine2.setText("");
                tvLine2.setVisibility(GONE);
            }
            // iv_after_name is looked up on every bind rather than cached in findViews.
            IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(info), (ImageView) itemView.findViewById(R.id.iv_after_name), tvLine1, ivId);
            // The fan count goes through StringUtil.formatFansCount before filling the
            // info_follow_count_new string.
            tvLine3.setText(context.getString(R.string.info_follow_count_new, StringUtil.formatFansCount(fansCount)));
            GLImageLoader.build(avatar).displayAvatar(iconUrl).into(avatar);
            // The selected flag mirrors FollowWrap.isFollow and is what the click handler reads to
            // choose between follow and unfollow.
            mFollowBtn.setSelected(data.isFollow());
            // A new listener replaces the previous one on each bind, so a recycled holder acts on
            // the data it currently shows.
            mFollowBtn.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 136330, new Class[]{View.class}, Void.TYPE)
                            ) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 136330, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    if (v.isSelected()) {
                        // A followed user needs confirmation; only a true answer from the dialog
                        // unfollows.
                        showUnfollowDialog(context).observe(owner, new Observer<Boolean>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onChanged(Boolean deleteAllowed) {
                                if (PatchProxy.isSupport(new Object[]{deleteAllowed}, this, changeQuickRedirect, false, 136331, new Class[]{Boolean.class}, Void.TYPE)
                                        ) {
                                    PatchProxy.accessDispatchVoid(new Object[]{deleteAllowed}, this, changeQuickRedirect, false, 136331, new Class[]{Boolean.class}, Void.TYPE);
                                    return;
                                }
                                if (deleteAllowed) {
                                    unFollow(data);
                                }
                            }
                        });
                    } else {
                        follow(data);
                    }
                }
            });
        }

        /**
         * Sends a follow request for the row's user; on a true result the wrap and button are
         * marked followed and the button goes to state 3, while false or null puts it back to
         * state 1.
         */
        private void follow(FollowWrap pFollowWrap) {
            if (PatchProxy.isSupport(new Object[]{pFollowWrap}, this, changeQuickRedirect, false, 136326, new Class[]{FollowWrap.class}, Void.TYPE)
                    ) {
                PatchProxy.accessDispatchVoid(new Object[]{pFollowWrap}, this, changeQuickRedirect, false, 136326, new Class[]{FollowWrap.class}, Void.TYPE);
                return;
            }
            mFollowCallBack.follow(pFollowWrap.getUserInfo().getUid()).observe(owner, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Boolean result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 136335, new Class[]{Boolean.class}, Void.TYPE)
                            ) {
                        PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 136335, new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    if (result != null && result) {
                        pFollowWrap.setFollow(true);
                        mFollowBtn.setSelected(true);
                        mFollowBtn.setState(3);
                    } else {
                        mFollowBtn.setState(1);
                    }
                }
            });
            // State 2 is applied as soon as the observer is registered and stays until a result
            // arrives.
            this.mFollowBtn.setState(2);
        }

        /**
         * Mirror of follow: a true result clears the wrap's flag and moves the button to state 1,
         * while false or null restores state 3.
         */
        private void unFollow(FollowWrap pFollowWrap) {
            if (PatchProxy.isSupport(new Object[]{pFollowWrap}, this, changeQuickRedirect, false, 136325, new Class[]{FollowWrap.class}, Void.TYPE)
                    ) {
                PatchProxy.accessDispatchVoid(new Object[]{pFollowWrap}, this, changeQuickRedirect, false, 136325, new Class[]{FollowWrap.class}, Void.TYPE);
                return;
            }
            mFollowCallBack.unFollow(pFollowWrap.getUserInfo().getUid()).observe(owner, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Boolean result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 136333, new Class[]{Boolean.class}, Void.TYPE)
                            ) {
                        PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 136333, new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    if (result != null && result) {
                        pFollowWrap.setFollow(false);
                        mFollowBtn.setSelected(false);
                        mFollowBtn.setState(1);
                    } else {
                        mFollowBtn.setState(3);
                    }
                }
            });
            this.mFollowBtn.setState(2);
        }
    }

    /**
     * Row model pairing a user with a follow flag; the flag starts false and changes only when a
     * follow or unfollow request succeeds, and it survives view recycling because it lives in the
     * adapter's data rather than the holder.
     */
    public static class FollowWrap {
        public UserInfoPojoProto userInfo;
        public boolean isFollow;

        public FollowWrap(UserInfoPojoProto pUserInfo) {
            this.userInfo = pUserInfo;
        }

        public UserInfoPojoProto getUserInfo() {
            return userInfo;
        }

        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean follow) {
            isFollow = follow;
        }
    }
}
