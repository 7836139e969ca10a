/*
 * Builds the virtual-control editing bar: an inflated operate panel stacked above a small toggle
 * image that slides the panel out of view and back. Panel buttons open confirm or add dialogs on
 * the current top activity and pass the results to an optional OperateListener. selectVirtualView
 * puts one virtual view at a time into edit mode and shows the edit row, whose scale seek bar and
 * name field write straight to that view. A parent is expected to call consumeThisEvent on each
 * touch to learn whether the press lands on one of this bar's visible controls.
 */
package com.privilin.hmcp.virtual.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.dialogs.EnsureDialog;
import com.privilin.hmcp.virtual.dialogs.HmAddKeyboardDialog;
import com.privilin.hmcp.virtual.dialogs.HmAddXboxDialog;
import com.privilin.hmcp.virtual.dialogs.HmBaseAddDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟键盘编辑的页面
 */
public class HmVirtualOperatorView extends LinearLayout {

    /**
     * getClass() is resolved at runtime, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    // 动画是否在执行
    private boolean animRunning;
    private TextView tvAddBtn;//添加按钮
    private TextView tvAddMoreBtn;//多键绑定
    private TextView tvExit;//退出操作
    private TextView tvSave;//保存退出操作
    private TextView tvTip;//未选中按钮时默认显示的提示文字
    private EditText editName;//编辑键盘名称
    private View viewEdit;//编辑键盘名称下面的分割线
    private TextView tvDelete;//删除选中的按钮
    private TextView tvReset;//恢复默认方案
    private TextView tvSeekBar;//默认操作页面，缩放比例
    private SeekBar scaleSeekBar;//缩放拖动条
    private TextView tvSeekBarPercent;//当前缩放百分比
    // 是否收起
    private boolean isCollapse;
    // 底部操作按钮
    private RelativeLayout rlOperate;
    /**
     * The params object LinearLayout created for rlOperate; reSet and the animation both mutate
     * its topMargin and reapply it, 0 meaning shown and -rlOperateHeight meaning collapsed.
     */
    private LinearLayout.LayoutParams rlOperateLayoutParams;
    // 选中按钮后显示的编辑操作栏
    private LinearLayout llBtnOperate;

    // 收起按钮
    private ImageView imgChange;
    /**
     * Set to 83dp in init; used both as the distance the panel slides and as the height of the
     * touch area checked in consumeThisEvent.
     */
    int rlOperateHeight = 0;

    /**
     * The one view currently in edit mode, or null; the seek bar, name field and delete button all
     * act on it.
     */
    private HmBaseVirtualView nowVirtualView;
    /**
     * 1 selects the keyboard add dialogs, any other value the Xbox add dialogs.
     */
    private int virtualBtnType;

    // 未收起时可点击的控件；secondViewList 为编辑栏显示时可点击的控件
    private List<View> firstViewList = new ArrayList<>();
    private List<View> secondViewList = new ArrayList<>();

    /**
     * May be null; every callback checks before calling it.
     */
    private OperateListener mOperateListener;

    public void setVirType(int type) {
        this.virtualBtnType = type;
    }

    /**
     * 顶部布局的消费事件
     */
    public boolean consumeThisEvent(MotionEvent event) {
        // Only ACTION_DOWN is judged, and only inside the top band of rlOperateHeight plus the
        // toggle's height (83dp + 12dp = 95dp when the toggle is laid out at its 12dp height);
        // every other action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 判断点击是否在操作栏的高度以内
            if (event.getY() < rlOperateHeight + imgChange.getHeight()) {
                // 判断y的值是在那个操作栏的位置以内
                float x = event.getX(), y = event.getY();
                // The toggle is checked first, so it claims the press whether or not the panel is
                // collapsed.
                if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(imgChange))) {
                    // 切换的事件不需要判断了
                    return true;
                }

                // When collapsed, only the toggle can claim a press; the panel's controls are
                // skipped.
                if (!isCollapse) {
                    // 最顶部还没有收起的时候,判断在那些控件的范围件
                    for (View v : firstViewList) {
                        if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(v))) {
                            return true;
                        }
                    }

                    // 不需要放在内层，因为内层没有显示父布局是不会消费事件的
                    if (llBtnOperate.getVisibility() == VISIBLE) {
                        // 不消费事件处理下面的编辑选项栏的点击事件
                        for (View v : secondViewList) {
                            if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(v))) {
                                return true;
                            }
                        }
                    }
                }
            }

            // A press in the band but on no listed control is not consumed.
            return false;
        }
        return false;
    }

    /**
     * 根据节点获取矩形范围
     */
    private Rect getViewRect(View view) {
        // Only one nesting level is handled: children of llBtnOperate get its left/top added, all
        // other views use their own left/top as is. x includes this view's left but y does not
        // include its top, e.g. view left 10, llBtnOperate left 100, this left 20 gives a rect
        // left of 130.
        if (view.getParent() == llBtnOperate) {
            return new Rect(getLeft() + view.getLeft() + llBtnOperate.getLeft(), view.getTop() + llBtnOperate.getTop(),
                    getLeft() + view.getLeft() + view.getWidth() + llBtnOperate.getLeft(), llBtnOperate.getTop() + view.getTop() + view.getHeight());
        }
        // 底部按钮默认的点击范围
        return new Rect(
                getLeft() + view.getLeft(),
                view.getTop(),
                getLeft() + view.getLeft() + view.getWidth(),
                view.getTop() + view.getHeight());
    }

    /**
     * 重置为展开状态并退出当前按钮的编辑
     */
    public void reSet() {
        // Snaps the panel back to shown without animating, then clears the collapsed flag to
        // match.
        rlOperateLayoutParams.topMargin = 0;
        rlOperate.setLayoutParams(rlOperateLayoutParams);
        isCollapse = false;
        tvTip.setVisibility(View.VISIBLE);
        llBtnOperate.setVisibility(GONE);
        // The old view leaves edit mode before the reference is dropped, so no view stays in edit
        // mode after a reset.
        if (nowVirtualView != null) {
            nowVirtualView.exitEditMode();
            nowVirtualView = null;
        }
    }

    /**
     * 选中某个虚拟按钮进行编辑
     */
    public void selectVirtualView(HmBaseVirtualView nowView) {
        LogUtils.d(TAG, "selectVirtualView = " + nowView);
        // Deselecting when nothing is selected is a no-op.
        if (nowView == null && nowVirtualView == null) {
            return;
        }
        // Reselecting the same view does not rerun changeUiByData, so the seek bar and name are
        // not reloaded.
        if (nowVirtualView == nowView) {
            // 不用处理
            return;
        } else {
            //处理更新操作底栏UI 为编辑状态，设置按钮为边框状态
            if (nowVirtualView != null) {
                // The previous selection exits edit mode first, so at most one view is in edit
                // mode.
                nowVirtualView.exitEditMode();
            }
            // Assigned before changeUiByData, so the text watcher fired by editName.setText writes
            // the name back to the new view, not the old one.
            nowVirtualView = nowView;
            if (nowVirtualView != null) {
                nowVirtualView.enterEditMode();
                // setProgress here calls onProgressChanged with fromUser false, so only the
                // percent label updates and the view's scale is left alone.
                changeUiByData(nowVirtualView.getViewBean());
                tvTip.setVisibility(GONE);
                llBtnOperate.setVisibility(VISIBLE);
            } else {
                tvTip.setVisibility(VISIBLE);
                llBtnOperate.setVisibility(GONE);
            }
        }
    }

    /**
     * One listener for all panel buttons, dispatched by view id. Dialogs need the top activity; if
     * looking it up throws or returns null, the click is logged and dropped.
     */
    private View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity topAct = null;
            try {
                topAct = Utils.getTopActOrNull();
            } catch (Exception e) {
                LogUtils.e(TAG, "get top act error:" + e.getMessage());
            }
            if (topAct == null) {
                LogUtils.e(TAG, "top act null");
                return;
            }
            if (v.getId() == R.id.tvExit) {
                // 点击了退出编辑
                new EnsureDialog(topAct, "确定要退出编辑页面？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hidden and reset before onExit, so the listener sees the bar already
                        // collapsed out and deselected.
                        setVisibility(GONE);
                        //退出编辑模式必须重置
                        reSet();
                        if (mOperateListener != null) {
                            mOperateListener.onExit();
                        }
                    }
                }).show();
            } else if (v.getId() == R.id.tvAddBtn) {
                // 点击了添加按钮
                if (virtualBtnType == 1) {
                    // The false flag separates this path from the multi-key binding path below,
                    // which passes true to the same dialogs.
                    new HmAddKeyboardDialog(topAct, false, new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean bean) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(bean);
                            }
                        }
                    }).show();
                } else {
                    new HmAddXboxDialog(topAct, false, (new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean bean) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(bean);
                            }
                        }
                    })).show();
                }
            } else if (v.getId() == R.id.tvSave) {// 保存退出，回到云游戏
                // 点击了保存退出
                new EnsureDialog(topAct, "保存当前方案并返回游戏？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hiding and resetting only happen when a listener is set; without one,
                        // confirming does nothing.
                        if (mOperateListener != null) {
                            mOperateListener.onSave();
                            setVisibility(GONE);
                            //退出编辑模式必须重置
                            reSet();
                        }
                    }
                }).show();

            } else if (v.getId() == R.id.tvReset) {
                // 点击了重置
                new EnsureDialog(topAct, "确定要恢复默认方案？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset also goes through reSet, which expands the panel and ends any edit
                        // selection.
                        if (mOperateListener != null) {
                            mOperateListener.onReset();
                            reSet();
                        }
                    }
                }).show();
            } else if (v.getId() == R.id.tvDelete) {
                // 点击了删除单个按钮
                new EnsureDialog(topAct, "确定删除此按钮吗？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOperateListener != null) {
                            // Delete needs a current selection; reSet runs after onDelete so the
                            // listener still receives the view before it is cleared here.
                            if (null != nowVirtualView) {
                                mOperateListener.onDelete(nowVirtualView);
                                reSet();
                            }
                        }
                    }
                }).show();
            } else if (v.getId() == R.id.tvAddMoreBtn) {
                // 点击了多键绑定
                if (virtualBtnType == 1) {
                    new HmAddKeyboardDialog(topAct, true, (new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean bean) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(bean);
                            }
                        }
                    })).show();
                } else {
                    new HmAddXboxDialog(topAct, true, (new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean bean) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(bean);
                            }
                        }
                    })).show();
                }
            }
        }
    };

    public void setOperateListener(OperateListener operateListener) {
        this.mOperateListener = operateListener;
    }

    /**
     * Callbacks for the panel's actions; each fires only after the user confirms or finishes the
     * matching dialog.
     */
    public interface OperateListener {
        /**
         * 添加按钮
         */
        void onAdd(HmVirtualViewBean bean);

        /**
         * 按钮删除
         */
        void onDelete(HmBaseVirtualView btnView);

        /**
         * 恢复默认
         */
        void onReset();

        /**
         * 保存退出
         */
        void onSave();

        /**
         * 退出编辑状态
         */
        void onExit();
    }

    /**
     * Must run after initViews, since every field used here is assigned there.
     */
    private void initListeners() {
        tvExit.setOnClickListener(onClickListener);
        tvAddBtn.setOnClickListener(onClickListener);
        tvReset.setOnClickListener(onClickListener);
        tvDelete.setOnClickListener(onClickListener);
        tvAddMoreBtn.setOnClickListener(onClickListener);
        tvSave.setOnClickListener(onClickListener);

        // Progress 0..150 maps to 50%..200%, e.g. progress 75 gives 125%, a scale of 1.25. The
        // label is updated for every change, including programmatic ones.
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 进度变化 50%~200%
                if (nowVirtualView != null && fromUser) {
                    // 只有手动拖动时才会改变大小，且只有在选定按钮的时候，才能修改大小
                    nowVirtualView.changeScale((progress + 50) * 1f / 100);
                }
                tvSeekBarPercent.setText((progress + 50) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        imgChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during the 200ms slide are ignored so isCollapse and the icon stay in step
                // with the margin.
                if (animRunning) return;
                // Collapsing slides the panel up by its own height through a negative top margin;
                // the toggle follows it up.
                if (!isCollapse) {
                    // 收起操作栏
                    startAnim(0, -rlOperateHeight);
                    imgChange.setImageResource(R.mipmap.hm_vir_operate_down);
                    isCollapse = true;
                } else {
                    startAnim(-rlOperateHeight, 0);
                    imgChange.setImageResource(R.mipmap.hm_vir_operate_up);
                    isCollapse = false;
                }
            }
        });

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null or empty text is passed as "" so clearing the field clears the view's name.
                // This also fires when changeUiByData calls setText.
                if (nowVirtualView != null) {
                    if (s != null && !s.toString().isEmpty()) {
                        nowVirtualView.changeName(s.toString());
                    } else {
                        nowVirtualView.changeName("");
                    }

                }
            }
        });
    }

    private void startAnim(int start, int end) {
        // animRunning is set before start and cleared on cancel or end, which is what re-enables
        // the toggle.
        synchronized (HmVirtualOperatorView.this) {
            animRunning = true;
            // Each frame writes the current int to topMargin and reapplies the params to relayout,
            // e.g. collapsing at density 2 runs the margin from 0 to -166 pixels.
            final ValueAnimator animator = ValueAnimator.ofInt(start, end);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rlOperateLayoutParams.topMargin = ((int) animation.getAnimatedValue());
                    rlOperate.setLayoutParams(rlOperateLayoutParams);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    animRunning = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animRunning = false;
                }
            });
            animator.start();
        }
    }

    private void initViews() {
        // Inflated against this view but not attached, so the XML layout params are generated by
        // this LinearLayout; the cast after addView relies on that.
        rlOperate = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.hm_virtual_operate, this, false);
        tvAddBtn = rlOperate.findViewById(R.id.tvAddBtn);
        tvAddMoreBtn = rlOperate.findViewById(R.id.tvAddMoreBtn);

        tvExit = rlOperate.findViewById(R.id.tvExit);
        tvSave = rlOperate.findViewById(R.id.tvSave);
        tvTip = rlOperate.findViewById(R.id.tvTip);
        editName = rlOperate.findViewById(R.id.editName);
        viewEdit = rlOperate.findViewById(R.id.viewEdit);
        tvDelete = rlOperate.findViewById(R.id.tvDelete);
        tvReset = rlOperate.findViewById(R.id.tvReset);
        tvSeekBar = rlOperate.findViewById(R.id.tvSeekBar);
        scaleSeekBar = rlOperate.findViewById(R.id.scaleSeekBar);
        llBtnOperate = rlOperate.findViewById(R.id.llBtnOperate);
        tvSeekBarPercent = rlOperate.findViewById(R.id.tvSeekBarPercent);
        addView(rlOperate);
        rlOperateLayoutParams = (LayoutParams) rlOperate.getLayoutParams();

        // 以上为编辑按钮栏————以下为展开收起的按钮
        imgChange = new ImageView(getContext());
        imgChange.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 48x12dp toggle under the panel, centered by this layout's horizontal gravity, with a
        // semi-transparent black background.
        LayoutParams layoutParams = new LayoutParams(dp2px(48), dp2px(12));

        imgChange.setLayoutParams(layoutParams);
        imgChange.setBackgroundColor(Color.parseColor("#88000000"));
        imgChange.setPadding(dp2px(17), dp2px(3), dp2px(17), dp2px(3));
        imgChange.setImageResource(R.mipmap.hm_vir_operate_up);
        addView(imgChange);

        // Hit-test list for consumeThisEvent; its order does not matter, since any match returns
        // true.
        firstViewList.add(tvAddBtn);
        firstViewList.add(tvAddMoreBtn);
        firstViewList.add(tvSave);
        firstViewList.add(tvExit);
        firstViewList.add(tvReset);

        //编辑状态才会可以点击
        secondViewList.add(scaleSeekBar);
        // These only count while llBtnOperate is visible, i.e. while a view is selected.
        secondViewList.add(editName);
        secondViewList.add(tvDelete);
    }

    private void changeUiByData(HmVirtualViewBean bean) {
        // 根据按钮数据更新缩放和名称的展示
        int scale = (int) (bean.getScale() * 100 - 50) > 0 ? (int) (bean.getScale() * 100 - 50) : 0;
        scaleSeekBar.setProgress(scale);
        // Key types below 3 get the name editor and its divider; every other type hides both.
        if (bean.getKeyType() < 3) {
            // 可编辑名称的按钮类型
            editName.setVisibility(VISIBLE);
            viewEdit.setVisibility(View.VISIBLE);
            // getName() must not be null here, or isEmpty throws.
            if (bean.getName().isEmpty()) {
                editName.setText("");
            } else {
                editName.setText(bean.getName());
            }
        } else {
            editName.setVisibility(GONE);
            viewEdit.setVisibility(View.GONE);
        }

    }

    /**
     * The cast truncates, e.g. 83dp at density 2.75 gives 228.25 and then 228.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getContext().getResources().getDisplayMetrics());
    }


    /**
     * rlOperateHeight is computed before the views are built, and the seek bar starts at progress
     * 50 (100%) before initListeners, so this initial value reaches no listener.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // 子view居中
        setGravity(Gravity.CENTER_HORIZONTAL);
        rlOperateHeight = dp2px(83);

        initViews();
        scaleSeekBar.setMax(150);
        scaleSeekBar.setProgress(50);
        initListeners();
    }

    /**
     * Every constructor runs init, so the panel is built however the view is created.
     */
    public HmVirtualOperatorView(Context context) {
        super(context);
        init();
    }

    public HmVirtualOperatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HmVirtualOperatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
