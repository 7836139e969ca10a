/*
 * Shows a list of live-room tips as a rotating marquee, one child view per CCLiveStatuesEntity,
 * advanced by a Handler loop. Callers pass entities through startWithList, or a plain string
 * through startWithText, which waits for layout and splits the text into chunks that fit the
 * width. Both routes fill messages and post start, which rebuilds the children, loads the
 * animations and begins flipping when there is more than one item. Each tick shows the next child,
 * notifies the selection listener and reschedules itself after interval, while runFlipper and
 * stopFlipper start and cancel that loop, guarded by isInited and isStarted. Almost every method
 * first hands its arguments to PatchProxy.proxy and runs its own body only when the returned
 * result is not supported.
 */
package com.netease.gl.business.cclive.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;
import androidx.core.content.res.ResourcesCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewFlipper whose children are tip views built from messages, each child carrying its list
 * index in its tag.
 */
public class MarqueeCCLiveView extends ViewFlipper {
    public static final String TAG = "MarqueeView";
    /**
     * Passed to every PatchProxy.proxy call of the outer class; each anonymous class declares its
     * own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drives the flipping: code 10 is the only message handled, and each handled message posts the
     * next one, so the chain continues until stopFlipper removes the pending code-10 message.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void handleMessage(Message message) {
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1327, new Class[]{Message.class}, Void.TYPE).isSupported) {
                if (message.what == 10) {
                    LogUtil.d(Util.d(""), Util.d(""));
                    MarqueeCCLiveView.this.showNext();
                    // Runs after showNext, so getPosition reads the tag of the child just brought
                    // in.
                    MarqueeCCLiveView.this.callbackItemSelected();
                    // Rescheduling comes after the callback, so an exception there would end the
                    // chain; callbackItemSelected catches exceptions for this reason.
                    sendMessageDelayed(obtainMessage(10), (long) MarqueeCCLiveView.this.interval);
                }

            }
        }
    };
    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Holds only the runnable from the latest postStart, so onDetachedFromWindow can remove it if
     * it has not run yet.
     */
    private Runnable postRunable;
    /**
     * Milliseconds between flips, used for the first delay in runFlipper and for every later
     * reschedule; the mvInterval attribute can override it.
     */
    private int interval = 3000;
    /**
     * True only when mvAnimDuration is present in XML; otherwise the loaded animations keep their
     * own durations and animDuration is not applied.
     */
    private boolean hasSetAnimDuration = false;
    private int animDuration = 1000;
    /**
     * Divisor for the characters-per-chunk limit in startWithFixedWidth; defaults to 14, or to the
     * mvTextSize dimension passed through ScreenUtil.px2sp.
     */
    private int textSize = 14;
    private int textColor = -16777216;
    private boolean singleLine = false;
    private Typeface typeface;
    private int gravity = 19;
    private int direction = 0;
    private int inAnimResId;
    private int outAnimResId;
    private int style;
    private List<CCLiveStatuesEntity> messages;
    /**
     * True while a code-10 chain is scheduled; keeps runFlipper from starting a second chain.
     */
    private boolean isStarted;
    /**
     * Set only after start has built more than one child and loaded the animations; runFlipper
     * does nothing before that.
     */
    private boolean isInited;
    /**
     * True between an in-animation's start and its end; a start that arrives while it is still
     * true is cancelled.
     */
    private boolean isAnimStart;

    public MarqueeCCLiveView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Animation ids and flags are given defaults before init, so init can overwrite them from XML
     * attributes.
     */
    public MarqueeCCLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inAnimResId = R.anim.marquee_bottom_in;
        this.outAnimResId = R.anim.marquee_top_out;
        this.messages = new ArrayList();
        this.isStarted = false;
        this.isInited = false;
        this.isAnimStart = false;
        this.init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        if (!PatchProxy.proxy(new Object[]{context, attributeSet, defStyleAttr}, this, changeQuickRedirect, false, 1302, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // defStyleRes is 0, so values come only from the attributes and defStyleAttr; the
            // current field values serve as fallbacks.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MarqueeView, defStyleAttr, 0);
            this.interval = typedArray.getInteger(R.styleable.MarqueeView_mvInterval, this.interval);
            this.hasSetAnimDuration = typedArray.hasValue(R.styleable.MarqueeView_mvAnimDuration);
            this.animDuration = typedArray.getInteger(R.styleable.MarqueeView_mvAnimDuration, this.animDuration);
            this.singleLine = typedArray.getBoolean(R.styleable.MarqueeView_mvSingleLine, false);
            if (typedArray.hasValue(R.styleable.MarqueeView_mvTextSize)) {
                // getDimension returns pixels, which are converted back to sp so that textSize can
                // be compared with the dp width in startWithFixedWidth; both steps truncate to
                // int.
                this.textSize = (int) typedArray.getDimension(R.styleable.MarqueeView_mvTextSize, (float) this.textSize);
                this.textSize = (int) ScreenUtil.px2sp(context, this.textSize);
            }

            this.textColor = typedArray.getColor(R.styleable.MarqueeView_mvTextColor, this.textColor);
            int fontId = typedArray.getResourceId(R.styleable.MarqueeView_mvFont, 0);
            if (fontId != 0) {
                this.typeface = ResourcesCompat.getFont(context, fontId);
            }

            this.style = typedArray.getResourceId(R.styleable.MarqueeView_mvStyle, 0);
            // Attribute values 0, 1 and 2 each pick a gravity constant; any other value falls back
            // to the same constant as 0.
            int gravity = typedArray.getInt(R.styleable.MarqueeView_mvGravity, 0);
            switch (gravity) {
                case 0:
                    this.gravity = 19;
                    break;
                case 1:
                    this.gravity = 17;
                    break;
                case 2:
                    this.gravity = 21;
                    break;
                default:
                    this.gravity = 19;
            }

            // Values 0 to 3 pick bottom-in/top-out, top-in/bottom-out, right-in/left-out or
            // left-in/right-out; any other value keeps the ids set in the constructor, which match
            // direction 0.
            if (typedArray.hasValue(R.styleable.MarqueeView_mvDirection)) {
                this.direction = typedArray.getInt(R.styleable.MarqueeView_mvDirection, this.direction);
                switch (this.direction) {
                    case 0:
                        this.inAnimResId = R.anim.marquee_bottom_in;
                        this.outAnimResId = R.anim.marquee_top_out;
                        break;
                    case 1:
                        this.inAnimResId = R.anim.marquee_top_in;
                        this.outAnimResId = R.anim.marquee_bottom_out;
                        break;
                    case 2:
                        this.inAnimResId = R.anim.marquee_right_in;
                        this.outAnimResId = R.anim.marquee_left_out;
                        break;
                    case 3:
                        this.inAnimResId = R.anim.marquee_left_in;
                        this.outAnimResId = R.anim.marquee_right_out;
                }
            } else {
                this.inAnimResId = R.anim.marquee_bottom_in;
                this.outAnimResId = R.anim.marquee_top_out;
            }

            // The TypedArray is recycled only after the last read from it.
            typedArray.recycle();
        }
    }

    /**
     * Uses the animation ids chosen by init from the direction attribute.
     */
    public void startWithList(List<CCLiveStatuesEntity> messages) {
        if (!PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 1306, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.startWithList(messages, this.inAnimResId, this.outAnimResId);
        }
    }

    public void startWithList(List<CCLiveStatuesEntity> messages, @AnimRes int inResId, @AnimRes int outResId) {
        if (!PatchProxy.proxy(new Object[]{messages, inResId, outResId}, this, changeQuickRedirect, false, 1307, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // A list that CollectionUtil.isEmpty reports as empty is ignored, which leaves the
            // current children and any running loop as they are.
            if (!CollectionUtil.isEmpty(messages)) {
                this.setMessages(messages);
                this.postStart(inResId, outResId);
            }
        }
    }

    public void startWithText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 1303, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.startWithText(text, this.inAnimResId, this.outAnimResId);
        }
    }

    public void startWithText(String text, @AnimRes int inResId, @AnimRes int outResId) {
        if (!PatchProxy.proxy(new Object[]{text, inResId, outResId}, this, changeQuickRedirect, false, 1304, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // An empty string is ignored. Otherwise the split needs the measured width, so the
            // work waits for the next global layout, and the listener removes itself first so the
            // split runs only once per call.
            if (!TextUtils.isEmpty(text)) {
                this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onGlobalLayout() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1323, new Class[0], Void.TYPE).isSupported) {
                            MarqueeCCLiveView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            MarqueeCCLiveView.this.startWithFixedWidth(text, inResId, outResId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Splits text into substrings of at most limit characters, turns each one into an entity whose
     * title is the chunk, replaces the contents of messages with them and then posts start.
     */
    private void startWithFixedWidth(String text, @AnimRes int inResId, @AnimRes int outResId) {
        if (!PatchProxy.proxy(new Object[]{text, inResId, outResId}, this, changeQuickRedirect, false, 1305, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            int startPos = 0;
            int length = text.length();
            int width = ScreenUtil.px2dip(this.getContext(), this.getWidth());
            int limit;
            // A zero width stops the call with a RuntimeException before any division takes place.
            if (width == 0) {
                throw new RuntimeException(Util.d(""));
            } else {
                // Split the text into chunks that fit into the view's width
                limit = width / this.textSize;

                List<String> result = new ArrayList<>();
                if (length <= limit) {
                    result.add(text);
                } else {
                    // Example: a length of 50 with limit 21 gives 50/21 = 2, plus one for the
                    // remainder, so 3 chunks: [0,21), [21,42) and [42,50), with the last end
                    // clamped to length.
                    int lines = length / limit;
                    if (length % limit != 0) {
                        ++lines;
                    }

                    for (int i = 0; i < lines; ++i) {
                        int endPos = startPos + limit;
                        String str = text.substring(startPos, endPos >= length ? length : endPos);
                        result.add(str);
                        // Equals startPos + limit, so the next chunk begins where this one ended.
                        startPos = i * limit + limit;
                    }
                }

                if (this.messages == null) {
                    this.messages = new ArrayList();
                }

                // Clears in place the list the field points to, which may be a list passed earlier
                // to setMessages.
                this.messages.clear();
                // Each chunk is shown as the title of a tip
                for (String chunk : result) {
                    CCLiveStatuesEntity entity = new CCLiveStatuesEntity();
                    entity.setTitle(chunk);
                    this.messages.add(entity);
                }
                this.postStart(inResId, outResId);
            }
        }
    }

    /**
     * Cancels only the pending tick; the children, the animations and isInited are kept, so
     * runFlipper can resume later.
     */
    public void stopFlipper() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1316, new Class[0], Void.TYPE).isSupported) {
            if (this.isStarted) {
                LogUtil.d(Util.d(""), Util.d(""));
                this.mHandler.removeMessages(10);
                this.isStarted = false;
            }

        }
    }

    public void runFlipper() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1315, new Class[0], Void.TYPE).isSupported) {
            // Needs start to have run with more than one item; the first flip comes one interval
            // after this call.
            if (this.isInited && !this.isStarted) {
                LogUtil.d(Util.d(""), Util.d(""));
                Message message = this.mHandler.obtainMessage(10);
                this.mHandler.sendMessageDelayed(message, (long) this.interval);
                this.isStarted = true;
            }

        }
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Inflates one tip view without a parent, fills the live-room text from the title and the user
     * name asynchronously, and tags the view with index so getPosition can read it back.
     */
    private View createCCLiveTipsView(int index, CCLiveStatuesEntity entity) {
        Class[] paramsType = new Class[]{Integer.TYPE, CCLiveStatuesEntity.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), entity}, this, changeQuickRedirect, false, 1311, paramsType, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_cc_live_tip_content, null, false);
        TextView userName = view.findViewById(R.id.user_name_tv);
        TextView liveName = view.findViewById(R.id.live_room_tv);
        // a tip made from plain text has no sender to look up
        if (entity.getFrom() != null) {
            // The nick is set on the main thread when the query returns; errors go to an empty
            // handler, and missing data or uinfo leaves the name text unchanged.
            ImSdks.serviceUserSdk.queryUserInfo(entity.getFrom())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe((user) -> {
                        if (!PatchProxy.proxy(new Object[]{userName, user}, null, changeQuickRedirect, true, 1319, new Class[]{TextView.class, Single.class}, Void.TYPE).isSupported) {
                            if (user.getData() != null && user.getData().getUinfo() != null) {
                                userName.setText(user.getData().getUinfo().getNick());
                            }

                        }
                    }, (throwable) -> {
                    });
        }
        // The title is appended to a fixed prefix; through string concatenation, a null title
        // appears as the text null.
        liveName.setText(Util.d("") + entity.getTitle());
        view.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1318, new Class[]{View.class}, Void.TYPE).isSupported) {
                if (this.onItemClickListener != null) {
                    // Reports getPosition(), the tag of the child now shown, not the index
                    // captured at creation; the two agree when the shown child is the one clicked.
                    this.onItemClickListener.onItemClick(this.getPosition(), v);
                }
            }
        });
        // getPosition casts this tag back to Integer, and start relies on it matching the list
        // index.
        view.setTag(index);
        return view;
    }

    /**
     * Defers start to the view's message queue so it runs after the current call returns, and
     * stores the runnable so it can be removed on detach.
     */
    private void postStart(@AnimRes int inResId, @AnimRes int outResId) {
        if (!PatchProxy.proxy(new Object[]{inResId, outResId}, this, changeQuickRedirect, false, 1309, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.postRunable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1324, new Class[0], Void.TYPE).isSupported) {
                        MarqueeCCLiveView.this.start(inResId, outResId);
                    }
                }
            };
            this.post(this.postRunable);
        }
    }

    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1308, new Class[0], Void.TYPE).isSupported) {
            // Removes a start that was posted but has not yet run.
            if (this.postRunable != null) {
                this.removeCallbacks(this.postRunable);
            }

            super.onDetachedFromWindow();
        }
    }

    /**
     * Rebuilds every child from messages, so the earlier children and their state are discarded
     * first.
     */
    private void start(@AnimRes int inResId, @AnimRes int outResId) {
        if (!PatchProxy.proxy(new Object[]{inResId, outResId}, this, changeQuickRedirect, false, 1310, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.removeAllViews();
            this.clearAnimation();
            View view;
            if (this.messages != null && !this.messages.isEmpty()) {
                for (int i = 0; i < this.messages.size(); ++i) {
                    view = this.createCCLiveTipsView(i, this.messages.get(i));
                    // Freshly inflated views have no parent, so each one is added in list order
                    // and its child index equals its tag.
                    if (view.getParent() == null) {
                        this.addView(view);
                    }
                }

                // Animations and flipping are set up only for two or more items; a single item is
                // reported once as selected at position 0 and does not move.
                if (this.messages.size() > 1) {
                    this.setInAndOutAnimation(inResId, outResId);
                    this.isInited = true;
                    // If a chain is already running, isStarted keeps this call from scheduling a
                    // second one.
                    this.runFlipper();
                } else if (this.messages.size() == 1) {
                    if (this.onItemSelectedListener != null) {
                        this.onItemSelectedListener.onItemSelected(0);
                    }
                }

                // Attaches the overlap guard to whatever in-animation is currently set, which,
                // with a single item, may be one left from an earlier start.
                if (this.getInAnimation() != null) {
                    this.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onAnimationStart(Animation animation) {
                            if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1325, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                // An in-animation that starts before the previous one has ended is
                                // cancelled, so two flips don't animate at once.
                                if (MarqueeCCLiveView.this.isAnimStart) {
                                    animation.cancel();
                                }

                                MarqueeCCLiveView.this.isAnimStart = true;
                            }
                        }

                        public void onAnimationEnd(Animation animation) {
                            if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1326, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                MarqueeCCLiveView.this.isAnimStart = false;
                            }
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

            } else {
                // Reached when messages is null or empty by the time the posted runnable runs.
                throw new RuntimeException(Util.d(""));
            }
        }
    }

    /**
     * Loads both animations fresh on each call and overrides their durations only when
     * mvAnimDuration was given.
     */
    private void setInAndOutAnimation(@AnimRes int inResId, @AnimRes int outResId) {
        if (!PatchProxy.proxy(new Object[]{inResId, outResId}, this, changeQuickRedirect, false, 1314, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            Animation animIn = AnimationUtils.loadAnimation(this.getContext(), inResId);
            if (this.hasSetAnimDuration) {
                animIn.setDuration((long) this.animDuration);
            }

            this.setInAnimation(animIn);
            Animation animOut = AnimationUtils.loadAnimation(this.getContext(), outResId);
            if (this.hasSetAnimDuration) {
                animOut.setDuration((long) this.animDuration);
            }

            this.setOutAnimation(animOut);
        }
    }

    /**
     * The old list object is emptied in place before the field is replaced; the new list is stored
     * as the same reference, not a copy.
     */
    public void setMessages(List<CCLiveStatuesEntity> messages) {
        if (!PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 1313, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (CollectionUtil.isNoEmpty(this.messages)) {
                this.messages.clear();
            }

            this.messages = messages;
        }
    }

    public List<CCLiveStatuesEntity> getMessages() {
        return this.messages;
    }

    /**
     * Reads the Integer tag that createCCLiveTipsView set on the child now shown; this fails if
     * there is no current view or if its tag is not an Integer.
     */
    public int getPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1312, new Class[0], Integer.TYPE);
        return result.isSupported ? (Integer) result.result : (Integer) this.getCurrentView().getTag();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Any exception from getPosition or from the listener is printed and dropped, so the handler
     * still goes on to reschedule the next tick.
     */
    private void callbackItemSelected() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1317, new Class[0], Void.TYPE).isSupported) {
            try {
                if (this.onItemSelectedListener != null) {
                    this.onItemSelectedListener.onItemSelected(this.getPosition());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Receives the position of the shown tip and the view that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Called on each flip with the new position, and once with 0 when only one item is shown.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
