/*
 * Shows a dropdown panel with two team shortcuts, announcement and sign-in, each with a red dot
 * driven by view-model LiveData through badge-tree badges. The constructor inflates the layout,
 * and initView binds the child views, the click handlers and the show and hide animations. The
 * public init(context, viewModel, squareId) must run before the panel is used: it stores the
 * lifecycle owner, view model and square id, then the private init wires the badges and the
 * entry-visibility observer. show and hide animate the content layout, and the view becomes GONE
 * only when the hide animation ends.
 */
package com.netease.gl.session.team.widget.quickentry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.ImSdks;
import com.netease.gl.badgetree.BadgeHelper;
import com.netease.gl.badgetree.node.Badge;
import com.netease.gl.badgetree.observer.IBadgeObserver;
import com.netease.gl.im.R;
import com.netease.gl.session.team.fragment.TeamMessageFragment;
import com.netease.gl.session.team.viewmodel.TeamQuickEntryViewModel;
import com.netease.xcrash.Util;

import kotlin.Pair;

public class TeamQuickEntryView extends FrameLayout {

    private View mAnnouncementLayout;
    private View mSignLayout;
    private View.OnClickListener mAnnouncementClickListener;
    private View.OnClickListener mSignClickListener;
    private TextView mTvSign;
    private ImageView mIvSign;
    private TeamQuickEntryViewModel mViewModel;
    private String mSquareId;
    private View mSignRedDot;
    private View mAnnouncementDot;
    private DismissListener mDismissListener;
    private View mContentLayout;
    private LifecycleOwner mLifecycleOwner;
    /**
     * True when the square id is empty or the square is absent from the feed cache; it keeps the
     * sign entry hidden both in init and in the entry-visibility observer.
     */
    private boolean mNoSquare = false;
    private Animation mHideAnim;
    private Animation mShowAnim;
    private View mRootView;
    private View mTvEmpty;

    public TeamQuickEntryView(@NonNull Context context) {
        this(context, null);
    }

    public TeamQuickEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamQuickEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this FrameLayout itself, so lookups on mRootView
        // search the inflated children.
        mRootView = LayoutInflater.from(context).inflate(R.layout.popup_window_team_quick_entry, this, true);
        initView();
    }

    /**
     * Relies on initView having bound the views and on the public init having set mViewModel,
     * mSquareId and mLifecycleOwner.
     */
    private void init() {
        mNoSquare = TextUtils.isEmpty(mSquareId)
                || ImSdks.serviceFeedSdk.squareCache().getSquareFromCache(mSquareId) == null;
        if (mNoSquare) {
            mSignLayout.setVisibility(View.GONE);
        } else {
            // Sign clicks are forwarded only while the sign red-dot value is true; a null or false
            // value swallows the click.
            mSignLayout.setOnClickListener(v -> {
                if (mViewModel.getSignRedDotLd().getValue() != null &&
                        mViewModel.getSignRedDotLd().getValue()) {
                    if (mSignClickListener != null) {
                        mSignClickListener.onClick(v);
                    }
                }
            });
        }


        // Announcement badge fed by the announcement red-dot LiveData, with each value wrapped as
        // Pair(0, value); only onChange reacts, toggling the announcement dot, and the source is
        // tied to mLifecycleOwner.
        BadgeHelper.createLiveDataSourceBadge(TeamMessageFragment.TAG, Util.d(""), new IBadgeObserver<Badge>() {
            @Override
            public void onMerge(@NonNull Badge badge) {

            }

            @Override
            public void onAdd(@NonNull Badge badge) {

            }

            @Override
            public void onChange(@NonNull Badge badge) {
                mAnnouncementDot.setVisibility(badge.hasDot() ? VISIBLE : GONE);
            }

            @Override
            public void onAction(@NonNull String action, @NonNull Badge badge) {

            }

            @Override
            public void onRemove(@NonNull Badge badge) {

            }
        }, mViewModel.getAnnouncementRedDotLd(), input -> new Pair<>(0, input), mLifecycleOwner);

        // Sign badge fed by the sign red-dot LiveData; besides the dot, onChange switches the icon
        // and label between two states.
        BadgeHelper.createLiveDataSourceBadge(TeamMessageFragment.TAG, Util.d(""), new IBadgeObserver<Badge>() {
            @Override
            public void onMerge(@NonNull Badge badge) {

            }

            @Override
            public void onAdd(@NonNull Badge badge) {

            }

            @Override
            public void onChange(@NonNull Badge badge) {
                boolean showDot = badge.hasDot();
                mSignRedDot.setVisibility(showDot ? VISIBLE : GONE);
                mIvSign.setImageResource(showDot ? R.drawable.ic_nim_circle_sign_1 : R.drawable.ic_nim_circle_signed_1);
                mTvSign.setText(showDot ? Util.d("") : Util.d(""));
            }

            @Override
            public void onAction(@NonNull String action, @NonNull Badge badge) {

            }

            @Override
            public void onRemove(@NonNull Badge badge) {

            }
        }, mViewModel.getSignRedDotLd(), input -> new Pair<>(0, input), mLifecycleOwner);

        // The value is a bit mask: bit 0 enables sign-in and bit 1 enables the announcement. For
        // example, 0b10 shows only the announcement entry and hides the empty text, while 0 hides
        // both entries and shows the empty text.
        mViewModel.getEntryHiddenLd().observe(mLifecycleOwner, cantSign -> {
            boolean canSign = (cantSign & 0b01) != 0;
            boolean canAnnounce = (cantSign & 0b10) != 0;
            mSignLayout.setVisibility(canSign && !mNoSquare ? VISIBLE : GONE);
            mAnnouncementLayout.setVisibility(canAnnounce ? VISIBLE : GONE);
            mTvEmpty.setVisibility(cantSign != 0 ? GONE : VISIBLE);
            //签到入口不可见时清除签到红点
            if (mSignLayout.getVisibility() != VISIBLE) {
                // This LiveData also feeds the sign badge above, so clearing it removes that dot
                // and resets the icon and label.
                mViewModel.getSignRedDotLd().setValue(false);
            }
        });
    }

    private void initView() {
        // A tap on the area around the content layout dismisses the panel.
        setOnClickListener(v -> hide());
        mContentLayout = mRootView.findViewById(R.id.content_layout);
        // The empty listener makes the content layout clickable, so taps inside it are consumed
        // and never reach the outer hide listener.
        mContentLayout.setOnClickListener(v -> {
                }
        );
        mAnnouncementDot = mRootView.findViewById(R.id.v_red_dot_announcement);
        mSignRedDot = mRootView.findViewById(R.id.v_red_dot_sign);
        mIvSign = mRootView.findViewById(R.id.iv_sign);
        mTvSign = mRootView.findViewById(R.id.tv_sign);
        mTvEmpty = mRootView.findViewById(R.id.tv_empty);

        mAnnouncementLayout = mRootView.findViewById(R.id.announcement_layout);
        mAnnouncementLayout.setOnClickListener(v -> {
            if (mAnnouncementClickListener != null) {
                mAnnouncementClickListener.onClick(v);
            }
        });
        mSignLayout = mRootView.findViewById(R.id.sign_layout);
        mShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.team_quick_pop_window_down);
        mHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.team_quick_pop_window_up);
        // The view becomes GONE only when the hide animation finishes, so the slide-up stays
        // visible.
        mHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The dismiss listener fires right away, before the hide animation has finished.
     */
    public void hide() {
        mContentLayout.startAnimation(mHideAnim);
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    @SuppressLint("InflateParams")
    public void init(Context context, TeamQuickEntryViewModel mViewModel, String squareId) {
        // The lifecycle owner is taken only when the context implements LifecycleOwner; otherwise
        // the field keeps its previous value.
        if (context instanceof LifecycleOwner) {
            mLifecycleOwner = ((LifecycleOwner) context);
        }
        this.mViewModel = mViewModel;
        this.mSquareId = squareId;
        init();
    }

    public void setAnnouncementClickListener(View.OnClickListener announcementClickListener) {
        mAnnouncementClickListener = announcementClickListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public void setSignClickListener(View.OnClickListener signClickListener) {
        mSignClickListener = signClickListener;
    }

    public void show() {
        // The view is made visible before the animation starts so the slide-down can be seen.
        setVisibility(VISIBLE);
        mContentLayout.startAnimation(mShowAnim);
    }

    /**
     * Callback that hide invokes, both on outside taps and on direct calls.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
