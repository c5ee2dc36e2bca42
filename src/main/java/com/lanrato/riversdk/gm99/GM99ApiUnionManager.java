/*
 * A singleton union manager that registers four business services and sends the init and
 * enter-server requests to fixed endpoints.
 */
package com.lanrato.riversdk.gm99;

import android.content.Context;

import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.union.BaseApiUnionManager;

import java.util.Map;

public class GM99ApiUnionManager extends BaseApiUnionManager
{
	private final static String TAG = "GM99ApiUnionManager";
	
	/**
	 * Runs once, when the class is first initialised (for example on the first getInstance call),
	 * so all four services are registered before the instance is built.
	 */
	static
	{
		// 浮点
		BaseApiUnionManager.registerBusinessService(new FloatViewBusinessService());
		// 弹窗
		BaseApiUnionManager.registerBusinessService(new PopupBusinessService());
		// 评论
		BaseApiUnionManager.registerBusinessService(new ScoreBusinessService());
		BaseApiUnionManager.registerBusinessService(new ExtraBusinessService());
	}
	
	public static GM99ApiUnionManager getInstance(){
		// The holder class loads only on the first call, so the instance is created lazily and
		// only once, and class loading makes that thread-safe.
		return SingleHolder.INSTANCE;
	}

	@Override
	public String getName() 
	{
		return TAG;
	}

	private static class SingleHolder {
		public static final GM99ApiUnionManager INSTANCE = new GM99ApiUnionManager();
	}
	
	private GM99ApiUnionManager()
	{
		
	}
	
	@Override
	public void init(Context context, Map<String, String> initInfo) 
	{
		String url = "https://events.sdk-host.example/sdkInit";
		// Init has no role yet, so it passes null where enterServer passes the role.
		sendRequest(context, 1, null , url, initInfo);
	}

	@Override
	public void enterServer(Context context, RoleData playInfo, Map<String, String> info) 
	{
		String url = "https://events.sdk-host.example/sdkInit/enterServer";
		sendRequest(context, 2, playInfo , url, info);
	}
}
