package com.elravo.fzmobile.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Service side of the binder contract. A subclass implements the interface methods, and onTransact
 * turns incoming parcels into calls to them.
 */
public abstract class FzServiceInterface$Stub extends Binder implements FzServiceInterface {
	private static final String DESCRIPTOR = "com.elravo.fzmobile.service.FzServiceInterface";
	
	/**
	 * The codes are offsets from FIRST_CALL_TRANSACTION and are shared with the Proxy. Changing
	 * one breaks clients built against the old numbering.
	 */
	static final int TRANSACTION_isLoggedIn = IBinder.FIRST_CALL_TRANSACTION + 0;
	static final int TRANSACTION_isAlive = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_getCookies = IBinder.FIRST_CALL_TRANSACTION + 2;
	static final int TRANSACTION_getHost = IBinder.FIRST_CALL_TRANSACTION + 3;
	static final int TRANSACTION_addListener = IBinder.FIRST_CALL_TRANSACTION + 4;
	static final int TRANSACTION_removeListener = IBinder.FIRST_CALL_TRANSACTION + 5;
	static final int TRANSACTION_resetCookies = IBinder.FIRST_CALL_TRANSACTION + 6;

	public FzServiceInterface$Stub() {
		// Registers this object under DESCRIPTOR, so queryLocalInterface finds it for callers in
		// the same process.
		attachInterface(this, DESCRIPTOR);
	}
	
	/**
	 * Returns null for a null binder. A same-process binder gives back the object itself with no
	 * parceling; any other binder is wrapped in a Proxy.
	 */
	public static FzServiceInterface asInterface(IBinder obj) {
		if (null == obj)
			return null;

		IInterface iinterface = obj.queryLocalInterface(DESCRIPTOR);

		if (null != iinterface && iinterface instanceof FzServiceInterface)
			return (FzServiceInterface) iinterface;
		else
			return new FzServiceInterface$Stub$Proxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	/**
	 * Each case checks the interface token and then calls the method. It writes "no exception"
	 * before the result, because the Proxy calls readException before reading the result.
	 */
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		boolean result = true;
		switch (code) {		
			case IBinder.INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				break;
			}
			
			case TRANSACTION_isLoggedIn: {
				data.enforceInterface(DESCRIPTOR);
				
				boolean isLoggedIn = isLoggedIn();
				reply.writeNoException();
				// Written as 1 or 0 to match the Proxy's readInt.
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
				
				IBinder binder = data.readStrongBinder();
				FzServiceListener listener = FzServiceListener$Stub.asInterface(binder);
				addListener(listener);
				reply.writeNoException();
				break;
			}
			
			case TRANSACTION_removeListener: {
				data.enforceInterface(DESCRIPTOR);
				
				IBinder binder = data.readStrongBinder();
				FzServiceListener listener = FzServiceListener$Stub.asInterface(binder);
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
				// Unknown codes go to Binder, which returns false for them.
				result = super.onTransact(code, data, reply, flags);
			}
		}
		
		return result;
	}
}
