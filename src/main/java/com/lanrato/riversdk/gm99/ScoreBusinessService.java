/*
 * Reads the "appScore" section of the business JSON, hands it to the review manager as its config,
 * and sets a listener that opens a custom web view for review links. As in the other services,
 * checkData parses and caches the section, and execute parses again only when that cache is null.
 */
package com.lanrato.riversdk.gm99;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.core.model.RoleData;
import com.lanrato.riversdk.core.review.GameReviewManager;
import com.lanrato.riversdk.core.union.BaseBusinessService;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil;

import org.json.JSONObject;

/**
 * 评论业务处理
 */
public class ScoreBusinessService extends BaseBusinessService<RoleData> 
{
	private final static String TAG = "ScoreBusinessService";
	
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
	
	private JSONObject cachedData;
	
	private JSONObject parseData(JSONObject jsonData)
	{
		try
		{
			return getBusinessData("appScore", jsonData);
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
	public void execute(final Context context, JSONObject jsonData, final RoleData playInfo) 
	{
		if(cachedData == null)
		{
			cachedData = parseData(jsonData);
		}
		
		// Unlike the float and popup services, this step runs for any context, not only an
		// Activity.
		GameReviewManager.getInstance().setSDKReviewConfig(context, cachedData);


		// A new listener is set on each execute. It captures this call's playInfo and puts its
		// role id into the bundle next to the url before the web view starts.
		GameReviewManager.getInstance().setReviewDialogListener(new GameReviewManager.ReviewDialogListener() {

			@Override
			public void openBrowserWithSession(Activity activity, String url) {

				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putString("roleId", playInfo.getRoleId());

				WebViewUtil.startWebView(activity, WebIntentFactory.createIntent(activity,
						WebViewUtil.WebType.CUSTOM, bundle));
			}

		});
	}
}
