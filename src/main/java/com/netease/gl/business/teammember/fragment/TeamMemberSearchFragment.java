/*
 * Shows a search screen over a team's members: each edit to the search box toggles the clear
 * button and the results pane, asks the inherited mViewModel for matching members, and logs the
 * search when a team id is set. Results go into a single-type list adapter whose rows are
 * ContactSearchItemViewHolder instances holding the same view model, so each row reads the team id
 * and current keyword at bind time to highlight names and build a second-name tip. The binding
 * must exist from onCreateView before onActivityCreated wires the text watcher, the list and the
 * click listeners. Tapping a row opens that member's home page, and cancel hides the keyboard and
 * goes back.
 */
package com.netease.gl.business.teammember.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.ait.session.TeamSelectSessions;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.fragment.vm.TeamMemberFragmentVM;
import com.netease.gl.business.teammember.viewmodel.TeamMemberViewModel;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentContactSelectSearchListBinding;
import com.netease.gl.im.databinding.ItemContactSearchItemBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.session.base.utils.ChatLogHelper;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method below first calls PatchProxy with the static changeQuickRedirect field; when the
 * returned result isSupported, that result is returned (or, for void methods, the body is skipped)
 * and the code that follows does not run.
 */
public class TeamMemberSearchFragment extends TeamMemberFragmentVM implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes no arguments; the team id and search keyword are read later from the inherited
     * mViewModel rather than from a Bundle.
     */
    public static TeamMemberSearchFragment newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11555, new Class[0], TeamMemberSearchFragment.class);
        if (proxyResult.isSupported) {
            return (TeamMemberSearchFragment) proxyResult.result;
        }
        return new TeamMemberSearchFragment();
    }

    /**
     * Created together with datas in initRV; results replace its contents through resetDataList,
     * so datas only holds the adapter's starting list.
     */
    private BaseAdapter adapter;
    private List<UserInfo> datas;
    /**
     * Set in onCreateView and read by every view method here, so none of them may run before the
     * view has been created.
     */
    FragmentContactSelectSearchListBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11553, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11554, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_select_search_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11557, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            // Order matters: the watcher and keyboard come first, initRV must create the adapter
            // before any query result reaches resetDataList, and the click listeners come last.
            initET();
            initRV();
            setViewListener();
        }
    }

    private void initET() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11559, new Class[0], Void.TYPE).isSupported) {
            mBinding.searchEt.setHint(ContextProvider.getGlobalContext().getString(R.string.main_team_member_search_fragment_search_group_members));
            mBinding.searchEt.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11565, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // Null or empty text hides the clear button with INVISIBLE, which keeps
                        // its space in the layout so the search box does not shift.
                        if (s == null || TextUtils.isEmpty(s.toString())) {
                            mBinding.flClear.setVisibility(View.INVISIBLE);
                        } else {
                            mBinding.flClear.setVisibility(View.VISIBLE);
                        }
                        // Empty text still calls updateData, which hides the results pane and
                        // queries with "".
                        updateData(s != null ? s.toString() : "");
                        // Logging is skipped when the view model has no team id; otherwise the raw
                        // text, possibly empty, is logged.
                        if (!TextUtils.isEmpty(mViewModel.getTeamId())) {
                            ChatLogHelper.logGroupMemberSearch(mViewModel.getTeamId(), s != null ? s.toString() : "");
                        }
                    }
                }
            });
            // The keyboard opens as soon as the screen is set up, so the user can type without
            // tapping the box.
            KeyboardUtils.showKeyboard(mBinding.searchEt);
        }
    }

    private void initRV() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11560, new Class[0], Void.TYPE).isSupported) {
            datas = new ArrayList<>();
            // The click listener is fixed at construction, so a subclass overriding
            // getItemClickListener changes what row taps do.
            adapter = new BaseAdapter(datas, getItemClickListener());
            adapter.setDelegate(new BaseDelegate<UserInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getItemViewType(UserInfo tTeamMemberFragment, int index) {
                    // A single view type 0 means every row is built by the one onCreateViewHolder
                    // below.
                    return 0;
                }

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11566, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    if (proxyResult.isSupported) {
                        return (BaseViewHolder) proxyResult.result;
                    }
                    ContactSearchItemViewHolder item = ContactSearchItemViewHolder.create(getContext(), parent, mViewModel);
                    // Turns on the second line, which shows the group or other nickname tip under
                    // the highlighted name.
                    item.setShowSecondName(true);
                    return item;
                }
            });
            mBinding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the patch check, so the click is recorded even when a patch handles
        // it.
        ViewClickTracker.track(v);
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11563, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            if (id == R.id.cancel_action) {
                performBackPressed();
            } else if (id == R.id.fl_clear) {
                // setText fires the watcher, so updateData("") and its logging also run there, in
                // addition to the explicit call on the next line.
                mBinding.searchEt.setText("");
                updateData("");
            }
        }
    }

    private void updateData(String keyword) {
        if (!PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 11562, new Class[]{String.class}, Void.TYPE).isSupported) {
            // An empty keyword hides the results pane, but the query below still runs with it.
            if (TextUtils.isEmpty(keyword)) {
                mBinding.flContent.setVisibility(View.INVISIBLE);
            } else {
                mBinding.flContent.setVisibility(View.VISIBLE);
            }
            // Observes the LiveData returned by query with the fragment as lifecycle owner; each
            // emission replaces the adapter's whole list with the emitted members.
            mViewModel.query(keyword).observe(this, new Observer<List<UserInfo>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable List<UserInfo> tTeams) {
                    if (!PatchProxy.proxy(new Object[]{tTeams}, this, changeQuickRedirect, false, 11570, new Class[]{List.class}, Void.TYPE).isSupported) {
                        adapter.resetDataList(tTeams);
                    }
                }
            });
        }
    }

    /**
     * Row taps pass the fragment, its activity, the member uid and the team id to the session
     * listener's onHomePage; long presses return false so the event is not consumed.
     */
    public OnItemClickListener getItemClickListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11561, new Class[0], OnItemClickListener.class);
        if (proxyResult.isSupported) {
            return (OnItemClickListener) proxyResult.result;
        }
        return new OnItemClickListener<UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, int position, UserInfo userInfo) {
                if (!PatchProxy.proxy(new Object[]{view, new Integer(position), userInfo}, this, changeQuickRedirect, false, 11567, new Class[]{View.class, Integer.TYPE, UserInfo.class}, Void.TYPE).isSupported) {
                    NimUIKitImpl.getSessionListener().onHomePage(TeamMemberSearchFragment.this, getActivity(), userInfo.getUid(), mViewModel.getTeamId());
                }
            }

            @Override
            public boolean onLongClick(View view, int position, UserInfo userInfo) {
                return false;
            }
        };
    }

    private void performBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11556, new Class[0], Void.TYPE).isSupported) {
            // The keyboard is hidden before going back, while searchEt is still attached to the
            // window.
            KeyboardUtils.hideKeyboard(mBinding.searchEt);
            getActivity().onBackPressed();
        }
    }

    private void setViewListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11558, new Class[0], Void.TYPE).isSupported) {
            mBinding.cancelAction.setOnClickListener(this);
            mBinding.flClear.setOnClickListener(this);
        }
    }

    /**
     * One member row: the name highlighted against the current keyword, an avatar, identity badges
     * and an optional second line. It keeps the view model passed to create, so the team id and
     * keyword are read on every bind rather than fixed at creation.
     */
    public static class ContactSearchItemViewHolder extends BaseViewHolder<UserInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static ContactSearchItemViewHolder create(Context context, ViewGroup parent, TeamMemberViewModel mViewModel) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, mViewModel}, null, changeQuickRedirect, true, 11572, new Class[]{Context.class, ViewGroup.class, TeamMemberViewModel.class}, ContactSearchItemViewHolder.class);
            if (proxyResult.isSupported) {
                return (ContactSearchItemViewHolder) proxyResult.result;
            }
            // attachToRoot is false because the RecyclerView adds the row view itself.
            ItemContactSearchItemBinding itemContactsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_contact_search_item, parent, false);
            return new ContactSearchItemViewHolder(itemContactsBinding, mViewModel);
        }

        private ItemContactSearchItemBinding mBinding;
        private TeamMemberViewModel mViewModel;
        /**
         * Starts false; the onCreateViewHolder in this file sets it to true before the first bind.
         */
        private boolean showSecondName = false;

        private ContactSearchItemViewHolder(ItemContactSearchItemBinding mBinding, TeamMemberViewModel mViewModel) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            this.mViewModel = mViewModel;
        }

        @Override
        public void findViews() {

        }

        @Override
        public void onBindViewHolder(UserInfo data, List<Object> payLoads) {
            if (!PatchProxy.proxy(new Object[]{data, payLoads}, this, changeQuickRedirect, false, 11573, new Class[]{UserInfo.class, List.class}, Void.TYPE).isSupported) {
                // The display name comes from the team id and uid, not from the UserInfo fields.
                String name = TeamHelper.getDisplayNameWithoutMe(mViewModel.getTeamId(), data.getUid());
                UserInfoEntity uiBean = data.getUinfo();
                // Stays null when getUinfo returns null and is passed on as is to displayAvatar.
                String imageUrl = null;
                if (uiBean != null) {
                    imageUrl = uiBean.getIcon();
                }
                // Identity data is looked up by uid in the user info repo and drives the badge
                // views around the first name.
                RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), data.getUid());
                IdentityUiHelper.updateIdentityUi(identityData, mBinding.ivAfterName, mBinding.tvFirstName, mBinding.ivV);
                GLImageLoader.build(mBinding.userHead).displayAvatar(imageUrl).into(mBinding.userHead);
                // The first name is highlighted with the same keyword the second-line tip is
                // matched against below.
                SearchMatchHelper.setHighlightDefault(mBinding.tvFirstName, name, getSearchKeyword());
                if (isShowSecondName()) {
                    // A null pair hides the second line; otherwise first is the tip text and
                    // second picks the label, where true prefixes the group-nickname string and
                    // false the other nickname string.
                    Pair<CharSequence, Boolean> secondPair = TeamSelectSessions.TeamMatchHelper.getMatchTips(context, data.getUid(), name, getSearchKeyword(), mViewModel.getTeamId());
                    if (secondPair == null) {
                        mBinding.tvSecondName.setVisibility(View.GONE);
                    } else {
                        CharSequence secondTips;
                        if (secondPair.second == true) {
                            SpannableString span = new SpannableString(ContextProvider.getGlobalContext().getString(R.string.main_team_member_search_fragment_group_nickname_));
                            // TextUtils.concat keeps any spans carried by secondPair.first, so a
                            // highlight in the tip text survives behind the plain label.
                            secondTips = TextUtils.concat(span, secondPair.first);
                        } else {
                            SpannableString span = new SpannableString(ContextProvider.getGlobalContext().getString(R.string.main_team_member_search_fragment_great_god_nickname_));
                            secondTips = TextUtils.concat(span, secondPair.first);
                        }
                        mBinding.tvSecondName.setText(secondTips);
                        mBinding.tvSecondName.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.tvSecondName.setVisibility(View.GONE);
                }
                // The selection check mark is hidden on every row, as this list only opens home
                // pages.
                mBinding.ivChoose.setVisibility(View.GONE);
                // The bottom divider is hidden on the last row and shown on every other row, since
                // holders are reused between positions.
                if (isLastItem()) {
                    mBinding.vBottomDivider.setVisibility(View.GONE);
                } else {
                    mBinding.vBottomDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        private String getSearchKeyword() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11574, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Without a view model the keyword is "", so nothing is highlighted.
            return mViewModel != null ? mViewModel.getCurrentSearchKeyword() : "";
        }

        public boolean isShowSecondName() {
            return showSecondName;
        }

        public void setShowSecondName(boolean showSecondName) {
            this.showSecondName = showSecondName;
        }
    }
}
