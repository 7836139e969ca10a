/*
 * Builds a keyboard-area panel of tappable post tools (draft, link, vote, at, promote,
 * merchandise, visibility, interact, topic, product recommend) from one inflated data-binding
 * layout and forwards each tap to a PostPanel.PostListener. The constructor inflates the binding
 * and then wires the listeners; the keyboard framework later takes the panel's root view through
 * onCreateView. The setters hide, show, enable or restyle single cells, and every visibility
 * change also resizes that cell's GridLayout column span so the remaining cells take up the row.
 * Each method first asks PatchProxy whether the call is redirected and, if so, returns that result
 * instead of running its own body.
 */
package com.netease.gl.compfeed.widget.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.WidgetPostFeedMorePanelBinding;
import com.netease.gl.service.base.keyboard.YXKeyboardManager;
import com.netease.gl.service.base.keyboard.YXKeyboardPanel;

import tracking.ViewClickTracker;

public class PostFeedMorePanel extends YXKeyboardPanel {

    /**
     * Passed to every PatchProxy.proxy call in this class; the integer each call passes along with
     * it tells the methods apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last visibility applied through setDraftIconVisible, used only to skip repeated calls;
     * isDraftIconVisible reads the view itself, not this flag.
     */
    private boolean mDraftIconVisible = false;
    /**
     * Created once in the constructor and never replaced; every view access is gated by
     * isBindingInit, so with a null binding the setters do nothing, the getters return false or
     * GONE, and onCreateView returns null.
     */
    private final WidgetPostFeedMorePanelBinding mBinding;
    /**
     * May be null; each click handler checks it at tap time, so a null listener only drops the
     * callback and the click is still tracked.
     */
    private final PostPanel.PostListener postListener;

    /**
     * Registers the panel under the same id that getId returns, after the binding and its
     * listeners are ready.
     */
    public PostFeedMorePanel(ViewGroup parent, PostPanel.PostListener postListener) {
        super(parent);
        this.postListener = postListener;
        // attachToRoot is false, so parent supplies only the context and layout params; the root
        // is not added to parent here but handed out later by onCreateView.
        mBinding = (WidgetPostFeedMorePanelBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.widget_post_feed_more_panel, parent, false);
        initViews();
        YXKeyboardManager.registerKeyboardHeight(6, Integer.MAX_VALUE);
    }

    /**
     * Attaches one click listener per tool cell; all follow the same pattern and differ only in
     * which PostListener method they call.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.flWrapperDraftIcon.setOnClickListener(view -> {
                // A redirected click still reaches ViewClickTracker before returning, so tracking
                // happens on both paths.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59463, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view);
                    return;
                }
                if (postListener != null) {
                    postListener.onDraft();
                }
                // Tracking runs after the listener callback, so it is recorded even when
                // postListener is null.
                ViewClickTracker.track(view);
            });
            mBinding.flWrapperLinkIcon.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59462, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view);
                    return;
                }
                if (postListener != null) {
                    postListener.onLink();
                }
                ViewClickTracker.track(view);
            });
            mBinding.flWrapperVoteIcon.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59461, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view);
                    return;
                }
                if (postListener != null) {
                    postListener.onVote();
                }
                ViewClickTracker.track(view);
            });
            mBinding.flWrapperAtIcon.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59460, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view);
                    return;
                }
                if (postListener != null) {
                    postListener.onAt();
                }
                ViewClickTracker.track(view);
            });
            mBinding.flWrapperPromoteIcon.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59459, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view);
                    return;
                }
                if (postListener != null) {
                    postListener.onPromote();
                }
                ViewClickTracker.track(view);
            });
            mBinding.flWrapperMerchandiseIcon.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59458, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view);
                    return;
                }
                if (postListener != null) {
                    postListener.onMerchandise();
                }
                ViewClickTracker.track(view);
            });
            mBinding.flWrapperFeedVisibilityIcon.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59457, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view);
                    return;
                }
                if (postListener != null) {
                    postListener.onVisibility();
                }
                ViewClickTracker.track(view);
            });
            mBinding.flWrapperFeedInteractIcon.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59456, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view);
                    return;
                }
                if (postListener != null) {
                    postListener.onInteract();
                }
                ViewClickTracker.track(view);
            });
            mBinding.flWrapperTopicIcon.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59455, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view);
                    return;
                }
                if (postListener != null) {
                    postListener.onTopic();
                }
                ViewClickTracker.track(view);
            });
            // Unlike the other cells, this wrapper's id has no Icon suffix; its image is swapped
            // by setProductRecommendVisible.
            mBinding.flWrapperProductRecommend.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59454, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(view);
                    return;
                }
                if (postListener != null) {
                    postListener.onProductRecommend();
                }
                ViewClickTracker.track(view);
            });
        }
    }

    /**
     * Must stay equal to the id passed to YXKeyboardManager.registerKeyboardHeight in the
     * constructor.
     */
    @Override // com.netease.gl.service.base.keyboard.YXKeyboardPanel
    public int getId() {
        return 6;
    }

    @Override // com.netease.gl.service.base.keyboard.YXKeyboardPanel
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        // When redirected, whatever view the proxy result holds is returned as is, without
        // touching the binding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, container}, this, changeQuickRedirect, false, 59434, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the same root on each call, since the binding is inflated once and reused.
        ViewDataBinding binding = mBinding;
        if (binding == null) {
            return null;
        }
        return binding.getRoot();
    }

    /**
     * The single null check shared by every setter and getter that touches the binding.
     */
    private boolean isBindingInit() {
        return mBinding != null;
    }

    /**
     * Hiding uses GONE plus a zero column span, so the cell gives up its grid space rather than
     * leaving a gap.
     */
    public void setAtIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59437, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.flWrapperAtIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
            setColumnSpan(mBinding.flWrapperAtIcon, visible);
        }
    }

    public void setLinkIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59436, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.flWrapperLinkIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
            setColumnSpan(mBinding.flWrapperLinkIcon, visible);
        }
    }

    public void setTopicIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59441, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.flWrapperTopicIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
            setColumnSpan(mBinding.flWrapperTopicIcon, visible);
        }
    }

    /**
     * Works like the other visibility setters but remembers the last value and does nothing when
     * it is unchanged; because the flag starts false, a first call with false leaves the draft
     * cell as inflated.
     */
    public void setDraftIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59440, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit() && mDraftIconVisible != visible) {
            mBinding.flWrapperDraftIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
            setColumnSpan(mBinding.flWrapperDraftIcon, visible);
            // Updated only after the view changed, so a call made while the binding is null leaves
            // the flag untouched.
            mDraftIconVisible = visible;
        }
    }

    /**
     * Reflects the view's actual state, so it stays correct even when the view differs from
     * mDraftIconVisible.
     */
    public boolean isDraftIconVisible() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59444, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return isBindingInit() && mBinding.flWrapperDraftIcon.getVisibility() == View.VISIBLE;
    }

    public void setLinkIconEnabled(boolean enable) {
        // The redirect check and the binding check are joined in one condition; the body runs only
        // when the call is not redirected and the binding exists.
        if (!PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59438, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && isBindingInit()) {
            // Enabled state is set on the icon, its label and the wrapper together; a disabled
            // wrapper stops taps from reaching its click listener.
            mBinding.linkIcon.setEnabled(enable);
            mBinding.tvLink.setEnabled(enable);
            mBinding.flWrapperLinkIcon.setEnabled(enable);
        }
    }

    /**
     * Reads only linkIcon, which matches the wrapper as long as setLinkIconEnabled is the sole
     * place that changes these three views.
     */
    public boolean getLinkIconEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59439, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isBindingInit()) {
            return mBinding.linkIcon.isEnabled();
        }
        return false;
    }

    /**
     * Changes only the dot's visibility, not the grid span, because the dot sits inside the draft
     * cell rather than being a grid cell.
     */
    public void setDraftRedDotVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59445, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.draftDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same three-view pattern as setLinkIconEnabled: icon, label and wrapper are enabled or
     * disabled together.
     */
    public void setVoteIconEnable(boolean isEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59446, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.voteIcon.setEnabled(isEnable);
            mBinding.tvVote.setEnabled(isEnable);
            mBinding.flWrapperVoteIcon.setEnabled(isEnable);
        }
    }

    /**
     * Reports the icon's enabled state, not the wrapper's; the two agree only while
     * setVoteIconEnable is the sole writer.
     */
    public boolean getVoteIconEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59447, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isBindingInit()) {
            return mBinding.voteIcon.isEnabled();
        }
        return false;
    }

    public void setVoteIconVisible(boolean visiable) {
        if (PatchProxy.proxy(new Object[]{new Byte(visiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59448, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.flWrapperVoteIcon.setVisibility(visiable ? View.VISIBLE : View.GONE);
            setColumnSpan(mBinding.flWrapperVoteIcon, visiable);
        }
    }

    /**
     * Returns a View visibility constant such as VISIBLE or GONE, not a boolean; with no binding
     * it reports GONE.
     */
    public int getVoteIconVisible() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59449, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (!isBindingInit()) {
            return View.GONE;
        }
        return mBinding.flWrapperVoteIcon.getVisibility();
    }

    /**
     * Gives a visible cell span 1 with weight 1.0f so visible cells share the row width equally,
     * and a hidden cell span 0 so it takes no column; for example, with four of ten cells hidden,
     * six weighted cells split the row.
     */
    private void setColumnSpan(View view, boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59443, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Skipped when the view is not a direct GridLayout child, since only
        // GridLayout.LayoutParams carry columnSpec.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof GridLayout.LayoutParams) {
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) layoutParams;
            // 设置grid layout columnSpec 属性，列跨越数
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, isVisible ? 1 : 0, 1.0f);
            // The params object is changed in place, so the layout must be requested again for the
            // new span to take effect.
            view.requestLayout();
        }
    }

    /**
     * Same visibility-plus-span pattern as the other cell setters.
     */
    public void setPromoteIconVisible(boolean isVisiable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59450, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.flWrapperPromoteIcon.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            setColumnSpan(mBinding.flWrapperPromoteIcon, isVisiable);
        }
    }

    /**
     * The label and wrapper use the enabled state, while the icon is only dimmed through alpha and
     * keeps its own enabled state.
     */
    public void setPromoteIconEnable(boolean isEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59451, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.tvPromote.setEnabled(isEnable);
            // Alpha 1.0f shows the icon at full strength; 0.4f dims it to mark the disabled state.
            if (isEnable) {
                mBinding.promoteIcon.setAlpha(1.0f);
            } else {
                mBinding.promoteIcon.setAlpha(0.4f);
            }
            mBinding.flWrapperPromoteIcon.setEnabled(isEnable);
        }
    }

    public void setMerchandiseIconVisible(boolean isVisiable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59452, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.flWrapperMerchandiseIcon.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            setColumnSpan(mBinding.flWrapperMerchandiseIcon, isVisiable);
        }
    }

    /**
     * Mirrors setPromoteIconEnable: the label and wrapper change enabled state, and the icon is
     * dimmed to 0.4f alpha when disabled.
     */
    public void setMerchandiseIconEnable(boolean isEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59453, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            mBinding.tvMerchandise.setEnabled(isEnable);
            if (isEnable) {
                mBinding.merchandiseIcon.setAlpha(1.0f);
            } else {
                mBinding.merchandiseIcon.setAlpha(0.4f);
            }
            mBinding.flWrapperMerchandiseIcon.setEnabled(isEnable);
        }
    }

    /**
     * isRed matters only when the cell is shown; when hidden, the current image is left as it is.
     */
    public void setProductRecommendVisible(boolean isVisiable, boolean isRed) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisiable ? (byte) 1 : (byte) 0), new Byte(isRed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59442, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isBindingInit()) {
            if (isVisiable) {
                mBinding.flWrapperProductRecommend.setVisibility(View.VISIBLE);
                // Picks between the red and plain drawable on each show, so a later call with
                // isRed false restores the plain image.
                if (isRed) {
                    mBinding.ivProductRecommend.setImageResource(R.drawable.ic_feed_post_product_recommend_red);
                } else {
                    mBinding.ivProductRecommend.setImageResource(R.drawable.ic_feed_post_product_recommend);
                }
            } else {
                mBinding.flWrapperProductRecommend.setVisibility(View.GONE);
            }
            // Runs for both branches, so the span always follows isVisiable, just as in the other
            // visibility setters.
            setColumnSpan(mBinding.flWrapperProductRecommend, isVisiable);
        }
    }
}
