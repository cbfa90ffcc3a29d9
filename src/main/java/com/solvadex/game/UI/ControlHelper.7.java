package com.solvadex.game.UI;
import android.graphics.PointF;
import android.util.Pair;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.IOpenQuestClick;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.data.Resource;
import com.solvadex.game.event.QCChapterBlock;
import com.solvadex.game.graphics.Image;

import java.util.ArrayList;

public class ControlHelper
{
	public static UIText			sharedText;
	
	public static void showBubble(String client, int direction, ObjectPosition positionOnMap)
	{
		showWindowDetailed(client, direction, null, null, positionOnMap, -1);				
	}
	
	public static void showBubbleWithText(String client, int direction, ObjectPosition positionOnMap, String text, long delay)
	{		
		Image ss = null;
		PointF txtPos = null;
		PointF txtSize = null;
				
		// Only directions 1 to 4 pick a bubble image. The default branch leaves the image null, so
		// callers must stay in that range. Text width leaves right padding on both sides.
		switch (direction)
		{
			case 1:
				ss = new Image("bubble_person4.png");
				
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(ss.getWidth() - ControlConstants.xRightPadding*2, ss.getHeight() - ControlConstants.yTopPadding);
				break;
				
			case 2:
				ss = new Image("bubble_person2.png");
																		
				txtPos = new PointF(ControlConstants.xLeftPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(ss.getWidth() - ControlConstants.xRightPadding*2 , ss.getHeight() - ControlConstants.yTopPadding);
				break;
				
			case 3:
				ss = new Image("bubble_person1.png");
				
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(ss.getWidth() - ControlConstants.xRightPadding*2, ss.getHeight() - ControlConstants.yBottomtPadding);
				break;
				
			case 4:
				ss = new Image("bubble_person3.png");
				
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yBottomtPadding);
				txtSize = new PointF(ss.getWidth() - ControlConstants.xRightPadding*2, ss.getHeight() - ControlConstants.yBottomtPadding);				
				break;
			
			default:
				ss = null;
				txtPos = null;
				txtSize = null;
				break;
		}
						
		UIWindow bubbleWindow = new UIWindow(null, ss.getSize(), ss.picture.texture, null, false, 0, 0, delay, false, null, client);
		
		UIText labelText = new UIText(txtPos, txtSize, null, bubbleWindow, true, true, text, ControlConstants.FuniApp, null, 1, "#3F1507", "Text");
					
		bubbleWindow.addChild(labelText);
		
		bubbleWindow.attachTo(positionOnMap, direction, 7);
		
		WindowManager2.getInstance().addControlFront(bubbleWindow);
		
		bubbleWindow.activate();
	}
	
	public static void showBubbleForData(String client, int pos, ItemData data, int cost)
	{
		showExplication(client, pos, null, null, null, -1, data, cost, null);
	}
	
	public static void showBubbleForUnit(String client, int pos, GameItem unit)
	{
		showExplication(client, pos, null, null, null, -1, null, -1, unit);
	}
	
	public static void showBubbleOnMap(String name, int pos, String address, String text)
	{		
		showBubbleOnMapTimed(name, pos, address, text, -1);
	}
	
	public static void showBubbleOnMapTimed(String name, int pos, String address, String text, long delay)
	{		
		ObjectPosition pobj = VisibleMap.getInstance().objectPositions.findPosition(address);
		
		PointF txtSize = null;
		PointF txtPos = null;
		Image img = null;
		
		// Only pos 1 to 4 picks a bubble image. The default branch leaves the image null.
		switch (pos)
		{
			case 1:
				img = new Image("bubble_person4.png");
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(img.getWidth() - ControlConstants.yBottomtPadding, img.getHeight() - ControlConstants.yTopPadding);
				break;
				
			case 2:
				img = new Image("bubble_person2.png");
																		
				txtPos = new PointF(ControlConstants.xLeftPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(img.getWidth() - ControlConstants.yBottomtPadding , img.getHeight() - ControlConstants.yTopPadding);
				break;
				
			case 3:
				img = new Image("bubble_person1.png");
					
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(img.getWidth() - ControlConstants.yTopPadding, img.getHeight() - ControlConstants.yBottomtPadding);
				break;
				
			case 4:
				img = new Image("bubble_person3.png");
				
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yBottomtPadding);
				txtSize = new PointF(img.getWidth() - ControlConstants.yTopPadding, img.getHeight() - ControlConstants.yBottomtPadding);				
				break;
			
			default:
				txtSize = null;
				txtPos = null;
				img = null;
				break;
		}
				
		UIWindow bubbleWindow = new UIWindow(null, 
				img.getSize(), 
				img.picture.texture,
				null, false, 0, 0, delay, false, null, name);
		
		UIText labelText = new UIText(txtPos, txtSize, null, bubbleWindow, true, true, text, ControlConstants.FuniApp, null, 1, "#3F1507", "Text");
					
		bubbleWindow.addChild(labelText);		
		bubbleWindow.attachTo(pobj, pos, 7);
		
		WindowManager2.getInstance().addControlFront(bubbleWindow);
		bubbleWindow.activate();		
	}
	
	public static void addUniqueFlag(String name, String flag)
	{
		if (name != null)
		{
			// A null flag is stored as "default", the same key hasQuestFlag builds for a control
			// with no identifier. The same pair is never added twice.
			Pair<String, String> pair = new Pair(name, flag == null ? "default" : flag);
			if (GameState.blockedControlsList.size() <= 0 || !GameState.blockedControlsList.contains(pair))
			{
				GameState.blockedControlsList.add(pair);
			}
		}
	}
	
	public static void setSlideValue(String name, String address, String id, String val)
	{
		UIWindow address_last = (UIWindow)WindowManager2.getInstance().getControl(address);
		
		// "vs" selects a vertical slide and "s" a horizontal one. Any other name, or an id that is
		// not found, changes nothing.
		if (name.equals("vs"))
		{
			UIVerticalSlide sliderZero = (UIVerticalSlide)address_last.findById(id);
			
			if (sliderZero != null)
			{
				sliderZero.scrollToItem(val);
			}
		}
		
		if (name.equals("s"))
		{
			UISlide sliderOne = (UISlide)address_last.findById(id);
			
			if (sliderOne != null)
			{
				sliderOne.scrollToItem(val);
			}
		}
	}
	
	public static void showDialogWindow(String firstPos, String secondPos, String meeter, String initization, boolean step, boolean ignore, boolean loose)
	{
		final ArrayList<Object> responce = new ArrayList<Object>();
		
		// The order of these entries is their position in the queued list, so whatever reads the
		// pair must use the same order.
		responce.add(firstPos);
		responce.add(secondPos);
		responce.add(meeter);
		responce.add(initization);
		responce.add(step);
		responce.add(ignore);
		responce.add(loose);
		
		String ControlName = "DialogWindow";
		Pair<String,ArrayList<Object>> pair = new Pair<String,ArrayList<Object>>(ControlName,responce);
		
		// The DialogWindow control must already be registered, because its priority decides where
		// the pair is queued.
		UIElement window = WindowManager2.getInstance().getControl(ControlName);
		
		enqueueWindow(window.priority,pair);
	}
	
	public static void showSingleDialogWindow(String firstPos, String secondPos, String meeter, boolean step, boolean ignore)
	{
		final ArrayList<Object> responce = new ArrayList<Object>();
		
		responce.add(firstPos);
		responce.add(secondPos);
		responce.add(meeter);
		responce.add(step);
		responce.add(ignore);
		
		String ControlName = "SingleDialogWindow";
		Pair<String, ArrayList<Object>> pair = new Pair<String, ArrayList<Object>>(ControlName, responce);
		
		// This is queued with the priority of DialogWindow, not a control of its own.
		UIElement window = WindowManager2.getInstance().getControl("DialogWindow");
		
		enqueueWindow(window.priority, pair);
	}
	
	public static void showQuestFinalWindow(ArrayList<Resource> reward)
	{
		ArrayList<Object> responce = new ArrayList<Object>();
		
		for (Resource element : reward)
		{
			responce.add(element);
		}
		
		String ControlName = "SearchFinalWindow";
		Pair<String, ArrayList<Object>> pair = new Pair<String, ArrayList<Object>>(ControlName, responce);
		
		UIElement window = WindowManager2.getInstance().getControl("QuestFinalWindow");
		
		enqueueWindow(window.priority,pair);
	}
	
	/**
	 * A control is blocked when its root control's name, paired with its own identifier, is in
	 * blockedControlsList. Layer 4 controls and roots with no name are never blocked.
	 */
	public static boolean hasQuestFlag(UIElement elem)
	{
		if (elem.layer == 4)
		{
			return false;
		}
		
		String val = elem.identifier;
		
		// the flag is stored under the name of the top-level control
		while (elem.parent != null)
		{
			elem = elem.parent;
		}
		
		if (elem.name == null)
		{
			return false;
		}
	
		Pair<String, String> flag = new Pair<String, String>(elem.name, val == null ? "default" : val);
		
		if (GameState.blockedControlsList.size() <= 0)
		{
			return false;
		}
		else
		{
			if (!GameState.blockedControlsList.contains(flag))
			{
				return false;
			}
		}
		
		return true;
	}
	
	public static String resolveStringId(String id)
	{
		int resource_id = 0;
		
		try
		{
			resource_id = Integer.parseInt(id);
			// A numeric id is looked up as the string resource "sid_<id>", so "42" reads "sid_42".
			// A non-numeric id or a missing resource throws, and the id is returned unchanged.
			resource_id = RunGame.getInstance().getResources().getIdentifier("sid_" + resource_id, "string", "com.elravo.fairydale");
			id = RunGame.getInstance().getString(resource_id);
		}
		catch (Exception e)
		{		
			e.printStackTrace();
		}
				
		return id;
	}
	
	public static void setBmFlag()
	{
		GameState.unusedFlagM = true;
	}
	
	public static void showFirstAt(int orientation)
	{
		// Only the head of the queue under this key is shown, and it is not removed here. An
		// absent or empty queue shows nothing.
		ArrayList<Pair<String,ArrayList<Object>>> respond = GameState.queuedWindows.get(orientation);
				
		if (respond != null && respond.size() > 0)
		{
			Pair<String,ArrayList<Object>> attr = respond.get(0);
			showWindowFromPair(attr);
		}
	}
	
	public static void refreshQuestBook(int number, String find)
	{
		UIElement questBook = WindowManager2.getInstance().getControl("QuestsBook");
		
		if (questBook != null)
		{
			final UIVerticalSlide onlyQuestSlider = (UIVerticalSlide) questBook.findById("QuestBookSlider");
			
			onlyQuestSlider.clearItems();
			
			final Image ramka = new Image("ramka_knigi.png");
			
			// With no current adventure the book shows a story chapter and its arrows. Otherwise
			// it shows the adventure title and text, and the arrows are left as they were.
			if (GameState.currentAdventure == null)
			{
				// The chapter actually shown is stored in GameState.chapter.
				number = CommonHelper.findPreviousActiveQuest(number);
				
				GameState.chapter = number;				
				boolean enabled = false;
								
				if (number != 1)
				{
					int k = number;
					
					// look for an earlier chapter with a started quest
					do
					{
						k--;
						if (GameState.questStates != null && GameState.sortedCounts.containsKey(k))
						{
							for (QuestState entry : GameState.questStates)
							{
								if (entry.chapter == k && entry.adventureId == -1 && entry.status != 0)
								{
									enabled = true;
									break;
								}
							}
						}
						else
						{
							// A chapter with no block in sortedCounts counts as not reachable.
							enabled = false;
						}
											
					} while (k > 0 && !enabled);
					
					if (enabled == true)
					{
						questBook.findById("LeftButton").setEnabled(true);
					}
					else
					{
						questBook.findById("LeftButton").setEnabled(false);
					}
				}
				else
				{
					questBook.findById("LeftButton").setEnabled(false);						
				}
				
				if (number != GameState.maxChapter)
				{
					int k = number;
					enabled = false;
				
					// look for a later chapter with a started quest
					do
					{
						k++;
						if (GameState.questStates != null && GameState.sortedCounts.containsKey(k))
						{
							for (QuestState entry : GameState.questStates)
							{
								if (entry.chapter == k && entry.adventureId == -1 && entry.status != 0)
								{
									enabled = true;
									break;
								}
							}
						}
						else
						{
							enabled = false;
						}				
					} while (k < GameState.maxChapter && !enabled);
									
					if (enabled == true)
					{
						questBook.findById("RightButton").setEnabled(true);
					}
					else
					{
						questBook.findById("RightButton").setEnabled(false);							
					}
				}
				else
				{
					questBook.findById("RightButton").setEnabled(false);
				}
				
				if (GameState.sortedCounts != null)
	            {
					QCChapterBlock scheme = GameState.sortedCounts.get(number);
					
					if (scheme != null)
					{						
						Image nick = new Image("chapter" + scheme.number + ".png");
						
						if (nick != null)
						{
							((UIImage)questBook.findById("ChpterNum")).setImage(nick, true);									
							// Centres the chapter number image in ChapterWnd, truncated to whole
							// pixels. A 300 wide window and a 120 wide image give 90.
							float padding = (questBook.findById("ChapterWnd").size.x - nick.getWidth())/2;
							int px = (int)(padding);
							
							questBook.findById("ChpterNum").setPosition(new PointF(px, questBook.findById("ChpterNum").position.y));
						}
						
						((UIText)questBook.findById("ChapterTitle")).setTextOrBlank(resolveStringId(scheme.title));
						((UIText)questBook.findById("ChapterText")).setTextOrBlank(resolveStringId(scheme.description));						
					}
	            }
			}
			else
			{
				((UIText)questBook.findById("ChapterTitle")).setTextOrBlank(TextConstants.getAdventureChapterTitle());
				((UIText)questBook.findById("ChapterText")).setTextOrBlank(TextConstants.getAdventureChapterText());
			}
			
			if (GameState.questStates != null)
			{
				for (QuestState entry : GameState.questStates)
				{
					// Story mode lists only the shown chapter. Adventure mode lists every chapter
					// of the current adventure except negative ones. Status 0 is never listed.
					if (GameState.currentAdventure == null)
					{
						if (entry.chapter != number || entry.status == 0)
						{
							continue;
						}
					}
					else
					{
						if (entry.adventureId != GameState.currentAdventure.id || entry.status == 0 || entry.chapter < 0)
						{
							continue;
						}
					}
										
					final  UIWindow slider = new UIWindow(new PointF(0.0F, 0.0F), ramka.getSize(), ramka.picture.texture, onlyQuestSlider, true, 0, 0, -1L, false, null, null);
					
					slider.enabled = true;
					
					Image image = new Image(entry.imageName);
							
					// The first load only checks that a picture exists. The one that is scaled and
					// shown is a separate Image.
					if (image != null && image.picture != null)
					{
						final Image begger = new Image(entry.imageName, null, true);
						
						PointF pozz = new PointF(ControlConstants.QuestFrameX,ControlConstants.QuestFrameY);
						PointF siszz = new PointF(ControlConstants.QuestFrameW,ControlConstants.QuestFrameH);
						
						// The smaller of the two ratios fits the whole picture inside the frame at
						// its own aspect ratio. A 200x100 picture in a 100x80 frame gives 0.5 and
						// 0.8, so it scales by 0.5.
						float x = siszz.x / begger.getWidth();
						float y = siszz.y / begger.getHeight();
						
						float finalScale = Math.min(x,y);
						
						// The scaled picture is pinned to the bottom-right corner of the frame. In
						// the example above it is drawn 100x50, so it shifts 0 right and 30 down.
						pozz = new PointF(pozz.x + siszz.x - finalScale*begger.getWidth(), pozz.y + siszz.y - finalScale*begger.getHeight());
						
						begger.scale(finalScale,finalScale);
						
						final UIElement dollyQuestGiver = new UIImage(pozz, siszz, begger.picture.texture, slider, true, "QuestGiverImage");
						dollyQuestGiver.enabled = false;
						slider.addChild(dollyQuestGiver);
						
						((UIImage)slider.findById("QuestGiverImage")).setPosition(pozz);
						((UIImage)slider.findById("QuestGiverImage")).setImage(begger, false);	
					}
					
					if (entry.textId != null)
					{
						final UIElement textlabel = new UIText(new PointF(ControlConstants.QuestTextFramePosX, ControlConstants.QuestTextFramePosY), new PointF(ControlConstants.QuestTextFrameW, ControlConstants.QuestTextFrameH), null, slider, true, true, resolveStringId(entry.textId), ControlConstants.FuniCheap, null, 1, "#3F1507", null);
						
						textlabel.enabled = false;
						
						slider.addChild(textlabel);
					}
					
					Image poppa = new Image("dop_okno.png");
					
					final UIElement kop_okno = new UIWindow(new PointF(ControlConstants.PoppaPosX,ControlConstants.PoppaPosY), poppa.getSize(), poppa.picture.texture, slider, true, 0, 0, -1L, false, null, null);
					
					kop_okno.enabled = false;
					
					slider.addChild(kop_okno);
						
					// Status 1 is shown as active. Any other non-zero status is shown as
					// completed, in green, with the received icon.
					if (entry.status == 1)
					{
						slider.addChild(new UIText(new PointF(ControlConstants.PoppaTextX, ControlConstants.PoppaTextY), poppa.getSize(), null, slider, false, true, TextConstants.getQuestActiveText(), ControlConstants.StatusFont, null, 1, "#3F1507", null));
					}
					else
					{
						slider.addChild(new UIText(new PointF(ControlConstants.PoppaTextX, ControlConstants.PoppaTextY), new PointF(3f/4*poppa.getWidth(), poppa.getHeight()), null, slider, false, true, TextConstants.getQuestCompletedText(), ControlConstants.StatusFont, null, 1, "#228B22", null));
						slider.addChild(new UIImage(new PointF(ControlConstants.PoppKirjauksenX,ControlConstants.PoppKirjauksenY),"received_1.png"));
					}
					
					if (entry.questName != null)
					{
						slider.setClickAction(new IOpenQuestClick(entry.questName));
					}
					
					if (find != null && entry.questName != null)
					{
						if (find.equals(entry.questName))
						{
							int index = onlyQuestSlider.queueAdd(slider);
							
							// The matching quest is scrolled into view by its queue index. The
							// continue below keeps it from being queued a second time.
							onlyQuestSlider.scrollOffset.y = -index;
							
							continue;
						}
					}
					
					onlyQuestSlider.queueAdd(slider);
				}
			}
		}
		
		if (questBook != null)
		{
			questBook.activate();
		}
	}
	
	public static void dismissElement(UIElement control)
	{
		// Inactive controls are left untouched. Layer 8 controls are only deactivated; they are
		// neither reset nor queued for removal.
		if (control.isActive())
		{
			control.deactivate();
			
			if (control.layer != 8)
			{
				control.reset();			
				WindowManager2.getInstance().queueRemoval(control);
			}
		} 
	}
}
