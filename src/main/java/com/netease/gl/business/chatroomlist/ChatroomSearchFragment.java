/*
 * Shows a search screen for chat rooms. Text typed into the search field is pushed into a subject,
 * debounced, and turned into a paged search through the shared ChatroomPickViewModel, and the
 * results replace the list shown by the inner adapter. Scrolling near the end of the list fetches
 * the next page and appends it, and a flag keeps only one such fetch in flight. Each row shows an
 * icon, a highlighted name, a square name looked up asynchronously and a join state read from
 * ChatRoomManager. The view model is assigned in onActivityCreated before init wires the
 * listeners, and the subscriptions and joined-room observer registered there are released in
 * onDestroy.
 */
package com.netease.gl.business.chatroomlist;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.service.ChatRoomService;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentChatroomSearchBinding;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatroomSearchFragment extends GLFragment {

    /**
     * Page size passed to every search request; page indexes start at 0 for each new keyword.
     */
    private static final int PAGE_SIZE = 20;

    private FragmentChatroomSearchBinding mBinding;
    private ChatroomPickViewModel mViewModel;

    /**
     * Receives every keyword from afterTextChanged, including the empty one; the search pipeline
     * built in init is its only subscriber.
     */
    private final PublishSubject<String> mPublishSubject = PublishSubject.create();
    /**
     * Holds the keyword pipeline and every next-page request so that onDestroy disposes all of
     * them together.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private ChatroomAdapter mChatroomAdapter;
    /**
     * This same list instance is handed to the adapter, so clear and addAll here change what the
     * adapter shows; each change is followed by notifyDataSetChanged.
     */
    private final List<Chatroom> mChatroomList = new ArrayList<>();

    /**
     * Index of the last page loaded for the current keyword: reset to 0 by a new keyword and
     * advanced only when a next-page result is non-empty.
     */
    private int mPage = 0;
    /**
     * True while a next-page request is in flight and cleared on both success and error, so
     * repeated scroll events do not start overlapping requests.
     */
    private boolean mIgnoreFetchData = false;

    public static ChatroomSearchFragment getInstance() {
        Bundle bundle = new Bundle();
        ChatroomSearchFragment fragment = new ChatroomSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inner, non-static class so that binding can read the keyword from mViewModel and call
     * requireContext on the fragment.
     */
    public class ChatroomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Chatroom> chatrooms;

        public ChatroomAdapter(List<Chatroom> list) {
            chatrooms = list;
        }

        @Override
        public int getItemCount() {
            return chatrooms.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof ChatroomViewHolder) {
                ChatroomViewHolder holder = (ChatroomViewHolder) viewHolder;
                Chatroom item = chatrooms.get(i);

                GLImageLoader.build(viewHolder.itemView.getContext())
                        .displayRoundImage(item.getIcon(), 8, false)
                        .setPlaceHolder(R.drawable.default_transparent)
                        .into(holder.ivIcon);
                // Selected means the room is already joined. This is recomputed on every bind,
                // which is why notifyDataSetChanged after login or joined-room events refreshes
                // the icons.
                holder.ivState.setSelected(
                        ChatRoomManager.INSTANCE.findJoinedChatRoom(item.getServerId()) != null);
                SearchMatchHelper.setHighlightDefault(holder.tvName, item.getName(), mViewModel.getKeyWord());

                // Cleared before the asynchronous lookup so a recycled holder does not keep the
                // previous row's square name when the lookup yields no name.
                holder.tvGame.setText("");
                mViewModel.getSquareCacheById(item.getSquareId(), new RequestCallbackWrapper<AppConfigEntity>() {
                    @Override
                    public void onResult(int i, AppConfigEntity item, Throwable exception) {
                        // A null entity or an empty name leaves the text blank.
                        if (item != null && !TextUtils.isEmpty(item.name)) {
                            SearchMatchHelper.setHighlightDefault(holder.tvGame, item.name, mViewModel.getKeyWord());
                        }
                    }
                });

                holder.ivState.setOnClickListener(v -> {
                    // A selected icon means the room is already joined, so the tap only previews
                    // it, like a tap on the row.
                    if (holder.ivState.isSelected()) {
                        //试听
                        ChatRoomLogHelper.clkChatRoomChoice(
                                PageUtils.findPageId(ChatroomSearchFragment.this.getActivity()), Util.d(""), ChatRoomLogHelper.buildLogInfo(item));
                        ChatRoomManager.INSTANCE.checkoutPreviewChatRoom(requireContext(), item);
                    } else {
                        // When not logged in, the login screen opens and the icon stays
                        // unselected.
                        if (!RepoHelper.isLogined()) {
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(v.getContext()));
                        } else {
                            //加入声昼列表
                            holder.ivState.setSelected(true);
                            ChatRoomLogHelper.INSTANCE.clkChatRoomEnter(
                                    PageUtils.findPageId(ChatroomSearchFragment.this.getActivity()),
                                    Util.d(""),
                                    mViewModel.getKeyWord(),
                                    ChatRoomLogHelper.buildLogInfo(item)
                            );
                            // The icon was set selected before this call; any result code other
                            // than 200 reverts it, so the row shows as unjoined again.
                            mViewModel.joinChatroom(item.getServerId(), new RequestCallbackWrapper<Boolean>() {
                                @Override
                                public void onResult(int i, Boolean aBoolean, Throwable exception) {
                                    if (i != 200) {
                                        holder.ivState.setSelected(false);
                                    }
                                }
                            });
                        }
                    }
                });

                //试听
                holder.itemView.setOnClickListener(v -> {
                    // A tap anywhere on the row previews the room, whatever its join state.
                    ChatRoomLogHelper.clkChatRoomChoice(PageUtils.findPageId(ChatroomSearchFragment.this.getActivity()),
                            Util.d(""), ChatRoomLogHelper.buildLogInfo(item));
                    ChatRoomManager.INSTANCE.checkoutPreviewChatRoom(requireContext(), item);
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_chatroom_search, viewGroup, false);
            return new ChatroomViewHolder(view);
        }
    }

    public static class ChatroomViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvGame;
        public ImageView ivState;

        public ChatroomViewHolder(@NonNull View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvGame = view.findViewById(R.id.tv_game);
            ivState = view.findViewById(R.id.iv_state);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept for init and the keyboard helpers, which check it for null.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chatroom_search, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The shared view model must be in place before init, because the listeners and the search
        // pipeline read it.
        mViewModel = getSharedViewModel(ChatroomPickViewModel.class);
        init();
        // Covers the first display; later show and hide transitions go through onHiddenChanged.
        showKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        // Unregisters the same observer instance that init registered with true.
        ChatRoomService.getInstance().observeJoinedChatRoom(mJoinedChatRoomOb, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }

    @Override
    public void onAuth() {
        super.onAuth();
        // Login state changed, so rebinding re-evaluates join states; the adapter is null until
        // init has run.
        if (mChatroomAdapter != null) {
            mChatroomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * onActivityCreated assigns the shared model unconditionally, so a value set here before that
     * call is replaced.
     */
    public void setViewModel(ChatroomPickViewModel viewModel) {
        mViewModel = viewModel;
    }

    private void init() {
        mBinding.ivClose.setOnClickListener(v -> {
            mViewModel.closePage();
        });

        mBinding.cancelAction.setOnClickListener(v -> {
            // Clearing the text also emits an empty keyword through the watcher, which resets the
            // search before switching back to the list.
            mBinding.searchEt.setText("");
            mViewModel.switchToList();
        });

        mBinding.flClear.setOnClickListener(v -> {
            mBinding.searchEt.setText("");
        });

        mBinding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null editable counts as an empty keyword; the clear button is shown only when
                // there is text.
                String keyWord = editable != null ? editable.toString() : "";
                if (TextUtils.isEmpty(keyWord)) {
                    mBinding.flClear.setVisibility(View.GONE);
                } else {
                    mBinding.flClear.setVisibility(View.VISIBLE);
                }
                // Every change, including clearing the field, is sent to the search pipeline.
                mPublishSubject.onNext(keyWord);
            }
        });

        mBinding.searchEt.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The search action is consumed and only keeps focus; searching is driven by text
            // changes, not by this action.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                mBinding.searchEt.requestFocus();
                return true;
            }
            return false;
        });

        mChatroomAdapter = new ChatroomAdapter(mChatroomList);
        mBinding.rvChatroom.setAdapter(mChatroomAdapter);
        mBinding.rvChatroom.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keywords arriving within the debounce window collapse to the latest one; each surviving
        // keyword starts a first-page search whose result is delivered on the main thread.
        Disposable disposable = mPublishSubject
                .debounce(1000, TimeUnit.MICROSECONDS)
                .flatMap(s -> {
                    // A new keyword restarts paging at page 0, stores the keyword in the view
                    // model for highlighting and next-page fetches, and copies it into the page
                    // log parameter before the request.
                    mPage = 0;
                    mViewModel.setKeyWord(s);
                    updatePageInfo();
                    return mViewModel.searchChatroom(s, mPage, PAGE_SIZE);
                })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(list -> {
                    mChatroomList.clear();
                    // An empty result hides the list; the empty view appears only for a non-empty
                    // keyword, so a cleared field shows neither.
                    if (list.isEmpty()) {
                        mBinding.rvChatroom.setVisibility(View.GONE);
                        mBinding.emptyView.setVisibility(
                                TextUtils.isEmpty(mViewModel.getKeyWord()) ? View.GONE : View.VISIBLE);
                    } else {
                        mBinding.rvChatroom.setVisibility(View.VISIBLE);
                        mBinding.emptyView.setVisibility(View.GONE);
                        mChatroomList.addAll(list);
                    }
                    mChatroomAdapter.notifyDataSetChanged();
                }, throwable -> {
                    mBinding.rvChatroom.setVisibility(View.GONE);
                    mBinding.emptyView.setVisibility(
                            TextUtils.isEmpty(mViewModel.getKeyWord()) ? View.GONE : View.VISIBLE);
                });
        mCompositeDisposable.add(disposable);

        mBinding.rvChatroom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager l = (LinearLayoutManager) layoutManager;
                        int lastVisiblePosition = l.findLastVisibleItemPosition();
                        // Fires when the last visible item is within the final two positions. For
                        // example, with 20 items, last visible index 18 is greater than 17, so
                        // page mPage + 1 is requested.
                        if (lastVisiblePosition > mChatroomAdapter.getItemCount() - 3 && !mIgnoreFetchData) {
                            mIgnoreFetchData = true;
                            Disposable disposable = mViewModel.searchChatroom(mViewModel.getKeyWord(), mPage + 1, PAGE_SIZE)
                                    .compose(Rx2Schedulers.observableIoToMain())
                                    .subscribe(
                                            list -> {
                                                // An empty page leaves mPage unchanged, so a later
                                                // scroll asks for the same page index again.
                                                if (!list.isEmpty()) {
                                                    mPage++;
                                                    mChatroomList.addAll(list);
                                                    mChatroomAdapter.notifyDataSetChanged();
                                                }
                                                mIgnoreFetchData = false;
                                            },
                                            throwable -> {
                                                mIgnoreFetchData = false;
                                            });
                            mCompositeDisposable.add(disposable);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ChatRoomService.getInstance().observeJoinedChatRoom(mJoinedChatRoomOb, true);
    }

    /**
     * Called by ChatRoomService when the joined rooms change; rebinding makes every state icon
     * match the new joined set.
     */
    private Observer<Pair<Boolean, List<Chatroom>>> mJoinedChatRoomOb = new Observer<Pair<Boolean, List<Chatroom>>>() {
        @Override
        public void onEvent(Pair<Boolean, List<Chatroom>> t) {
            if (mChatroomAdapter != null) {
                mChatroomAdapter.notifyDataSetChanged();
            }
        }
    };

    private void showKeyboard() {
        // The binding is null until onCreateView, so calls made before that do nothing.
        if (mBinding != null) {
            KeyboardUtils.showKeyboard(mBinding.searchEt);
        }
    }

    private void hideKeyboard() {
        if (mBinding != null) {
            KeyboardUtils.hideKeyboard(mBinding.searchEt);
        }
    }

    /**
     * Writes the current keyword into the ChatroomPickParam of the hosting LogActivity's page
     * info; other hosts or param types are left alone.
     */
    private void updatePageInfo() {
        if (getActivity() instanceof LogActivity) {
            Param param = ((LogActivity) getActivity()).getSinglePageInfo().param;
            if (param instanceof ChatroomPickActivityVM.ChatroomPickParam) {
                ChatroomPickActivityVM.ChatroomPickParam chatroomPickParam =
                        (ChatroomPickActivityVM.ChatroomPickParam) param;
                chatroomPickParam.keyword = mViewModel.getKeyWord();
            }
        }
    }
}
