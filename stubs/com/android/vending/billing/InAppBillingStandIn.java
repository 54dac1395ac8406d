// Stand-in for the Play Store's billing service: it always answers unpaid. getPurchases lists
// nothing; a buy intent leads nowhere and never records a purchase.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class InAppBillingStandIn extends IInAppBillingService.Stub {

	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	public static final String EXTRA_SKU = "sku";

	private final Context context;

	public InAppBillingStandIn(Context context) {
		this.context = context;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
		result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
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
