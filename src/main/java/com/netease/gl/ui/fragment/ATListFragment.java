/*
 * Screen for picking a contact to mention: a RecyclerView of sessions with sticky letter headers,
 * an optional recent-contacts block at the top, and a side letter index. onActivityCreated runs
 * initTitle and then load, because load attaches listeners to the search views that initTitle
 * looks up, and both need the views inflated in onCreateView. The view model's contact and
 * recent-contact LiveData feed the adapter, and the adapter's session callback fills and reveals
 * the letter index. Scrolling moves the index selection and touching a letter scrolls the list.
 * Tapping a user returns their name as the activity result, posts an AtEvent and finishes the
 * activity.
 */
package com.netease.gl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.search.widget.SearchViewGroup;
import com.netease.gl.databinding.FragmentAtListBinding;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.model.AtSessions;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.service.base.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.netease.gl.serviceim.event.AtEvent;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.adapter.AtAdapter;
import com.netease.gl.ui.fragment.vm.ATFragmentVM;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class ATListFragment extends ATFragmentVM implements LetterIndexView.OnTouchingLetterChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TitleWrapper titleWrapper;

    private FragmentAtListBinding mBinding;
    private AtAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * 5dp in pixels; letter jumps pass it negated so the target row's top sits this far above the
     * list's top edge.
     */
    int offset = ScreenUtil.dip2px(5.0F);
    /**
     * Built on the first showLetterPop call and reused for every later letter.
     */
    private SafePopupWindow letterPop;

    private EditText searchEt;
    private TextView cancel;
    private FrameLayout cleanLayout;
    private SearchViewGroup searchViewGroup;

    /**
     * Returns a patch-supplied instance when PatchProxy handles the call, otherwise a plain new
     * fragment.
     */
    public static ATListFragment newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 134112, new Class[0], ATListFragment.class);
        if (proxyResult.isSupported) {
            return (ATListFragment) proxyResult.result;
        }
        return new ATListFragment();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134111, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    /**
     * Requires getView() to be non-null, so it must run after onCreateView; the search text is
     * made non-focusable so a tap reaches its click listener instead of opening typing.
     */
    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = getView();
        searchViewGroup = view.findViewById(R.id.search_view_group);
        cancel = searchViewGroup.getCancelTextView();
        searchEt = searchViewGroup.getSearchEditText();
        searchEt.setFocusable(false);
        cleanLayout = searchViewGroup.getClearLayout();
    }

    /**
     * Wires the list, the index, the search controls and the view-model observers, then starts
     * loading followed contacts; it relies on initTitle having set searchEt, cancel and
     * cleanLayout.
     */
    private void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.livIndex.setOnTouchingLetterChangedListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // Only UserInfo items react to clicks; any other item type falls through and nothing
        // happens.
        adapter = new AtAdapter(false, new DefaultItemClickLister() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, int position, Object item) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {View.class, Integer.TYPE, Object.class};
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect2, false, 134123, clsArr, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                if (item instanceof UserInfo) {
                    Intent intent = new Intent();
                    UserInfoEntity userInfoEntity = ((UserInfo) item).getUinfo();
                    // The display name is resolved through the feed SDK and delivered two ways: in
                    // the result intent under a Util.d key and as a posted AtEvent.
                    String userName = Sdks.getServiceFeedSdk().feedUtil().getUserName(userInfoEntity);
                    intent.putExtra(Util.d(""), userName);
                    EventbusUtil.post(new AtEvent(userName));
                    ATListFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                    ATListFragment.this.getActivity().finish();
                }
            }
        });
        // Null sessions are ignored; otherwise their letters fill the index and it is made
        // visible, which also switches on the scroll sync below.
        adapter.setListener(new AtAdapter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSessionUpdate(AtSessions sessions) {
                final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                final Class[] clsArr = {AtSessions.class};
                if (!PatchProxy.proxy(new Object[]{sessions}, this, changeQuickRedirect2, false, 134124, clsArr, Void.TYPE).isSupported && sessions != null) {
                    String[] letters = sessions.getLetters();
                    mBinding.livIndex.setLetters(letters);
                    mBinding.livIndex.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.recyclerView.setAdapter(adapter);

        // The observer below calls invalidateHeaders on every data change so the sticky headers
        // are rebuilt from the new data and do not show stale letters.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        mBinding.recyclerView.addItemDecoration(headersDecor);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134125, new Class[0], Void.TYPE).isSupported) {
                    headersDecor.invalidateHeaders();
                }
            }
        });

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {RecyclerView.class, Integer.TYPE, Integer.TYPE};
                if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect2, false, 134126, clsArr, Void.TYPE).isSupported) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Maps the first visible row to an index entry. With 3 recent contacts,
                    // positions 1–4 give indexPos 0–3, which is below 4, so the recent label is
                    // selected. Position 6 gives indexPos 5, minus 4 gives 1, so getSessionAt(1)
                    // is selected. Without recent contacts, position 6 selects getSessionAt(5).
                    if (mBinding.livIndex.getVisibility() == View.VISIBLE) {
                        int pos = ATListFragment.this.layoutManager.findFirstVisibleItemPosition();
                        // Row 0 is the top row ahead of both blocks, so the index selection is
                        // cleared with an empty string.
                        if (pos == 0) {
                            mBinding.livIndex.select("");
                        } else {
                            int indexPos = pos - 1;
                            if (adapter.getRecentContact() != null && !adapter.getRecentContact().isEmpty()) {
                                if (indexPos < adapter.getRecentContact().size() + 1) {
                                    mBinding.livIndex.select(Util.d(""));
                                    return;
                                } else {
                                    indexPos -= adapter.getRecentContact().size() + 1;
                                }
                            }

                            // A null session set also clears the selection rather than indexing
                            // into it.
                            if (indexPos >= 0 && adapter.getSessions() != null) {
                                mBinding.livIndex.select(adapter.getSessions().getSessionAt(indexPos));
                            } else {
                                mBinding.livIndex.select("");
                            }
                        }
                    }
                }
            }
        });

        // Logs a search click with this page's id, then asks the listener inherited from
        // ATFragmentVM to switch to search; a null listener makes the tap only log.
        searchEt.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 134127, new Class[]{View.class}, Void.TYPE).isSupported) {
                    SearchLogHelper.logClkSearch(PageUtils.findPageId(ATListFragment.this), Util.d(""));
                    ATFragmentVM.OnFragmentSwitchListener onFragmentSwitchListener = listener;
                    if (onFragmentSwitchListener != null) {
                        onFragmentSwitchListener.onSearchShow();
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 134128, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // The keyboard is hidden from searchEt before the activity handles back.
                    KeyboardUtils.hideKeyboard(searchEt);
                    ATListFragment.this.getActivity().onBackPressed();
                }
            }
        });

        cleanLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 134129, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Empties the search text only; no other state is reset here.
                    searchEt.setText("");
                }
            }
        });

        // The raw Observer's onChanged(Object) casts to AtSessions and hands off to the typed
        // overload, which skips null and otherwise replaces the adapter's sessions.
        atViewModel.observeContact().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable AtSessions atSessions) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {AtSessions.class};
                if (!PatchProxy.proxy(new Object[]{atSessions}, this, changeQuickRedirect2, false, 134130, clsArr, Void.TYPE).isSupported && atSessions != null) {
                    ATListFragment.this.adapter.update(atSessions);
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 134131, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((AtSessions) o);
                }
            }
        });

        // The second argument is true only for a non-null, non-empty list; null and empty lists
        // are still passed to the adapter with false.
        atViewModel.observeRecentContact().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable List<? extends UserInfo> userInfos) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {List.class};
                if (!PatchProxy.proxy(new Object[]{userInfos}, this, changeQuickRedirect2, false, 134132, clsArr, Void.TYPE).isSupported) {
                    adapter.update(userInfos, userInfos != null && !userInfos.isEmpty());
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 134133, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((List<? extends UserInfo>) o);
                }
            }
        });
        // Runs last, after both observers are attached.
        atViewModel.loadFollowed();
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public ATListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134113, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Bundle.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect2, false, 134114, clsArr, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        mBinding = (FragmentAtListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_at_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134115, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Super runs first, then initTitle before load, since load dereferences the views
        // initTitle assigns.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134116, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            initTitle();
            load();
        }
    }

    @Override
    public void onTouchLetter(String letter, float x, float y) {
        Object[] objArr = {letter, new Float(x), new Float(y)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, Float.TYPE, Float.TYPE};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 134119, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // SPECIAL_LETTER jumps to the very top and hides the popup. A Util.d letter jumps to row
        // 1, just past the top row. Any other letter jumps to the adapter's index for that letter.
        // Every case except the first shows the popup.
        if (letter.equals(LetterIndexView.SPECIAL_LETTER)) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            hideLetterPop();
        } else if (letter.equals(Util.d(""))) {
            layoutManager.scrollToPositionWithOffset(1, -offset);
            showLetterPop(letter, x, y);
        } else {
            int pos = adapter.getLetterIndex(letter);
            layoutManager.scrollToPositionWithOffset(pos, -offset);
            showLetterPop(letter, x, y);
        }
    }

    @Override
    public void onCancel() {
        // Hides the popup when the index reports the touch as cancelled.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134120, new Class[0], Void.TYPE).isSupported) {
            hideLetterPop();
        }
    }

    public void showLetterPop(String letter, float rawX, float rawY) {
        Object[] objArr = {letter, new Float(rawX), new Float(rawY)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, Float.TYPE, Float.TYPE};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 134121, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // A background drawable together with outside-touchable lets touches outside the popup
        // dismiss it; the width matches the parent.
        if (letterPop == null) {
            View popUpView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_letter, null);
            popUpView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            letterPop = new SafePopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            letterPop.setBackgroundDrawable(new ColorDrawable());
            letterPop.setOutsideTouchable(true);
            letterPop.setFocusable(true);
        }

        final TextView tvLetter = letterPop.getContentView().findViewById(R.id.tv_letter);
        tvLetter.setText(letter);

        Point coor = new Point();
        // coor is filled for livIndex by ViewUtil.findPositionBottom. Clamping to coor.y keeps the
        // popup from going below that point. For example, rawY 900, coor.y 800 and a measured
        // height of 120 give y = 800 - 60 = 740.
        ViewUtil.findPositionBottom(mBinding.livIndex, 0, coor);
        int h = letterPop.getContentView().getMeasuredHeight();

        float y = Math.min(rawY, coor.y);
        y = y - h / 2; //回归到中点

        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        // A popup that is already showing is moved in place, with -1 keeping its size, instead of
        // being shown again.
        if (letterPop.isShowing()) {
            letterPop.update(0, (int) y, -1, -1);
        } else {
            // Any exception from showing the window is printed and swallowed so the letter-touch
            // handling keeps running.
            try {
                letterPop.showAtLocation(mBinding.livIndex, Gravity.TOP | Gravity.START, 0, (int) y);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideLetterPop() {
        // Does nothing when the popup was never created or is not currently showing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134122, new Class[0], Void.TYPE).isSupported && letterPop != null && letterPop.isShowing()) {
            letterPop.dismiss();
        }
    }
}
