/*
 * Takes the "sdkPopup" section of the business JSON and passes it, with the current Activity, to
 * the game event tracker. checkData parses and caches the section, and execute reuses that cache,
 * parsing again only when it is null.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.core.union.BaseBusinessService;

import org.json.JSONObject;

/**
 * App弹窗业务
 */
public class PopupBusinessService extends BaseBusinessService<Object> 
{
	private final static String TAG = "PopupBusinessService";
	
	private JSONObject cachedData;

	@Override
	public String getName() 
	{
		return TAG;
	}
	
	@Override
	public int getTriggerType() 
	{
		return 2;
	}
	
	private JSONObject parseData(JSONObject jsonData)
	{
		try
		{
			return getBusinessData("sdkPopup", jsonData);
		}
		catch(Exception e)
		{
			LogHelper.w(TAG, "parse jsonData error!!");
		}
		return null;
	}

	@Override
	public boolean checkData(JSONObject jsonData) 
	{
		if(jsonData == null)
		{
			return false;
		}
		
		cachedData = parseData(jsonData);
		return cachedData != null;
	}

	@Override
	public void execute(Context context, JSONObject jsonData, Object playInfo) 
	{
		// The fallback parse comes before the Activity check, so the cache is filled even when a
		// non-Activity context means nothing is shown.
		if(cachedData == null)
		{
			cachedData = parseData(jsonData);
		}
		
		if(context instanceof Activity)
		{
			Activity activity = (Activity) context;
			GameEventTracker.getInstance().handle(activity, cachedData);
		}

	}

	@Override
	public boolean needActivity() 
	{
		return true;
	}
}
