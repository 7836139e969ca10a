/*
 * Builds an mPaaS RpcFactory for one gateway and hands out service proxies from it. The
 * constructor's Config supplies the URL, the mPaaS HTTP transport, compression and the AppId and
 * WorkspaceId headers. It then picks a signed or default invoker and writes it into the factory's
 * private field by reflection. getService turns off signature and encryption on each proxy's
 * invoke context.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.rpc.Config;
import com.alipay.mobile.common.rpc.RpcFactory;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.common.rpc.RpcInvoker;
import com.alipay.mobile.common.transport.Transport;
import com.alipay.mobile.common.transport.http.HttpUrlHeader;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.framework.service.common.impl.MpaasHttpTransportSevice;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.apache.http.Header;

public final class RpcClient {

	public RpcFactory rpcFactory;

	public RpcClient(final Context context, String appId, String workspaceId, String gwUrl, boolean signed) {
		final String gw = gwUrl;
		Config config = new Config() {

			@Override
			public String getAppKey() {
				// Returns no app key; the app is named by the AppId and WorkspaceId headers
				// instead.
				return null;
			}

			@Override
			public String getUrl() {
				return gw;
			}

			@Override
			public Transport getTransport() {
				return MpaasHttpTransportSevice.getInstance(context);
			}

			@Override
			public void giveResponseHeader(String traceId, HttpUrlHeader headers) {
			}

			@Override
			public void addExtHeaders(HttpUrlRequest request) {
				// Replace any existing AppId / WorkspaceId headers
				Iterator<Header> iterator = request.getHeaders().iterator();
				// Removing through the iterator avoids ConcurrentModificationException and leaves
				// exactly one AppId and one WorkspaceId header after the adds below.
				while (iterator.hasNext()) {
					Header header = iterator.next();
					if (TextUtils.equals("WorkspaceId", header.getName()))
						iterator.remove();
					else
					if (TextUtils.equals("AppId", header.getName()))
						iterator.remove();
				}
				request.addHeader("AppId", appId);
				request.addHeader("WorkspaceId", workspaceId);
			}

			@Override
			public boolean isCompress() {
				return true;
			}
		};

		rpcFactory = new RpcFactory(config);
		RpcInvoker invoker = null;
		if (signed) {
			invoker = new SignedRpcInvoker(rpcFactory);
		} else {
			invoker = new DefaultRpcInvoker(rpcFactory);
		}
		// Must run after the factory exists; if the SDK lacks the mRpcInvoker field, a
		// RuntimeException stops construction.
		injectInvoker(rpcFactory, invoker);
	}

	public final <T> T getService(Class<T> clazz) {
		T proxy = (T) rpcFactory.getRpcProxy(clazz);
		RpcInvokeContext rpcInvokeContext = rpcFactory.getRpcInvokeContext(proxy);
		// These flags are set on each proxy's context before the caller receives the proxy.
		rpcInvokeContext.setNeedSignature(false);
		rpcInvokeContext.setDisableEncrypt(true);
		return proxy;
	}

	/** Replaces the factory's private invoker through reflection. */
	public static void injectInvoker(RpcFactory rpcFactory, RpcInvoker invoker) {
		try {
			Field field = RpcFactory.class.getDeclaredField("mRpcInvoker");
			field.setAccessible(true);
			field.set(rpcFactory, invoker);
			// Access is turned back off after the write; the injected invoker stays in the
			// factory.
			field.setAccessible(false);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			throw new RuntimeException("无法覆盖 RpcInvoker, 请检查接入的 mPaaS 基线 SDK");
		}
	}
}
