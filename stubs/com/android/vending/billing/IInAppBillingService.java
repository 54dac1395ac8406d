// Stand-in for the Play Store's in-app billing service interface: the two calls the app makes.
// The store's side is InAppBillingStandIn; nothing here talks to a store.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
			throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
			throws RemoteException;

	/** A service living in this process: its binder is the service itself. */
	abstract static class Stub extends Binder implements IInAppBillingService {

		/** Returns the binder itself when it is a service in this process, else null. */
		public static IInAppBillingService asInterface(IBinder binder) {
			return binder instanceof IInAppBillingService ? (IInAppBillingService) binder : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
