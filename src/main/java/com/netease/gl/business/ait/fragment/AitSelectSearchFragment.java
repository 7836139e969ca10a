/*
 * A search screen for picking a team member to mention. Text typed into the search field goes to
 * updateData, which asks the inherited viewModel to query members of teamId and pushes each result
 * list into the adapter. Tapping a result records it in the shared viewModel's selection and
 * closes the screen. onActivityCreated must run before any search, because it reads teamId and
 * builds the adapter and listeners that updateData relies on. Every method first offers the call
 * to PatchProxy.proxy, and when that reports isSupported it returns the supplied result instead of
 * running its own body.
 */
package com.netease.gl.business.ait.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.ait.holder.TeamAitSelectItemViewHolder;
import com.netease.gl.business.ait.vm.AitSelectFragmentVM;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentContactSelectSearchListBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class AitSelectSearchFragment extends AitSelectFragmentVM implements View.OnClickListener {
    /**
     * Read by every PatchProxy.proxy call in this class; each call passes its own number
     * (1000–1017) to name the method it stands for.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    FragmentContactSelectSearchListBinding mBinding;
    private BaseAdapter adapter;
    private String teamId;
    /**
     * The list handed to the adapter when it is built; later results replace the adapter's
     * contents through resetDataList, not through this list.
     */
    private List<UserInfo> datas;

    public static AitSelectSearchFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1000, new Class[0], AitSelectSearchFragment.class);
        if (!result.isSupported) {
            return new AitSelectSearchFragment();
        }
        return (AitSelectSearchFragment) result.result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1001, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's own top padding on flContent is replaced with dp_size_10, while the left,
        // right and bottom padding are kept.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1002, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (!result.isSupported) {
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_contact_select_search_list, container, false);
            View parent = mBinding.flContent;
            Resources resources = container.getResources();
            parent.setPadding(parent.getPaddingLeft(), resources.getDimensionPixelSize(R.dimen.dp_size_10),
                    parent.getPaddingRight(), parent.getPaddingBottom());
            return mBinding.getRoot();
        }
        return (View) result.result;
    }

    /**
     * Hides the soft keyboard before leaving, so it does not stay open over the previous screen.
     */
    private void performBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        KeyboardUtils.hideKeyboard(mBinding.searchEt);
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1004, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // teamId must be set here, before initRV and the first search, because both the view
        // holders and viewModel.query use it.
        teamId = getArguments().getString(Util.d(""));

        initET();
        initRV();
        setViewListener();
    }

    private void setViewListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.cancelAction.setOnClickListener(this);
        mBinding.flClear.setOnClickListener(this);
    }

    private void initET() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only afterTextChanged does any work, so each edit costs one visibility update and one
        // query.
        mBinding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1012, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The clear button becomes INVISIBLE rather than GONE, so the row keeps its width
                // when the field is empty.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    mBinding.flClear.setVisibility(View.VISIBLE);
                } else {
                    mBinding.flClear.setVisibility(View.INVISIBLE);
                }
                // A null Editable is treated as an empty query.
                updateData(s != null ? s.toString() : "");
            }
        });
        // The keyboard opens as soon as the screen is set up, so the user can type at once.
        KeyboardUtils.showKeyboard(mBinding.searchEt);
    }


    private void initRV() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        datas = new ArrayList<>();
        adapter = new BaseAdapter<>(datas, new OnItemClickListener<UserInfo>() {
            @Override
            public void onClick(View view, int position, UserInfo userInfo) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), userInfo}, this, changeQuickRedirect, false, 1013, new Class[]{View.class, Integer.TYPE, UserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The chosen user is stored in the shared viewModel before going back, so the
                // previous screen can read the selection after this one closes.
                viewModel.addSelectedUserInfo(userInfo);
                performBackPressed();
            }

            @Override
            public boolean onLongClick(View view, int position, UserInfo userInfo) {
                return false;
            }
        });
        adapter.setDelegate(new BaseDelegate() {
            @Override
            public int getItemViewType(Object object, int position) {
                // Every row uses the same view type, so one holder class serves every result.
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1016, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (!result.isSupported) {
                    // Each holder gets the viewModel and teamId so a row can show the member in
                    // the context of this team.
                    return new TeamAitSelectItemViewHolder(parent, viewModel, teamId, true);
                }
                return (BaseViewHolder) result.result;
            }
        });
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The tap is tracked before the proxy check, so it is recorded even when the body below is
        // skipped.
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1009, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.cancel_action) {
            performBackPressed();
        } else if (id == R.id.fl_clear) {
            //清除搜索框，就起位置隐藏
            mBinding.searchEt.setText("");
            updateData("");
        }
    }

    private void updateData(String searchContent) {
        if (PatchProxy.proxy(new Object[]{searchContent}, this, changeQuickRedirect, false, 1008, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty query hides the results area but leaves its space in the layout; the query
        // below still runs.
        if (TextUtils.isEmpty(searchContent)) {
            mBinding.flContent.setVisibility(View.INVISIBLE);
        } else {
            mBinding.flContent.setVisibility(View.VISIBLE);
        }

        // Each call starts a new query and adds an observer on its LiveData, tied to this
        // fragment's lifecycle so it stops once the fragment is destroyed.
        LiveData<List<UserInfo>> liveData = viewModel.query(teamId, searchContent);
        liveData.observe(this, new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<UserInfo> userInfos) {
                if (PatchProxy.proxy(new Object[]{userInfos}, this, changeQuickRedirect, false, 1017, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Whatever list the query delivers replaces the whole adapter content.
                adapter.resetDataList(userInfos);
            }
        });


    }
}
