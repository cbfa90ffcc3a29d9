/*
 * Pays crystals to speed up every traveller on one adventure. The recipe's crystal price,
 * discounted while the discount subscription lasts, is deducted and logged, and the adventure is
 * marked accelerated. Each AdventureEvent in GameState.adventureEvents with a matching
 * adventureIndex is then retimed so its outbound and return legs take path length times 500 ms.
 * Every event in the map is re-enqueued under the map's lock. All paths return CANCEL.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.proto.EffectKind;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIAdventureWindow;
import com.solvadex.game.UI.UIAdventureWindow.AdventureObject;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.GameState;
import com.solvadex.game.event.AdventureEvent;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.GameEvent;
import com.elravo.StatisticHelper;

import java.util.Collection;

public class IExecuteAdventureClick implements Click{
	private Adventure adventure;
	
	public IExecuteAdventureClick(Adventure adventure) {
		this.adventure = adventure;
	}
	
	@Override
	public ClickResult execute() {
		// The flag set before the loop makes a second click on the same adventure return without
		// charging again.
		if(adventure.isAccelerate) return ClickResult.CANCEL;
		
		int crystalCost = adventure.recipe.crystalPrice;
		if(GameState.subscribeEndCrystalDiscount > System.currentTimeMillis()) {
			// Rounded up: a price of 15 with a coefficient of 0.5 gives ceil(7.5) = 8 crystals.
			crystalCost = (int) Math.ceil(crystalCost * GameState.subscribeCoefCrystalDiscount);
		}
		
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, crystalCost)) {
			CommonHelper.changeResource(GameItem.CURRENCY_HARD_CURRENCY, -crystalCost);
			try {
				// A failure in statistics logging is only printed; the purchase and the
				// acceleration go ahead.
				StatisticHelper.purchaseCrystalEvent(EffectKind.ACCELERATE_ADVENTURE, crystalCost, 1, adventure.adventureNum, null, 0, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Найти всех путешественников по заданному приключению и ускорить каждому время пути
			adventure.isAccelerate = true;
			synchronized (GameState.adventureEvents) {
				for (GameEvent e: (Collection<GameEvent>) GameState.adventureEvents.values()) {
					AdventureEvent ad = (AdventureEvent) e;
					UIAdventureWindow adventureWindow = (UIAdventureWindow) WindowManager2.getInstance().getControl("AdventureBook4");
					// The path length comes from the window entry at adventureControlNum, so every
					// traveller is retimed to the same leg length.
					AdventureObject object = adventureWindow.adventureObjects.get(adventure.adventureControlNum);
					
					int length = object.path.size();
					
					long currentTime = System.currentTimeMillis();
					long startTime = ad.startTime;
					long outboundTime = length * 500;
					
					if (ad.adventureIndex == adventure.adventureNum) {
						
						// Outbound phase: the start is shifted to keep the same fraction of the
						// leg done. For length 10 the new leg is 5000 ms; with an old leg of 20000
						// ms and 8000 ms elapsed, k = 8000*5000/20000 = 2000, so the traveller is
						// 40% along both legs.
						if (currentTime < ad.startTime + ad.outboundTime) {
							double k = (double) (currentTime - startTime) * outboundTime / (ad.outboundTime);
							
							ad.startTime = (currentTime - (long) k);
							ad.outboundTime = length * 500;
							ad.middleTime = 1000L;
							ad.returnTime = length * 500;
							ad.eventTime = ad.startTime + ad.outboundTime +
									ad.middleTime + ad.returnTime;
						}
						else if (currentTime < ad.startTime + ad.outboundTime + ad.middleTime) {
							ad.middleTime = (currentTime - startTime - ad.outboundTime);
							ad.returnTime = length * 500;
							ad.eventTime = currentTime + length * 500;
						}
						else if (currentTime < ad.startTime + ad.outboundTime +
								ad.middleTime + ad.returnTime) {
							
							// Return phase: the same proportional shift as outbound is applied to
							// the time spent returning, with the start moved back by the middle
							// and outbound durations.
							double k = (double) (currentTime - startTime - ad.outboundTime - ad.middleTime) * outboundTime / (ad.returnTime);
							
							ad.startTime = (currentTime - (long) k) - ad.middleTime - ad.outboundTime;
							ad.returnTime = length * 500;
							ad.eventTime =  ad.startTime + ad.outboundTime +
									ad.middleTime + ad.returnTime;
						}
					}
					// This and the re-enqueue run for every event in the map, matching or not, so
					// each is reinserted with its current times.
					WindowManager2.getInstance().getControl("Explication").deactivate();
					EventQueue.getInstance().remove(e);
					EventQueue.getInstance().enqueue(e);
				}
			}
		} else {
			ControlHelper.showWindow("1.png", 11);
		}
		// Success also returns CANCEL.
		return ClickResult.CANCEL;
	}
}
