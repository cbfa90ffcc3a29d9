/*
 * Declares a Binder callback interface with two argument-less calls, split as usual into a Stub
 * and a Proxy. A listener in any process extends Stub, whose onTransact turns incoming parcels
 * into onInit or onPushTokenUpdated calls. A caller gets a proxy from asInterface, and the Proxy
 * turns each call into a synchronous transaction. Both sides must agree on the descriptor string
 * and on the two transaction codes.
 */
package com.elravo.fzmobile.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the callbacks the service makes to a bound view: after each login and after
 * a new push token has been stored under "push_token".
 */
public interface FzServiceListener extends IInterface {
	void onInit() throws RemoteException;
	void onPushTokenUpdated() throws RemoteException;

	/**
	 * Listener side: a subclass implements the callbacks; onTransact turns parcels into calls.
	 */
	public static abstract class Stub extends Binder implements FzServiceListener {
		/**
		 * Proxy writes this token first into every call parcel and onTransact checks it with
		 * enforceInterface, so both processes must use the same string.
		 */
		private static final String DESCRIPTOR = "com.elravo.fzmobile.service.FzServiceListener";
		/**
		 * The codes are positional offsets from FIRST_CALL_TRANSACTION, and Stub and Proxy must
		 * number them the same way.
		 */
		static final int TRANSACTION_onInit = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_onPushTokenUpdated = IBinder.FIRST_CALL_TRANSACTION + 1;

		public Stub() {
			// Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
			// object directly inside the same process.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, the local Stub when the binder lives in this process,
		 * and otherwise a new Proxy that forwards each call across processes.
		 */
		public static FzServiceListener asInterface(IBinder obj) {
			if (null == obj)
				return null;
			IInterface iinterface = obj.queryLocalInterface(DESCRIPTOR);
			if (null != iinterface && iinterface instanceof FzServiceListener)
				return (FzServiceListener) iinterface;
			else
				return new Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		/**
		 * Each known code checks the token, runs the callback and writes a no-exception header
		 * that the Proxy's readException expects; unknown codes fall through to Binder's default
		 * handling.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case IBinder.INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
				case TRANSACTION_onInit:
					data.enforceInterface(DESCRIPTOR);
					onInit();
					reply.writeNoException();
					return true;
				case TRANSACTION_onPushTokenUpdated:
					data.enforceInterface(DESCRIPTOR);
					onPushTokenUpdated();
					reply.writeNoException();
					return true;
				default:
					return super.onTransact(code, data, reply, flags);
			}
		}

		private static class Proxy implements FzServiceListener {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public void onInit() throws RemoteException {
				call(TRANSACTION_onInit);
			}

			public void onPushTokenUpdated() throws RemoteException {
				call(TRANSACTION_onPushTokenUpdated);
			}

			/**
			 * Both parcels are recycled in finally even when transact throws; flags 0 makes the
			 * call wait for the listener, and readException rethrows an exception written by the
			 * other side.
			 */
			private void call(int code) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
