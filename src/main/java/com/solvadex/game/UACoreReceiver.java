/*
 * Subclasses the com.urbanairship CoreReceiver and passes every received intent straight to it,
 * adding no behavior of its own.
 */
package com.solvadex.game;

import android.content.Context;
import android.content.Intent;

import com.urbanairship.CoreReceiver;

public class UACoreReceiver extends CoreReceiver {
		
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}
}
