/*
 * A follow button that inflates its own layout and shows one of three states: follow, a spinning
 * loader while following, and followed. setState is the single place that changes the visuals, and
 * it ignores a repeat of the current state. After init receives a live activity and a square id,
 * it observes a map cache held by the activity's view model. That map's entry for the id moves the
 * button between follow and followed.
 */
package com.netease.gl.service.base.widget.feed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class FollowCooperativeGameView extends RelativeLayout implements LifecycleObserver {

    /**
     * The IntDef limits setState to these three constants. Because of SOURCE retention, the check
     * is done only by lint and does not exist at run time.
     */
    @IntDef({STATE.STATE_FOLLOW, STATE.STATE_FOLLOWING, STATE.STATE_FOLLOWED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATE {
        int STATE_FOLLOW = 1;
        int STATE_FOLLOWING = 2;
        int STATE_FOLLOWED = 3;
    }

    // Hot-patch redirect used by Robust
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0, which is not a STATE value, so the first setState(STATE_FOLLOW) from initState
     * always gets past the same-state check.
     */
    private int currentStatus;
    private Context mContext;
    private ViewGroup rootView;
    private TextView tipView;
    private ImageView loadingView;
    private GLActivity mActivity;
    private String mSquareId;

    public FollowCooperativeGameView(Context context) {
        this(context, null);
    }

    public FollowCooperativeGameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowCooperativeGameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflation has to happen here in the constructor, because setState reads tipView and
        // loadingView.
        initViews(mContext);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 92925,
                new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // Because attachToRoot is true, inflate returns this view, and the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_follow_cooperative_game_view_layout, this, true);
        rootView = view.findViewById(R.id.root);
        tipView = view.findViewById(R.id.btn_str);
        loadingView = view.findViewById(R.id.loading);
        // Puts the button in the follow state right away, so it never shows the layout's raw
        // defaults.
        initState();
    }

    private void initState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92926,
                new Class[0], void.class).isSupported) {
            return;
        }
        setState(STATE.STATE_FOLLOW);
    }

    /**
     * Sets the follow label, a colour from SkinUtils and the follow background. Only setState
     * calls it.
     */
    private void onFollowState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92929,
                new Class[0], void.class).isSupported) {
            return;
        }
        tipView.setText(Util.d(""));
        tipView.setTextColor(SkinUtils.getColor(getContext(), R.color.gl_color_text_FA4A4A));
        rootView.setBackground(getResources().getDrawable(R.drawable.bg_btn_follow_cooperative_game));
    }

    private void onFollowedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92930,
                new Class[0], void.class).isSupported) {
            return;
        }
        tipView.setText(Util.d(""));
        tipView.setTextColor(Color.parseColor(Util.d("")));
        rootView.setBackground(getResources().getDrawable(R.drawable.bg_btn_followed_cooperative_game));
    }

    public void init(GLActivity activity, String squareId) {
        if (PatchProxy.proxy(new Object[]{activity, squareId}, this, changeQuickRedirect, false, 92924,
                new Class[]{GLActivity.class, String.class}, void.class).isSupported) {
            return;
        }
        // Returns early for a missing, finishing or destroyed activity, so no observer is
        // registered on a dying lifecycle.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mActivity = activity;
        mSquareId = squareId;
        // Observes with the activity as lifecycle owner, so LiveData drops the observer when the
        // activity is destroyed. The lambda keys the map with the squareId parameter rather than
        // the mSquareId field.
        mActivity.getDefaultViewModel().getGameCenterRepo().getFollowCooperativeGameCache().observe(mActivity, guildIdList -> {
            if (PatchProxy.proxy(new Object[]{squareId, guildIdList}, this, changeQuickRedirect, false, 92931,
                    new Class[]{String.class, Map.class}, void.class).isSupported) {
                return;
            }
            // An empty or missing entry for this id leaves the state as it is. A non-empty entry
            // that equals the decoded constant gives FOLLOWED, and any other non-empty entry gives
            // FOLLOW.
            if (!TextUtils.isEmpty(guildIdList.get(squareId))) {
                if (TextUtils.equals(guildIdList.get(squareId), Util.d(""))) {
                    setState(STATE.STATE_FOLLOWED);
                } else {
                    setState(STATE.STATE_FOLLOW);
                }
            }
        });
    }

    public int getState() {
        return currentStatus;
    }

    public void setState(@STATE int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 92927,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // A repeated state returns early. For example, a second FOLLOWING call does not reload and
        // restart the spinner.
        if (currentStatus == status) {
            return;
        }
        this.currentStatus = status;
        switch (status) {
            case STATE.STATE_FOLLOW:
                // Stops any rotation left over from the FOLLOWING state before the loader is
                // hidden.
                if (loadingView.getAnimation() != null) {
                    loadingView.clearAnimation();
                }
                tipView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                // On a ViewGroup, setActivated also reaches the child views, so drawables in the
                // layout that depend on state follow along.
                setActivated(false);
                setEnabled(true);
                onFollowState();
                break;
            case STATE.STATE_FOLLOWING:
                // While disabled, the button does not perform clicks, so the user cannot tap again
                // while the spinner runs.
                setEnabled(false);
                tipView.setVisibility(INVISIBLE);
                loadingView.setVisibility(VISIBLE);
                // A fresh rotation is loaded each time the button enters FOLLOWING.
                Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.an_feed_following);
                loadingView.startAnimation(rotateAnimation);
                break;
            case STATE.STATE_FOLLOWED:
                if (loadingView.getAnimation() != null) {
                    loadingView.clearAnimation();
                }
                loadingView.setVisibility(GONE);
                tipView.setVisibility(VISIBLE);
                // The button is marked activated here, which is the reverse of the follow branch.
                setActivated(true);
                setEnabled(true);
                onFollowedState();
                break;
        }
    }

    public void setTextSize(float size) {
        if (PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 92928,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        // The size is read in sp, so it scales with the user's font setting.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
