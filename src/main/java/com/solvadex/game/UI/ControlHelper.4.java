package com.solvadex.game.UI;

import android.graphics.PointF;
import android.util.Pair;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameItem;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.ClickListener;
import com.solvadex.game.UI.clicks.HideInformClick;
import com.solvadex.game.UI.clicks.IActivateBuildingClick;
import com.solvadex.game.UI.clicks.IBuyLocationClick;
import com.solvadex.game.UI.clicks.IBuyResClick;
import com.solvadex.game.UI.clicks.IOpenExplicationWindowClick;
import com.solvadex.game.UI.clicks.IPlusMinusClick;
import com.solvadex.game.UI.clicks.ISellProductsClick;
import com.solvadex.game.UI.clicks.ShowInformClick;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;

import java.util.ArrayList;

public class ControlHelper {
	
	public static UIText sharedText;
	
	public static void openSellResource(ItemData d){
		showSellResource(d,1);
	}
	
	public static void showSellResource(ItemData d,int bluecount){
		UIWindow sellWnd = (UIWindow) WindowManager2.getInstance().getElement("SellResourceWindow");
		Resource res = GameState.getResource(d);
		((UIText) sellWnd.getChild("ResName")).setText(d.title);
		((UIText) sellWnd.getChild("ResNameBack")).setText(d.title);
		((UIText) sellWnd.getChild("ResDesc")).setText(d.description);
		((UIText) sellWnd.getChild("Count")).setText(Integer.toString((int)res.getAmount() - bluecount));
		((UIText) sellWnd.getChild("ResChecked")).setText(TextConstants.getSelectedCountText() + " " + bluecount);
		((UIText) sellWnd.getChild("CostAll")).setText(TextConstants.getTotalCostText() + " " + Integer.toString((int)d.sellPrice * bluecount));
		// Without a big image, the previous image stays in place.
		if(d.bigImage != null)((UIImage) sellWnd.getChild("ResImg")).setImage(d.bigImage,true);
		
		// Listeners carry bluecount by value, so they are replaced on every call to match the
		// shown count.
		sellWnd.getChild("PlusButton").setClickListener(new IPlusMinusClick(0,bluecount,d));
		sellWnd.getChild("MinusButton").setClickListener(new IPlusMinusClick(1,bluecount,d));
		sellWnd.getChild("SellBtn").setClickListener(new ISellProductsClick(d, bluecount));
		
		sellWnd.show();
		UIWindow mainWnd = (UIWindow) sellWnd.getChild("MainWnd");
		UIWindow backWnd = (UIWindow) sellWnd.getChild("BackWnd");
		UIButton queryButton = (UIButton) sellWnd.getChild("QueryButton");
		UIButton returnButton = (UIButton) sellWnd.getChild("ReturnButton");
		queryButton.setClickListener(new ShowInformClick(mainWnd, backWnd));
		returnButton.setClickListener(new HideInformClick(mainWnd,backWnd));
    }
	
	public static void showRandomItem(Resource res){
		
		ArrayList<Resource> resources = new ArrayList<Resource>();
		resources.add(res);
			
		Pair<String, ArrayList<Resource>> pair = new Pair<String, ArrayList<Resource>>("RandomItemWindow", resources);
			
		// The window is queued by its id rather than shown at once.
		enqueueWindow(WindowManager2.getInstance().getElement("RandomItemWindow").id, pair);
    }

	public static void refreshFabrique(ObjectPosition position, Resource res, boolean force) {
	
		// The sorted list is cached on the position at the first call. Later changes to
		// productionInfo.recipes are not picked up while recipeList is non-null.
		if (position.recipeList == null)
			position.recipeList = sortRecipes(((MapObject) position.mapObject).productionInfo.recipes);

		ArrayList<Recipe> recipes = position.recipeList;
		float multiplier = CommonHelper.getBonusMultiplier(position, GameState.getParameter(GameItem.BONUS_PERCENT));
		for (Recipe r : recipes) {
			// The lock icon's visibility is the only record of the previous lock state. Later
			// steps compare it with shouldLock, so listeners are rebound only when the state flips
			// or force is set. A first call without force leaves listeners unset for any recipe
			// whose icon already matches.
			boolean wasLocked = ((UIElement) position.uiElements.get("lock_" + r.getId())).isVisible();

			// A recipe stays locked while the position's level is below the recipe's experience.
			// At level 4 and experience 5 it is locked; at 5 it opens.
			boolean shouldLock = position.level < r.experience;
			if (shouldLock) {
				if (!wasLocked || force) {
					((UIElement) position.uiElements.get("lock_" + r.getId())).show();
				}
			} else {
				if (wasLocked || force) {
					((UIElement) position.uiElements.get("lock_" + r.getId())).hide();
				}
			}

			/** Only recipes that use the given resource are refreshed, all of them if none is given */
			ArrayList<Resource> resources = r.getResources();
			boolean result = false;
			if (res != null) {
				for (Resource resource : resources) {
					if (resource.item.id == res.item.id) {
						result = true;
						break;
					}
				}
			} else {
				result = true;
			}
			if (!result) {
				continue;
			}

			// The first output resource's id names this recipe's panel inside FabriqueInactive, as
			// "curr_" plus that id.
			int resId = ((Resource) r.getOutput(multiplier).get(0)).item.id;
			
			UIWindow fabriqueWindow = (UIWindow) WindowManager2.getInstance().getElement("FabriqueInactive").getChild("curr_" + resId);
			UIText textTime = (UIText)fabriqueWindow.getChild("time_" + r.getId());
			if(textTime != null){
				long apidayForProduction = r.getProductionTime(position.upgradeLevel);
			
				// While the fast-produce subscription runs, the displayed time is scaled by its
				// coefficient. For example, 600 with a coefficient of 0.5 shows 300.
				if(GameState.subscribeEndFastProduce > System.currentTimeMillis()){
					apidayForProduction = (long) (apidayForProduction * GameState.subscribeCoefFastProduce);
				}
			
				textTime.setText(CommonHelper.formatDuration2(apidayForProduction));
			}
			
			// Resource i fills the 1-based slots Res(i+1) and ResInfo(i+1). When res is given,
			// only that resource's slot is refreshed.
			for (int i = 0; i < resources.size(); i++) {
				if (res != null && ((Resource) resources.get(i)).item.id != res.item.id) {
					continue;
				}
				UIWindow windowRes = (UIWindow) fabriqueWindow.getChild("Res" + (i + 1));
				UIWindow windowDescription = (UIWindow) fabriqueWindow.getChild("ResInfo" + (i + 1));
				String idres = new StringBuilder().append(resId).append("_").append(i + 1).toString();
				UIButton backinfoBtn = (UIButton) windowRes.getChild("q_" + idres);
				UIButton backdescrBtn = (UIButton) windowDescription.getChild("r_" + idres);
				if (CommonHelper.canAfford(((Resource) resources.get(i)).item, ((Resource) resources.get(i)).getAmount())) {
					windowRes.setBackground("window_received.png");
					windowRes.setClickListener((ClickListener) null);

					((UIText) windowRes.getChild(new StringBuilder().append("EnoughText").append(i + 1).toString())).show();
					UIButton btn = (UIButton) windowRes.getChild(new StringBuilder().append(resId).append("_").append(i + 1).toString());
					if (btn != null) {
						btn.hide();
					}
					String text = (int) GameState.getResourceAmount(((Resource) resources.get(i)).item) + "/" + (int) ((Resource) resources.get(i)).getAmount();
					((UIText) fabriqueWindow.getChild("ResNeedHave" + (i + 1))).setText(text);
					windowDescription.setBackground("window_received.png");
				} else {
					windowRes.setBackground("window_object.png");
					windowDescription.setBackground("window_object.png");
					((UIText) windowRes.getChild(new StringBuilder().append("EnoughText").append(i + 1).toString())).hide();

					UIButton un = (UIButton) windowRes.getChild(new StringBuilder().append(resId).append("_").append(i + 1).toString());
					un.show();
					// This is negative when short. Having 3 of 5 gives -2, and the absolute value
					// is taken next.
					float lackResource = GameState.getResourceAmount(((Resource) resources.get(i)).item) - ((Resource) resources.get(i)).getAmount();
					
					// The cost is item price times shortage, truncated. A price of 2.5 and a
					// shortage of 2 costs 5; a price of 1.3 and a shortage of 2 costs 2.
					int goldCoinsCost = (int)(Math.abs(((Resource) resources.get(i)).item.goldCoinsCost * lackResource));

					// The trailing spaces are part of the compared value, so setText runs only
					// when the text actually differs.
					final String keop = TextConstants.getBuyResourceText() + "         ";
					if (!un.getText().equals(keop)) {
						un.setText(keop);
					}
					UIText costT = (UIText) windowRes.getChild(new StringBuilder().append("costtext").append(resId).append("_").append(i + 1).toString());
					if (costT != null) {
						costT.setText(new StringBuilder().append(goldCoinsCost).toString());
					}

					// The shortage is truncated to whole units before it goes to the buy click.
					// Needing 5 and having 2.5 gives 2.
					int lack = (int) (Math.abs(((Resource) r.getResources().get(i)).getAmount() - GameState.getResourceAmount(((Resource) r.getResources().get(i)).item)));
					String text = (int) GameState.getResourceAmount(((Resource) resources.get(i)).item) + "/" + (int) ((Resource) resources.get(i)).getAmount();
					((UIText) fabriqueWindow.getChild("ResNeedHave" + (i + 1))).setText(text);
					if (!shouldLock) {
						un.setClickListener(new IBuyResClick(2, (Resource) resources.get(i), lack, position, r));
						windowRes.setClickListener(new IBuyResClick(2, (Resource) resources.get(i), lack, position, r));
						(((UIImage) un.getChild("almaz"))).show();
					}
					if (!shouldLock && (wasLocked || force)) {
						un.setClickListener(new IBuyResClick(2, (Resource) resources.get(i), lack, position, r));
						windowRes.setClickListener(new IBuyResClick(2, (Resource) resources.get(i), lack, position, r));
						((UIImage) un.getChild("almaz")).show();
					}
				}
				// The flip buttons between the resource panel and its description are live only
				// while unlocked. They are cleared on the transition to locked.
				if (!shouldLock) {
					if (wasLocked || force) {
						backinfoBtn.setClickListener(new ShowInformClick(windowRes, windowDescription));
						backdescrBtn.setClickListener(new HideInformClick(windowRes, windowDescription));
					}
				} else {
					if (!wasLocked || force) {
						backinfoBtn.setClickListener((ClickListener) null);
						backdescrBtn.setClickListener((ClickListener) null);
					}
				}
			}
			
			String prodId = Integer.toString(((Resource) r.getOutput(multiplier).get(0)).item.id);
			UIWindow prodres = (UIWindow) fabriqueWindow.getChild("prod_" + prodId);

			UIButton productNtn = (UIButton) prodres.getChild(prodId);
			// A locked recipe's product opens the explication window instead of starting
			// production.
			if (shouldLock) {
				if (!wasLocked || force) {
					prodres.setClickListener(new IOpenExplicationWindowClick("", 19));
					productNtn.setClickListener(new IOpenExplicationWindowClick("", 19));
				}
			} else {
				if (wasLocked || force) {
					prodres.setClickListener(new IActivateBuildingClick(position, r));
					productNtn.setClickListener(new IActivateBuildingClick(position, r));
				}
			}
		}
	}

	public static void removeAttachedElement(ObjectPosition position, String name) {
		if (position.attachedElements != null && position.attachedElements.size() > 0) {
			/** Iterate over a copy, the element is removed from the original list */
			ArrayList<UIElement> elements = new ArrayList<UIElement>(position.attachedElements);
			for (UIElement element : elements) {
				if (element.name.equals(name)) {
					// Hide, unregister and list removal happen together under the element's lock.
					synchronized (element) {
						if (element.isVisible()) {
							element.hide();
						}
						// Elements of type 8 are only hidden and dropped from the position's list.
						// They stay registered in WindowManager2.
						if (element.type != 8) {
							WindowManager2.getInstance().remove(element);
						}
						position.attachedElements.remove(element);
					}
					// Only the first element with this name is removed.
					return;
				}
			}
		}
	}

	public static void refreshBuyLocations(Recipe selectedRecipe) {
		// An index of -1 leaves the stored selection untouched and skips recolouring GoldCost.
		ControlHelper.updateBuyLocations(selectedRecipe, -1);

	}

	public static void updateBuyLocations(Recipe selectedRecipe, int index) {
		UIWindow buyLocationsWindow = (UIWindow) WindowManager2.getInstance().getElement("BuyLocations");
		final int num = selectedRecipe.getResources().size();
		float need = 0;
		if (index != -1) {
			// This field also holds the type passed to showBuyLocations, so both writers share it.
			GameState.lastSelectedIndex = index;
			GameState.selectedRecipe = selectedRecipe;
			// The cost text turns red when the soft currency does not cover index.
			if (CommonHelper.hasCurrency(GameItem.CURRENCY_SOFT_CURRENCY, index)) {
				((UIText) buyLocationsWindow.getChild("GoldCost")).setColor("#3F1507");
			} else {
				((UIText) buyLocationsWindow.getChild("GoldCost")).setColor("#FF0000");
			}
		}
		int canBuy = 0;
		for (int i = 0; i < num; i++) {
			((UIText) buyLocationsWindow.getChild("ResName" + (i + 1))).setText(((Resource) selectedRecipe.getResources().get(i)).item.title);
			((UIImage) buyLocationsWindow.getChild("Img" + (i + 1))).setImage(((Resource) selectedRecipe.getResources().get(i)).item.bigImage, false);
			PointF point = new PointF();
			// The image is centred in a panel the size of Res1, so all slots are assumed to share
			// that size. For a 200-wide panel and a 120-wide image, x is 40.
			point.x = (buyLocationsWindow.getChild("Res1").size.x - ((Resource) selectedRecipe.getResources().get(i)).item.bigImage.getWidth()) / 2f;
			point.y = (buyLocationsWindow.getChild("Res1").size.y - ((Resource) selectedRecipe.getResources().get(i)).item.bigImage.getHeight()) / 2f
					+ ControlConstants.imageOffsetY;
			((UIImage) buyLocationsWindow.getChild("Img" + (i + 1))).setPosition(point);
			((UIText) buyLocationsWindow.getChild("ResCount" + (i + 1))).setText((int) GameState.getResourceAmount(((Resource) selectedRecipe.getResources().get(i)).item) + "/"
					+ (int) ((Resource) selectedRecipe.getResources().get(i)).getAmount());
			if (CommonHelper.canAfford(((Resource) selectedRecipe.getResources().get(i)).item, ((Resource) selectedRecipe.getResources().get(i)).getAmount())) {
				((UIWindow) buyLocationsWindow.getChild("Res" + (i + 1))).setBackground("window_received_fin.png");
				((UIText) buyLocationsWindow.getChild("ResEnough" + (i + 1))).show();
				buyLocationsWindow.getChild("NotResEnough" + (i + 1)).hide();
				buyLocationsWindow.getChild("Res" + (i + 1)).setClickListener((ClickListener) null);
			} else {
				canBuy++;
				((UIWindow) buyLocationsWindow.getChild("Res" + (i + 1))).setBackground("objects3.png");
				((UIText) buyLocationsWindow.getChild("ResEnough" + (i + 1))).hide();
				buyLocationsWindow.getChild("NotResEnough" + (i + 1)).hide();
				((UIButton) buyLocationsWindow.getChild("NotResEnough" + (i + 1))).setText(TextConstants.getNotEnoughText() + "      "
						+ (int) ((Resource) selectedRecipe.getResources().get(i)).item.goldCoinsCost);
				float price = ((Resource) selectedRecipe.getResources().get(i)).item.goldCoinsCost;
				// This sums shortage times item price over every resource still lacking. Short by
				// 2 at 3 and short by 1 at 1 gives 7.
				need = (((Resource) selectedRecipe.getResources().get(i)).getAmount() - GameState.getResourceAmount(((Resource) selectedRecipe.getResources().get(i)).item))
						* price + need;
			}
		}
		if (!CommonHelper.canAffordRecipe(selectedRecipe)) {
			// Gold costs half the summed value, truncated, and never less than 1. A value of 7
			// gives 3; 1 gives 0.5, which truncates to 0 and is raised to 1.
			float price = (int) (float) (need * 0.5);
			if (price < 1)
				price = 1;
			((UIButton) buyLocationsWindow.getChild("BuyForGoldBtn")).setText(TextConstants.getBuyForGoldText());
			((UIText) buyLocationsWindow.getChild("StarText")).setText(Integer.toString((int)price));
			buyLocationsWindow.getChild("Star").show();
			((UIButton) buyLocationsWindow.getChild("BuyForGoldBtn")).show();

			((UIButton) buyLocationsWindow.getChild("BuyBtn")).hide();
		} else {

			buyLocationsWindow.getChild("Star").hide();
			((UIButton) buyLocationsWindow.getChild("BuyForGoldBtn")).hide();
			((UIButton) buyLocationsWindow.getChild("BuyBtn")).show();

		}
	}

	public static void showBuyLocations(Recipe selectedRecipe, int index, String description, int type) {
		// These selections are read back later. For example, finishPlacement reopens the shop tab
		// from lastSelectedId.
		GameState.lastSelectedId = index;
		GameState.lastSelectedIndex = type;
		GameState.selectedRecipe = selectedRecipe;
		GameState.selectedAdventureName = description;
		UIWindow buyLocationsWindow = (UIWindow) WindowManager2.getInstance().getElement("BuyLocations");
		
		/** Reset the resource panels to their front side */
		for (int i = 1; i <= 3; i++) {
			((UIWindow) buyLocationsWindow.getChild("Res" + i + "Info")).setLayout(0);
			((UIWindow) buyLocationsWindow.getChild("Res" + i )).setLayout(0);
			buyLocationsWindow.getChild("Res" + i + "Info").hide();
			buyLocationsWindow.getChild("Res" + i ).show();
			
			buyLocationsWindow.getChild("Res" + i + "Info").clickable = true;
			buyLocationsWindow.getChild("Res" + i ).clickable = true;
			((UIWindow) buyLocationsWindow.getChild("Res" + i + "Info")).setLayout(7);
			((UIWindow) buyLocationsWindow.getChild("Res" + i )).setLayout(8);

		}
		
		if (buyLocationsWindow != null) {
			((UIText) buyLocationsWindow.getChild("Description")).setText(description);
			if (CommonHelper.hasCurrency(GameItem.CURRENCY_SOFT_CURRENCY, type)) {
				((UIText) buyLocationsWindow.getChild("GoldCost")).setColor("#3F1507");
			} else {
				((UIText) buyLocationsWindow.getChild("GoldCost")).setColor("#FF0000");
			}
			((UIText) buyLocationsWindow.getChild("GoldCost")).setText("" + type);
			final float hWindows = buyLocationsWindow.getChild("Resourses").size.x;

			/** Spread the resource panels evenly over the free width */
			float sizeNeed = hWindows;
			// At most three resources fit, since only Res1 to Res3 exist.
			for (int i = 1; i <= selectedRecipe.getResources().size(); i++) {
				sizeNeed -= buyLocationsWindow.getChild("Res" + i).size.x;
			}
			// The free width is split into n+1 equal gaps, one before each panel and one after the
			// last. With 600 width and two 200-wide panels, the gap is 200/3, about 66.7.
			sizeNeed /= (selectedRecipe.getResources().size() + 1);
			for (int i = 1; i <= selectedRecipe.getResources().size(); i++) {
				PointF f = new PointF();
				// Each panel steps by Res1's width plus one gap. For the example above, x1 is 66.7
				// and x2 is 333.3.
				f.x = (buyLocationsWindow.getChild("Res1").size.x + sizeNeed) * (i - 1) + sizeNeed;
				f.y = buyLocationsWindow.getChild("Res1").getPosition().y;
				buyLocationsWindow.getChild("Res" + i).setPosition(f);
				buyLocationsWindow.getChild("Res" + i + "Info").setPosition(f);
				UIButton queryButton = (UIButton) buyLocationsWindow.getChild("Info" + i + "Btn");
				UIButton returnButton = (UIButton) buyLocationsWindow.getChild("BackInfo" + i + "Btn");
				queryButton.setClickListener(new ShowInformClick(buyLocationsWindow.getChild("Res" + i), buyLocationsWindow.getChild("Res" + i + "Info")));
				returnButton.setClickListener(new HideInformClick(buyLocationsWindow.getChild("Res" + i), buyLocationsWindow.getChild("Res" + i + "Info")));
			}
			// Slots beyond the recipe's resources are hidden so stale panels do not show.
			if (selectedRecipe.getResources().size() == 1) {
				buyLocationsWindow.getChild("Res2").hide();
				buyLocationsWindow.getChild("Res3").hide();
				buyLocationsWindow.getChild("Res2Info").hide();
				buyLocationsWindow.getChild("Res3Info").hide();
			}
			if (selectedRecipe.getResources().size() == 2) {
				buyLocationsWindow.getChild("Res3").hide();
				buyLocationsWindow.getChild("Res3Info").hide();
			}
			final int num = selectedRecipe.getResources().size();
			int canBuy = 0;
			float need = 0;
			for (int i = 0; i < num; i++) {
				((UIText) buyLocationsWindow.getChild("ResName" + (i + 1))).setText(((Resource) selectedRecipe.getResources().get(i)).item.title);
				((UIText) buyLocationsWindow.getChild("Info" + (i + 1))).setText(((Resource) selectedRecipe.getResources().get(i)).item.description);
				((UIImage) buyLocationsWindow.getChild("Img" + (i + 1))).setImage(((Resource) selectedRecipe.getResources().get(i)).item.bigImage, false);
				PointF point = new PointF();
				point.x = (buyLocationsWindow.getChild("Res1").size.x - ((Resource) selectedRecipe.getResources().get(i)).item.bigImage.getWidth()) / 2f;
				point.y = (buyLocationsWindow.getChild("Res1").size.y - ((Resource) selectedRecipe.getResources().get(i)).item.bigImage.getHeight()) / 2f
						+ ControlConstants.imageOffsetY;
				((UIImage) buyLocationsWindow.getChild("Img" + (i + 1))).setPosition(point);
				((UIText) buyLocationsWindow.getChild("ResCount" + (i + 1))).setText((int) GameState.getResourceAmount(((Resource) selectedRecipe.getResources().get(i)).item)
						+ "/" + (int) ((Resource) selectedRecipe.getResources().get(i)).getAmount());
				if (CommonHelper.canAfford(((Resource) selectedRecipe.getResources().get(i)).item, ((Resource) selectedRecipe.getResources().get(i)).getAmount())) {
					((UIWindow) buyLocationsWindow.getChild("Res" + (i + 1))).setBackground("window_received_fin.png");
					((UIText) buyLocationsWindow.getChild("ResEnough" + (i + 1))).show();
					buyLocationsWindow.getChild("NotResEnough" + (i + 1)).hide();
					buyLocationsWindow.getChild("Res" + (i + 1)).setClickListener((ClickListener) null);
				} else {
					canBuy++;
					((UIWindow) buyLocationsWindow.getChild("Res" + (i + 1))).setBackground("objects3.png");
					((UIText) buyLocationsWindow.getChild("ResEnough" + (i + 1))).hide();
					buyLocationsWindow.getChild("NotResEnough" + (i + 1)).hide();
					final float price = ((Resource) selectedRecipe.getResources().get(i)).item.goldCoinsCost;
					need = (((Resource) selectedRecipe.getResources().get(i)).getAmount() - GameState.getResourceAmount(((Resource) selectedRecipe.getResources().get(i)).item))
							* price + need;
				}
			}
			if (!CommonHelper.canAffordRecipe(selectedRecipe)) {
				float price = (int) (float) (need * 0.5);
				if (price < 1)
					price = 1;
				((UIButton) buyLocationsWindow.getChild("BuyForGoldBtn")).setText(TextConstants.getBuyForGoldText());
				((UIText) buyLocationsWindow.getChild("StarText")).setText(Integer.toString((int)price));
				buyLocationsWindow.getChild("Star").clickable = true;
				// The star icon and BuyForGoldBtn share the same gold purchase click.
				buyLocationsWindow.getChild("Star").setClickListener(new IBuyLocationClick(3, selectedRecipe, index, type));
				((UIButton) buyLocationsWindow.getChild("BuyForGoldBtn")).setClickListener(new IBuyLocationClick(3, selectedRecipe, index, type));

				buyLocationsWindow.getChild("Star").show();
				((UIButton) buyLocationsWindow.getChild("BuyForGoldBtn")).show();
				((UIButton) buyLocationsWindow.getChild("BuyBtn")).hide();

			} else {
				buyLocationsWindow.getChild("Star").hide();
				((UIButton) buyLocationsWindow.getChild("BuyForGoldBtn")).hide();
				((UIButton) buyLocationsWindow.getChild("BuyBtn")).show();
			}
			// BuyBtn always gets its listener, even while hidden.
			buyLocationsWindow.getChild("BuyBtn").setClickListener(new IBuyLocationClick(2, selectedRecipe, index, type));

			// Every other window is hidden so this one shows alone.
			WindowManager2.getInstance().hideAll();
			buyLocationsWindow.show();
		}
	}

	public static void finishPlacement(ObjectPosition fa, boolean isAccInst) {
		// Edit mode ends before any placement handling.
		VisibleMap.setEditMode(false);
		UIElement confirmWindow = WindowManager2.getInstance().getElement("Confirm");
		if (confirmWindow != null && confirmWindow.visible) {
			confirmWindow.hide();
		}
		UIWindow constructorView = (UIWindow) WindowManager2.getInstance().getElement("Constructor");
		constructorView.reset();
		if (constructorView != null && constructorView.visible) {
			constructorView.hide();
		}
		if (fa != null) {
			switch (fa.action) {
				case 3 :
					// Action 3 finishes the move and then reopens the shop on the tab last chosen
					// in showBuyLocations.
					fa.finishMove();
					CommonHelper.collectObject(fa, false);
					GameState.buildingPosition = null;

					UIElement constructorTitle = WindowManager2.getInstance().getElement("ConstructorModeTitle");
					if (constructorTitle != null && constructorTitle.visible)
						constructorTitle.hide();
							
					openShopTab(GameState.lastSelectedId);

					break;
				case 4 :
					final UIWindow accInstWindow = (UIWindow) WindowManager2.getInstance().getElement("AccelerateBubble");
					accInstWindow.reset();

					// Action 4 raises the position count before the move is finished.
					CommonHelper.incrementPositionCount(fa);
					fa.finishMove();
					
					CommonHelper.collectObject(fa, false);
					GameState.buildingPosition = null;

					// Selection is refreshed only when the call does not come from an instant
					// acceleration.
					if (!isAccInst)
						refreshSelection();
					break;
				default :
					/** Put the moved object on its new tile */
					fa.finishMove();
						
					// Without a target tile, the object is only collected and left in place.
					if (GameState.tmpPoint2 == null) {
						CommonHelper.collectObject(fa, false);
						GameState.buildingPosition = null;
						break;
					}
					
					// The mirrored flag is taken from the tap state at the moment of drop.
					fa.invertedObject = GameState.isTapHandled;
						
					VisibleMap.getInstance().objectLayer.moveObject(fa, GameState.tmpPoint2.x, GameState.tmpPoint2.y);
						
					VisibleMap.getInstance().objectLayer.setObjectState(fa,1);
						
					// Placing a decoration reapplies its bonus to nearby houses.
					if (((MapObject) fa.mapObject).sprite == EntityType.OBJECT_TYPE_DECORATION || ((MapObject) fa.mapObject).sprite == EntityType.OBJECT_TYPE_DECORATION_UNSORT) {
						CommonHelper.applyBonusToHouses(fa);
					}
						
					UIElement shopTab = WindowManager2.getInstance().getElement("ShopButtonConstructorFundament");
					// The sell and warehouse buttons stay disabled once placement is done.
					shopTab.getChild("SellButton1").setEnabled(false);
					shopTab.getChild("WarehouseButton1").setEnabled(false);
						
					GameState.buildingPosition = null;
						
					// Tile flags are updated only after the object has been moved.
					CommonHelper.setTilesOccupied(fa, true);
					CommonHelper.setObjectTilesFlag(fa, false);

					break;
			}
		}
		// This cleanup runs on every path, even with a null position. Pending removals are
		// processed, and the drop point and drag target are cleared before the object layer is
		// redrawn.
		CommonHelper.processPendingRemovals();

		GameState.tmpPoint2 = null;
		VisibleMap.getInstance().objectLayer.dragTarget = null;

		VisibleMap.getInstance().objectLayer.refresh(true);
	}
}
