/*
 * Builds a tree of UI elements from layout text, one element per line in the form "Name:
 * [key:value], [key:value], ...". create makes a fresh factory, and build walks the lines in
 * order. splitObjectLine takes the element name, and parseEntry and typeOf turn each bracketed
 * entry into a DataElement in the shared elements map. createObject then dispatches on the name to
 * one of the create* builders. Each builder reads its keys from that map, finds its parent by
 * index among the elements built so far, computes position and size, and attaches itself with
 * addChild. A parent's line must therefore come before its children's lines, and the first line's
 * element is returned as the root.
 */
package com.solvadex.game.UI;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.solvadex.game.ScreenHelper;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.graphics.Image;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the state of one parse. Instances are made only by create, so each call gets fresh
 * elements and objects collections. The suppression covers the new Integer and new Float calls
 * used throughout to parse values.
 */
@SuppressLint("UseValueOf")
public class UIFactory {
	
	/**
	 * One parsed entry. As build fills it, value is always the raw String after the colon, and
	 * type comes from the key's prefix. The builders never read type; each parses value itself
	 * with Integer or Float.
	 */
	public class DataElement {
		public Object value;
		public ValueType type;
		public DataElement() {
		}
		public DataElement(Object value, ValueType type) {
			this.value    = value;
			this.type     = type;
		}
	}

	/**
	 * Entries of the line being built, keyed by full entry name such as "i_x", plus "UIObject"
	 * holding the element name. It is cleared at the start of each line, so no key carries over to
	 * the next element.
	 */
	private HashMap<String, DataElement> elements;
	/**
	 * Single-letter prefixes mapped to value types, filled in the constructor.
	 */
	private HashMap typeMap;
	/**
	 * Built elements in line order. An element's index here equals its line index, which is what
	 * "i_parent" values and the depth argument refer to.
	 */
	private ArrayList<UIElement> objects;
	private String[] lines;
	
	private UIFactory(String[] lines) {
		this.lines   = lines;
		typeMap = new HashMap();
		elements = new HashMap();
		objects  = new ArrayList<UIElement>();
		typeMap.put("s", ValueType.STRING);
		typeMap.put("i", ValueType.INT);
		typeMap.put("f", ValueType.FLOAT);
	}
	
	/**
	 * Builds a UIWindow when type is 0 and a UILogoScreen for any other type. depth is this
	 * element's index in objects: it bounds which earlier elements may be parents, and it makes
	 * the first element start hidden. Keys are applied in a fixed order: absolute position,
	 * edge-relative position, size, image, flags, transition timings, offsets and id, then margin,
	 * which may overwrite the position and size worked out before it.
	 */
	private UIWindow createWindow(HashMap<String, DataElement> data, int depth, int type) {
		PointF size = new PointF();
		PointF pos  = new PointF();
		String image = null;
		// The root (depth 0) starts hidden and every later element starts visible; "i_visible"
		// overrides either default.
		boolean visible = depth > 0 ? true : false;
		boolean enabled;
		int transitionType, closeTime, appTime, statusbarType;
		Rect rect = new Rect();
		rect.left = rect.right = rect.top = rect.bottom = 0;
		
		boolean hightlight = false;
		// Any value except the exact text "0" turns highlighting on, so "1", "2" and "00" all
		// highlight.
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		UIElement parent = null;
		if (data.containsKey("i_parent")) {
			// Only earlier elements (indices 0 to depth-1) can be parents. A forward, self or
			// negative index leaves the element unparented, so it is placed against the screen and
			// attached to nothing. Example: the fourth line (depth 3) with i_parent 1 attaches to
			// the second line's element.
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			// Without "i_parent", every element except the first hangs off the root.
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			// Position keys are parsed with Float, so "12.5" is accepted despite the i_ prefix,
			// while keys parsed with Integer reject decimals.
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		// i_nx and i_ny override i_x and i_y. They give the distance from the parent's right or
		// bottom edge to the element's left or top edge, or from the view's edge when there is no
		// parent. Example: parent width 800 and i_nx 120 give x 680, whatever the element's own
		// width.
		if (data.containsKey("i_nx")) {
			if (parent != null){
				// parent.size is read as it stands now, so any margin stretching applied on the
				// parent's own line already counts.
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			size.y = new Float(data.get("i_height").value.toString());
		}
		
		if (data.containsKey("s_image")) {
			image = data.get("s_image").value.toString();
			// When an image is given and both width and height are at or below 0.000001, size
			// becomes null, as the margin code below expects. A single nonzero dimension keeps the
			// PointF, with the other dimension left at 0.
			if ( (size.x <= 0.000001f) && (size.y <= 0.000001f) ) size = null;
		}
		
		if (data.containsKey("i_visible")) {
			// Only exactly 1 makes the element visible; 0, 2 or any other integer hides it.
			// Non-numeric text throws NumberFormatException, which createObject turns into a null
			// element.
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		enabled = true;
		if (data.containsKey("i_enabled")) {
			enabled = new Integer(data.get("i_enabled").value.toString()) == 1 ? true : false;
		}

		
		transitionType = 0;
		if (data.containsKey("i_appearance_type")) {
			// Integer.parseInt throws on decimals or blank text; createObject catches the
			// exception and the element becomes null.
			transitionType = Integer.parseInt(data.get("i_appearance_type").value.toString());
		}
		
		appTime = 0;
		if (data.containsKey("i_appearance_time")) {
			appTime = Integer.parseInt(data.get("i_appearance_time").value.toString());
		}
		
		// A close time of -1 is the default when the key is absent, while transition type and
		// appearance time default to 0.
		closeTime = -1;
		if (data.containsKey("i_close_time")) {
			closeTime = Integer.parseInt(data.get("i_close_time").value.toString());
		}
		
		statusbarType = 0;
		// Any nonzero value becomes true for the status bar flag passed to the constructor.
		if (data.containsKey("i_push_statusbar")) {
			statusbarType = Integer.parseInt(data.get("i_push_statusbar").value.toString());
		}
		
		// i_offset_all fills all four sides first so that the per-side keys below can override
		// single sides. Example: all 10 with left 0 gives left 0 and right, top and bottom 10.
		if (data.containsKey("i_offset_all")) {
			rect.left = new Integer(data.get("i_offset_all").value.toString());
			rect.right = rect.left;
			rect.top = rect.left;
			rect.bottom = rect.left;
		}
		
		if (data.containsKey("i_offset_left")) {
			rect.left = new Integer(data.get("i_offset_left").value.toString());
		}
		
		if (data.containsKey("i_offset_right")) {
			rect.right = new Integer(data.get("i_offset_right").value.toString());
		}
		
		if (data.containsKey("i_offset_top")) {
			rect.top = new Integer(data.get("i_offset_top").value.toString());
		}
		
		if (data.containsKey("i_offset_bottom")) {
			rect.bottom = new Integer(data.get("i_offset_bottom").value.toString());
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		}
		
		// Margin modes: 1 centres horizontally, 2 vertically and 3 both. 4 stretches the width, 5
		// the height and 6 fills the parent. 7 overhangs the parent by 100 on each side, and 8
		// scales uniformly to cover it. Zero, negative and unlisted values leave position and size
		// as read. Modes 7 and 8 exist only for windows, logo screens and adventure windows.
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An image-sized element (no width or height given) is placed by its image's size.
				if (size == null) size = new Image(image).getSize();
				PointF parentSize = new PointF();
				// Unparented elements are laid out against ScreenHelper's view size as it is at
				// build time.
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				// Example for mode 3: a parent of 800x480 and a size of 200x100 give pos (300,
				// 190).
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
				// Mode 7 makes the element 200 larger than the parent in each dimension and shifts
				// it by -100, so 100 hangs past every edge.
				if (margin == 7){
					pos.x = -100;
					pos.y = -100;
					size.x = parentSize.x + 200;
					size.y = parentSize.y + 200;
				}
				
				if (margin == 8){
					// The larger of the two ratios keeps both sides at least the parent's size,
					// and the result is then centred. Example: parent 800x480 and size 400x300
					// give ratios 2 and 1.6; scale 2 makes the size 800x600 at pos (0, -60).
					float scale = Math.max(parentSize.x / size.x, parentSize.y / size.y);
					size.x *= scale;
					size.y *= scale;
					
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}				
			}
		}

		UIWindow elem = null;
		// Only the type argument picks the class. UILogoScreen takes no enabled flag, so i_enabled
		// has no effect on it.
		if (type == 0) elem = new UIWindow(pos, size, image, parent, visible, enabled, transitionType, appTime, closeTime, statusbarType != 0 ? true : false, rect, id);
		else elem = new UILogoScreen(pos, size, image, parent, visible, transitionType, appTime, closeTime, statusbarType != 0 ? true : false, rect, id);
		// Highlighting is set after construction rather than passed in; every builder does the
		// same.
		elem.setHighlighted(hightlight);
		
		// Attaching after construction keeps each parent's children in line order.
		if (parent != null) parent.addChild(elem);
		return elem;
	}
	
	/**
	 * Parses the lines in order into objects and returns the first object, or null if none was
	 * built. One try covers the whole loop. An exception from a malformed line (no ':' before the
	 * entries, or an entry without ':' or '_') therefore ends parsing there, and the elements
	 * built so far are still kept and the root returned.
	 */
	private UIElement build() {
		UIElement root = null;
		try{
			for (String line : lines) {		
				String[] parts = splitObjectLine(line);			
				String UIObjectName = parts[0];
								
				elements.clear();
				// The name is stored like any entry so that createObject can read it from the same
				// map.
				elements.put("UIObject", new DataElement(UIObjectName, ValueType.STRING));

				// Entries are split on every comma, so a literal comma inside a value must be
				// written as "&comma;".
				parts = parts[1].split(",");
				for (String part : parts) {
					String[] data = parseEntry(part);
					ValueType type = typeOf(data[0]);
					String name = data[0];
					// Decoded only after splitting, so "[s_text:a&comma;b]" becomes "a,b".
					String value = data[1].replaceAll("&comma;", ",");

					DataElement elem = new DataElement();
					elem.value = value;
					elem.type = type;

					// A key repeated on one line keeps its last value, since put replaces the
					// earlier entry.
					elements.put(name, elem);
				}
				
				// A null from createObject is still added, which keeps list indices equal to line
				// indices for later i_parent lookups. objects.size() is the index this element is
				// about to take.
				objects.add( createObject(elements, objects.size()) );
			}			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		if (objects.size() > 0) root = objects.get(0);
		return root;
	}
	
	/**
	 * Chooses a builder by case-insensitive name; UIWindow and UILogoScreen share createWindow
	 * with type 0 and 1. An unknown name returns null without a trace. An exception inside a
	 * builder, such as a non-numeric value, prints its stack trace and also yields null, so build
	 * continues with the next line.
	 */
	private UIElement createObject(HashMap<String, DataElement> data, int depth) {
		try{
			if(!data.containsKey("UIObject"))
				throw new Exception("Bad ui file format");
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UIWindow")) {
				return createWindow(data, depth, 0);
			}
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UILogoScreen")) {
				return createWindow(data, depth, 1);
			}
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UIAdventureWindow")) {
				return createAdventureWindow(data, depth);
			}
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UIText")) {
				return createText(data, depth);
			}
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UIButton")) {
				return createButton(data, depth);
			}
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UITumbler")) {
				return createTumbler(data, depth);
			}
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UIImage")) {
				return createImage(data, depth);
			}
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UIProgress")) {
				return createProgress(data, depth);
			}
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UIAnimation")) {
				return createAnimation(data, depth);
			}

			if (((String) data.get("UIObject").value).equalsIgnoreCase("UISlide")) {
				return createSlide(data, depth);
			}
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UIVerticalSlide")) {
				return createVerticalSlide(data, depth);
			}
			
			if (((String) data.get("UIObject").value).equalsIgnoreCase("UIVBlockSlider")) {
				return createVBlockSlider(data, depth);
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Entry point that uses one fresh factory per call. It returns the root element, or null when
	 * no line produced one.
	 */
	public static UIElement create(String[] lines) {
		return (new UIFactory(lines)).build();
	}

	/**
	 * Takes the text between the first '[' and the first ']' of a comma-split chunk and splits it
	 * at the first ':' only, so values may contain colons: " [s_text: a:b ] " gives "s_text" and
	 * "a:b". A value cannot contain ']'. A chunk with no ':' inside the brackets throws
	 * ArrayIndexOutOfBoundsException at parts[1].
	 */
	private String[] parseEntry(String entry) {
		String[] parts = entry.substring(entry.indexOf('[')+1, entry.indexOf(']')).split(":", 2);
		parts[0] = parts[0].trim();
		parts[1] = parts[1].trim();
		return parts;
	}

	/**
	 * Builds a UIButton with the parent, position, size, visibility and offset rules of
	 * createWindow, plus pressed and disabled images, text, font size, colour and text offset. Its
	 * margin handling covers only modes 1 to 6.
	 */
	private UIButton createButton(HashMap<String, DataElement> data, int depth) {
		PointF size = new PointF();
		PointF pos  = new PointF();
		boolean visible = depth > 0 ? true : false;
		Rect rect = new Rect();
		rect.left = rect.right = rect.top = rect.bottom = 0;
		
		boolean hightlight = false;
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		UIElement parent = null;
		if (data.containsKey("i_parent")) {
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		if (data.containsKey("i_nx")) {
			if (parent != null){
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			size.y = new Float(data.get("i_height").value.toString());
		}
		
		String image = null;
		if (data.containsKey("s_image")) {
			image = data.get("s_image").value.toString();
			// Same null-size rule as the window: an image with no width or height makes size null.
			if ( (size.x <= 0.000001f) && (size.y <= 0.000001f) ) size = null;
		}
		
		if (data.containsKey("i_visible")) {
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		boolean enabled = true;
		if (data.containsKey("i_enabled")) {
			enabled = new Integer(data.get("i_enabled").value.toString()) == 1 ? true : false;
		}
		
		String pressedImage = null;
		if (data.containsKey("s_pressed")) {
			pressedImage = data.get("s_pressed").value.toString();
		}
		
		String disabledImage = null;
		if (data.containsKey("s_disabled")) {
			disabledImage = data.get("s_disabled").value.toString();
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		} 
		
		String text = "";
		if (data.containsKey("s_text")) {
			// The s_text value is first looked up as a key in WindowManager2.textById, and is used
			// literally only when no entry exists.
			if (WindowManager2.textById.containsKey(data.get("s_text").value.toString()))
				text = (String) WindowManager2.textById.get(data.get("s_text").value.toString());
			else 
				text = data.get("s_text").value.toString();
		}
		
		String textColor = null;
		if (data.containsKey("s_text_color")) {
			textColor = data.get("s_text_color").value.toString();
		} 
		
		// Font size defaults to 10 and text offset to 0 when the keys are absent.
		int fontSize = 10;
		if (data.containsKey("i_font_size")) {
			fontSize = new Integer(data.get("i_font_size").value.toString());
		} 
		
		int textOffset = 0;
		if (data.containsKey("i_text_offset")) {
			textOffset = new Integer(data.get("i_text_offset").value.toString());
		}
		
		if (data.containsKey("i_offset_all")) {
			rect.left = new Integer(data.get("i_offset_all").value.toString());
			rect.right = rect.left;
			rect.top = rect.left;
			rect.bottom = rect.left;
		}
		
		if (data.containsKey("i_offset_left")) {
			rect.left = new Integer(data.get("i_offset_left").value.toString());
		}
		
		if (data.containsKey("i_offset_right")) {
			rect.right = new Integer(data.get("i_offset_right").value.toString());
		}
		
		if (data.containsKey("i_offset_top")) {
			rect.top = new Integer(data.get("i_offset_top").value.toString());
		}
		
		if (data.containsKey("i_offset_bottom")) {
			rect.bottom = new Integer(data.get("i_offset_bottom").value.toString());
		}
		
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An image-sized element (no width or height given) is placed by its image's size.
				if (size == null) size = new Image(image).getSize();
				PointF parentSize = new PointF();
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
			}
		}
		
		
		// The argument order here is enabled and then visible, the reverse of the window
		// constructors, so both booleans must be kept in this order.
		UIButton elem = new UIButton(pos, size, image, parent, enabled, visible, 
					                 pressedImage, disabledImage, id, text,
					                 fontSize, textColor, textOffset, rect);
		elem.setHighlighted(hightlight);
		if (parent != null) parent.addChild(elem);
		return elem;
	}

	/**
	 * Splits "Name: entries" at the first colon into the trimmed name and the text after the
	 * prefix. A line with no colon gives an empty name and throws, which ends build's loop.
	 */
	private String[] splitObjectLine(String line) throws Exception {
		String name = line.substring(0, line.indexOf(':')+1);
		String data = line.replace(name, "");
		if(name.equals(""))
			throw new Exception("UIObject is not found");
		return new String[] { name.substring(0, name.length()-1).trim(), data};
	}
			
	/**
	 * Builds a UITumbler with the shared placement rules. Unlike the button, it reads no
	 * i_offset_all, disabled image or text colour, and it uses s_text literally without the
	 * textById lookup.
	 */
	private UITumbler createTumbler(HashMap<String, DataElement> data, int depth) {
		PointF size = new PointF();
		PointF pos  = new PointF();
		boolean visible = depth > 0 ? true : false;
		Rect rect = new Rect();
		rect.left = rect.right = rect.top = rect.bottom = 0;
		
		boolean hightlight = false;
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		UIElement parent = null;
		if (data.containsKey("i_parent")) {
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		if (data.containsKey("i_nx")) {
			if (parent != null){
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			size.y = new Float(data.get("i_height").value.toString());
		}
		
		String image = null;
		if (data.containsKey("s_image")) {
			image = data.get("s_image").value.toString();
			if ( (size.x <= 0.000001f) && (size.y <= 0.000001f) ) size = null;
		}
		
		if (data.containsKey("i_visible")) {
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		boolean enabled = true;
		if (data.containsKey("i_enabled")) {
			enabled = new Integer(data.get("i_enabled").value.toString()) == 1 ? true : false;
		}
		
		String pressedImage = null;
		if (data.containsKey("s_pressed")) {
			pressedImage = data.get("s_pressed").value.toString();
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		} 
		
		String text = "";
		if (data.containsKey("s_text")) {
			text = data.get("s_text").value.toString();
		}
		
		int fontSize = 10;
		if (data.containsKey("i_font_size")) {
			fontSize = new Integer(data.get("i_font_size").value.toString());
		} 
		
		int textOffset = 0;
		if (data.containsKey("i_text_offset")) {
			textOffset = new Integer(data.get("i_text_offset").value.toString());
		}
		
		if (data.containsKey("i_offset_left")) {
			rect.left = new Integer(data.get("i_offset_left").value.toString());
		}
		
		if (data.containsKey("i_offset_right")) {
			rect.right = new Integer(data.get("i_offset_right").value.toString());
		}
		
		if (data.containsKey("i_offset_top")) {
			rect.top = new Integer(data.get("i_offset_top").value.toString());
		}
		
		if (data.containsKey("i_offset_bottom")) {
			rect.bottom = new Integer(data.get("i_offset_bottom").value.toString());
		}
		
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An image-sized element (no width or height given) is placed by its image's size.
				if (size == null) size = new Image(image).getSize();
				PointF parentSize = new PointF();
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
			}
		}
		
		
		// As with the button, enabled precedes visible in the constructor arguments.
		UITumbler elem = new UITumbler(pos, size, image, parent, enabled, visible, 
					                   pressedImage, id, text,
					                   fontSize, textOffset, rect);
		elem.setHighlighted(hightlight);
		if (parent != null) parent.addChild(elem);
		return elem;
	}
	
	/**
	 * Reads the type from the text before the first underscore, ignoring case, so "i_x" and "I_x"
	 * are both INT and any other prefix is UNKNOWN. A name without '_' makes substring throw
	 * StringIndexOutOfBoundsException. The builders look keys up by exact lowercase names, so
	 * "I_x" gets a type but is never read.
	 */
	private ValueType typeOf(String name) {
		String prefix = name.substring(0, name.indexOf('_'));
		if (prefix.equalsIgnoreCase("s")) return ValueType.STRING;
		if (prefix.equalsIgnoreCase("i")) return ValueType.INT;
		if (prefix.equalsIgnoreCase("f")) return ValueType.FLOAT;
		return ValueType.UNKNOWN;
	}
	
	/**
	 * Builds a UIAdventureWindow with the same keys, defaults and margin modes (1 to 8) as the
	 * type 0 path of createWindow.
	 */
	private UIAdventureWindow createAdventureWindow(HashMap<String, DataElement> data, int depth) {
		PointF size = new PointF();
		PointF pos  = new PointF();
		String image = null;
		boolean visible = depth > 0 ? true : false;
		boolean enabled;
		int transitionType, closeTime, appTime, statusbarType;
		Rect rect = new Rect();
		rect.left = rect.right = rect.top = rect.bottom = 0;
		
		boolean hightlight = false;
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		UIElement parent = null;
		if (data.containsKey("i_parent")) {
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		if (data.containsKey("i_nx")) {
			if (parent != null){
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			size.y = new Float(data.get("i_height").value.toString());
		}
		
		if (data.containsKey("s_image")) {
			image = data.get("s_image").value.toString();
			if ( (size.x <= 0.000001f) && (size.y <= 0.000001f) ) size = null;
		}
		
		if (data.containsKey("i_visible")) {
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		enabled = true;
		if (data.containsKey("i_enabled")) {
			enabled = new Integer(data.get("i_enabled").value.toString()) == 1 ? true : false;
		}

		
		transitionType = 0;
		if (data.containsKey("i_appearance_type")) {
			transitionType = Integer.parseInt(data.get("i_appearance_type").value.toString());
		}
		
		appTime = 0;
		if (data.containsKey("i_appearance_time")) {
			appTime = Integer.parseInt(data.get("i_appearance_time").value.toString());
		}
		
		closeTime = -1;
		if (data.containsKey("i_close_time")) {
			closeTime = Integer.parseInt(data.get("i_close_time").value.toString());
		}
		
		statusbarType = 0;
		if (data.containsKey("i_push_statusbar")) {
			statusbarType = Integer.parseInt(data.get("i_push_statusbar").value.toString());
		}
		
		if (data.containsKey("i_offset_all")) {
			rect.left = new Integer(data.get("i_offset_all").value.toString());
			rect.right = rect.left;
			rect.top = rect.left;
			rect.bottom = rect.left;
		}
		
		if (data.containsKey("i_offset_left")) {
			rect.left = new Integer(data.get("i_offset_left").value.toString());
		}
		
		if (data.containsKey("i_offset_right")) {
			rect.right = new Integer(data.get("i_offset_right").value.toString());
		}
		
		if (data.containsKey("i_offset_top")) {
			rect.top = new Integer(data.get("i_offset_top").value.toString());
		}
		
		if (data.containsKey("i_offset_bottom")) {
			rect.bottom = new Integer(data.get("i_offset_bottom").value.toString());
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		}
		
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An image-sized element (no width or height given) is placed by its image's size.
				if (size == null) size = new Image(image).getSize();
				PointF parentSize = new PointF();
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
				if (margin == 7){
					pos.x = -100;
					pos.y = -100;
					size.x = parentSize.x + 200;
					size.y = parentSize.y + 200;
				}
				
				if (margin == 8){
					float scale = Math.max(parentSize.x / size.x, parentSize.y / size.y);
					size.x *= scale;
					size.y *= scale;
					
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}				
			}
		}

		// Visible precedes enabled here, matching UIWindow's constructor.
		UIAdventureWindow elem = new UIAdventureWindow(pos, size, image, parent, visible, enabled, transitionType, appTime, closeTime, statusbarType != 0 ? true : false, rect, id);
		elem.setHighlighted(hightlight);
		
		if (parent != null) parent.addChild(elem);
		return elem;
	}
	
	/**
	 * Builds a UIText. Unlike most builders, enabled defaults to false. It adds font name, text
	 * alignment (default 0) and colour, and its margin handling covers modes 1 to 6.
	 */
	private UIText createText(HashMap<String, DataElement> data, int depth) {
		PointF size = new PointF();
		PointF pos  = new PointF();

		boolean visible = depth > 0 ? true : false;
		
		boolean hightlight = false;
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		UIElement parent = null;
		if (data.containsKey("i_parent")) {
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		if (data.containsKey("i_nx")) {
			if (parent != null){
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			size.y = new Float(data.get("i_height").value.toString());
		}
		
		String image = null;
		if (data.containsKey("s_image")) {
			image = data.get("s_image").value.toString();
			if ( (size.x <= 0.000001f) && (size.y <= 0.000001f) ) size = null;
		}
		
		if (data.containsKey("i_visible")) {
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		boolean enabled = false;
		if (data.containsKey("i_enabled")) {
			enabled = new Integer(data.get("i_enabled").value.toString()) == 1 ? true : false;
		}
		
		String text = "";
		if (data.containsKey("s_text")) {
			// An empty s_text passes null as the text, while a missing s_text passes the empty
			// string. Any other value tries the textById lookup before falling back to the literal
			// text.
			if (data.get("s_text").value.toString().equals(""))
				text = null;
			else
				if (WindowManager2.textById.containsKey(data.get("s_text").value.toString()))
					text = (String) WindowManager2.textById.get(data.get("s_text").value.toString());
				else
					text = data.get("s_text").value.toString();
		}

		int fontSize = 10;
		if (data.containsKey("i_font_size")) {
			fontSize = new Integer(data.get("i_font_size").value.toString());
		} 
		
		String fontName = null;
		if (data.containsKey("s_font_name")) {
			fontName = data.get("s_font_name").value.toString();
		}
		
		String textColor = null;
		if (data.containsKey("s_text_color")) {
			textColor = data.get("s_text_color").value.toString();
		} 
	
		int textAlign = 0;
		if (data.containsKey("i_text_align")) {
			textAlign = new Integer(data.get("i_text_align").value.toString());
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		}
		
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An image-sized element (no width or height given) is placed by its image's size.
				if (size == null) size = new Image(image).getSize();
				PointF parentSize = new PointF();
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
			}
		}
		
		
		// Enabled comes before visible, as in the button and tumbler constructors.
		UIText elem = new UIText(pos, size, image, parent, enabled, visible, text, fontSize, fontName, textAlign, textColor, id); 
		elem.setHighlighted(hightlight);
		if (parent != null) parent.addChild(elem);
		return elem;	
	}

	/**
	 * Builds a UIImage from the shared placement keys, image, visibility and id only; it reads no
	 * enabled, offset or text keys.
	 */
	private UIImage createImage(HashMap<String, DataElement> data, int depth) {
		PointF size = new PointF();
		PointF pos  = new PointF();

		boolean visible = depth > 0 ? true : false;
		
		boolean hightlight = false;
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		UIElement parent = null;
		if (data.containsKey("i_parent")) {
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		if (data.containsKey("i_nx")) {
			if (parent != null){
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			size.y = new Float(data.get("i_height").value.toString());
		}
		
		String image = null;
		if (data.containsKey("s_image")) {
			image = data.get("s_image").value.toString();
			if ( (size.x <= 0.000001f) && (size.y <= 0.000001f) ) size = null;
		}
		
		if (data.containsKey("i_visible")) {
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		}
		
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An image-sized element (no width or height given) is placed by its image's size.
				if (size == null) size = new Image(image).getSize();
				PointF parentSize = new PointF();
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
			}
		}
		
		
		UIImage elem = new UIImage(pos, size, image, parent, visible, id);
		elem.setHighlighted(hightlight);
		if (parent != null) parent.addChild(elem);
		return elem;			
	}

	/**
	 * Builds a UIAnimation named by s_animation in place of s_image. With neither width nor height
	 * set, size becomes null, and margin placement then uses the extent of the drawable object
	 * with that name.
	 */
	private UIAnimation createAnimation(HashMap<String, DataElement> data, int depth) {
		PointF size = new PointF();
		PointF pos  = new PointF();

		UIElement parent = null;
		
		boolean visible = depth > 0 ? true : false;
		
		boolean hightlight = false;
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		if (data.containsKey("i_parent")) {
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		if (data.containsKey("i_nx")) {
			if (parent != null){
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			size.y = new Float(data.get("i_height").value.toString());
		}
		
		String anim = null;
		if (data.containsKey("s_animation")) {
			anim = data.get("s_animation").value.toString();
			if ( (size.x <= 0.000001f) && (size.y <= 0.000001f) ) size = null;
		}
		
		if (data.containsKey("i_visible")) {
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		}
		
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An object-sized animation (no width or height given) is placed by its object's extent.
				if (size == null) {
					PointF extent = IDrawableObjectCollection.getMapObject(anim).extent;
					// Copying the extent into a new PointF keeps margin modes 4 to 6, which write
					// into size, from changing the object's own extent.
					size = new PointF(extent.x, extent.y);
				}
				PointF parentSize = new PointF();
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
			}
		}
		
		
		UIAnimation elem = new UIAnimation(pos, size, parent, visible, anim, id);
		elem.setHighlighted(hightlight);
		if (parent != null) parent.addChild(elem);
		return elem;			
	}
	
	/**
	 * Builds a UIProgress. Here i_offset_left and i_offset_top are read as a float PointF offset
	 * rather than as rect sides, and i_work_width and i_work_height form a work size.
	 */
	private UIProgress createProgress(HashMap<String, DataElement> data, int depth) {
		PointF size = new PointF();
		PointF pos  = new PointF();
		PointF offset = new PointF();
		PointF workSize = new PointF();
		
		boolean visible = depth > 0 ? true : false;

		boolean hightlight = false;
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		UIElement parent = null;
		if (data.containsKey("i_parent")) {
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		if (data.containsKey("i_nx")) {
			if (parent != null){
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			size.y = new Float(data.get("i_height").value.toString());
		}
		
		String image = null;
		if (data.containsKey("s_image")) {
			image = data.get("s_image").value.toString();
			if ( (size.x <= 0.000001f) && (size.y <= 0.000001f) ) size = null;
		}
		
		if (data.containsKey("i_visible")) {
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		if (data.containsKey("i_offset_left")) {
			offset.x = new Float(data.get("i_offset_left").value.toString());
		}
		
		if (data.containsKey("i_offset_top")) {
			offset.y = new Float(data.get("i_offset_top").value.toString());
		}
		
		// Both components below 0.001, negatives included, count as unset and pass null. Example:
		// i_offset_left 5 on its own keeps (5, 0).
		if (offset.x < 0.001f && offset.y < 0.001f) offset = null;
		
		if (data.containsKey("i_work_width")) {
			workSize.x = new Float(data.get("i_work_width").value.toString());
		}
		
		if (data.containsKey("i_work_height")) {
			workSize.y = new Float(data.get("i_work_height").value.toString());
		}
		
		// The work size follows the same rule; for example, only i_work_height 20 keeps (0, 20).
		if (workSize.x < 0.001f && workSize.y < 0.001f) workSize = null;
		
		String fillImage = null;
		if (data.containsKey("s_fillimage")) {
			fillImage = data.get("s_fillimage").value.toString();
		}
		
		String frontImage = null;
		if (data.containsKey("s_frontimage")) {
			frontImage = data.get("s_frontimage").value.toString();
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		}
		
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An image-sized element (no width or height given) is placed by its image's size.
				if (size == null) size = new Image(image).getSize();
				PointF parentSize = new PointF();
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
			}
		}

		
		// offset and workSize may be null here, as may size when an image sets it.
		UIProgress elem = new UIProgress(pos, size, image, parent, visible, fillImage, frontImage, offset, workSize, id); 
		elem.setHighlighted(hightlight);
		if (parent != null) parent.addChild(elem);
		return elem;	
	}
	
	/**
	 * Builds a UISlide. Size starts null and is created only when width or height is given, so a
	 * slide with neither passes null whether or not it has an image. i_interval defaults to 1.
	 */
	private UISlide createSlide(HashMap<String, DataElement> data, int depth) {
		PointF size = null;
		PointF pos  = new PointF();
		String image = null;

		boolean visible = depth > 0 ? true : false;
		int interval;
		
		interval = 1;
		
		boolean hightlight = false;
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		UIElement parent = null;
		if (data.containsKey("i_parent")) {
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		if (data.containsKey("i_nx")) {
			if (parent != null){
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_interval")) {
			interval = new Integer(data.get("i_interval").value.toString());
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			// Whichever of width and height comes first creates the PointF, and the other fills
			// its own component, so a width alone gives height 0.
			if (size == null)
				size = new PointF(new Float(data.get("i_width").value.toString()), 0);
			else
				size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			if (size == null)
				size = new PointF(0, new Float(data.get("i_height").value.toString()));
			else
				size.y = new Float(data.get("i_height").value.toString());
		}
		
		if (data.containsKey("s_image")) {
			image = data.get("s_image").value.toString();
		}
		
		if (data.containsKey("i_visible")) {
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		}
		
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An image-sized element (no width or height given) is placed by its image's size.
				if (size == null) size = new Image(image).getSize();
				PointF parentSize = new PointF();
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
			}
		}
		
		// The interval reaches the constructor as parsed, or 1 when absent.
		UISlide elem = new UISlide(pos, size, image, parent, visible, interval, id);
		elem.setHighlighted(hightlight);
		if (parent != null) parent.addChild(elem);
		return elem;
	}
 	
	/**
	 * Builds a UIVerticalSlide with the same keys, size rule and defaults as createSlide.
	 */
	private UIVerticalSlide createVerticalSlide(HashMap<String, DataElement> data, int depth) {
		PointF size = null;
		PointF pos  = new PointF();
		String image = null;

		boolean visible = depth > 0 ? true : false;
		int interval;
		
		interval = 1;
		
		boolean hightlight = false;
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		UIElement parent = null;
		if (data.containsKey("i_parent")) {
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		if (data.containsKey("i_nx")) {
			if (parent != null){
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			if (size == null)
				size = new PointF(new Float(data.get("i_width").value.toString()), 0);
			else
				size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			if (size == null)
				size = new PointF(0, new Float(data.get("i_height").value.toString()));
			else
				size.y = new Float(data.get("i_height").value.toString());
		}
		
		if (data.containsKey("s_image")) {
			image = data.get("s_image").value.toString();
		}
		
		if (data.containsKey("i_visible")) {
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		if (data.containsKey("i_interval")) {
			interval = new Integer(data.get("i_interval").value.toString());
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		}
		
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An image-sized element (no width or height given) is placed by its image's size.
				if (size == null) size = new Image(image).getSize();
				PointF parentSize = new PointF();
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
			}
		}
		
		UIVerticalSlide elem = new UIVerticalSlide(pos, size, image, parent, visible, interval, id);
		elem.setHighlighted(hightlight);
		if (parent != null) parent.addChild(elem);
		return elem;
	}
	
	/**
	 * Builds a UIVBlockSlider following createSlide's size and placement rules. Its constructor
	 * takes position, size, image, parent, visibility and id.
	 */
	private UIVBlockSlider createVBlockSlider(HashMap<String, DataElement> data, int depth) {
		PointF size = null;
		PointF pos  = new PointF();
		String image = null;

		boolean visible = depth > 0 ? true : false;
		int interval;
		
		interval = 1;
		
		boolean hightlight = false;
		if (data.containsKey("i_inverted")) {
			if (!data.get("i_inverted").value.toString().equals("0"))
				hightlight = true;
		}
		
		UIElement parent = null;
		if (data.containsKey("i_parent")) {
			int parentId = new Integer(data.get("i_parent").value.toString());
			if (parentId < depth && parentId >= 0){
				parent = objects.get(parentId);
			}else{
				parent = null;
			}
		}else{
			if (depth > 0){
				parent = objects.get(0);
			}else{
				parent = null;
			}
		}
		
		if (data.containsKey("i_x")) {
			pos.x = new Float(data.get("i_x").value.toString());
		}
		
		if (data.containsKey("i_y")) {
			pos.y = new Float(data.get("i_y").value.toString());
		}
		
		if (data.containsKey("i_nx")) {
			if (parent != null){
				pos.x = parent.size.x - new Float(data.get("i_nx").value.toString());
			}else{
				pos.x = ScreenHelper.viewWidth - new Float(data.get("i_nx").value.toString());
			}
		}
		
		if (data.containsKey("i_ny")) {
			if (parent != null){
				pos.y = parent.size.y - new Float(data.get("i_ny").value.toString());
			}else{
				pos.y = ScreenHelper.viewHeight - new Float(data.get("i_ny").value.toString());
			}
		}		
		
		if (data.containsKey("i_width")) {
			if (size == null)
				size = new PointF(new Float(data.get("i_width").value.toString()), 0);
			else
				size.x = new Float(data.get("i_width").value.toString());
		}
		
		if (data.containsKey("i_height")) {
			if (size == null)
				size = new PointF(0, new Float(data.get("i_height").value.toString()));
			else
				size.y = new Float(data.get("i_height").value.toString());
		}
		
		if (data.containsKey("s_image")) {
			image = data.get("s_image").value.toString();
		}
		
		if (data.containsKey("i_visible")) {
			visible = new Integer(data.get("i_visible").value.toString()) == 1 ? true : false;
		}
		
		if (data.containsKey("i_interval")) {
			interval = new Integer(data.get("i_interval").value.toString());
		}
		
		String id = null;
		if (data.containsKey("s_id")) {
			id = data.get("s_id").value.toString();
		}
		
		if (data.containsKey("i_margin")) {
			int margin = Integer.parseInt(data.get("i_margin").value.toString());
			if (margin > 0) {					
				// An image-sized element (no width or height given) is placed by its image's size.
				if (size == null) size = new Image(image).getSize();
				PointF parentSize = new PointF();
				if (parent == null){
					parentSize.x = ScreenHelper.viewWidth; 
					parentSize.y = ScreenHelper.viewHeight; 
				}else{
					parentSize.x = parent.size.x;
					parentSize.y = parent.size.y;
				}
				
				if (margin == 1) pos.x = parentSize.x/2.0f - size.x/2.0f;
				if (margin == 2) pos.y = parentSize.y/2.0f - size.y/2.0f;
				if (margin == 3){
					pos.x = parentSize.x/2.0f - size.x/2.0f;
					pos.y = parentSize.y/2.0f - size.y/2.0f;
				}
				
				if (margin == 4){
					pos.x = 0;
					size.x = parentSize.x;
				}
				if (margin == 5){
					pos.y = 0;
					size.y = parentSize.y;
				}
				if (margin == 6){
					pos.x = 0;
					pos.y = 0;
					size.x = parentSize.x;
					size.y = parentSize.y;
				}
			}
		}
		
		UIVBlockSlider elem = new UIVBlockSlider(pos, size, image, parent, visible, id);
		elem.setHighlighted(hightlight);
		// As in every builder, the element joins its parent only after it is fully configured, so
		// children follow line order.
		if (parent != null) parent.addChild(elem);
		return elem;
	}


}
