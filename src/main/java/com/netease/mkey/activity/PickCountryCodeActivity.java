/*
 * Shows a scrollable, letter-grouped list of country dialing codes and returns the tapped one to
 * the caller. onCreate sets the layout and runs initView before initData, since initData hands the
 * grouped data to the adapter that initView creates. initData reads the intent extras, builds a
 * CountrySessions grouping and feeds its letters to the side index. Touching a letter scrolls the
 * list to that group and shows a floating letter popup, while scrolling highlights the letter of
 * the first visible row. A pick is sent back in a result Intent after a short delay, and finish
 * adds an exit transition.
 */
package com.netease.mkey.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.string.TextComparator;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.mkey.util.CountryCode;
import com.netease.gl.service.base.model.Sessions;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.mkey.R;
import com.netease.mkey.databinding.ActivityPickCountryCodeBinding;
import com.netease.mkey.util.InternationalPhoneData;
import com.netease.mkey.view.DragDownToolbarMKey;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class PickCountryCodeActivity extends EkeyBaseWithActionBarActivity
        implements LetterIndexView.OnTouchingLetterChangedListener {
    private boolean mEnableChina;
    private String mSelectedCountry;

    /**
     * 10dp in pixels, passed negated to scrollToPositionWithOffset so a jumped-to header ends up
     * 10dp above the list's top edge.
     */
    int offset = ScreenUtil.dip2px(10);

    /**
     * Extra key under which the picked CountryCode is put in the result Intent.
     */
    private static class Rets {
        static final String KEY_RET_CODE = "1";
    }

    /**
     * Extra keys read in initData: a boolean that controls whether China is listed (default true),
     * and the name of the preselected country.
     */
    private static class Args {
        static final String KEY_ENABLE_CHINA = "1";
        static final String KEY_CODE = "2";
    }

    private ArrayList<CountryCode> mCountries;

    private ActivityPickCountryCodeBinding mBinding;
    private CountryAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pick_country_code);

        initView();
        initData();
    }

    @Override
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Maps the touched letter to the adapter position of its group header, scrolls there and shows
     * the popup; nothing happens until initData has set the sessions.
     */
    @Override
    public void onTouchLetter(String letter, float x, float y) {
        if (mAdapter.getSessions() != null) {
            int index = mAdapter.getSessions().getSessionIndex(letter);
            mLayoutManager.scrollToPositionWithOffset(index, -offset);
            showLetterPop(letter, x, y);
        }
    }

    private SafePopupWindow letterPop;

    /**
     * The popup is built once and then reused, so later calls only change its text and its
     * vertical position.
     */
    public void showLetterPop(String letter, float x, float y) {

        if (letterPop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_letter, null);

            letterPop = new SafePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //点击外部popueWindow消失
            letterPop.setBackgroundDrawable(new ColorDrawable());
            //点击外部消失pop  但是需要在setFocusable(true)之前调用
            letterPop.setOutsideTouchable(true);
            //让设置了外部点击消失pop生效
            letterPop.setFocusable(true);
        }
        ((TextView) letterPop.getContentView().findViewById(R.id.tv_letter)).setText(letter);

        Point position = new Point();
        ViewUtil.findPositionBottom(mBinding.letterIndexView, 0, position);
        // A height that halves to 0 means the content is not measured yet; it is measured with an
        // unconstrained spec so its height can be used to center it.
        if (letterPop.getContentView().getMeasuredHeight() / 2 == 0) {
            letterPop.getContentView().measure(View.MEASURED_SIZE_MASK, View.MEASURED_SIZE_MASK);
        }

        // Caps y at the bottom of the letter index and lifts it by half the popup height so it is
        // centered on the finger. Example: touch y 900, bottom 800, popup 100 tall gives 800 - 50
        // = 750.
        y = Math.min(y, position.y) - (letterPop.getContentView().getMeasuredHeight() / 2);
        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        //以letterIndexView为锚点，固定x,y坐标
        if (letterPop.isShowing()) {
            // An open popup is only moved; the -1 width and height keep its current size.
            letterPop.update(0, (int) y, -1, -1);
        } else {
            // Any exception from showing the window is caught and printed, so a failed show does
            // not crash the picker.
            try {
                letterPop.showAtLocation(mBinding.letterIndexView, Gravity.START | Gravity.TOP, 0, (int) y);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideLetterPop() {
        if (letterPop != null && letterPop.isShowing()) {
            letterPop.dismiss();
        }
    }

    @Override
    public void onCancel() {
        hideLetterPop();
    }

    /**
     * Must run after initView, because it uses mAdapter and the letter index listener is already
     * attached.
     */
    private void initData() {

        mEnableChina = true;
        mSelectedCountry = null;

        Intent intent = getIntent();
        if (intent != null) {
            mEnableChina = intent.getBooleanExtra(Args.KEY_ENABLE_CHINA, true);
            mSelectedCountry = intent.getStringExtra(Args.KEY_CODE);
        }

        // China becomes the default selection only when China is enabled and the caller passed no
        // country.
        if (mSelectedCountry == null && mEnableChina) {
            mSelectedCountry = InternationalPhoneData.CHINA.cname;
        }

        mCountries = new ArrayList<>();

        // China is added ahead of the rest when enabled, so the list holds one entry more than the
        // shared country list.
        if (mEnableChina)
            mCountries.add(InternationalPhoneData.CHINA);

        mCountries.addAll(InternationalPhoneData.getCountryCodes());

        final CountrySessions sessions = new CountrySessions();
        sessions.setIgnoreSessionTitleEnable(true);
        // Passes true for lists shorter than 10 entries, so small lists are asked to skip their
        // group titles.
        sessions.setIgnoreSessionTitle(mCountries.size() < 10);
        for (CountryCode e : mCountries)
            sessions.add(e);

        // The letter index shows exactly the group ids, in the order the sessions hold them.
        String[] a = sessions.getLetters();
        mBinding.letterIndexView.setLetters(a);
        mBinding.letterIndexView.setVisibility(View.VISIBLE);
        mAdapter.setSessions(sessions);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mAdapter = new CountryAdapter(new DefaultItemClickLister() {
            @Override
            public void onClick(View view, int position, Object data) {
                // Header rows hand a String to the listener, so this check lets only country rows
                // trigger a result.
                if (data instanceof CountryCode) {
                    final CountryCode code = (CountryCode) data;
                    mSelectedCountry = code.cname;
                    // The result is sent 333ms after the tap, not at once; the chosen CountryCode
                    // is captured in the closure.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra(Rets.KEY_RET_CODE, code);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, 333);
                }
            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.letterIndexView.setOnTouchingLetterChangedListener(this);
        // Keeps the highlighted index letter in step with the group of the first visible row; an
        // empty list or missing sessions clears it with an empty string.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mBinding.letterIndexView.getVisibility() == View.VISIBLE) {
                    int index = mLayoutManager.findFirstVisibleItemPosition();
                    if (index < 0 || mAdapter.getSessions() == null) {
                        mBinding.letterIndexView.select("");
                    } else {
                        String key = mAdapter.getSessions().getSessionAt(index);
                        mBinding.letterIndexView.select(key);
                    }
                }
            }
        });

        // This close button goes through onBackPressed, whereas clkClose below calls finish
        // directly.
        mBinding.flClose.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            onBackPressed();
        });

        // Dragging the toolbar moves the whole content with the finger; on release, a drag past
        // 200dp slides the screen away and closes it, and a shorter one springs back.
        mBinding.toolbar.setDragDownListener(new DragDownToolbarMKey.DragDownListener() {
            @Override
            public void onDrag(float offset) {
                mBinding.getRoot().setTranslationY(offset);
            }

            @Override
            public void onRelease(float offset) {
                if (offset > DisplayUtil.dip2px(PickCountryCodeActivity.this, 200)) {
                    animateClose();
                } else {
                    animateToNormal();
                }
            }
        });

        mBinding.clkClose.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            finish();
        });
    }

    /**
     * Slides the content back to offset 0 over 300ms. The root stays disabled while it moves and
     * is re-enabled when the animation ends.
     */
    private void animateToNormal() {
        mBinding.getRoot().setEnabled(false);
        mBinding.getRoot().animate().translationY(0).setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mBinding.getRoot().setEnabled(true);
                        animation.removeAllListeners();
                    }
                })
                .start();
    }

    /**
     * Slides the content down by its own height over 300ms, then finishes the activity once the
     * animation ends.
     */
    private void animateClose() {
        mBinding.getRoot().setEnabled(false);
        mBinding.getRoot().animate().translationY(mBinding.getRoot().getHeight()).setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mBinding.getRoot().setEnabled(true);
                        animation.removeAllListeners();
                        PickCountryCodeActivity.this.finish();
                    }
                })
                .start();
    }

    /**
     * Every way out, whether a pick, a close button or a drag, passes through here and gets the
     * same exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.an_dialog_exit_up);
    }

    /**
     * Flattens the grouped sessions into one list of positions, where each position is either a
     * letter header or a country row.
     */
    public class CountryAdapter extends BaseAdapter {

        private CountrySessions sessions;

        public CountryAdapter(OnItemClickListener listener) {
            super(null, listener);
            setDelegate(new CountryDelegate());
        }

        public void setSessions(CountrySessions sessions) {
            this.sessions = sessions;
        }

        /**
         * Returns null for positions out of range, the header String for header rows, and the
         * CountryCode for country rows.
         */
        @Override
        public Object getData(int index) {
            if (sessions == null || index < 0 || index >= sessions.getCount())
                return null;
            if (sessions.isSessionHeader(index)) {
                return sessions.getSessionHeader(index);
            } else {
                return sessions.getItem(index);
            }
        }

        @Override
        public int getItemCount() {
            // Reports 0 until sessions are set, so getItemViewType and onBindViewHolder, which use
            // sessions without a null check, are not reached before that.
            if (sessions == null || sessions.getSessionCount() == 0)
                return 0;
            return sessions.getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return sessions.isSessionHeader(position) ? CountryDelegate.VIEW_TYPE_LETTER_TITLE : CountryDelegate.VIEW_TYPE_ITEM;
        }

        /**
         * Binds either the header text or the country, then attaches the item click handling to
         * the holder.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
            if (sessions.isSessionHeader(position)) {
                holder.bindViewHolder(sessions.getSessionHeader(position));
            } else {
                holder.bindViewHolder(sessions.getItem(position));
            }
            listenClick(holder);
        }

        public CountrySessions getSessions() {
            return sessions;
        }
    }

    /**
     * Builds a LetterHolder or a CountryHolder from the view type that
     * CountryAdapter.getItemViewType returns; any other type yields null.
     */
    public final class CountryDelegate extends BaseDelegate {
        private static final int VIEW_TYPE_LETTER_TITLE = 0;
        private static final int VIEW_TYPE_ITEM = 1;

        @Override
        public int getItemViewType(Object data, int index) {
            return 0;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_LETTER_TITLE) {
                return new LetterHolder(parent);
            } else if (viewType == VIEW_TYPE_ITEM) {
                return new CountryHolder(parent);
            }
            return null;
        }
    }

    /**
     * A letter header row; isLastItem is forced to false.
     */
    public class LetterHolder extends BaseViewHolder<String> {

        TextView titleTv;
        private View rootLayout;
        private View maskV;

        private LetterHolder(ViewGroup parent) {
            this(parent, R.layout.item_letter);
        }

        private LetterHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void findViews() {
            titleTv = itemView.findViewById(R.id.tv_title);
            rootLayout = itemView.findViewById(R.id.v_root);
            maskV = itemView.findViewById(R.id.v_mask_top);
        }

        @Override
        public boolean isLastItem() {
            return false;
        }

        @Override
        protected void onBindViewHolder(String data, List payloads) {
            if (TextUtils.isEmpty(data)) {
                titleTv.setText("");
            } else {
                titleTv.setText(data);
            }

            // Because isLastItem always returns false here, only the top background (for the first
            // item) or the center background is applied, and the mask is hidden in every branch.
            Drawable drawableToSet = null;
            if (isFirstItem() && isLastItem()) {
                maskV.setVisibility(View.GONE);
                drawableToSet = SkinUtils.getDrawable(context, R.drawable.sh_common_item);
            } else if (isFirstItem()) {
                maskV.setVisibility(View.GONE);
                drawableToSet = SkinUtils.getDrawable(context, R.drawable.sh_common_item_top);
            } else if (isLastItem()) {
                maskV.setVisibility(View.GONE);
                drawableToSet = SkinUtils.getDrawable(context, R.drawable.sh_common_item_bottom);
            } else {
                maskV.setVisibility(View.GONE);
                drawableToSet = SkinUtils.getDrawable(context, R.drawable.sh_common_item_center);
            }

            rootLayout.setBackground(drawableToSet);
        }
    }

    /**
     * A country row showing its name, local name and dial code; isFirstItem is forced to false.
     */
    public class CountryHolder extends BaseViewHolder<CountryCode> {

        private TextView countyNameTv;
        private TextView countyNameLocalTv;
        private TextView countyCodeTv;
        private View lineV;


        private CountryHolder(ViewGroup parent) {
            this(parent, R.layout.item_country_code);
        }

        private CountryHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void findViews() {
            countyNameTv = itemView.findViewById(R.id.tv_county_name);
            countyNameLocalTv = itemView.findViewById(R.id.tv_county_local_name);
            countyCodeTv = itemView.findViewById(R.id.tv_county_code);
            lineV = itemView.findViewById(R.id.v_line);
        }

        @Override
        public boolean isFirstItem() {
            return false;
        }

        @Override
        protected void onBindViewHolder(CountryCode data, List payloads) {
            // A null item leaves the recycled view's old texts in place.
            if (data == null)
                return;

            countyNameTv.setText(data.cname);
            countyCodeTv.setText(data.code);
            countyNameLocalTv.setText(data.localname);
        }
    }

    /**
     * Groups countries by the uppercase leading letter of their initial, with "#" for those
     * without one. Items sort case-insensitively by initial, and groups run from A to Z with "#"
     * last.
     */
    public class CountrySessions extends Sessions<CountryCode> {
        private static final String SESSION_SHARP = "#";

        /**
         * Collects the id of each group in group order, for the side letter index.
         */
        private String[] getLetters() {
            List<String> sections = new ArrayList<>();
            for (int i = 0; i < this.getSessionCount(); i++) {
                sections.add(this.getSession(i).getId());
            }
            return sections.toArray(new String[sections.size()]);
        }

        private String compareKey(CountryCode app) {
            return app.initial;
        }

        @Override
        public int compareData(CountryCode a, CountryCode b) {
            return TextComparator.compareIgnoreCase(compareKey(a), compareKey(b));
        }

        @Override
        public String belongToSession(CountryCode data) {
            // A null leading letter puts the country in the "#" group.
            String headUp = TextComparator.getLeadingUp(compareKey(data));
            if (headUp == null)
                return SESSION_SHARP;
            return headUp;
        }

        @Override
        public int compareSession(String session1, String session2) {
            // The order values are subtracted, so a negative result puts session1 first. Example:
            // "B" against "#" gives 1 - Integer.MAX_VALUE, which is negative, so "B" comes first.
            int order1 = sessionOrder(session1);
            int order2 = sessionOrder(session2);
            return order1 - order2;
        }

        /**
         * "A" maps to 0, "C" to 2, and "#" to Integer.MAX_VALUE, so "#" sorts after every letter.
         */
        private int sessionOrder(String session) {
            return SESSION_SHARP.equals(session) ? Integer.MAX_VALUE
                    : session.charAt(0) - 'A';
        }
    }
}
