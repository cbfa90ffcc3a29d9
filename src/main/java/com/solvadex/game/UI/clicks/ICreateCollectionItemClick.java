/*
 * Crafts a collection recipe's result from four ingredients. When one of each can be afforded, it
 * spends them and grants the recipe's experience, soft currency and hard currency. It then either
 * adds a collection result to stock or runs the subscription click matching the result id. It
 * counts crafts per recipe name in GameState.finishedCollections, stores the recipe's decoration
 * once that count reaches DecorNum, closes the collection window and shows the final window.
 * Otherwise it shows a bubble and returns CANCEL.
 */
package com.solvadex.game.UI.clicks;

import android.graphics.PointF;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.CraftRecipe2;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;

public class ICreateCollectionItemClick implements Click {

	/**
	 * Must be non-null, because execute reads its items at once.
	 */
	CraftRecipe2 recipe = null;
	
	public ICreateCollectionItemClick(CraftRecipe2 recipe) {
		this.recipe = recipe;
	}
	
	@Override
	public ClickResult execute() {
		GameItem i1 = recipe.Item1();
		GameItem i2 = recipe.Item2();
		GameItem i3 = recipe.Item3();
		GameItem i4 = recipe.Item4();
		
		// Если хватает всех ингредиентов, то создаём предмет
		if (CommonHelper.canAffordCurrency(i1, 1) && CommonHelper.canAffordCurrency(i2, 1) && 
				CommonHelper.canAffordCurrency(i3, 1) && CommonHelper.canAffordCurrency(i4, 1)) {
			//Списываем все выбранные ингредиенты
			CommonHelper.changeResource(i1, -1);
			CommonHelper.changeResource(i2, -1);
			CommonHelper.changeResource(i3, -1);
			CommonHelper.changeResource(i4, -1);
			//Начисление опыта
			CommonHelper.changeResource(GameItem.CURRENCY_EXPERIENCE, recipe.addExp());
			
			//Начисление монеток
			CommonHelper.changeResource(GameItem.CURRENCY_SOFT_CURRENCY, recipe.addGold());
			
			//Начисление кристаликов
			CommonHelper.changeResource(GameItem.CURRENCY_HARD_CURRENCY, recipe.addCrystal());
			
			// Добавляем готовый продукт к стоку
			
			if (!(recipe.Result().TypeOfObject() == EntityType.OBJECT_TYPE_COLLECTION)){
				// A result that is not a collection object is never added to stock; ids 100000 to
				// 100006 pick a subscription click, and any other id does nothing.
				Click addition = null;
				switch (recipe.Result().Id()) {
					case 100000: {
						addition = new IActivateSubscribeMoreStrawberryClick();
						break;
					}
					case 100001: {
						addition = new IActivateSubscribeMoreGoldClick();
						break;
					}
					case 100002: {
						addition = new IActivateSubscribeFastBuildClick();
						break;
					}
					case 100003: {
						addition = new IActivateSubscribeFastAdvenutreClick();
						break;
					}
					case 100004: {
						addition = new IActivateSubscribeCrystalDiscountClick();
						break;
					}
					case 100005: {
						addition = new IActivateSubscribeFastAttractionClick();
						break;
					}
					case 100006: {
						addition = new IActivateSubscribeRandomOneCrystalClick();
						break;
					}
				}
				if(addition != null)
					addition.execute();
			}
			else{
				CommonHelper.changeResource(recipe.Result(), 1);
			}
			
			// The first craft of a recipe stores 1 and later crafts add one, so a stored 2 becomes
			// 3.
			if(GameState.finishedCollections.containsKey(recipe.name())){
				int v = (Integer) GameState.finishedCollections.get(recipe.name());
				v++;
				GameState.finishedCollections.put(recipe.name(), v);
			}
			else{
				GameState.finishedCollections.put(recipe.name(), 1);
			}
			
			int current = (Integer) GameState.finishedCollections.get(recipe.name());
			// Because this is an equality test, the decoration is granted only on the craft that
			// reaches DecorNum: with DecorNum 3 the third craft stores it and the fourth, counting
			// 4, does not.
			if(current == recipe.DecorNum()){
				// The decoration object is created off-screen at (-100, -100) and then moved
				// straight into storage.
				CommonHelper.storeObject(VisibleMap.getInstance().objects.addObject(IDrawableObjectCollection.getMapObject(recipe.Decor().BinFile()), new PointF(-100,-100), Integer.valueOf(4),true,false,-1));
			}
			
			// Убираем окно коллекций
			UIElement collectionWindow = WindowManager2.getInstance().getControl("CollectionWindow");
			if (collectionWindow != null) collectionWindow.deactivate();
			
			ControlHelper.showQuestFinalWindow(recipe);
			
			return ClickResult.OK;
		}
		else{
			// Shown when any one of the four ingredients is short; nothing has been spent on this
			// path.
			ControlHelper.showBubbleForUnit("", 53, recipe.Result());
			return ClickResult.CANCEL;
		}
	}

}
