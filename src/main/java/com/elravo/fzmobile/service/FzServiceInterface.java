/*
 * Defines a Binder IPC contract of seven calls: login and liveness checks, cookie and host
 * queries, listener registration, and a cookie reset. Clients call asInterface, which returns the
 * service object itself when it lives in the same process, and otherwise wraps the binder in a
 * Proxy. The Proxy writes the interface token and any arguments into a Parcel and sends it under a
 * transaction code. Stub.onTransact checks the token, runs the matching method on the
 * implementation, and writes the reply. Listeners travel as binders and are turned back into
 * FzServiceListener objects on the receiving side.
 */
package com.elravo.fzmobile.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract of the service. Each method maps to one transaction code in
 * FzServiceInterface.Stub, and the Proxy and the Stub must agree on it.
 */
public interface FzServiceInterface extends IInterface {
	boolean isLoggedIn() throws RemoteException;
	boolean isAlive() throws RemoteException;
	List getCookies() throws RemoteException;
	String getHost() throws RemoteException;
	void addListener(FzServiceListener listener) throws RemoteException;
	void removeListener(FzServiceListener listener) throws RemoteException;
	void resetCookies() throws RemoteException;

	/**
	 * Service implementations extend this class; the constructor's attachInterface call lets
	 * queryLocalInterface find the object for same-process callers.
	 */
	public static abstract class Stub extends Binder implements FzServiceInterface {
		private static final String DESCRIPTOR = "com.elravo.fzmobile.service.FzServiceInterface";
	
		/**
		 * Codes count up from FIRST_CALL_TRANSACTION in declaration order; a Proxy and a Stub
		 * built with different numbering would dispatch calls to the wrong methods.
		 */
		static final int TRANSACTION_isLoggedIn = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_isAlive = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_getCookies = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_getHost = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_addListener = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_removeListener = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_resetCookies = IBinder.FIRST_CALL_TRANSACTION + 6;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}
	
		/**
		 * A null binder gives null; a local match is returned as is, so those calls are plain Java
		 * calls with no parceling.
		 */
		public static FzServiceInterface asInterface(IBinder obj) {
			if (null == obj)
				return null;

			IInterface iinterface = obj.queryLocalInterface(DESCRIPTOR);

			if (null != iinterface && iinterface instanceof FzServiceInterface)
				return (FzServiceInterface) iinterface;
			else
				return new Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		/**
		 * Returns true for every code handled here; unknown codes fall through to
		 * Binder.onTransact, whose result is returned instead.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			boolean result = true;
			switch (code) {		
				// This answers a descriptor query with no token check, since the caller is asking
				// which interface this is.
				case IBinder.INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					break;
				}
			
				case TRANSACTION_isLoggedIn: {
					// Rejects a Parcel whose leading token differs from DESCRIPTOR; Android throws
					// SecurityException in that case.
					data.enforceInterface(DESCRIPTOR);
				
					boolean isLoggedIn = isLoggedIn();
					// The no-exception marker must come before the result, because the Proxy calls
					// readException before reading the value.
					reply.writeNoException();
					// Booleans go over the wire as 1 or 0; the Proxy reads any nonzero int as
					// true.
					reply.writeInt(isLoggedIn ? 1 : 0);
					break;
				}
		
				case TRANSACTION_isAlive: {
					data.enforceInterface(DESCRIPTOR);
				
					boolean isAlive = isAlive();
					reply.writeNoException();
					reply.writeInt(isAlive ? 1 : 0);
					break;
				}
			
				case TRANSACTION_getCookies: {
					data.enforceInterface(DESCRIPTOR);
				
					List cookies = getCookies();
					reply.writeNoException();
					// A null list is written as a null marker, so the Proxy's
					// createStringArrayList returns null rather than an empty list.
					reply.writeStringList(cookies);
					break;
				}
			
				case TRANSACTION_getHost: {
					data.enforceInterface(DESCRIPTOR);
				
					String host = getHost();
					reply.writeNoException();
					reply.writeString(host);
					break;
				}
			
				case TRANSACTION_addListener: {
					data.enforceInterface(DESCRIPTOR);
				
					// A null binder from the client yields a null listener here, which is then
					// handed to addListener or removeListener.
					IBinder binder = data.readStrongBinder();
					FzServiceListener listener = FzServiceListener.Stub.asInterface(binder);
					addListener(listener);
					reply.writeNoException();
					break;
				}
			
				case TRANSACTION_removeListener: {
					data.enforceInterface(DESCRIPTOR);
				
					IBinder binder = data.readStrongBinder();
					FzServiceListener listener = FzServiceListener.Stub.asInterface(binder);
					removeListener(listener);
					reply.writeNoException();
					break;
				}
			
				case TRANSACTION_resetCookies: {
					data.enforceInterface(DESCRIPTOR);
				
					resetCookies();
					reply.writeNoException();
					break;
				}
			
				default: {
					result = super.onTransact(code, data, reply, flags);
				}
			}
		
			return result;
		}

		/**
		 * Client side of the binder call. It marshals each call into a Parcel and sends it to mRemote. The
		 * order of writes and reads must match the reads and writes in Stub.onTransact.
		 */
		private static class Proxy implements FzServiceInterface {
			private IBinder mRemote;

			/**
			 * Stores the remote binder that every call below is sent through.
			 */
			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}
	
			/**
			 * This literal must equal DESCRIPTOR, or enforceInterface on the service side rejects
			 * every call.
			 */
			public String getInterfaceDescriptor() {
				return "com.elravo.fzmobile.service.FzServiceInterface";
			}
	
			public boolean isLoggedIn() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result;
				// The finally block recycles both Parcels even when transact or readException
				// throws.
				try {
					data.writeInterfaceToken("com.elravo.fzmobile.service.FzServiceInterface");
					// Flags of 0 make this a blocking two-way call that returns only after the
					// service has written its reply.
					mRemote.transact(TRANSACTION_isLoggedIn, data, reply, 0);
					// Rethrows an exception that the service wrote into the reply; it has to run
					// before the result is read.
					reply.readException();
					result = 0 != reply.readInt();
				} finally {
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
					mRemote.transact(TRANSACTION_isAlive, data, reply, 0);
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
					mRemote.transact(TRANSACTION_getCookies, data, reply, 0);
					reply.readException();
					// Builds a new ArrayList of strings, or null when the service returned a null
					// list.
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
					mRemote.transact(TRANSACTION_getHost, data, reply, 0);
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
					// FzServiceListener.Stub.asInterface then gets null.
					data.writeStrongBinder((null != listener) ? listener.asBinder() : null);
					mRemote.transact(TRANSACTION_addListener, data, reply, 0);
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
					// Same null handling as addListener: a null listener is sent as a null binder.
					data.writeStrongBinder((null != listener) ? listener.asBinder() : null);
					mRemote.transact(TRANSACTION_removeListener, data, reply, 0);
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
					mRemote.transact(TRANSACTION_resetCookies, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
