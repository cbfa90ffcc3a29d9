package com.elravo.fzmobile.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client side of the binder call. It marshals each call into a Parcel and sends it to mRemote. The
 * order of writes and reads must match the reads and writes in FzServiceInterface$Stub.onTransact.
 */
class FzServiceInterface$Stub$Proxy implements FzServiceInterface {
	private IBinder mRemote;

	FzServiceInterface$Stub$Proxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}
	
	/**
	 * Must equal the Stub's DESCRIPTOR, or enforceInterface on the remote side rejects every call.
	 */
	public String getInterfaceDescriptor() {
		return "com.elravo.fzmobile.service.FzServiceInterface";
	}
	
	public boolean isLoggedIn() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result;
		try {
			// The token goes first because the Stub checks it before reading anything else.
			data.writeInterfaceToken("com.elravo.fzmobile.service.FzServiceInterface");
			mRemote.transact(FzServiceInterface$Stub.TRANSACTION_isLoggedIn, data, reply, 0);
			// Throws here if the remote method failed, before any result is read from the reply.
			reply.readException();
			// A boolean travels as an int: 1 for true, 0 for false.
			result = 0 != reply.readInt();
		} finally {
			// Both parcels are recycled in finally, so they go back to the pool even when transact
			// or readException throws.
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	public boolean isAlive() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result;
		try {
			data.writeInterfaceToken("com.elravo.fzmobile.service.FzServiceInterface");
			mRemote.transact(FzServiceInterface$Stub.TRANSACTION_isAlive, data, reply, 0);
			reply.readException();
			result = 0 != reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	public List getCookies() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		List result;
		try {
			data.writeInterfaceToken("com.elravo.fzmobile.service.FzServiceInterface");
			mRemote.transact(FzServiceInterface$Stub.TRANSACTION_getCookies, data, reply, 0);
			reply.readException();
			// The remote side writes a string list, so every element comes back as a String.
			result = reply.createStringArrayList();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	public String getHost() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		String result;
		try {
			data.writeInterfaceToken("com.elravo.fzmobile.service.FzServiceInterface");
			mRemote.transact(FzServiceInterface$Stub.TRANSACTION_getHost, data, reply, 0);
			reply.readException();
			result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	public void addListener(FzServiceListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.elravo.fzmobile.service.FzServiceInterface");
			// A null listener is sent as a null binder. On the service side,
			// FzServiceListener$Stub.asInterface then gets null.
			data.writeStrongBinder((null != listener) ? listener.asBinder() : null);
			mRemote.transact(FzServiceInterface$Stub.TRANSACTION_addListener, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
		
	}

	public void removeListener(FzServiceListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.elravo.fzmobile.service.FzServiceInterface");
			data.writeStrongBinder((null != listener) ? listener.asBinder() : null);
			mRemote.transact(FzServiceInterface$Stub.TRANSACTION_removeListener, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
		
	}
	
	public void resetCookies() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.elravo.fzmobile.service.FzServiceInterface");
			mRemote.transact(FzServiceInterface$Stub.TRANSACTION_resetCookies, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
