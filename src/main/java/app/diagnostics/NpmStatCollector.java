/*
 * Keeps the latest throughput sample for each URL from observed NpmInfo events and judges whether
 * recent network speed is high. onNpmInfo trims and updates a small insertion-ordered map under a
 * class-wide lock. isSpeedSufficient checks every kept sample against LoadingOptConfig's sample
 * count and minimum speed.
 */
package app.diagnostics;

import com.netease.epay.sdk.base.npm.NpmInfo;
import com.netease.epay.sdk.base.npm.NpmObserver;
import com.netease.epay.sdk.base.speed.SpeedManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Npm信息搜集者
 */
public class NpmStatCollector implements NpmObserver {

	/**
	 * Insertion order doubles as age order: the first key is the oldest sample, and each URL holds
	 * at most one entry.
	 */
	private Map<String, NpmSample> recentInfos = new LinkedHashMap<>(8);

	/**
	 * Each speed is bytes divided by body time, with a time of zero or less treated as 1. For
	 * example, 2000 bytes up in 4 and 6000 down in 12 give 500, 500 and 8000/16 = 500.
	 */
	private NpmSample buildSample(NpmInfo info) {
		NpmSample sample = new NpmSample();
		sample.url = info.url;
		sample.callTime = info.callTime();

		long requestBodyTime = info.requestBodyTime();
		if (requestBodyTime > 0) {
			sample.upwardSpeed = info.upwardBodySize / requestBodyTime;
		} else {
			sample.upwardSpeed = info.upwardBodySize / 1;
		}

		long responseBodyTime = info.responseBodyTime();
		if (responseBodyTime > 0) {
			sample.downwardSpeed = info.downwardBodySize / responseBodyTime;
		} else {
			sample.downwardSpeed = info.downwardBodySize / 1;
		}

		long totalTime = requestBodyTime + responseBodyTime;
		if (totalTime > 0) {
			sample.totalSpeed = (info.upwardBodySize + info.downwardBodySize) / totalTime;
		} else {
			sample.totalSpeed = (info.upwardBodySize + info.downwardBodySize) / 1;
		}

		sample.timestamp = System.currentTimeMillis();
		return sample;
	}

	/**
	 * 判断当前平均网速是否足够
	 */
	public boolean isSpeedSufficient() {
		//样本过少不高速判断
		if (recentInfos.size() < LoadingOptConfig.getInstance().getReferenceDataSize()) {
			return false;
		}

		// Every sample must reach the minimum speed and be at most 300000 ms old; a single failing
		// sample gives false.
		long now = System.currentTimeMillis();
		long minTotalSpeed = LoadingOptConfig.getInstance().getMinNetworkSpeed();
		for (NpmSample sample : recentInfos.values()) {
			if (sample.totalSpeed >= minTotalSpeed &&
					now - sample.timestamp <= 5 * 60 * 1000) {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public List<String> focusUrls() {
		//监听全部接口
		return Collections.singletonList("*");
	}

	@Override
	public void onNpmInfo(NpmInfo info) {
		synchronized (NpmStatCollector.class) {

			SpeedManager.getInstance().tryFocusH5c(info);

			//移除同名状态缓存，以新数据为准
			if (recentInfos.containsKey(info.url)) {
				// Removing first moves a repeated URL to the newest position, since re-putting an
				// existing key keeps its old place in a LinkedHashMap.
				recentInfos.remove(info.url);
			}

			//移除最旧的数据
			if (!recentInfos.isEmpty() && recentInfos.size() >= LoadingOptConfig.getInstance().getReferenceDataSize()) {
				// With referenceDataSize 3 and keys A, B, C, a new D evicts A. If the new URL is
				// B, B was already removed above, so nothing else is evicted.
				Iterator<String> iterator = recentInfos.keySet().iterator();
				recentInfos.remove(iterator.next());
			}

			//移除5分钟前的数据
			List<String> expiredUrls = new ArrayList<>();
			// Expired keys are gathered first and removed afterwards, because removing from the
			// map while iterating its entry set would break the iterator.
			for (Iterator<Map.Entry<String, NpmSample>> iterator = recentInfos.entrySet().iterator(); iterator.hasNext(); ) {
				Map.Entry<String, NpmSample> entry = iterator.next();
				NpmSample sample = entry.getValue();
				if (System.currentTimeMillis() - sample.timestamp > 5 * 60 * 1000) {
					expiredUrls.add(entry.getKey());
				}
			}
			for (String expiredUrl : expiredUrls) {
				recentInfos.remove(expiredUrl);
			}

			//生成采样缓存
			NpmSample sample = buildSample(info);

			//添加为最新
			recentInfos.put(info.url, sample);
		}
	}
}
