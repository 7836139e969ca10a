/*
 * Binds one group-chat search result to a RecyclerView row. The row shows the name with the
 * keyword highlighted, the avatar, hot level, member count, an optional introduction and square
 * name, and an action button. The button's label and click handler depend on whether the user is a
 * member, has already applied, or can join. setTeam stores the TeamWrapper that every click
 * listener later reads through isHasTeamInfo. The square name loads off the main thread into
 * mDisposable, which is disposed on rebind and when the hosting lifecycle owner is destroyed. Join
 * and apply clicks first run checkJoinTeam on an IO thread, then join, open the apply screen, or
 * show the check's message.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemSearchGroupChatItemBinding;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3;
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchGroupChatFragment;
import com.netease.gl.compfeed.feed.log.DualSearchLogger;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.feed.log.SearchParamEvent;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.search.adapter.SearchGroupChatAdapter;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult;
import com.netease.gl.servicesearch.bean.SearchGroupChatWrapper;
import com.netease.gl.servicesearch.proto.SearchGroupChatProto;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * 搜索群聊，群组信息卡片
 */
public class SearchGroupChatViewHolder extends RecyclerView.ViewHolder implements LifecycleObserver {

    //群组显示状态
    private static final int JOIN__TYPE = 0;
    private static final int APPLY_ALREADY_TYPE = 1;
    private static final int ENTER_TYPE = 2;
    /**
     * UN_SET_TYPE has no case in setButtonState, so passing it, or any value other than the three
     * above, leaves the button as it was.
     */
    private static final int UN_SET_TYPE = -1;

    private static final int BUTTON_PADDING_LEFT_RIGHT = 5;
    private static final int BUTTON_PADDING_TOP_BOTTOM = 9;

    /**
     * Static redirect consulted by every PatchProxy.proxy call in this class; when a patch reports
     * isSupported, the method returns the patch's result instead of running the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ItemSearchGroupChatItemBinding mBinding;
    private Context mContext;
    /**
     * Holds only the square-name lookup from setTeam; disposed before each new lookup and in
     * destroy so a late result no longer writes into this row.
     */
    private Disposable mDisposable;
    /**
     * Supplies the account id for join checks and receives updateTeam after a successful join; may
     * be null, which getJoinAccount turns into an empty account.
     */
    private SearchGroupChatAdapter mAdapter;

    /**
     * When this is 1, setTeam always hides the introduction line.
     */
    private final int mFrom;
    private final GLFragment mFragment;
    /**
     * Set after the first registration so the holder is added to the owner's lifecycle once,
     * however many times setTeam runs.
     */
    private boolean mLifecycleObserverInit;
    private boolean mHideTopMargin = false;

    public boolean isHideTopMargin() {
        return mHideTopMargin;
    }

    public void setHideTopMargin(boolean topMarginHide) {
        this.mHideTopMargin = topMarginHide;
    }


    /**
     * Inflates the data-bound row layout without attaching it to parent, which RecyclerView does
     * itself, and wraps it in a new holder.
     */
    public static SearchGroupChatViewHolder create(Context context, ViewGroup parent, SearchGroupChatAdapter searchGroupChatAdapter, int from, GLFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, searchGroupChatAdapter, new Integer(from), fragment}, null, changeQuickRedirect, true, 67636, new Class[]{Context.class, ViewGroup.class, SearchGroupChatAdapter.class, Integer.TYPE, GLFragment.class}, SearchGroupChatViewHolder.class);
        if (result.isSupported) {
            return (SearchGroupChatViewHolder) result.result;
        }
        ItemSearchGroupChatItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_search_group_chat_item, parent, false);
        return new SearchGroupChatViewHolder(binding, searchGroupChatAdapter, from, fragment);
    }

    /**
     * The context comes from the inflated root, so it is whatever context inflated the layout;
     * setTeam registers for ON_DESTROY only when that context is a LifecycleOwner.
     */
    public SearchGroupChatViewHolder(ItemSearchGroupChatItemBinding binding, SearchGroupChatAdapter searchGroupChatAdapter, int from, GLFragment fragment) {
        super(binding.getRoot());
        mBinding = binding;
        mContext = mBinding.getRoot().getContext();
        mAdapter = searchGroupChatAdapter;
        mFrom = from;
        mFragment = fragment;

        // A tap anywhere on the row opens team info; the button's own listener is set later by
        // setButtonState.
        mBinding.getRoot().setOnClickListener(mOpenTeamInfoClickListener);
    }

    /**
     * Last successfully bound item; assigned only after the null checks in setTeam pass, so an
     * early return leaves the previous team in place for the click listeners.
     */
    private SearchGroupChatWrapper.TeamWrapper mTeamWrapper;

    /**
     * Returns without touching any view if the wrapper, its team or its result is null. The button
     * state resolves asynchronously from a LiveData and the square name from a background lookup;
     * everything else is set synchronously. It ends by logging an exposure with the team id, or ""
     * when the id is null.
     */
    public void setTeam(SearchGroupChatWrapper.TeamWrapper teamWrapper, String keyword, int matchType, int position, boolean isFirst) {
        if (PatchProxy.proxy(new Object[]{teamWrapper, keyword, new Integer(matchType), new Integer(position), new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 67642, new Class[]{SearchGroupChatWrapper.TeamWrapper.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (teamWrapper == null) {
            return;
        }

        final Team team = teamWrapper.team;
        final SearchGroupChatProto.SearchGroupChatResult teamResult = teamWrapper.result;

        if (team == null || teamResult == null) {
            return;
        }

        // Registering here, before any lookup starts, lets destroy dispose the square lookup when
        // the host is destroyed.
        if (mContext instanceof LifecycleOwner) {
            initLifecycleObserver((LifecycleOwner) mContext);
        }

        mTeamWrapper = teamWrapper;
        // Empty names show as blank; otherwise SearchMatchHelper tints matches of keyword with the
        // theme primary colour.
        mBinding.tvGroupChatName.setText(!TextUtils.isEmpty(team.getName()) ? getHighlightTeamName(team.getName(), keyword) : "");
        LiveData<Boolean> isApplyJoinGroup = Sdks.serviceIMSdk.teamHelper().isApplyJoinGroup(team);
        // observeForever needs no lifecycle owner; the observer removes itself on its first value,
        // so each bind sets the button once.
        isApplyJoinGroup.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isApply) {
                if (PatchProxy.proxy(new Object[]{isApply}, this, changeQuickRedirect, false, 67657, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }

                isApplyJoinGroup.removeObserver(this);

                // Membership wins over apply state: isMyTeam true with isApply true still shows
                // Enter. A null isApply counts as false and gives Join.
                if (team.isMyTeam()) {
                    setButtonState(ENTER_TYPE);
                } else {
                    if (isApply != null && isApply) {
                        setButtonState(APPLY_ALREADY_TYPE);
                    } else {
                        setButtonState(JOIN__TYPE);
                    }
                }
            }
        });

        String url = team.getIcon();
        // The image load is tied to mFragment, and the default team avatar is shown while it
        // loads.
        GLImageLoader.build(mFragment).displayTinyAvatar(url)
                .setPlaceHolder(R.drawable.ic_im_team_avatar)
                .into(mBinding.avatar);

        mBinding.hotDegreeView.setHotDegree(teamResult.hotLevel);
        // Appending "" turns the int count into text; passing the int alone would select
        // TextView.setText(int), which treats it as a string resource id.
        mBinding.tvTeamMemberCount.setText(team.getMemberCount() + "");
        // The introduction is hidden when it is empty or when mFrom is 1; otherwise touches on it
        // go to LinkMovement before the text is shown.
        if (TextUtils.isEmpty(team.getIntroduce()) || mFrom == 1) {
            mBinding.tvTeamIntroduce.setVisibility(View.GONE);
        } else {
            mBinding.tvTeamIntroduce.setOnTouchListener(LinkMovement.getInstance());
            mBinding.tvTeamIntroduce.setVisibility(View.VISIBLE);
            mBinding.tvTeamIntroduce.setText(team.getIntroduce(), false, null);
        }

        // Prefers the team's own square id and falls back to the deduced one; if both are empty,
        // no lookup runs.
        final String squareId = !TextUtils.isEmpty(team.getSquareId()) ? team.getSquareId() : team.getDeduceSquareId();
        // Cancels the lookup from the previous bind, so a recycled row cannot show the old team's
        // square name.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        // Hidden up front and shown only once the lookup returns an entity; an error hides it
        // again.
        mBinding.tvTeamSquare.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(squareId)) {
            // getSquare runs on an IO thread and the entity is delivered on the main thread, where
            // the view can be changed.
            mDisposable = Rx2Creator.createObservable(() -> {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{squareId}, null, changeQuickRedirect, true, 67651, new Class[]{String.class}, AppConfigEntity.class);
                        return result.isSupported ? (AppConfigEntity) result.result : Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
                    })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(entity -> {
                        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 67650, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mBinding.tvTeamSquare.setVisibility(View.VISIBLE);
                        mBinding.tvTeamSquare.setText(entity.name);
                    }, e -> {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 67649, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mBinding.tvTeamSquare.setVisibility(View.GONE);
                    });
        } else {
            mBinding.tvTeamSquare.setVisibility(View.GONE);
        }

        DualSearchLogger.INSTANCE.exp_search_group(PageUtils.findPageId(mFragment), team.getId() != null ? team.getId() : "");
    }

    private CharSequence getHighlightTeamId(String teamId, String keyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId, keyword}, this, changeQuickRedirect, false, 67641, new Class[]{String.class, String.class}, CharSequence.class);
        return result.isSupported ? (CharSequence) result.result : TextUtils.concat(new SpannableString(ContextProvider.getGlobalContext().getString(R.string.main_search_group_chat_view_holder_group_number_)), SearchMatchHelper.getHighlightString(teamId, !StringUtil.safeEquals(teamId, keyword) ? "" : keyword, SkinUtils.getColor(mContext, R.color.themeColorPrimary)));
    }

    /**
     * Tints occurrences of keyword in name with the theme primary colour; SearchMatchHelper
     * decides what counts as a match.
     */
    private SpannableString getHighlightTeamName(String name, String keyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, keyword}, this, changeQuickRedirect, false, 67640, new Class[]{String.class, String.class}, SpannableString.class);
        return result.isSupported ? (SpannableString) result.result : SearchMatchHelper.getHighlightString(name, keyword, SkinUtils.getColor(mContext, R.color.themeColorPrimary));
    }

    /**
     * Changes only the avatar's left margin. Layout params that are not MarginLayoutParams are
     * left as they are, and any exception is printed and swallowed.
     */
    public void setViewLeftRightMargin(int leftMargin) {
        if (PatchProxy.proxy(new Object[]{new Integer(leftMargin)}, this, changeQuickRedirect, false, 67643, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        try {
            ViewGroup.LayoutParams params = mBinding.avatar.getLayoutParams();
            if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = leftMargin;
                mBinding.avatar.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null owner or after the first registration, so repeated binds never add
     * the holder to the lifecycle twice.
     */
    private void initLifecycleObserver(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 67637, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        if (owner == null || mLifecycleObserverInit) {
            return;
        }
        //只监听ON_DESTROY，其它事件自己处理
        owner.getLifecycle().addObserver(this);
        mLifecycleObserverInit = true;
    }

    /**
     * Runs when the observed owner reaches ON_DESTROY and disposes the pending square lookup so
     * its callbacks no longer touch the views.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Restyles the single tvTips view as Join, Applied or Enter and swaps its click listener to
     * match. Colours and drawables come from SkinUtils, so they follow the current skin.
     */
    private void setButtonState(int buttonType) {
        if (PatchProxy.proxy(new Object[]{new Integer(buttonType)}, this, changeQuickRedirect, false, 67639, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        switch (buttonType) {
            case JOIN__TYPE:
                mBinding.tvTips.setText(mContext.getResources().getString(R.string.join_group_chat));
                mBinding.tvTips.setTextColor(SkinUtils.getColor(mContext, R.color.themeColorPrimary));
                mBinding.tvTips.setBackground(SkinUtils.getDrawable(mContext, R.drawable.se_search_group_btn));
                mBinding.tvTips.setOnClickListener(mJoinClickListener);
                break;

            case APPLY_ALREADY_TYPE:
                mBinding.tvTips.setText(mContext.getResources().getString(R.string.apply_group_chat_already));
                mBinding.tvTips.setTextColor(SkinUtils.getColor(mContext, R.color.search_groupchat_enter_chat_text_color));
                mBinding.tvTips.setBackground(SkinUtils.getDrawable(mContext, R.drawable.sh_item_search_group_chat_normal));
                // In the applied state the listener only records the click, so a tap has no other
                // effect.
                mBinding.tvTips.setOnClickListener(mApplyAlreadyClickListener);
                break;

            case ENTER_TYPE:
                mBinding.tvTips.setText(mContext.getResources().getString(R.string.enter_group_chat));
                mBinding.tvTips.setTextColor(SkinUtils.getColor(mContext, R.color.search_groupchat_enter_chat_text_color));
                mBinding.tvTips.setBackground(SkinUtils.getDrawable(mContext, R.drawable.sh_item_search_group_chat_normal));
                mBinding.tvTips.setOnClickListener(mEnterGroupchatClickListener);
                break;

            default:
                break;
        }
    }

    /**
     * Account passed to checkJoinTeam: the adapter's uid, or "" when the adapter or its uid is
     * null.
     */
    private String getJoinAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67645, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String uid = mAdapter != null ? mAdapter.getUid() : null;
        return uid != null ? uid : "";
    }

    /**
     * The click is tracked before the patch check, so tracking happens even when a patch takes
     * over. Without bound team info nothing else happens. Otherwise it logs the card click, opens
     * team info, logs the search click and posts the row position on the event bus.
     */
    private View.OnClickListener mOpenTeamInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67659, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (!isHasTeamInfo()) {
                return;
            }

            String teamId = TextUtils.isEmpty(mTeamWrapper.team.getId()) ? "" : mTeamWrapper.team.getId();
            CardLogger.clk2_groupchat_7(teamId,
                    TextUtils.isEmpty(mTeamWrapper.team.getName()) ? "" : mTeamWrapper.team.getName(),
                    TextUtils.isEmpty(mTeamWrapper.team.getIntroduce()) ? "" : mTeamWrapper.team.getIntroduce(),
                    PageUtils.findPageId(mContext));
            //打开群组信息
            Sdks.serviceIMSdk.ui().startSimpleTeamInfoActivity(mContext, mTeamWrapper.team.getId());
            SearchLogHelper.clkSearchGroupInfo(PageUtils.findPageId(mFragment), teamId, Util.d(""));
            try {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed; any failure posting the event is printed and ignored.
                EventbusUtil.post(new SearchParamEvent(new SearchParamEvent.SearchResultLocation(SearchGroupChatViewHolder.class, getAdapterPosition())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener mApplyAlreadyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
        }
    };

    /**
     * Opens the chat session of the bound team and logs the button click; used only when the user
     * is already a member.
     */
    private View.OnClickListener mEnterGroupchatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67660, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (!isHasTeamInfo()) {
                return;
            }

            Sdks.serviceIMSdk.ui().startTeamSession(mContext, mTeamWrapper.team.getId());
            logClkGroupBtn(mTeamWrapper.team, Util.d(""));
        }
    };

    /**
     * Gate for every click handler: true only with a context, a bound wrapper, a team and a
     * non-empty team id, so clicks before the first successful setTeam are ignored.
     */
    private boolean isHasTeamInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67644, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : mContext != null && mTeamWrapper != null && mTeamWrapper.team != null && !TextUtils.isEmpty(mTeamWrapper.team.getId());
    }


    /**
     * Chooses a flow by verify type: Apply goes to onClickToApply, Free and Private go to
     * onClickToJoin, and any other type starts neither. The add click is logged in every case once
     * the team check passes.
     */
    private View.OnClickListener mJoinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67661, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (!isHasTeamInfo()) {
                return;
            }

            if (VerifyTypeEnum.Apply == mTeamWrapper.team.getVerifyType()) {
                onClickToApply(mTeamWrapper.team);
            } else if (VerifyTypeEnum.Free == mTeamWrapper.team.getVerifyType() || VerifyTypeEnum.Private == mTeamWrapper.team.getVerifyType()) {
                onClickToJoin(mTeamWrapper.team);
            }
            SearchLogHelper.clkSearchGroupAdd(PageUtils.findPageId(mFragment), mTeamWrapper.team.getId(), Util.d(""));
        }
    };

    /**
     * Runs checkJoinTeam on an IO thread, then on the main thread joins directly when the result
     * is AllRight or FreeJoin. Otherwise the check's message is toasted and logClkGroupApply logs
     * the refusal. The subscription is not stored, so it runs to its end even if the row is
     * rebound.
     */
    private void onClickToJoin(final Team team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 67663, new Class[]{Team.class}, Void.TYPE).isSupported) {
            return;
        }

        Rx2Creator.createObservable(() -> {
            PatchProxyResult checkResult = PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 67664, new Class[]{Team.class}, TeamJoinCheckResult.class);
            return checkResult.isSupported ? (TeamJoinCheckResult) checkResult.result : Sdks.serviceIMSdk.teamHelper().checkJoinTeam(team, getJoinAccount());
        }).compose(Rx2Schedulers.observableIoToMain()).subscribeWith(new DisposableObserver<TeamJoinCheckResult>() {
            @Override
            public void onNext(@NonNull TeamJoinCheckResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 67669, new Class[]{TeamJoinCheckResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                boolean canJoin = false;
                if (TeamJoinCheckResult.AllRight == result) {
                    canJoin = true;
                } else if (TeamJoinCheckResult.FreeJoin == result) {
                    canJoin = true;
                }

                if (canJoin) {
                    // The loading dialog shown here is dismissed in each joinTeam callback
                    // (success, failure and exception), so every new path added there needs the
                    // same dismiss call.
                    DialogMaker.showLoadingDialog(mContext);
                    // Joins through the teamService of the fully qualified service.base Sdks, not
                    // the compfeed Sdks used elsewhere in this class.
                    com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().joinTeam(team.getId(), "", new RequestCallback<Team>() {
                        @Override
                        public void onSuccess(Team team) {

                            if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 67672, new Class[]{Team.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            DialogMaker.dismissProgressDialog();
                            // A non-null team refreshes the adapter's entry through
                            // updateTeam(team, true), logs the click, and opens the chat only when
                            // the id is non-empty; a null team just closes the dialog.
                            if (team != null) {
                                if (null != mAdapter) {
                                    SearchGroupChatAdapter adapter = mAdapter;
                                    adapter.updateTeam(team, true);
                                }
                                logClkGroupBtn(team, Util.d(""));
                                if (!TextUtils.isEmpty(team.getId())) {
                                    Sdks.serviceIMSdk.ui().startTeamSession(mContext, team.getId());
                                }
                            }
                        }

                        @Override
                        public void onFailed(int i) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 67673, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }

                            DialogMaker.dismissProgressDialog();
                            ToastUtil.showLongToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_search_group_chat_view_holder_join_failure));
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 67674, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            DialogMaker.dismissProgressDialog();
                            ToastUtil.showLongToast(mContext, ContextProvider.getGlobalContext().getString(R.string.main_search_group_chat_view_holder_join_failure));
                        }
                    });
                } else {
                    ToastUtil.showToast(mContext, result.getMessage());
                    logClkGroupApply(team, result);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 67670, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same check as onClickToJoin, but only AllRight is accepted, and it opens the apply screen
     * instead of joining. FreeJoin or any other result is toasted and passed to logClkGroupApply.
     */
    private void onClickToApply(final Team team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 67662, new Class[]{Team.class}, Void.TYPE).isSupported) {
            return;
        }

        Rx2Creator.createObservable(() -> {
            PatchProxyResult checkResult = PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 67665, new Class[]{Team.class}, TeamJoinCheckResult.class);
            return checkResult.isSupported ? (TeamJoinCheckResult) checkResult.result : Sdks.serviceIMSdk.teamHelper().checkJoinTeam(team, getJoinAccount());
        }).compose(Rx2Schedulers.observableIoToMain()).subscribeWith(new DisposableObserver<TeamJoinCheckResult>() {
            @Override
            public void onNext(@NonNull TeamJoinCheckResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 67666, new Class[]{TeamJoinCheckResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (TeamJoinCheckResult.AllRight == result) {
                    Sdks.serviceIMSdk.ui().startApplyJoinTeamActivity(mContext, team);
                    logClkGroupBtn(team, Util.d(""));
                } else {
                    ToastUtil.showToast(mContext, result.getMessage());
                    logClkGroupApply(team, result);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 67667, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Empty id, name and introduction become ""; the square id falls back to the deduced one as in
     * setTeam. Exceptions from logging are printed and swallowed, so they cannot stop the chat
     * from opening after a join.
     */
    private void logClkGroupBtn(final Team team, String location) {
        if (PatchProxy.proxy(new Object[]{team, location}, this, changeQuickRedirect, false, 67646, new Class[]{Team.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            CardLogger.clk2_groupchat_9(
                    TextUtils.isEmpty(team.getId()) ? "" : team.getId(),
                    TextUtils.isEmpty(team.getName()) ? "" : team.getName(),
                    TextUtils.isEmpty(team.getIntroduce()) ? "" : team.getIntroduce(),
                    location,
                    PageUtils.findPageId(mContext),
                    false,
                    TextUtils.isEmpty(team.getSquareId()) ? team.getDeduceSquareId() : team.getSquareId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a button click only for AlreadyApply, FullMember and NotAllow; a null result or any
     * other refusal is not logged.
     */
    private void logClkGroupApply(Team team, TeamJoinCheckResult result) {
        if (PatchProxy.proxy(new Object[]{team, result}, this, changeQuickRedirect, false, 67647, new Class[]{Team.class, TeamJoinCheckResult.class}, Void.TYPE).isSupported) {
            return;
        }

        if (result == null) {
            return;
        }

        try {
            if (TeamJoinCheckResult.AlreadyApply == result) {
                logClkGroupBtn(team, Util.d(""));
            } else if (TeamJoinCheckResult.FullMember == result) {
                logClkGroupBtn(team, Util.d(""));
            } else if (TeamJoinCheckResult.NotAllow == result) {
                logClkGroupBtn(team, Util.d(""));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67648, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Class<?> parentFragmentClass = mAdapter.getParentFragmentClassForLog();
        return parentFragmentClass == ChildSearchGroupChatFragment.class ? Util.d("") : parentFragmentClass == ChildSearchCompositeFragmentV3.class ? Util.d("") : Util.d("");
    }
}
