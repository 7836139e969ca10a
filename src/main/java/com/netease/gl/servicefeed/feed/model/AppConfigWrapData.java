/*
 * Wraps an app config entity as a feed item, deciding the view type it is shown with and how two
 * items compare. getViewType picks a type in priority order: collapsed state, then a type fixed at
 * construction, then the config's type from the config SDK looked up in a static table. getType
 * and the two equality checks delegate to getViewType and isSame, while replace and clone move
 * wrapper state between instances.
 */
package com.netease.gl.servicefeed.feed.model;

import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.sdk.Sdks;

/**
 * Describe:配置信息的包装类，用于页面展示
 */

public class AppConfigWrapData implements IFeed, Cloneable {
	/**
	 * Passed to every PatchProxy.proxy call here; a method runs its own body only when the
	 * returned result is not supported.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@Nullable
	public BeidouAdEntity beidouAdEntity;

	public AppConfigEntity mConfig;
	//是否收起的状态
	public boolean packUp = false;
	// 配置类型 -> 展示类型
	private static SparseIntArray sTypeArray = new SparseIntArray();
	/**
	 * -1 means no fixed type; any other value is returned by getViewType as is, unless packUp is
	 * set.
	 */
	private int mSpecifyFeedType = -1;
	//权重
	public int weight;

	static {
		// Keys are config types, values are view types; several keys share a value, e.g. 44 and 67
		// both give 19644, and 94 and 99 both give 19728.
		sTypeArray.put(40, 19640);
		sTypeArray.put(41, 19641);
		sTypeArray.put(42, 19642);
		sTypeArray.put(43, 19643);
		sTypeArray.put(44, 19644);
		sTypeArray.put(67, 19644);
		sTypeArray.put(45, 19645);
		sTypeArray.put(34, 19646);
		sTypeArray.put(92, 19727);
		sTypeArray.put(94, 19728);
		sTypeArray.put(98, 19733);
		sTypeArray.put(99, 19728);
		sTypeArray.put(106, 19736);
		sTypeArray.put(107, 19741);
		sTypeArray.put(109, 19742);
		sTypeArray.put(112, 19729);
		sTypeArray.put(166, 19810);
		sTypeArray.put(111, 19663);
		sTypeArray.put(113, 19665);
		sTypeArray.put(114, 19666);
		sTypeArray.put(115, 19668);
		sTypeArray.put(125, 19758);
		sTypeArray.put(127, 19762);
		sTypeArray.put(128, 19763);
		sTypeArray.put(137, 19766);
		sTypeArray.put(138, 19771);
		sTypeArray.put(139, 19774);
		sTypeArray.put(140, 19775);
		sTypeArray.put(142, 19776);
		sTypeArray.put(143, 19777);
		sTypeArray.put(144, 19778);
		sTypeArray.put(145, 19779);
		sTypeArray.put(146, 19780);
		sTypeArray.put(151, 19785);
		sTypeArray.put(147, 19781);
		sTypeArray.put(148, 19782);
		sTypeArray.put(150, 19784);
		sTypeArray.put(149, 19783);
		sTypeArray.put(153, 19786);
		sTypeArray.put(154, 19787);
		sTypeArray.put(155, 19788);
		sTypeArray.put(156, 19789);
		sTypeArray.put(167, 19811);
		sTypeArray.put(168, 19814);
		sTypeArray.put(170, 19813);
	}


	public AppConfigWrapData(AppConfigEntity config) {
		mConfig = config;
	}

	public AppConfigWrapData(AppConfigEntity config, int mSpecifyFeedType) {
		mConfig = config;
		this.mSpecifyFeedType = mSpecifyFeedType;
	}

	@Override
	public Object clone() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104388, new Class[0], Object.class);
		if (result.isSupported) {
			return result.result;
		}else {
			Object casted;

			try {
				// super.clone copies every field shallowly, including beidouAdEntity; mConfig is
				// then swapped for the result of its own clone(), and a null mConfig stays null.
				AppConfigWrapData clone = (AppConfigWrapData) super.clone();
				if (this.mConfig != null) {
					clone.mConfig = (AppConfigEntity) this.mConfig.clone();
				}

				clone.packUp = this.packUp;
				clone.mSpecifyFeedType = this.mSpecifyFeedType;
				clone.weight = this.weight;
				casted = clone;
			} catch (CloneNotSupportedException e) {
				// Fallback shares the same mConfig reference and leaves packUp false, the fixed
				// type -1 and weight 0.
				casted = new AppConfigWrapData(this.mConfig);
			}

			return casted;
		}
	}

	@Override
	public int getType() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104383, new Class[0], int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}else {
			return this.getViewType();
		}
	}

	@Override
	public int getViewType() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104384, new Class[0], int.class);
		int viewType;
		if (result.isSupported) {
			return (Integer) result.result;
		}else {
			// Collapsed state wins over everything, giving 19647 even when a fixed type was set.
			if (packUp) {
				viewType = 19647;
			} else if (mSpecifyFeedType != -1) {
				viewType = mSpecifyFeedType;
			} else {
				// Used when the SDK is missing; it is not a table key, so the lookup below then
				// yields -10086000.
				int configType = -1008600;
				if (Sdks.getServiceConfigSdk() != null) {
					configType = Sdks.getServiceConfigSdk().configManager().configType(mConfig);
					// 类型42时看首项的类型，首项为107则按107展示
					if (configType == 42 && !mConfig.getItemList().isEmpty()) {
						// Example: a config of type 42 whose first item is of type 107 resolves to
						// 107 and shows as 19741; any other first item keeps 42 and 19642.
						AppConfigEntity entity = mConfig.getItemList().get(0);
						int realConfigType = Sdks.getServiceConfigSdk().configManager().configType(entity);
						if (realConfigType == 107) {
							configType = realConfigType;
						}
					}

				}

				viewType = sTypeArray.get(configType, -10086000);
			}

			return viewType;
		}
	}

	@Override
	public boolean isContentSame(IFeed other) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 104385, new Class[]{IFeed.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}else {
			// Content and id equality use the same test, so an item counts as unchanged exactly
			// when it counts as the same item.
			return this.isSame(other);
		}
	}

	@Override
	public boolean isIdSame(IFeed other) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 104386, new Class[]{IFeed.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}else {
			return this.isSame(other);
		}
	}

	public boolean isSame(IFeed other) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 104387, new Class[]{IFeed.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}else {
			// True only for two wrappers with non-null configs whose type and id strings match
			// (null-safe via TextUtils.equals) and whose packUp flags agree; mSpecifyFeedType,
			// weight and beidouAdEntity are not compared.
			if (other instanceof AppConfigWrapData) {
				AppConfigWrapData otherAppConfigWrapData = (AppConfigWrapData) other;
				if (otherAppConfigWrapData.mConfig != null && this.mConfig != null) {
					return TextUtils.equals(otherAppConfigWrapData.mConfig.type, this.mConfig.type) && TextUtils.equals(otherAppConfigWrapData.mConfig.id, this.mConfig.id) && this.packUp == otherAppConfigWrapData.packUp;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public void replace(IFeed other) {
		// Not routed through PatchProxy, and a non-wrapper argument is ignored; the config is
		// taken by reference, while weight and beidouAdEntity keep this instance's values.
		if (other instanceof AppConfigWrapData) {
			AppConfigWrapData otherAppConfigWrapData = (AppConfigWrapData) other;
			this.mConfig = otherAppConfigWrapData.mConfig;
			this.packUp = otherAppConfigWrapData.packUp;
			this.mSpecifyFeedType = otherAppConfigWrapData.mSpecifyFeedType;

		}
	}
}
