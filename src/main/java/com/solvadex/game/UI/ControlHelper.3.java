package com.solvadex.game.UI;
import android.graphics.PointF;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.HideInformClick;
import com.solvadex.game.UI.clicks.IActivateBuildingClick;
import com.solvadex.game.UI.clicks.IBuyResClick;
import com.solvadex.game.UI.clicks.IOpenExplicationWindowClick;
import com.solvadex.game.UI.clicks.ShowInformClick;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.graphics.Image;

import java.util.ArrayList;

public class ControlHelper {
	public static UIText sharedText;
	
	/**
	 * Fill a UI control with the recipes list of a specific map object
	 */
	public static void fillFactoryWindow(ObjectPosition position, UIWindow window) {
		// Only a null window is checked; the position's mapObject is cast to MapObject below
		// without a check.
		if(window == null) 
			return;
			
		//Disable the updating of the window
		boolean windowActiveStatus = window.active;
		window.active = false;
		
		//Get the textbox with the name, and set the name	
		((UIText)window.findById("FactoryName")).setTextOrBlank(((MapObject)position.mapObject).definition.name);		
		((UIText)window.findById("DescriptionZoneText")).setTextOrBlank(((MapObject)position.mapObject).definition.description);
		
		//Get the slider, where the items are
		UIVerticalSlide slide = (UIVerticalSlide)window.findById("SliderFactory");
		
		slide.clearItems();//Clear other items
		
		ArrayList resources = sortedCopy(((MapObject) position.mapObject).definition.recipes);
		
		//Create the images
		Image windowTabImage = new Image("window_object.png");
		Image resReceivedImage = new Image("window_received.png");
		Image resDescriptionImage = new Image("window_received.png");
		Image buyButtonImage = new Image("button_purchase_donation.png");
		Image buttonCreateEnabledImage = new Image("button_create.png");
		Image windowImage = new Image("scrolling2.png");
		
		//Create row for each item
		for(Object resource : resources) {
			Recipe recipe = (Recipe)resource;
			
			//Locked recipes get a cover image and no click actions
			boolean unlocked = recipe.experience <= position.factoryMineLevel;
			
			float coef = CommonHelper.applyBonus(position, GameState.getItemByType(com.solvadex.game.GameItem.BONUS_PERCENT));
			
			// The first output's item id names the row and builds the button ids below, so every
			// recipe needs at least one output.
			String rowName = "curr_" + ((Resource)recipe.getOutputs(coef).get(0)).item.id;
			
			//Create the row and attach it to the slide
			UIWindow windowRow = new UIWindow(new PointF(0,0), windowImage.getSize(), windowImage.info.texture, slide, true, 0, 0, -1, false, null, rowName);				
			windowRow.enabled = true;
			
			//Add space between the tabs
			int spaceWidth = (int)(windowRow.size.x - 4*windowTabImage.getWidth())/5;
			
			// This is the x of the fourth tab slot, e.g. 20 + 3 * (20 + 100) = 380; the time panel
			// and the create window both sit there, after the three cost slots.
			int secondOffset = (int) (spaceWidth + 3*(spaceWidth+windowTabImage.getWidth()));
			
			//Title
			UIWindow titleWindow = new UIWindow(new PointF(ControlConstants.slotOffsetX + spaceWidth,0), 
					new PointF(ControlConstants.slotWidth, ControlConstants.slotHeight), 
					null, 
					windowRow, 
					true, 0, 0, -1, false, null, null);
			
			titleWindow.addChild(new UIText(
					new PointF(0, ControlConstants.titleY), 
					new PointF(0, ControlConstants.lineHeight), 
					null, 
					null, 
					false, true,
					((Resource)recipe.getOutputs(coef).get(0)).item.name, 
					ControlConstants.titleFontSize, 			
					null,
					1, "#FFF2A3", null
			));
			
			windowRow.addChild(titleWindow);
			
			//Right panel
			UIWindow timeWindow = new UIWindow(new PointF(secondOffset, 0), 
					new PointF(ControlConstants.clockWidth, ControlConstants.clockHeight), 
					null, windowRow, true, 
					0, 0, -1, false, null, null);
			
			//Time for production
			String durationText;
			if(unlocked) {
				long duration = recipe.getDuration(position.buildingLevel);
				// The fast-production factor applies only to unlocked recipes and only while the
				// subscription end time is still in the future.
				if(GameState.subscribeEndFastProduce > System.currentTimeMillis()) {
					duration *= GameState.subscribeCoefFastProduce;
				}
				durationText = CommonHelper.formatDuration2(duration);
			} else {
				// Locked recipes show the recipe's own duration text, with no subscription factor.
				durationText = recipe.getDurationText(position.buildingLevel);
			}
			timeWindow.addChild(new UIText(
					new PointF(0, ControlConstants.timeY), 
					new PointF(0, ControlConstants.lineHeight), 
					null,
					null, 
					false, true,
					durationText, 
					ControlConstants.timeFontSize, 			
					null,
					1, "#FFF2A3", null));
			
			//ClockImage
			Image clockImage = new Image("clock_icon.png");
			
			timeWindow.addChild(new UIImage(new PointF(timeWindow.size.x + ControlConstants.clockOffsetX, ControlConstants.clockOffsetY), null, clockImage.info.texture, timeWindow, true, null));
			
			windowRow.addChild(timeWindow);
			
			//Last resource window, or the time panel before the first one
			UIWindow windowResource = timeWindow;
			
			// Only the first three costs get a slot; any further costs of a recipe are not shown.
			for(int i=0;i<3;i++) {
				ArrayList resourcesToBuy = recipe.getCosts();
				int startPosition = (int) (spaceWidth + i*(spaceWidth+windowTabImage.getWidth()));
				
				if(resourcesToBuy.size()>i) {
					// The result picks the slot texture: the plain tab when it is false, the
					// received texture when it is true.
					boolean enought = CommonHelper.trySpendResource(((Resource)recipe.getCosts().get(i)).item, ((Resource)recipe.getCosts().get(i)).getValue());
					
					UIWindow windowResourceInfo;
					
					if(!enought) {
						windowResource = new UIWindow(
								new PointF(startPosition, ControlConstants.rowY + 5), windowTabImage.getSize(), 
								windowTabImage.info.texture, windowRow, 
								true, 0, 0, -1, false, null, "Res"+(i+1)
						);	
						
						// The info window takes the same place as its slot but starts inactive;
						// the show and hide buttons switch between the two, and they are wired
						// only for unlocked recipes.
						windowResourceInfo = new UIWindow(
								new PointF(startPosition, ControlConstants.rowY + 5), windowTabImage.getSize(), 
								windowTabImage.info.texture, windowRow,
								false, 6, 300, -1, false, null, "ResInfo"+(i+1)
						);
					} else {
						windowResource = new UIWindow(
								new PointF(startPosition, ControlConstants.rowY + 5), resReceivedImage.getSize(), 
								resReceivedImage.info.texture, windowRow, 
								true, 0, 0, -1, false, null, "Res"+(i+1)
						);	
						
						windowResourceInfo = new UIWindow(
								new PointF(startPosition, ControlConstants.rowY + 5), resDescriptionImage.getSize(),
								resDescriptionImage.info.texture, windowRow, 
								false, 6, 300, -1, false, null, "ResInfo"+(i+1)
						);
					}
					
					windowResourceInfo.enabled = true;
					
					
					
					// The placeholder text stays when the item's description is null or empty.
					UIText uiDescription =new UIText(
							new PointF(ControlConstants.descX, ControlConstants.descY), 
							new PointF(windowResourceInfo.size.x - ControlConstants.descInset, windowResourceInfo.size.y - ControlConstants.descInset), 
							null,
							windowResourceInfo, 
							false, true,
							"Need description!", 
							ControlConstants.descFontSize, 			
							null,
							0, "#3F1507", "InformationText");
					
					windowResourceInfo.addChild(uiDescription);
					
					
					if(((Resource)recipe.getCosts().get(i)).item.description != null && !((Resource)recipe.getCosts().get(i)).item.description.equals("")) {
						uiDescription.setTextOrBlank(((Resource)recipe.getCosts().get(i)).item.description);
					}
					
					//Slot, need, icon
					Image iconImage = ((Resource)recipe.getCosts().get(i)).item.image;
					windowResource.addChild(new UIImage(
							new PointF(ControlConstants.iconOffsetX + (windowResource.size.x - iconImage.getWidth())/3, (windowResource.size.y - iconImage.getHeight())/3), 
							iconImage.info.texture
					));
					
					Image numberImage = new Image("window_number.png");
					
					
					// Both amounts are cut to int before display, e.g. 4.7 owned of 10 shows
					// "4/10".
					String textVal = ((int)GameState.getResourceAmount(((Resource)recipe.getCosts().get(i)).item)) +"/"+((int)((Resource)recipe.getCosts().get(i)).getValue());
					UIWindow neededResources = new UIWindow(new PointF(0,ControlConstants.numberY), numberImage.getSize(), numberImage.info.texture, windowResource, true, 0, 0, -1, false, null, null);
					
					
					neededResources.addChild(new UIText(
							new PointF(0, ControlConstants.countY), 
							new PointF(numberImage.getWidth(), ControlConstants.textHeight), 
							null,
							neededResources, 
							false, true,textVal, 
							ControlConstants.textHeight, 			
							null,
							1, "#034752", "ResNeedHave" + (i+1))
					);
					
					windowResource.addChild(neededResources);
					
					//Show/hide description buttons
					String buttonText = ((Resource)recipe.getOutputs(coef).get(0)).item.id + "_" + (i+1);
					Image imageQuery = new Image("button_query.png");
					UIButton buttonShowInfo = new UIButton(new PointF(windowResource.size.x - imageQuery.getWidth(), 0), 
							imageQuery.getSize(), imageQuery.info.texture, 
							windowResource, true, 
							true, "button_query_pressed.png", "q_" + buttonText, "", 
							20, 0, null);
					
					windowResource.addChild(buttonShowInfo);
					
					
					Image imageQueryReverse = new Image("button_query.png");
					UIButton buttonHideInfo = new UIButton(new PointF(windowResource.size.x - imageQueryReverse.getWidth(), 0), 
							imageQueryReverse.getSize(), imageQueryReverse.info.texture, 
							windowResource, true, 
							true, "button_query_pressed.png", "r_" + buttonText, "", 
							20, 0, null);
					
					windowResourceInfo.addChild(buttonHideInfo);
					
					//Buy Resources
					UIElement buyWindow = neededResources;
					if(!enought) {
						// The shortfall is the absolute gap between cost and stock, e.g. cost 10
						// with 4 owned gives 6, and an item price of 3 makes resPrice 18.
						int resNeed = (int) Math.abs((((Resource)recipe.getCosts().get(i)).getValue() - GameState.getResourceAmount(((Resource)recipe.getCosts().get(i)).item)));
						int resPrice =  (int) ((Resource)recipe.getCosts().get(i)).item.price * resNeed;
						
						String buyText;
						// For unlocked recipes the label is padded and the price goes in a
						// separate child text; for locked ones the price is appended to the label
						// and no click action is set.
						if(unlocked) {
							buyText = TextConstants.getBuyText() + "         ";
						} else {
							buyText = TextConstants.getBuyText() + "     " + resPrice;
						}
						
						String windowId = ((Resource)recipe.getOutputs(coef).get(0)).item.id + "_" + (i+1);
						
						buyWindow = new UIButton(
								new PointF(ControlConstants.buyX, windowResource.size.y - buyButtonImage.getHeight()), 
								buyButtonImage.getSize(), 
								buyButtonImage.info.texture, 
								windowResource, 
								true, true, buyButtonImage.info.texture, 
								windowId,
								buyText, 
								ControlConstants.buyTextSize, 
								"#FFF2A3", 
								ControlConstants.buyTextStyle, null
						);
						
						if(unlocked) {
							buyWindow.addChild(new UIText(
									new PointF(ControlConstants.buyCountX, ControlConstants.buyCountY), 
									new PointF(ControlConstants.buyCountWidth, ControlConstants.buyCountHeight), 
									null,
									buyWindow, 
									false, true,"" + resPrice, ControlConstants.buyTextSize, 			
									null,
									1, "#FFF2A3", null
							));
							
							// The button and the whole slot both buy the same shortfall, so a tap
							// anywhere on the slot triggers the purchase.
							buyWindow.setClickAction(new IBuyResClick(2, ((Resource)recipe.getCosts().get(i)), resNeed, position, recipe));
							windowResource.setClickAction(new IBuyResClick(2, ((Resource)recipe.getCosts().get(i)), resNeed, position, recipe));
						}
					}
					
					windowResource.addChild(buyWindow);
					
					UIText windowEnought;
					
					if(!enought) {
						windowEnought = new UIText(
								new PointF(0, windowResource.size.y - ControlConstants.textHeight - ControlConstants.enoughOffset), 
								windowResource.size, 
								null,
								windowResource, 
								false, 
								false,TextConstants.getEnoughText(), ControlConstants.textHeight, 			
								null,
								1, "#3F1507", "EnoughText" + (i+1));
					} else {
						windowEnought = new UIText(
								new PointF(0, windowResource.size.y - ControlConstants.textHeight - ControlConstants.enoughOffset), 
								windowResource.size, 
								null,
								windowResource, 
								false, true, 
								TextConstants.getEnoughText(), 
								ControlConstants.textHeight, 			
								null,
								1, "#3F1507", "EnoughText" + (i+1));
					}
					
					windowResource.addChild(windowEnought);
					
					
					if(unlocked) {
						buttonShowInfo.setClickAction(new ShowInformClick(windowResource, windowResourceInfo));
						buttonHideInfo.setClickAction(new HideInformClick(windowResource, windowResourceInfo));
					}
					windowRow.addChild(windowResourceInfo);
				}
				
				windowRow.addChild(windowResource);
			}
			
			//Create the button field
			UIWindow windowCreate = new UIWindow(new PointF(secondOffset,ControlConstants.rowY + 5),
					windowTabImage.getSize(), 
					windowTabImage.info.texture, 
					windowRow, true, 0, 0, -1, false, null, null);
			
			Image image = ((Resource)recipe.getOutputs(coef).get(0)).item.image;
			
			if(image!=null) {
				windowCreate.addChild(new UIImage(
						new PointF(ControlConstants.iconOffsetX + (windowCreate.size.x - image.getWidth())/3, (windowCreate.size.y - image.getHeight())/3), 
						image.info.texture
				));
			}
			
			// The create button's id is the bare output item id, unlike the slot buttons, which
			// add "_" and the slot number.
			String windowId = Integer.toString(((Resource)recipe.getOutputs(coef).get(0)).item.id);
			UIElement buttonCreate = 
					new UIButton(
							new PointF(ControlConstants.buyX, windowTabImage.getHeight() - buttonCreateEnabledImage.getHeight()), 
							buttonCreateEnabledImage.getSize(), 
							buttonCreateEnabledImage.info.texture, 
							windowCreate, 
							true, 
							true, 
							buttonCreateEnabledImage.info.texture, 
							windowId,
							TextConstants.getCreateText(), 
							ControlConstants.buyTextSize, "#FFF2A3", -2, null);
					
					// Both the button and the whole create window start production, and only for
					// unlocked recipes.
					if(unlocked) {
						buttonCreate.setClickAction(new IActivateBuildingClick(position, recipe));
						
						
						windowCreate.setClickAction(new IActivateBuildingClick(position, recipe));
					}
					
					windowCreate.addChild(buttonCreate);
			
			// The lock image is added after the create window, so it is the row's last child; it
			// keeps its click action, which opens the explanation window.
			if(!unlocked) {
				Image closedItemImage = new Image("lock_factory.png");
				
				UIImage lockedMsg = new UIImage(new PointF(), closedItemImage.getSize(), closedItemImage.info.texture, windowRow, true, "lock_" + recipe.getRecipeId());
				
				lockedMsg.setClickAction(new IOpenExplicationWindowClick("", 19));
				
				lockedMsg.setEnabled(true);
				
				windowRow.addChild(windowCreate);
				
				windowRow.addChild(lockedMsg);
			} else {
				windowRow.addChild(windowCreate);
			}
					
			slide.queueAdd(windowRow);
		}
		
		// The saved flag is put back rather than set to true, so a window that was inactive before
		// the call stays inactive.
		window.active = windowActiveStatus;
	}
	
}
