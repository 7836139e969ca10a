/*
 * Builds a tabbed emoticon picker: a row of tab buttons in a horizontal scroll view above a
 * ViewPager whose pages are prebuilt favourites, emoji, popo, bun, recommend and per-category
 * sticker list views. initData reads the current category data from StickerManagerNew and, guided
 * by emoticonStyle, adds tabs and pages in the same order, so a tab's view id equals its page
 * position. Tab clicks, page swipes, show and setCurrentItem all update the tab highlight, record
 * StickerManagerNew.sLastSelectedCategoryIndex and schedule a delayed scroll that brings the
 * chosen tab into view. The selection listener, action callback and current text are kept in
 * fields and pushed both to existing pages and to pages built later.
 */
package com.netease.share.sticker.model.v2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.share.sticker.R;
import com.netease.share.sticker.model.EmoticonStyle;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.share.sticker.view.IEmojiActionCallBack;
import com.netease.share.sticker.view.IEmojiSelectedListener;
import com.netease.share.sticker.view.PushImageButton;
import com.netease.share.sticker.view.PushTextView;
import com.netease.share.sticker.view.RecommendStickerItemView;

import tracking.ViewClickTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tabs and pages stay empty until setEmoticonStyle or updateAll calls initData; before a style is
 * set, emoticonStyle is null and every has* check returns false.
 */
public class EmoticonPickerViewNew extends EmoticonPickerViewBase {
	
	protected EmoticonStyle emoticonStyle = null;
	private String currentText;

	private LinearLayout tabView;
	public static final int ID_INDEX_SETTING = -1;
	public static final int ID_INDEX_FAV = 0;
	public static final int DEFAULT_INDEX = 0;
	
	/**
	 * Tab positions recorded by initData for favourites, emoji or popo, and bun; -100 is the value
	 * before such a tab has been added.
	 */
	private int currFavIndex = -100;
	private int currEmojiIndex = -100;
	private int currBunIndex = -100;
	
	/**
	 * Read from the remeber_position attribute, defaulting to true when attributes are given; the
	 * one-argument constructor leaves it false.
	 */
	private boolean remeberPosition = false;

	/**
	 * Selects the v2 layout, icons and button sizes, and moves the setting tab from the first to
	 * the last slot.
	 */
	private boolean isImV2 = false;

	private CategoryDataNew categoryData;
	private IEmojiSelectedListener emojiSelectedListener;//表情点击响应
	private Context context;
	private ViewPager vpSticker;
	/**
	 * Created with the field so it already exists when init calls initView, which attaches it to
	 * the pager.
	 */
	private EmotionPickerAdapter emotionPickerAdapter = new EmotionPickerAdapter();
	private HorizontalScrollView scrollView;
	/**
	 * Created lazily on the main looper by setSelectedVisible and set back to null on detach.
	 */
	private Handler scrollViewHandler;
	/**
	 * Null while the view is detached; onAttachedToWindow creates a new one.
	 */
	private Runnable scrollViewUpdateRunnable;
	/**
	 * Child index of the tab strip that the next scroll run will bring into view.
	 */
	private int scrollViewIndex;
	/**
	 * Holds the picker through a WeakReference, so a queued run does not strongly reference the
	 * view, and it returns early if the view was collected or is no longer attached.
	 */
	public static class ScrollViewUpdateRunnable implements Runnable {
		WeakReference<EmoticonPickerViewNew> emoticonPickerViewNewWeakRef;

		ScrollViewUpdateRunnable(EmoticonPickerViewNew epvn) {
			emoticonPickerViewNewWeakRef = new WeakReference<>(epvn);

		}

		@Override
		public void run() {
			if (emoticonPickerViewNewWeakRef.get() == null) {
				return;
			}
			EmoticonPickerViewNew epvn = emoticonPickerViewNewWeakRef.get();
			if (!epvn.isAttachedToWindow()) {
				return;
			}
			int globalIndex = -1;
			// If the tab strip's first child has not been laid out yet (width 0), the runnable
			// re-posts itself for another try in 100 ms; the rest of this run still executes with
			// the current measurements.
			if (epvn.scrollView != null && epvn.scrollView.getChildAt(0).getWidth()  == 0 && epvn.scrollViewHandler!=null) {
				epvn.scrollViewHandler.postDelayed(this, 100);
			}

			ViewGroup tabView = (LinearLayout) epvn.findViewById(R.id.emoj_tab_view);
			if (epvn.scrollView != null && tabView != null && epvn.scrollViewIndex < tabView.getChildCount()) {
				View childView = tabView.getChildAt(epvn.scrollViewIndex);
				if (childView != null) {
					// Scrolls so the tab's right edge meets the viewport's right edge: right 500
					// and width 360 give a scroll x of 140; a tab whose right edge fits within the
					// width leaves globalIndex at -1, so no scroll happens.
					int right = childView.getRight();
					int width = epvn.scrollView.getWidth();
					if (right > width) {
						globalIndex = right - width;
					}
				}
			}

			if (globalIndex != -1 && epvn.scrollView !=null) {
				epvn.scrollView.smoothScrollTo(globalIndex, 0);
			}
		}
	}

	/**
	 * handleStyledAttribute has to run before init, because init picks the layout from isImV2.
	 */
	@TargetApi(11)
	public EmoticonPickerViewNew(Context context, AttributeSet attrs,
                                 int defStyle) {
		super(context, attrs, defStyle);

		handleStyledAttribute(context, attrs);
		init(context);
	}

	/**
	 * Without attributes, isImV2 stays false and the v1 layout is inflated.
	 */
	public EmoticonPickerViewNew(Context context) {
		super(context);
		init(context);
	}

	public EmoticonPickerViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		handleStyledAttribute(context, attrs);
		init(context);
	}

	private void handleStyledAttribute(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.EmoticonPickerView);
		remeberPosition = a.getBoolean(R.styleable.EmoticonPickerView_remeber_position,true);
		isImV2 = a.getBoolean(R.styleable.EmoticonPickerView_is_im_v2, false);
		// TypedArray instances must be recycled once read.
		a.recycle();
	}
	
	private void init(Context context) {
		scrollViewUpdateRunnable = new ScrollViewUpdateRunnable(this);
		this.context = context;
		// ScreenUtil is initialised here, before the tab builders call dip2px.
		ScreenUtil.init(context);
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating into this view makes the pager, tab strip and scroll view findable by
		// initView.
		vi.inflate(isImV2 ? R.layout.emoji_layout_v2 : R.layout.emoji_layout_v1, this);
		initView();
	}

	/**
	 * 选中一个表情Tab
	 * 
	 * @param tabIndex
	 */
	private void onEmoticonBtnPushed(int tabIndex) {
		// index counts only tab buttons and skips the setting button (id -1), so it lines up with
		// page positions; in v1 the setting button is child 0, and the favourites button at child
		// 1 gets index 0.
		int index = 0;
		final ViewGroup tabView = (LinearLayout) this.findViewById(R.id.emoj_tab_view);
		for (int i = 0; i < tabView.getChildCount(); i++) {
			View view = tabView.getChildAt(i);
			if (view.getId() != ID_INDEX_SETTING) {
				if (view instanceof PushTextView) {
					PushTextView pushTextView = (PushTextView) view;
					// A button is changed only when its pushed state differs from the wanted one.
					if (pushTextView.isPush() && index != tabIndex) {
						pushTextView.setPush(false);
					} else if (!pushTextView.isPush() && index == tabIndex) {
						pushTextView.setPush(true);
					}
					index++;
				}
				if (view instanceof PushImageButton) {
					PushImageButton pushImageButton = (PushImageButton) view;
					if (pushImageButton.isPush() && index != tabIndex) {
						pushImageButton.setPush(false);
					} else if (!pushImageButton.isPush() && index == tabIndex) {
						pushImageButton.setPush(true);
					}
					index++;
				}

			}
		}
	}


	/**
	 * 根据位置选中当前选择的Tab
	 *
	 * @param index tab位置
	 */
	private void onEmoticonBtnSelected(int index) {

		// If the page actually changes, the pager also fires onPageSelected, which repeats these
		// steps and refreshes an emoji or bun page.
		onEmoticonBtnPushed(index);
		StickerManagerNew.sLastSelectedCategoryIndex = index;

		vpSticker.setCurrentItem(index);
		setSelectedVisible(index);
	}

	/**
	 * Reports a tab click to the action callback together with a type code; nothing is sent when
	 * the callback or the current category is null, or when getTabType returns a negative value.
	 */
	private void onTabSelected(int index) {

		CategoryDataNew categoryData = StickerManagerNew.getInstance().getCurrentCategory();
		if(mIEmojiActionCallBack != null && categoryData !=null) {
			// When stickers are shown, index 0 is reported as the favourites type (3) directly,
			// without going through getTabType.
			if(index==0 && hasSticker()){
				FavStickerCategory favStickerCategory = categoryData.getFavStickerCategory();
				mIEmojiActionCallBack.onTabSelect(index,3, favStickerCategory);
				return;
			}else {
				int tabType = getTabType(index);
				if(tabType >0 ){
					mIEmojiActionCallBack.onTabSelect(index,tabType,null);
				}else if(tabType == 0){
					RecommendStickerCategory recommendStickerCategory = null;
					// A type of 0 marks the recommend tab, so the recommend category is passed
					// for any valid index.
					if(index >=0){
						recommendStickerCategory = categoryData.getRecommendStickerCategory();
					}
					mIEmojiActionCallBack.onTabSelect(index, 0, recommendStickerCategory);
				}
			}

		}
	}

	/**
	 * Maps a tab position to a type code for the current style: the single-tab styles show 1 for
	 * emoji, 2 for bun and 4 for popo, with 3 for favourites and 0 for recommend, and -1 when no
	 * case returns. For EMOJI_BUN_STICKER, positions 0, 1, 2 and 3 give 3, 1, 2 and 0, matching
	 * the favourites, emoji, bun and recommend order built by initData.
	 */
	private int getTabType(int index) {
		// 注意：各case之间没有break，未命中时依次向下贯穿
		switch (emoticonStyle){
			case EMOJI_BUN_STICKER:
				if(index == 0){
					return 3;
				}else if(index == 1){
					return 1;
				}else if(index == 2){
					return 2;
				}else if(index == 3){
					return 0;
				}
			case POPO_BUN_STICKER:
				if(index == 0){
					return 3;
				}else if(index == 1){//emoji/ 泡泡
					return 4;
				}else if(index == 2){
					return 2;
				}else if(index == 3){
					return 0;
				}
			case ONLY_BUN:
				if(index == 0){
					return 2;
				}
			case ONLY_EMOJI:
				if(index == 0){
					return 1;
				}
			case BUN_STICKER:
				if(index == 0){
					return 3;
				}else if(index == 1){
					return 2;
				}else if(index == 2){
					return 0;
				}
			case EMOJI_BUN:
				if(index == 0){
					return 1;
				}else if(index == 1){
					return 2;
				}
			case POPO_BUN:
				if(index == 0){
					return 4;
				}else if(index == 1){
					return 2;
				}
			case EMOJI_STICKER:
				if(index == 0){
					return 3;
				}else if(index == 1){
					return 1;
				}else if(index == 2){
					return 0;
				}
			case POPO_STICKER:
				if(index == 0){
					return 3;
				}else if(index == 1){
					return 4;
				}else if(index == 2){
					return 0;
				}
			case ONLY_POPO:
				if(index == 0){
					return 4;
				}
			default:
				break;
		}

		return -1;

	}

	/**
	 * 选中收藏按钮
	 */
	public boolean isFavBtn(int index) {
		// Only compares the position with ID_INDEX_FAV and does not check hasSticker, so position
		// 0 matches for every style.
		return index == ID_INDEX_FAV;
	}
	
	public boolean isSettingBtn(int index){
		// The setting tab carries view id -1, and the click listener passes view ids here.
		return index == ID_INDEX_SETTING;
	}
	
	/**
	 * Uses a fixed position instead of currEmojiIndex: true only for position 1 when the style has
	 * emoji.
	 */
	public boolean isEmojiBtn(int index){
		if (hasEmoji() && index == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Uses fixed positions instead of currBunIndex: 2 when emoji comes first, otherwise 1.
	 */
	public boolean isBunBtn(int index) {
		if (hasEmoji()) {
			return 2 == index;
		} else {
			return 1 == index;
		}
	}



	private PushTextView addEmoticonTabTv(int id, View.OnClickListener event) {

		ViewGroup tabView = (LinearLayout) this.findViewById(R.id.emoj_tab_view);

		PushTextView pvCategory = new PushTextView(context);

		pvCategory.setNormalBkResId(R.drawable.sticker_button_background_normal_shape);
		pvCategory.setPressedBkResId(R.drawable.sticker_button_background_pressed_shape);
		pvCategory.setId(id);
		pvCategory.setOnClickListener(event);

		tabView.addView(pvCategory);
		// Layout params are read only after addView, because the LinearLayout supplies them when
		// the child is added; they are then overridden to 65 × 49 dp.
		ViewGroup.LayoutParams lp = pvCategory.getLayoutParams();
		lp.width = ScreenUtil.dip2px(65);
		lp.height = ScreenUtil.dip2px(49);
		pvCategory.setLayoutParams(lp);
		return pvCategory;
	}



	private PushImageButton addEmoticonTabBtn(int id, View.OnClickListener event) {
		ViewGroup tabView = (LinearLayout) this.findViewById(R.id.emoj_tab_view);
		PushImageButton ivCategory = new PushImageButton(context);
		ivCategory.setImV2(isImV2);
		ivCategory.setNormalBkResId(R.drawable.bg_emotion_item_normal);
		ivCategory.setPressedBkResId(isImV2 ? R.drawable.bg_emotion_item_press_v2 : R.drawable.bg_emotion_item_press);
		ivCategory.setId(id);
		ivCategory.setOnClickListener(event);

		tabView.addView(ivCategory);
		// The cast holds because the parent is the LinearLayout tab strip; buttons are 46 dp
		// square in v2 and 32 dp in v1, with a 12 dp end margin.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCategory.getLayoutParams();
		lp.width = isImV2 ? ScreenUtil.dip2px(46) : ScreenUtil.dip2px(32);
		lp.height = isImV2 ? ScreenUtil.dip2px(46) : ScreenUtil.dip2px(32);
		lp.setMarginEnd(ScreenUtil.dip2px(12));
		ivCategory.setLayoutParams(lp);

        return ivCategory;
    }

	


	public void setCurrentText(String currentText) {
		// The stored text reaches emoji and bun pages created later through getEmojiBunListView,
		// while the adapter forwards it to the pages that already exist.
		this.currentText = currentText;
		emotionPickerAdapter.setCurrentText(currentText);
	}

	/**
	 * Maps emotionParameter.getDefaultType (1 emoji or popo, 2 bun, 0 favourites) to the position
	 * that initData recorded, falling back to 0 when there is no parameter, the type is unmatched
	 * or the style lacks that tab; BUN_STICKER with type 2 returns currBunIndex, which is 1.
	 */
	public int getDefaultIndex() {
		if (emotionParameter != null) {
			int defaultPosition = emotionParameter.getDefaultType();
			if (defaultPosition == 1) {
				if (hasEmoji() || hasPopo()) {
					return currEmojiIndex;
				}
			} else if (defaultPosition == 2) {
				if (hasBun()) {
					return currBunIndex;
				}
			} else if (defaultPosition == 0) {
				if (hasSticker()) {
					return currFavIndex;
				}
			}
		}
		return DEFAULT_INDEX;
	}
	/**
	 * These four checks decide which tabs initData builds; EMOJI_BUN_STICKER, for example, has
	 * sticker, emoji and bun tabs, and no style counts as both emoji and popo.
	 */
	public boolean hasSticker() {
		return emoticonStyle == EmoticonStyle.EMOJI_BUN_STICKER
				|| emoticonStyle == EmoticonStyle.POPO_BUN_STICKER
				|| emoticonStyle == EmoticonStyle.BUN_STICKER
				|| emoticonStyle == EmoticonStyle.EMOJI_STICKER
				|| emoticonStyle == EmoticonStyle.POPO_STICKER;
	}
	public boolean hasEmoji() {
		return emoticonStyle == EmoticonStyle.EMOJI_BUN
				|| emoticonStyle == EmoticonStyle.EMOJI_STICKER
				|| emoticonStyle == EmoticonStyle.EMOJI_BUN_STICKER
				|| emoticonStyle == EmoticonStyle.ONLY_EMOJI;
	}

	public boolean hasPopo() {
		return emoticonStyle == EmoticonStyle.POPO_BUN || emoticonStyle == EmoticonStyle.POPO_BUN_STICKER
				|| emoticonStyle == EmoticonStyle.POPO_STICKER|| emoticonStyle == EmoticonStyle.ONLY_POPO;
	}

	public boolean hasBun() {
		return emoticonStyle == EmoticonStyle.ONLY_BUN
			|| emoticonStyle == EmoticonStyle.EMOJI_BUN_STICKER
				|| emoticonStyle == EmoticonStyle.POPO_BUN_STICKER
				|| emoticonStyle == EmoticonStyle.BUN_STICKER
				|| emoticonStyle == EmoticonStyle.EMOJI_BUN
				|| emoticonStyle == EmoticonStyle.POPO_BUN;
	}


	protected void initView() {
		vpSticker = (ViewPager) findViewById(R.id.vp_sticker);
		tabView = (LinearLayout) this.findViewById(R.id.emoj_tab_view);
		scrollView = (HorizontalScrollView) findViewById(R.id.emoj_tab_view_container);

		vpSticker.setAdapter(emotionPickerAdapter);


		// The listener keeps the tabs in step when the user swipes instead of tapping.
		vpSticker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Highlights the tab, records the position, reloads an emoji or bun page and
				// schedules the tab scroll.
				onEmoticonBtnPushed(position);
				StickerManagerNew.sLastSelectedCategoryIndex = position;
				emotionPickerAdapter.updateEmojiOrBun(position);
				setSelectedVisible(position);
			}
		});

	}


	public EmoticonStickerListView getStickerListView(Context context, StickerCategory stickerCategory) {
		// The listener and callback given are the values held at creation time; values set later
		// reach this view through the adapter's setters.
		EmoticonStickerListView stickerListView = new EmoticonStickerListView(context,isImV2);
		stickerListView.setCategory(stickerCategory);
		stickerListView.setEmojiSelectedListener(emojiSelectedListener);//一级代理
		stickerListView.setiEmojiActionCallBack(mIEmojiActionCallBack);//Manager点击；


		return stickerListView;
	}

	private void setSelectedVisible(int index) {

		this.scrollViewIndex = index;
		if(scrollViewHandler == null){
			// The handler is bound to the main looper so that the scroll runs on the UI thread.
			scrollViewHandler = new Handler(getContext().getMainLooper());
		}

		// While detached the runnable is null, so no call posts a scroll until it is attached again.
		if(scrollViewUpdateRunnable!=null){
			// Each call queues another run 100 ms later, and every queued run reads the latest
			// scrollViewIndex.
			scrollViewHandler.postDelayed(scrollViewUpdateRunnable, 100);
		}
	}

	/**
	 * initData passes type 2 for emoji, 3 for popo and 1 for bun.
	 */
	public EmoticonEmojiBunListView getEmojiBunListView(Context context, int type){
		EmoticonEmojiBunListView emojiBunListView = new EmoticonEmojiBunListView(context,type,isImV2);
		emojiBunListView.update();
		emojiBunListView.setEmojiSelectedListener(emojiSelectedListener);//一级代理
		emojiBunListView.setiEmojiActionCallBack(mIEmojiActionCallBack);//Manager点击；
		emojiBunListView.setCurrentText(currentText);

		return emojiBunListView;
	}

	public void initData() {
		// Rebuilds every tab and page. For EMOJI_BUN_STICKER with two of my sticker categories,
		// the tab and page positions are favourites 0, emoji 1, bun 2, recommend 3 and stickers 4
		// and 5, plus a setting tab with id -1 (first in v1, last in v2).
		this.categoryData = StickerManagerNew.getInstance().getCurrentCategory();
		final List<EmoticonListenerView> emoticonList = new ArrayList<>();
		final View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewClickTracker.trackClick(v);
				// The setting tab opens category management and does not change the page.
				if(isSettingBtn(v.getId())){
					if(mIEmojiActionCallBack!=null){
						mIEmojiActionCallBack.onManagerCategorySelect();
					}
				}else {
					int id = v.getId();
					// For every other tab the view id is its page position, so it highlights the
					// tab, moves the pager and reports the selection.
					onEmoticonBtnPushed(id);
					vpSticker.setCurrentItem(id);
					onTabSelected(id);
					StickerManagerNew.sLastSelectedCategoryIndex = id;
				}
			}
		};
		// Clearing first means repeated calls from setEmoticonStyle or updateAll do not duplicate
		// tabs.
		tabView.removeAllViews();
		if(!isImV2 && hasSticker()){//设置按钮在最前
			addEmoticonTabBtn(-1, clickListener).setPushedImageId(R.drawable.ic_emotion_picker_setting);
		}



		int emoticonIndex = 0;
		if (hasSticker()) {//收藏
			currFavIndex = emoticonIndex;
			addEmoticonTabBtn(emoticonIndex, clickListener).setPushedImageId(isImV2 ? R.drawable.icon_fav_v2 : R.drawable.icon_fav);
			if (categoryData != null) {
				EmoticonStickerListView emoticonFavView = getStickerListView(context, categoryData.getFavStickerCategory().copy());
				emoticonList.add(emoticonFavView);
				setViewIndex(emoticonFavView, emoticonList.size() - 1);
			}
			emoticonIndex+=1;
		}
		if (hasEmoji()) {
			currEmojiIndex = emoticonIndex;
			addEmoticonTabBtn(emoticonIndex, clickListener).setPushedImageId(isImV2 ? R.drawable.emoji_icon_v2 : R.drawable.emoji_icon);
			EmoticonEmojiBunListView emoticonEmojiView = getEmojiBunListView(context, 2);
			emoticonList.add(emoticonEmojiView);
			setViewIndex(emoticonEmojiView, emoticonList.size() - 1);
			emoticonIndex+=1;
		}
		if(hasPopo()) {
			// Popo shares currEmojiIndex with emoji, since no style has both.
			currEmojiIndex = emoticonIndex;
			addEmoticonTabBtn(emoticonIndex, clickListener).setPushedImageId(isImV2 ? R.drawable.emoji_icon_v2 : R.drawable.emoji_icon);
			EmoticonEmojiBunListView emoticonEmojiView = getEmojiBunListView(context, 3);
			emoticonList.add(emoticonEmojiView);
			setViewIndex(emoticonEmojiView, emoticonList.size() - 1);
			emoticonIndex+=1;
		}
		if (hasBun()) {
			currBunIndex = emoticonIndex;
			addEmoticonTabBtn(emoticonIndex, clickListener).setPushedImageId(R.drawable.bun_icon);
			EmoticonEmojiBunListView emoticonBunView = getEmojiBunListView(context, 1);
			emoticonList.add(emoticonBunView);
			setViewIndex(emoticonBunView, emoticonList.size() - 1);

			emoticonIndex+=1;
		}

		if (hasSticker()) {//推荐页，之后是我的表情
			// The recommend tab takes the current emoticonIndex without an increment, and each of
			// my sticker tabs increments first, so the positions continue in sequence after it.
			addEmoticonTabBtn(emoticonIndex, clickListener).setPushedImageId(isImV2 ? R.drawable.ic_emotion_picker_recemmend_v2 : R.drawable.ic_emotion_picker_recemmend);
			if(categoryData != null) {
				RecommendStickerItemView recommendView = new RecommendStickerItemView(context, isImV2);
				recommendView.setData(categoryData.getStickerData(), categoryData.getMyStickerData());
				recommendView.setEmojiSelectedListener(emojiSelectedListener);
				recommendView.setiEmojiActionCallBack(mIEmojiActionCallBack);
				emoticonList.add(recommendView);
				setViewIndex(recommendView, emoticonList.size()-1);
			}
			if (categoryData != null ) {
				List<StickerCategory> myStickerData = categoryData.getMyStickerData();
				if(myStickerData != null){
					for (StickerCategory stickerCategory : myStickerData) {
						emoticonIndex += 1;
						addEmoticonTabBtn(emoticonIndex, clickListener).load(stickerCategory);
						EmoticonStickerListView emoticonStickerView = getStickerListView(context, stickerCategory);
						emoticonList.add(emoticonStickerView);
						setViewIndex(emoticonStickerView, emoticonList.size() - 1);
					}
				}
			}

		}
		if(isImV2 && hasSticker()){//设置按钮在最后
			addEmoticonTabBtn(-1, clickListener).setPushedImageId(R.drawable.ic_emotion_picker_setting_v2);
		}

		// setData notifies the pager, and because getItemPosition returns POSITION_NONE, the old
		// pages are dropped and the new list is shown.
		emotionPickerAdapter.setData(emoticonList);
	}

	public void setViewIndex(View view, int index) {
		if (view != null) {
			// A page's view id is its position in the adapter list.
			view.setId(index);
		}
	}

	public void release() {
		// Empties the pager and drops the listener, callback and context references held here.
		emotionPickerAdapter.setData(new ArrayList<EmoticonListenerView>());
		emotionPickerAdapter.notifyDataSetChanged();
		emojiSelectedListener = null;
		mIEmojiActionCallBack = null;
		context = null;
	}

	/**
	 * 更新视图
	 */
	@Override
	public void update() {
		// Replaces the first page with a freshly built favourites view; it uses getContext()
		// instead of the context field, which release sets to null.
		if (categoryData != null) {
			List<EmoticonListenerView> emoticonList = emotionPickerAdapter.viewList;
			if (emoticonList != null && emoticonList.size() > 0) {
				emoticonList.remove(0);
			}
			emoticonList.add(0, getStickerListView(getContext(), categoryData.getFavStickerCategory().copy()));
			emotionPickerAdapter.setData(emoticonList);
		}
	}
	public void refresh() {

		if(emotionPickerAdapter != null){
			// Reloads only the current page, and only when it is an emoji or bun list.
			emotionPickerAdapter.updateEmojiOrBun(vpSticker.getCurrentItem());
		}

	}

	/**
	 * 更新当前类型的所有页
	 */
	public void updateAll() {
		initData();
	}

	/**
	 * 设置监听，并选中上次记录的或默认的表情页
	 *
	 * @param listener
	 */
	@Override
	public void show(IEmojiSelectedListener listener) {
		// The last selected position is used only when remembering is on and StickerManagerNew
		// reports it as valid; otherwise the default from getDefaultIndex is used.
		setListener(listener);
		int defaultPosition = getDefaultIndex();


		if (remeberPosition && StickerManagerNew.getInstance().isLastIndexValid()) {
			onEmoticonBtnSelected(StickerManagerNew.sLastSelectedCategoryIndex);
		} else {
			onEmoticonBtnSelected(defaultPosition);
		}

	}


	/**
	 * cid 为当前页
	 * @param cid
	 */
	public void setCurrentItem(String cid) {
		int index = emotionPickerAdapter.getIndexByCid(cid);
		// -2 means no sticker list page matched the cid, and the selection is left unchanged.
		if(index != -2){
			onEmoticonBtnSelected(index);
		}

	}

	public void setCurrentItem(int index) {
		// Negative positions are ignored.
		if(index >=0 ){
			onEmoticonBtnSelected(index);
		}
	}

	@Override
	public void setEmoticonStyle(EmoticonStyle style) {
		// A null style or the current style is ignored, so the tabs are rebuilt only on a real
		// change.
		if(style != null && emoticonStyle != style){
			this.emoticonStyle = style;
			initData();
		}
	}



	@Override
	public void setIActionCallBack(IEmojiActionCallBack iEmojiActionCallBack) {
		super.setIActionCallBack(iEmojiActionCallBack);
		// The adapter forwards the callback to pages that already exist.
		emotionPickerAdapter.setiEmojiActionCallBack(iEmojiActionCallBack);
	}


	public void setListener(IEmojiSelectedListener listener) {
		if (listener != null) {
			emojiSelectedListener = listener;
			emotionPickerAdapter.setEmojiSelectedListener(listener);
		} else {
			// A null listener is logged and ignored, so the previous listener stays in place.
			Log.i("sticker", "listener is null");
		}
	}


	/**
	 * Serves the prebuilt page views in viewList; instantiateItem adds a view and returns the view
	 * itself as the key, which is why isViewFromObject compares identity.
	 */
	public class EmotionPickerAdapter extends PagerAdapter {

		private List<EmoticonListenerView> viewList;
		private IEmojiSelectedListener emojiSelectedListener;      //表情点击监听监听

		protected IEmojiActionCallBack iEmojiActionCallBack;


		public EmotionPickerAdapter() {
			super();
		}

		@Override
		public int getCount() {
			return viewList == null ? 0 : viewList.size();
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
			return view == o;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			View view = viewList.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public void setData(List<EmoticonListenerView> viewList) {
			this.viewList = viewList;
			notifyDataSetChanged();
		}


		public void setiEmojiActionCallBack(IEmojiActionCallBack iEmojiActionCallBack) {
			this.iEmojiActionCallBack = iEmojiActionCallBack;
			if (this.viewList != null) {
				for (int i = 0; i < this.viewList.size(); i++) {
					if (this.viewList.get(i) != null)
						this.viewList.get(i).setiEmojiActionCallBack(iEmojiActionCallBack);
				}
			}
		}

		public void setEmojiSelectedListener(IEmojiSelectedListener emojiSelectedListener) {
			this.emojiSelectedListener = emojiSelectedListener;
			if (this.viewList != null) {
				for (int i = 0; i < this.viewList.size(); i++) {
					if (this.viewList.get(i) != null)
						this.viewList.get(i).setEmojiSelectedListener(emojiSelectedListener);
				}
			}
		}


		public void setCurrentText(String text){
			if (this.viewList != null) {
				for (int i = 0; i < this.viewList.size(); i++) {
					if (this.viewList.get(i) != null)
						this.viewList.get(i).setCurrentText(text);
				}
			}
		}
		/**
		 * emoji/bun切换时更新数据
		 * @param viewIndex
		 */
		public void updateEmojiOrBun(int viewIndex){

			// Out-of-range positions and an empty or missing list are ignored.
			if(viewList ==null || viewList.size() <=0 || viewIndex <0 || viewIndex >= viewList.size() ) {
				return;
			}

			EmoticonListenerView pickerView = viewList.get(viewIndex);

			if(pickerView instanceof EmoticonEmojiBunListView){
				((EmoticonEmojiBunListView) pickerView).update();
			}

		}
		@Override
		public int getItemPosition(@NonNull Object object) {
			// POSITION_NONE makes the pager discard and recreate every page on each
			// notifyDataSetChanged, which setData relies on.
			return POSITION_NONE;
		}

		/**
		 * Returns the position of the first sticker list page whose cid matches, or -2 when none
		 * does.
		 */
		public int getIndexByCid(String cid) {
			if (this.viewList != null) {
				for (int i = 0; i < this.viewList.size(); i++) {
					if (this.viewList.get(i) instanceof EmoticonStickerListView){
						if(((EmoticonStickerListView) this.viewList.get(i)).isCidMatch(cid)){
							return i;
						}
					}
				}
			}
			return -2;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels every pending scroll; the handler and runnable are then dropped, so
		// setSelectedVisible posts nothing until the view is attached again.
		if(scrollViewHandler != null ) {
			scrollViewHandler.removeCallbacks(scrollViewUpdateRunnable);
		}
		scrollViewHandler = null;
		scrollViewUpdateRunnable = null;
		Log.d("onDetachedFromWindow", "remove runnable");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new runnable is created on reattach; the handler is created again lazily in
		// setSelectedVisible.
		if (scrollViewUpdateRunnable == null) {
			scrollViewUpdateRunnable = new ScrollViewUpdateRunnable(this);
		}
	}
}
