package com.elravo.fzmobile.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract of the service. Each method maps to one transaction code in
 * FzServiceInterface$Stub, and the Proxy and the Stub must agree on it.
 */
public interface FzServiceInterface extends IInterface {
	boolean isLoggedIn() throws RemoteException;
	boolean isAlive() throws RemoteException;
	List getCookies() throws RemoteException;
	String getHost() throws RemoteException;
	void addListener(FzServiceListener listener) throws RemoteException;
	void removeListener(FzServiceListener listener) throws RemoteException;
	void resetCookies() throws RemoteException;
}
