// Stand-in for the Play Store's billing service: nothing is paid for. getPurchases lists only
// what own(sku) recorded (tests only); a buy intent leads nowhere and never records a purchase.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class InAppBillingStandIn extends IInAppBillingService.Stub {

	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	public static final String EXTRA_SKU = "sku";

	private final Context context;
	private final Set<String> owned = new LinkedHashSet<String>();

	public InAppBillingStandIn(Context context) {
		this.context = context;
	}

	/** For tests: records the sku as bought. */
	public synchronized void own(String sku) {
		owned.add(sku);
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		ArrayList<String> items = new ArrayList<String>();
		ArrayList<String> data = new ArrayList<String>();
		if ("inapp".equals(type)) {
			for (String sku : owned) {
				items.add(sku);
				data.add("{\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku + "\"}");
			}
		}
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
		result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return result;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Intent intent = new Intent(ACTION_PURCHASE);
		intent.putExtra(EXTRA_SKU, sku);
		// FLAG_UPDATE_CURRENT so a later request for another sku does not get the old extra back.
		PendingIntent buyIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		result.putParcelable("BUY_INTENT", buyIntent);
		return result;
	}
}
