/*
 * Handles replies from the referral service on the handler given at construction, branching first
 * on the request type stored under "a" and then on the result code. Registration replies show a
 * toast, a promo award or an information window, and award replies credit each granted item.
 */
package com.solvadex.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.solvadex.game.UI.ControlHelper;

import java.util.ArrayList;

public class ReferrerPromoResultReceiver extends ResultReceiver
{
	public ReferrerPromoResultReceiver(Handler handler) {
		super(handler);
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);

		int action = resultData.getInt("a", 0);

		if (action == RequestType.RegisterReferralCode.Id) {

			String errorMessage = "";
			// A missing message stays empty, which for SERVER_FAIL selects the default failure
			// text.
			if (resultData.containsKey("msg")) {
				errorMessage = resultData.getString("msg");
			}

			if (resultCode == ResponseCode.SERVER_FAIL.Id) {

				String fullMessage = TextConstants.getServerFailPrefix() + ("".equals(errorMessage) ? TextConstants.getServerFailDefault(): errorMessage);
				RunGame.showToast(fullMessage);

			} else if (resultCode == ResponseCode.REGISTER_OK.Id) {
				ControlHelper.showPromoAward(1);
			} else if (resultCode == ResponseCode.REGISTER_DENY.Id) {
				ControlHelper.showInformationWindow(TextConstants.getReferralDenyTitle(), errorMessage);
			}

		}

		if (action == RequestType.CheckForAwards.Id)
			if (resultCode == ResponseCode.GIVE_AWARDS.Id)
			{
				ArrayList<Integer> items = resultData.getIntegerArrayList("items");
				float[] counts = resultData.getFloatArray("counts");
				ArrayList<Integer> paymentsIds = resultData.getIntegerArrayList("ids");
				// items, counts and ids are parallel: entry i of each describes one payment, so
				// counts and ids must be at least as long as items.
				for (int i = 0; i < items.size(); ++i) {
					CommonHelper.onPaymentReceived(items.get(i), counts[i], paymentsIds.get(i));
				}
			}
	}

}
