/*
 * Lets the user pick a person to mention by typing a nickname. Each edit of the search field
 * queries the inherited view model, and the matches fill a list whose rows come from the nested
 * delegate. Picking a row, or tapping the hint that shows the typed text, sends the name to
 * setResult. setResult sets the activity result, posts an AtEvent and finishes the activity. When
 * nothing local matches, a "more" row lets the inherited listener open a remote search with the
 * last typed text, which is kept in nick and also read by every row holder; setup runs in
 * onActivityCreated in a fixed order.
 */
package com.netease.gl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.search.widget.SearchViewGroup;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.event.AtEvent;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.adapter.holder.AtItemViewHolder;
import com.netease.gl.ui.fragment.vm.ATFragmentVM;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses atViewModel for local queries and listener for the remote search, both taken from
 * ATFragmentVM.
 */
public class ATSearchFragment extends ATFragmentVM implements View.OnClickListener {

    // Hot-fix redirect; when a patch supports a method, its result replaces the original body.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing list given to the adapter when it is built; later updates go through
     * adapter.resetDataList rather than editing this list.
     */
    private List<UserInfo> datas;
    private BaseAdapter adapter;

    /**
     * These views are filled in by findViews and stay null until onActivityCreated runs, so
     * nothing may touch them earlier.
     */
    private EditText searchEt;
    private FrameLayout cleanLayout;
    private TextView cancel;
    private TextView searchTips;
    private RelativeLayout moreTipsViewGroup;
    private LinearLayout localSearchLayout;
    private RecyclerView recyclerView;

    private TextView localTips;

    /**
     * Builds a fragment with no arguments; all of its state is set up later in the lifecycle.
     */
    public static ATSearchFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 134157, new Class[0], ATSearchFragment.class);
        if (result.isSupported) {
            return (ATSearchFragment) result.result;
        }
        return new ATSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134158, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134159, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without attaching to the container; the views inside are looked up later, once
        // getView() returns this root.
        return inflater.inflate(R.layout.fragment_at_search_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134160, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // findViews must come first, because initET, initRV and setViewListener all use the fields
        // it sets.
        findViews();
        initET();
        initRV();
        setViewListener();
    }

    /**
     * Hides the search bar with INVISIBLE, which keeps its space in the layout, once the remote
     * search is shown. A missing root or bar is skipped, and any exception is only printed.
     */
    private void disableSearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            View rootView = getView();
            if (rootView != null) {
                View searchView = rootView.findViewById(R.id.search_view_group);
                if (searchView != null) {
                    searchView.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the hint, the cancel label and the "more" row to this fragment's onClick, which tells
     * them apart by view id.
     */
    private void setViewListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        searchTips.setOnClickListener(this);
        cancel.setOnClickListener(this);
        moreTipsViewGroup.setOnClickListener(this);
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cancel label, edit field and clear button belong to the search bar widget and are
        // reached through its getters rather than by id. getView() must be non-null at this point.
        SearchViewGroup searchView = (SearchViewGroup) getView().findViewById(R.id.search_view_group);
        cancel = searchView.getCancelTextView();
        searchEt = searchView.getSearchEditText();
        cleanLayout = searchView.getClearLayout();

        searchTips = (TextView) getView().findViewById(R.id.search_hint);
        moreTipsViewGroup = (RelativeLayout) getView().findViewById(R.id.ll_search_more);
        localSearchLayout = (LinearLayout) getView().findViewById(R.id.local_search_layout);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
    }

    private void initET() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only afterTextChanged does work, so each finished edit, clearing included, reruns the
        // search with the whole current text.
        searchEt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 134171, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null Editable counts as empty text, which takes the reset branch of
                // updateData.
                updateData(s != null ? s.toString() : "");
            }
        });

        // The clear button empties the field, which fires the watcher above; that hides the result
        // views and empties the list.
        cleanLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 134172, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                searchEt.setText("");
            }
        });

        // Opens the keyboard on the search field as soon as the screen is set up.
        KeyboardUtils.showKeyboard(searchEt);
    }

    private void initRV() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134164, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.datas = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A row click gets the display name from the row's UserInfoEntity through the feed SDK and
        // returns it as the result. Long clicks return false, so they are not consumed.
        this.adapter = new BaseAdapter<>(datas, new OnItemClickListener<UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, int layoutPosition, UserInfo bean) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(layoutPosition), bean}, this, changeQuickRedirect, false, 134173, new Class[]{View.class, Integer.TYPE, UserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                UserInfoEntity uInfo = bean.getUinfo();
                String userName = Sdks.getServiceFeedSdk().feedUtil().getUserName(uInfo);
                setResult(userName);
            }

            @Override
            public boolean onLongClick(View view, int layoutPosition, UserInfo bean) {
                return false;
            }
        });
        // The delegate builds every row holder; the adapter is attached only after the delegate is
        // set.
        this.adapter.setDelegate(new MyBaseDelegate());
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Hands the chosen name back in two ways: as an extra on a RESULT_OK activity result, and as
     * an AtEvent on the event bus. It then finishes the host activity, so the fragment must still
     * be attached when this is called.
     */
    private void setResult(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 134165, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), result);
        getActivity().setResult(Activity.RESULT_OK, intent);
        EventbusUtil.post(new AtEvent(result));
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 134167, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Cancel hides the keyboard first, then leaves through the activity's back handling.
        if (id == R.id.cancel_action) {
            KeyboardUtils.hideKeyboard(searchEt);
            getActivity().onBackPressed();
        } else if (id == R.id.search_hint) {
            // The hint text starts with a prefix character; the rest is the chosen name.
            String tips = searchTips.getText().toString();
            // A hint of one character or none gives an empty result. A five-character hint gives
            // its last four characters.
            setResult(!TextUtils.isEmpty(tips) && tips.length() > 1 ? tips.substring(1) : "");
        } else if (id == R.id.ll_search_more) {
            // The remote search receives the last text stored by updateData. The search bar is
            // hidden only when a listener is set.
            KeyboardUtils.hideKeyboard(searchEt);
            if (listener != null) {
                listener.onRemoteSearchShow(nick);
                disableSearchView();
            }
        }
    }

    /**
     * Last text passed to updateData; it is null until the first edit reaches the watcher.
     */
    private String nick;

    private void updateData(final String nickName) {
        if (PatchProxy.proxy(new Object[]{nickName}, this, changeQuickRedirect, false, 134166, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the empty check, so clearing the field also sets nick to empty text, both
        // for the remote search and for the row holders.
        this.nick = nickName;
        // Empty text hides the clear button, hint, list and "more" row and empties the list
        // without running a query.
        if (TextUtils.isEmpty(nickName)) {
            moreTipsViewGroup.setVisibility(View.GONE);
            localSearchLayout.setVisibility(View.GONE);
            searchTips.setVisibility(View.GONE);
            cleanLayout.setVisibility(View.GONE);
            adapter.resetDataList(new ArrayList<UserInfo>());
        } else {
            cleanLayout.setVisibility(View.VISIBLE);
            searchTips.setVisibility(View.VISIBLE);
            // The hint is built from the at_tips string with the typed text put into it.
            searchTips.setText(getString(R.string.at_tips, nickName));
            // Each non-empty edit observes a new query result, tied to this fragment's lifecycle.
            // Each result delivered decides whether the list or the "more" row is shown.
            atViewModel.query(nickName).observe(this, new Observer<List<UserInfo>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable List<UserInfo> users) {

                    if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 134177, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null or empty result shows the "more" row in place of the list, which
                    // offers the remote search. Any match does the reverse.
                    if (users == null || users.size() == 0) {
                        localSearchLayout.setVisibility(View.GONE);
                        moreTipsViewGroup.setVisibility(View.VISIBLE);
                    } else {
                        localSearchLayout.setVisibility(View.VISIBLE);
                        moreTipsViewGroup.setVisibility(View.GONE);
                    }
                    // The adapter is reset with the result just as it was delivered, including a
                    // null or empty list.
                    adapter.resetDataList(users);
                }
            });
        }
    }

    /**
     * Gives row holders read access to the current keyword. It returns nick at the moment of the
     * call, so rows see later edits as well.
     */
    private GetSearchKeywordable getSearchKeywordable = new GetSearchKeywordable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getSearchKeyword() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134176, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return nick;
        }
    };

    /**
     * Builds the row holders for the adapter. Every holder made by one delegate shares a single
     * DefaultViewModel created from the application.
     */
    public final class MyBaseDelegate extends BaseDelegate {
        public static ChangeQuickRedirect changeQuickRedirect;

        private DefaultViewModel defaultViewModel;

        public MyBaseDelegate() {
            defaultViewModel = new DefaultViewModel(BaseApplication.getApplication());
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 134179, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            // Each holder is set to show the second name and is given the fragment's shared
            // keyword source.
            AtItemViewHolder holder = new AtItemViewHolder(parent, true, defaultViewModel);
            holder.setShowSecondName(true);
            holder.setGetSearchKeywordable(getSearchKeywordable);
            return holder;
        }

        @Override
        public int getItemViewType(Object bean, int position) {
            return 0;
        }
    }
}
