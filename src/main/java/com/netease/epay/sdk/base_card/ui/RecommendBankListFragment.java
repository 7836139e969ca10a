/*
 * Shows recommended entries in two lists: those whose isRecommendCard is true go to the card list,
 * all others to the bank list. onCreate parses the JSON from the arguments, or from the
 * saved-state copy when the arguments are absent, and onCreateView builds only the non-empty
 * lists. Taps go to the protected jump hooks, which are empty in this class. Removing a card asks
 * for confirmation, calls the server, and only on success removes it locally and broadcasts the
 * remaining list. Most steps report an event through trackData, and a bottom logo is shown once
 * every built list has been laid out, if they all fit.
 */
package com.netease.epay.sdk.base_card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.simpleimpl.TwoBtnFragCallback;
import com.netease.epay.sdk.base.theme.LightDarkSupport;
import com.netease.epay.sdk.base.ui.FullSdkFragment;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.util.inbar.InnerBarUtils;
import com.netease.epay.sdk.base_card.R;
import com.netease.epay.sdk.base_card.biz.AddCardLogic;
import com.netease.epay.sdk.base_card.model.QueryBankInfo;
import com.netease.epay.sdk.base_card.model.SupportAddBank;
import com.netease.epay.sdk.model.JsonBuilder;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RecommendBankListFragment extends FullSdkFragment {

	/**
	 * Also used as the extra name for the updated list in the broadcast sent after a card is
	 * removed.
	 */
	public static final String KEY_BANK_JSON = "epay_bundle_bank_json";
	/**
	 * onSaveInstanceState nests the arguments under this key; onCreate reads it only when
	 * getArguments() is null.
	 */
	protected static final String KEY_CHOOSE_BANK_SAVE_DATA = "epay_bundle_chooseBank_onSaveInstanceState";
	/**
	 * Edit-mode flag flipped by the header toggle and passed to the card adapter.
	 */
	private boolean allowEdite = false;
	private ListView lvCards, lvBanks;
	/**
	 * Counts the lists whose post to showBottomLogo is still pending. The logo check runs only
	 * once this reaches zero, so every list that was built must have posted.
	 */
	private int listViewCount = 2;
	/**
	 * originalList holds every parsed entry; cards and banks split it by isRecommendCard. A
	 * removal updates cards and originalList together, so the broadcast list stays in step with
	 * what is shown.
	 */
	private ArrayList<SupportAddBank> originalList = null, banks = new ArrayList<>(), cards = new ArrayList<>();
	/**
	 * True when the arguments hold an empty JSON string; onCreateView then builds no lists and
	 * tracks no enter event.
	 */
	private boolean dataLost = false;

	public static FullSdkFragment getInstance(String bankJson) {
		return setArguments(new RecommendBankListFragment(), bankJson);
	}

	public static FullSdkFragment setArguments(FullSdkFragment fragment, String bankJson) {
		// A null fragment is returned as null with no arguments attached.
		if (fragment == null) {
			fragment = null;
		} else {
			Bundle args = new Bundle();
			args.putString(KEY_BANK_JSON, bankJson);
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	protected void initStatusBarColor() {
		int barColor = LightDarkSupport.getColor(getContext(), "epaysdk_nav_bg", R.color.epaysdk_v3_BG_Low);
		InnerBarUtils.initStatusBarColor(getActivity(), barColor);
	}

	@Override
	protected int epayLogoBg() {
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Fallback for a restore in which the arguments are gone but the saved bundle holds a
		// copy.
		if (args == null && savedInstanceState != null) {
			args = savedInstanceState.getBundle(KEY_CHOOSE_BANK_SAVE_DATA);
		}
		dataLost = false;
		if (args != null) {
			String bankJson = args.getString(KEY_BANK_JSON);
			if (TextUtils.isEmpty(bankJson)) {
				dataLost = true;
			} else {
				// Example: three entries with only the first flagged as recommended give cards of
				// size 1 and banks of size 2.
				originalList = LogicUtil.json2Array(bankJson, SupportAddBank.class);
				for (SupportAddBank bank : originalList) {
					if (bank.isRecommendCard()) {
						cards.add(bank);
					} else {
						banks.add(bank);
					}
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View mainView = inflater.inflate(R.layout.epaysdk_frag_recommend_card_bank_list, null);
		if (dataLost) {
			super.back(mainView.findViewById(R.id.ivBack));
		} else {
			// Example: cards non-empty and banks empty gives 1, so the single post from
			// initCardsView brings it to 0 and the logo check runs. If both are empty it is 0,
			// nothing posts, and the check never runs.
			listViewCount = (cards.isEmpty() ? 0 : 1) + (banks.isEmpty() ? 0 : 1);
			if (!cards.isEmpty()) {
				initCardsView(inflater, mainView);
			}
			if (!banks.isEmpty()) {
				initBanksView(inflater, mainView);
			}
			trackData(null, null, "enter", null);
		}

		return mainView;
	}

	private void initBanksView(LayoutInflater inflater, final View mainView) {
		lvBanks = (ListView) mainView.findViewById(R.id.lv_banks);
		lvBanks.setVisibility(View.VISIBLE);

		final View headerView = inflater.inflate(R.layout.epaysdk_layout_addcard_recomend_header, null);
		TextView titleView = headerView.findViewById(R.id.recommend_banks_cards_title);
		titleView.setText("推荐银行");
		// Passing false makes the header row unselectable, so it ignores item clicks.
		lvBanks.addHeaderView(headerView, null, false);

		final CardBankListAdapter adapter = new CardBankListAdapter(getActivity());
		adapter.setData(banks, false);
		adapter.setOnItemClickListener(new CardBankListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(SupportAddBank card) {
				// Navigation happens first; the click event then records the bank name under
				// recommendInfo.
				jumpToBankPage(card);
				HashMap<String, String> map = new HashMap<>();
				map.put("recommendInfo", card.bankName);
				trackData("recommendBank", "recommendBank", "click", map);
			}

			@Override
			public void onItemDelete(SupportAddBank card) {

			}
		});
		lvBanks.setAdapter(adapter);
		// The runnable is queued behind the setup now in progress, so showBottomLogo reads heights
		// after layout.
		lvBanks.post(new Runnable() {
			@Override
			public void run() {
				showBottomLogo(mainView);
			}
		});
	}

	private void initCardsView(LayoutInflater inflater, final View mainView) {
		lvCards = (ListView) mainView.findViewById(R.id.lv_cards);
		lvCards.setVisibility(View.VISIBLE);
		final CardBankListAdapter adapter = new CardBankListAdapter(getActivity());
		adapter.setData(cards, false);
		adapter.setOnItemClickListener(new CardBankListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(SupportAddBank card) {
				// Tracks the click before handing the card to the hook.
				trackData("recommendCard", "recommendAddCard", "click", null);
				jumpToReSignCardPage(card);
			}

			@Override
			public void onItemDelete(final SupportAddBank card) {
				trackData("recommendCard", "recommendDeleteCard", "click", null);
				TwoButtonMessageFragment fragment = TwoButtonMessageFragment
						.getInstance(new TwoBtnFragCallback() {
							@Override
							public String getMsg() {
								return "确定不再推荐添加该银行卡？";
							}

							@Override
							public String getLeft() {
								return "取消";
							}

							@Override
							public String getRight() {
								return "确认";
							}

							@Override
							public void leftClick() {
								super.leftClick();
								RecommendBankListFragment.this.trackData("cancelRecommendPop", "quitButton", "click", null);
							}

							@Override
							public void rightClick() {
								RecommendBankListFragment.this.trackData("cancelRecommendPop", "continueButton", "click", null);
								// The server call is made only on confirm; cancel just tracks the
								// quit event.
								RecommendBankListFragment.this.deleteRecommendCard(card, adapter);
							}
						});
				LogicUtil.showFragmentWithHide(fragment, getActivity(), false);
				trackData("cancelRecommendPop", null, "enter", null);
			}
		});
		lvCards.setAdapter(adapter);
		lvCards.post(new Runnable() {
			@Override
			public void run() {
				showBottomLogo(mainView);
			}
		});

		final View headerView = inflater.inflate(R.layout.epaysdk_layout_addcard_recomend_header, null);
		// manageView holds the header title text and title holds the manage toggle.
		final TextView manageView = (TextView) headerView.findViewById(R.id.recommend_banks_cards_title);
		final TextView title = (TextView) headerView.findViewById(R.id.recommend_banks_manage);
		title.setVisibility(View.VISIBLE);
		title.setText("管理");
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewClickTracker.trackClick(v);
				if (!allowEdite) {
					trackData("recommendCard", "recommendManageCard", "click", null);
				} else {
					trackData("recommendCard", "recommendFinishManageCard", "click", null);
				}
				// The event is chosen from the state before the flip; after it the toggle reads
				// "完成" in edit mode and "管理" otherwise.
				allowEdite = !allowEdite;
				title.setText(allowEdite ? "完成" : "管理");
				adapter.setAllowEdite(allowEdite);
				adapter.notifyDataSetChanged();
			}
		});
		manageView.setText("推荐添加已解绑银行卡，或管理推荐");
		lvCards.addHeaderView(headerView, null, false);
	}

	private void showBottomLogo(View mainView) {
		// Each post decrements, so only the last one passes. Example: two lists go 2→1 (skipped)
		// then 1→0 (runs).
		if (--listViewCount <= 0) {
			int allHeight = mainView.getHeight();
			// Heights of the lists that exist plus fixed 44dp and 70dp margins; the logo becomes
			// visible only if this sum is no taller than the root view.
			int length = (lvBanks == null ? 0 : lvBanks.getHeight()) + UiUtil.dp2px(getContext(), 44)
					+ (lvCards == null ? 0 : lvCards.getHeight()) + UiUtil.dp2px(getContext(), 70);
			if (length <= allHeight) {
				View v = findV(R.id.iv_bottom_logo);
				if (v != null) {
					v.setVisibility(View.VISIBLE);
				}
			}
			updateViews(getView());
		}
	}

	/**
	 * Empty here; protected so a subclass can open the page for re-adding a card.
	 */
	protected void jumpToReSignCardPage(SupportAddBank card) {

	}

	protected void jumpToBankPage(SupportAddBank card) {

	}

	/**
	 * Request body starts with the biz type; overridable so a subclass can add fields.
	 */
	protected JSONObject getJsonForCard() {
		return new JsonBuilder().addBizType().build();
	}

	private void deleteRecommendCard(final SupportAddBank bank, final CardBankListAdapter adapter) {
		JSONObject json = getJsonForCard();
		// The server identifies the card to stop recommending by its quickPayId.
		LogicUtil.jsonPut(json, "quickPayId", bank.quickPayId);
		HttpClient.startRequest("delete_recommend_bankCard.htm", json, false, getActivity(), new NetCallback<QueryBankInfo>() {
			@Override
			public void success(FragmentActivity activity, QueryBankInfo info) {
				// Local removal waits for server success; on failure the lists stay unchanged and
				// only a FAILED event is tracked.
				RecommendBankListFragment.this.deleteLocalCard(bank, adapter);
				HashMap<String, String> map = new HashMap<>();
				map.put("result", "SUCCESS");
				map.put("frid", clientRequestId);
				RecommendBankListFragment.this.trackData("recommendCard", "recommendDeleteCard", "callResult", map);
			}

			@Override
			public void onUnhandledFail(FragmentActivity activity, NewBaseResponse response) {
				// Default failure handling runs first, then the error code and message are
				// tracked.
				super.onUnhandledFail(activity, response);
				Map<String, String> map = new HashMap<>();
				map.put("result", "FAILED");
				map.put("errorSource", "after");
				map.put("errorCode", response.retcode);
				map.put("errorMsg", response.retdesc);
				map.put("frid", clientRequestId);
				RecommendBankListFragment.this.trackData("recommendCard", "recommendDeleteCard", "callResult", map);
			}
		});
	}

	private void deleteLocalCard(SupportAddBank bank, CardBankListAdapter adapter) {
		cards.remove(bank);
		originalList.remove(bank);
		adapter.notifyDataSetChanged();
		// Listeners get the full remaining list, cards and banks, re-serialized as JSON.
		Intent intent = new Intent("com.netease.epaysdk.addcard.change.recommend.card");
		intent.putExtra(KEY_BANK_JSON, SdkGson.getGson().toJson(originalList));
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
		// Nothing left closes the screen; if only the cards are gone, the card list is hidden
		// while banks stay.
		if (originalList.isEmpty()) {
			back(null);
		} else if (cards.isEmpty()) {
			lvCards.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so onCreate can rebuild the lists after a restore that lacks arguments.
		outState.putBundle(KEY_CHOOSE_BANK_SAVE_DATA, getArguments());
	}

	/**
	 * Each event gets summaries of the current bank and card lists, the order id, the real-name
	 * flag and the bind biz type. A null map is replaced; a given map is modified in place.
	 */
	public void trackData(String level2, String level3, String eventName, Map<String, String> map) {
		if (map == null) map = new HashMap<>();
		map.put("bindRecommendBankList", AddCardLogic.getRecommendBankData(banks));
		map.put("bindRecommendCardList", AddCardLogic.getRecommendCardData(cards));
		map.put("bizNo", BaseData.getBus().orderId);
		map.put("isRealName", String.valueOf(BaseData.isRealName()));
		map.put("epayBizType", CoreData.biz.getBindCardEpayBizType());
		EpayDaTrackUtil.trackEvent(
				"cardBind",
				"recommendBankBind",
				level2,
				level3,
				eventName,
				map
		);
	}
}
