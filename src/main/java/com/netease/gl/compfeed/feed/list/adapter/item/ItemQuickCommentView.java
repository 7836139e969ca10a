/*
 * Builds, on first bind, a row of an avatar and up to five tappable quick-comment text items,
 * fills it from a list of strings and can slide it down into view. bindData calls initView each
 * time; initView creates the nested layouts only once and leaves the whole view GONE. bindData
 * then hides the view for empty input or a logged-out user. Otherwise, only while the view is not
 * already VISIBLE, it loads the avatar, binds the texts and click callbacks and, when the popup
 * animation is enabled, starts a drop-in animation whose start makes the view VISIBLE. Because of
 * that visibility check, a bind while the row is shown leaves the items unchanged.
 * getAnimationView separately builds a large standalone text view for a chosen comment.
 */
package com.netease.gl.compfeed.feed.list.adapter.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论动画控件
 */
public class ItemQuickCommentView extends LinearLayout {

    /**
     * Number of comment slots built once in initView; comments past this count are never shown.
     */
    private static final int MAX_COUNT =5;
    /**
     * Redirect hook passed to each PatchProxy.proxy call in this class; when the returned result
     * reports isSupported, the method returns at once and the patch's result, if any, is used in
     * place of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set at the end of initView; together with a non-null container it stops the layout from
     * being built twice.
     */
    private boolean initialized=false;
    private ImageView imageView = null;
    private LinearLayout itemContainer = null;
    /**
     * Pre-built TextViews in display order; slot i shows comments.get(i) and reports i as the
     * click position.
     */
    private List<TextView> commentItems;
    /**
     * When false, bindData skips the slide-in animation; set through enablePopupAnim(boolean).
     */
    private boolean enablePopupAnim = true;
    private LinearLayout container = null;
    /**
     * Caches the uid and avatar read from RepoHelper so the avatar is read again only when the
     * logged-in uid changes.
     */
    private Pair<String, String> uidAndAvatar=null;

    /**
     * Receives the tapped comment item, its text and its index within the list passed to bindData.
     */
    public interface OnQuickCommentClickListener {
        void onCommentViewClick(TextView v, String text, int position);
    }

    public ItemQuickCommentView(Context context) {
        super(context);
    }

    public ItemQuickCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemQuickCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemQuickCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the view tree once: 10dp top and 17dp bottom padding, a 38dp-high horizontal row
     * holding a 38dp square avatar with a 10dp end margin, then a weight-1 container split evenly
     * among MAX_COUNT items of 20sp text. It ends GONE, so nothing shows until bindData decides to
     * display it.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 41782,
                new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // A null context or an existing layout makes this a no-op, which lets bindData call it on
        // every bind.
        if(context == null ||  isViewInitialized() ) {
            return;
        }
        setPadding(0, DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 17));

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 38));
        addView(container, params);

        //头像view
        imageView = new ImageView(context);
        LayoutParams param2 = new LayoutParams(DisplayUtil.dip2px(context, 38), DisplayUtil.dip2px(context, 38));
        param2.setMarginEnd(DisplayUtil.dip2px(context, 10));
        container.addView(imageView, param2);

        //评论item view 外层容器
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 makes the item container take all row width left after the
        // avatar.
        param2 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        param2.weight = 1;
        container.addView(itemContainer, param2);

        //评论view
        commentItems = new ArrayList<>();
        for (int i = 0; i < MAX_COUNT; ++i) {
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
            itemView.setIncludeFontPadding(false);
            itemView.setTextSize(20);
            // Zero width and equal weight give each of the five items the same share of the
            // container's width, whatever the text length.
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params3.weight = 1;
            commentItems.add(itemView);
            itemContainer.addView(itemView, params3);
        }
        setVisibility(GONE);
        this.initialized = true;
    }

    /**
     * True once initView has finished or at least the container exists.
     */
    private boolean isViewInitialized() {
        return initialized || container!=null;
    }

    /**
     * Shows up to MAX_COUNT comments over the given background; isAuthor only decides whether the
     * avatar is shown. Null or empty comments and a logged-out state hide the view and return
     * before any binding.
     */
    public void bindData(boolean isAuthor, @DrawableRes int commentBgResId, List<String> comments, final OnQuickCommentClickListener listener) {
        if (PatchProxy.proxy(new Object[]{(byte) (isAuthor ? 1 : 0), commentBgResId, comments, listener}, this,
                changeQuickRedirect, false, 41783,
                new Class[]{boolean.class, int.class, List.class, OnQuickCommentClickListener.class},
                void.class).isSupported) {
            return;
        }
        initView(getContext());
        if (comments == null || comments.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        //未登录时，不展示该view
        if (!RepoHelper.isLogined()) {
            setVisibility(GONE);
            return;
        }
        // Binding runs only while the view is not VISIBLE, so the popup plays once per showing; a
        // bind while visible changes neither texts nor listeners.
        if(getVisibility() != VISIBLE) {
            String uid = RepoHelper.getUid();
            // Example: with a cached pair for uid A and a current uid B, a new pair is built and
            // the avatar read again; for uid A the cached avatar string is reused.
            if (uidAndAvatar == null || !TextUtils.equals(uidAndAvatar.first, uid)) {
                uidAndAvatar = new Pair<>(uid, RepoHelper.getAvatar());
            }
            GLImageLoader.build(imageView).displayTinyAvatar(uidAndAvatar.second).into(imageView);
            imageView.setVisibility(isAuthor ? VISIBLE : GONE);

            Drawable drawable = ContextCompat.getDrawable(getContext(), commentBgResId);
            itemContainer.setBackground(drawable);

            int i = 0;
            // Binds min(commentItems.size(), comments.size()) slots; three comments fill slots 0
            // to 2 and leave i at 3 for the hiding loop. Enabled state and full alpha are reset
            // here because a tap disables and dims the item.
            for (i = 0; i < commentItems.size() && i < comments.size(); ++i) {
                TextView itemView = commentItems.get(i);
                final String comment = comments.get(i);
                itemView.setVisibility(VISIBLE);
                itemView.setEnabled(true);
                itemView.setAlpha(1f);
                itemView.setText(comment);

                // Effectively final copy so each lambda reports its own slot index.
                final int position =i;
                itemView.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{itemView, listener, comment, position, v}, null,
                            changeQuickRedirect, true, 41785,
                            new Class[]{TextView.class, OnQuickCommentClickListener.class, String.class, int.class,
                                    View.class}, void.class).isSupported) {
                        return;
                    }
                    // Disabling the tapped item blocks repeated taps on the same comment until a
                    // later bind re-enables it.
                    itemView.setEnabled(false);
                    itemView.setAlpha(0.5f);
                    if (listener != null) {
                        listener.onCommentViewClick(itemView, comment, position);
                    }
                });
            }
            // Slots past the last comment are hidden; with 3 comments slots 3 and 4 go GONE, and
            // with 5 or more comments i already equals the size and nothing runs.
            if(i < commentItems.size()){
                for(;i<commentItems.size();++i){
                    commentItems.get(i).setVisibility(GONE);
                }
            }
            if (enablePopupAnim) {
                // The row starts 48dp above its place and slides down to zero offset over 500 ms.
                int space =  DisplayUtil.dip2px(getContext(),  48);
                ObjectAnimator animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, -space, 0);
                animator.setDuration(500);
                animator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41786,
                                new Class[]{Animator.class}, void.class).isSupported) {
                            return;
                        }
                        // The view was not VISIBLE when this bind began, as checked above, so it
                        // is shown only once the slide starts.
                        setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41787,
                                new Class[]{Animator.class}, void.class).isSupported) {
                            return;
                        }
                        container.setTranslationY(0f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41788,
                                new Class[]{Animator.class}, void.class).isSupported) {
                            return;
                        }
                        // Cancelling also resets the offset, so an interrupted slide never leaves
                        // the row shifted up.
                        container.setTranslationY(0f);
                    }
                });
                animator.start();
            }
        }

    }

    public void enablePopupAnim(boolean enable){
        this.enablePopupAnim = enable;
    }

    /**
     * Creates a new parentless 150dp square emoji text view with 105sp primary-colored text for
     * the given comment; each call returns a fresh view with a generated id for the caller to
     * place.
     */
    public EmojiAppCompatTextView getAnimationView(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 41784,
                new Class[]{String.class}, EmojiAppCompatTextView.class);
        if (result.isSupported) {
            return (EmojiAppCompatTextView) result.result;
        }
        EmojiAppCompatTextView itemView = new EmojiAppCompatTextView(getContext());
        itemView.setId(View.generateViewId());
        itemView.setTextSize(105);
        itemView.setGravity(Gravity.CENTER);
        itemView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(getContext(),  150), DisplayUtil.dip2px(getContext(),  150)));
        if (itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
        itemView.setVisibility(View.VISIBLE);
        itemView.setText(text);
        return itemView;
    }


}
