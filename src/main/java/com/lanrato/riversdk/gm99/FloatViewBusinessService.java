/*
 * Takes the "riverSdk" section of the business JSON and uses it, together with the current role,
 * to show the share helper's view. checkData parses and caches that section, and execute reuses
 * the cache, parsing only when it is still null. A later payload is therefore picked up only after
 * checkData runs again.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.union.BaseBusinessService;

import org.json.JSONObject;

/**
 * 浮点事件
 */
public class FloatViewBusinessService extends BaseBusinessService<RoleData> 
{
	private final static String TAG = "FloatVBusinessService";
	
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
			return getBusinessData("riverSdk", jsonData);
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
	public void execute(Context context, JSONObject jsonData, RoleData playInfo) 
	{
		// A non-Activity context does nothing, and the helper is initialised with the application
		// context before each show.
		if(context instanceof Activity)
		{

			FacebookShareHelper.getInstance().init(context.getApplicationContext());

			Activity activity = (Activity) context;
			if(cachedData == null)
			{
				cachedData = parseData(jsonData);
			}
			FacebookShareHelper.getInstance().show(activity, playInfo, cachedData);
		}
	}

	@Override
	public boolean needActivity() 
	{
		return true;
	}
}
