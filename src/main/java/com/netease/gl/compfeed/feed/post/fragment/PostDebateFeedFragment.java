/*
 * Screen for writing a debate opinion, filling in the hooks of PostFeedFragmentVM with views from
 * its data binding. onCreateView inflates the layout and stores dataBinding, which every view
 * getter reads, so it must run before initViews or any getter. initViews shows the opinion view
 * with the draft's debate opinion and hides role selection, and readiness only requires non-empty
 * post text. Posting writes the content into feedDraftEntity, sends it in a FeedPostEvent and
 * closes the activity. Most methods first call PatchProxy.proxy and, when it reports the call as
 * supported, return its result instead of running their own body.
 */
package com.netease.gl.compfeed.feed.post.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentPostDebateFeedBinding;
import com.netease.gl.compfeed.feed.post.tool.PostToolListener;
import com.netease.gl.compfeed.feed.post.tool.PostToolWrapper;
import com.netease.gl.compfeed.feed.post.tool.PostWidgetListener;
import com.netease.gl.compfeed.feed.post.tool.PostWidgetWrapper;
import com.netease.gl.compfeed.feed.post.view.PostSelectRoleOrUserView;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.post.event.FeedPostEvent;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.sub.EmojiMultiPanel;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;

import tracking.ViewClickTracker;

public class PostDebateFeedFragment extends PostFeedFragmentVM<FragmentPostDebateFeedBinding> implements View.OnClickListener {
    /**
     * Read by every PatchProxy.proxy call in this class; the anonymous touch listener declares its
     * own field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true on every call; initViews also hides the selector from getPostSelectRoleView
     * directly.
     */
    @Override
    public boolean isHideUserRoleView() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Class[] args = new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 52377, args, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // attachToRoot is false because the fragment returns the root for the framework to attach;
        // the binding kept here backs every view getter below.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_debate_feed, container, false);
        return dataBinding.getRoot();
    }

    public static PostDebateFeedFragment newInstance(Bundle extras) {
        Class[] args = new Class[]{Bundle.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{extras}, null, changeQuickRedirect, true, 52376, args, PostDebateFeedFragment.class);
        if (proxy.isSupported) {
            return (PostDebateFeedFragment) proxy.result;
        }
        // The extras bundle becomes the fragment arguments, where the base class can read it
        // later.
        PostDebateFeedFragment fragment = new PostDebateFeedFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void initViews() {
        Class[] args = new Class[]{};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 52382, args, void.class);
        if (proxy.isSupported) {
            return;
        }
        // The base setup runs first; feedDraftEntity and its debateData must be set by this point,
        // since initData reads the opinion content from them.
        super.initViews();

        dataBinding.postOpinionView.setVisibility(View.VISIBLE);
        dataBinding.postOpinionView.initData(feedDraftEntity.debateData.getOpinionContent());

        // The title bar's role or user selector is hidden for this screen, and initRoleData below
        // loads no data into it.
        if (getPostSelectRoleView() != null) {
            getPostSelectRoleView().setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageTitle() {
        Class[] args = new Class[]{};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 52378, args, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getString(R.string.opinion_send_opinion_text);
    }

    @Override
    public void afterReviewContentToPost() {
        Class[] args = new Class[]{};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 52386, args, void.class);
        if (proxy.isSupported) {
            return;
        }
        // The content is built first so the draft is complete before it is handed to the event
        // along with the draft's configured circle id.
        buildContentBeforePost();

        EventbusUtil.postSticky(new FeedPostEvent(feedDraftEntity, feedDraftEntity.getConfigCircleId()));
        // getActivity is null once the fragment is detached, and in that case finishing is
        // skipped.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public int getContentType() {
        return 1;
    }

    @Override
    public PostToolWrapper getPostToolWrapper(PostToolListener toolListener) {
        Class[] args = new Class[]{PostToolListener.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{toolListener}, this, changeQuickRedirect, false, 52383, args, PostToolWrapper.class);
        if (proxy.isSupported) {
            return (PostToolWrapper) proxy.result;
        }

        return new PostToolWrapper(
                dataBinding.postOptionView,
                dataBinding.postInputBar,
                toolListener
        );
    }

    @Override
    public PostWidgetWrapper getPostWidgetWrapper(PostWidgetListener widgetListener) {
        // This screen has no widget wrapper, so callers receive null.
        return null;
    }

    /**
     * Role data from the app config is ignored, consistent with the hidden role selector.
     */
    @Override
    public void initRoleData(AppConfigEntity configEntity) {

    }

    @Override
    public PostSelectRoleOrUserView getPostSelectRoleView() {
        return dataBinding.titleLayout.llRoleOrUserinfo;
    }

    @Override
    public boolean isPostParamIllegal(boolean isFromClickPost) {
        // Always false, so this check rejects no parameters; isReadyPost still requires text.
        return false;
    }

    @Override
    public boolean isReadyPost(boolean isClickPost) {
        Class[] args = new Class[]{boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isClickPost ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52387, args, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Empty text always fails. The toast appears only when isClickPost is true, so a check
        // with false returns false silently; for example, tapping post on a blank editor shows the
        // toast and returns false.
        if (!hasContent()) {
            if (isClickPost) {
                ToastUtil.showLongToast(getActivity(), getString(R.string.post_feed_content_is_empty));
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean hasContent() {
        Class[] args = new Class[]{};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 52388, args, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Both null and zero-length text count as no content under TextUtils.isEmpty.
        return !TextUtils.isEmpty(getPostContent());
    }

    @Override
    public FeedContentBody getContentBody() {
        Class[] args = new Class[]{};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 52379, args, FeedContentBody.class);
        if (proxy.isSupported) {
            return (FeedContentBody) proxy.result;
        }

        // The current editor text is written into the draft body before it is returned, so each
        // call reflects the latest text and also updates the draft.
        feedDraftEntity.getDraftBody().setText(getPostContent());
        return feedDraftEntity.getDraftBody();
    }

    @Override
    public String getOriginContentBodyText() {
        Class[] args = new Class[]{};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 52380, args, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Calls the parent's getPostContent explicitly, which is the same text getContentBody
        // stores in the draft.
        return super.getPostContent();
    }

    /**
     * These getters hand the base class the emoji panel, editor, counter and post button from
     * dataBinding, so they only return views after onCreateView has run.
     */
    @Override
    public EmojiMultiPanel getEmojiPanel() {
        return dataBinding.emojiPanel;
    }

    @Override
    public boolean isFromVerticalComic() {
        // Reports this screen as coming from neither a vertical comic nor a share.
        return false;
    }

    @Override
    public boolean isFromShare() {
        return false;
    }

    @Override
    public YXEditText getTXEditText() {
        return dataBinding.feedContentEditText;
    }

    @Nullable
    @Override
    public TextView getContentCountTextView() {
        return dataBinding.tvTextCount;
    }

    @Override
    public TextView getBottomPostBtn() {
        return dataBinding.tvPost;
    }

    @Override
    public TitleWrapper getTitleWrapper() {
        Class[] args = new Class[]{};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 52381, args, TitleWrapper.class);
        if (proxy.isSupported) {
            return (TitleWrapper) proxy.result;
        }

        return new TitleWrapper(dataBinding.titleLayout.getRoot());
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, leaving back handling to the caller.
        return false;
    }

    @Override
    public void fillEditTextDefaultContent() {
        Class[] args = new Class[]{};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 52385, args, void.class);
        if (proxy.isSupported) {
            return;
        }

        // Skipped when there is no draft or no default text; otherwise FeedContentUtil converts
        // the default into styled text before it fills the editor.
        if (feedDraftEntity != null && !TextUtils.isEmpty(feedDraftEntity.getDefaultContent())) {
            SpannableString glContent = FeedContentUtil.getGlContentNotOnlyColorLink(getContext(), feedDraftEntity.getDefaultContent());
            getTXEditText().setText(glContent);
            // 光标移动到文本最后
            if (!selectionStart) {
                getTXEditText().setSelection(glContent.length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are only reported to the tracker, and no view-specific action follows.
        ViewClickTracker.trackClick(v);
    }

    private void initContentEdittext() {
        Class[] args = new Class[]{};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 52384, args, void.class);
        if (proxy.isSupported) {
            return;
        }
        // The listener calls getTXEditText on each touch, so it always checks the binding's
        // current editor.
        getTXEditText().setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                Class[] args = new Class[]{View.class, MotionEvent.class};
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, ev}, this, changeQuickRedirect, false, 52389, args, boolean.class);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                try {
                    // While focused, keep parents from stealing the touch so the text can scroll
                    if (getTXEditText() != null && getTXEditText().hasFocus()) {
                        // While the editor is focused, parents are blocked from intercepting every
                        // action; only ACTION_SCROLL lets them intercept again, and that event is
                        // consumed with true.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any other action, or a touch without focus, returns false so the EditText still
                // handles the touch; an exception is printed and handled the same way.
                return false;
            }
        });
    }
}
