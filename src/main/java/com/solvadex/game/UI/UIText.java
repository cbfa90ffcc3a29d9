/*
 * Displays wrapped multi-line text with an optional background image, vertical scrolling and
 * self-updating timer text. The constructor builds a line style from the font and color, sizes the
 * element to its text when no size is given, and passes the text to setText. setText wraps the
 * text into TextLineInfo lines and resets the scroll. The start methods set a timer mode and
 * target, and draw rewrites the text once per clock second before drawing the lines one below
 * another. Touch-down drags scroll through scrollBy and setScrollY, and clicks go to children
 * first, then to the click listener.
 */
package com.solvadex.game.UI;

import android.graphics.PointF;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.TextLineInfo;
import com.solvadex.game.graphics.Color;
import com.solvadex.game.graphics.TexFont;

import java.util.ArrayList;
import java.util.Iterator;

public class UIText extends UIElement {
	

	/**
	 * Template whose font, color and scale are copied into each wrapped line.
	 */
	private TextLineInfo lineStyle;
	/**
	 * lineGap is negative, so consecutive lines overlap; with lineHeight 30 the step from one line
	 * to the next is 24.
	 */
	protected float lineHeight,lineGap;
	protected long targetMillis;

	/**
	 * 0 means static text; 1 to 4 choose the timer format that draw refreshes.
	 */
	private int timerMode = 0;
	private float lineSpacingRatio=-0.2f;
	protected ArrayList lines;
	protected float scrollY;
	/**
	 * Largest allowed scrollY: textHeight minus the box height minus 1, which is negative when the
	 * text fits.
	 */
	private float maxScroll;
	public float textHeight;
	private int alignment;
	private String text;
	/**
	 * Set when scrollY actually changes and cleared after the next draw; scrollBy returns it.
	 */
	protected boolean needsRefresh;
	protected long startMillis;
	public UIText(PointF position, PointF size, String identifier,
			UIElement parent, boolean swipe, boolean loop, String text,
			int fontID, String font, int scaleY, String spaceWidth,
			String fontId) {

		super(position, size, identifier, parent, swipe, loop, fontId);

		// The scaleY argument is stored as the alignment that is passed to each line.
		this.alignment = scaleY;

		lines = null;
		Color c = new Color(1, 1, 1, 1);
		// The color string is read with android.graphics.Color.parseColor; alpha stays 1, and
		// without a string the text is white.
		if (spaceWidth != null) {
			int spaceWidthColor = android.graphics.Color.parseColor(spaceWidth);

			c.red = (android.graphics.Color.red(spaceWidthColor)) / 255.0f;
			c.green = (android.graphics.Color.green(spaceWidthColor)) / 255.0f;
			c.blue = (android.graphics.Color.blue(spaceWidthColor)) / 255.0f;
		}

		this.lineStyle = new TextLineInfo(font, fontID, c.red, c.green, c.blue,
				c.alpha, null);

		String[] lines = null;
		if (text != null) {
			// The pattern matches a literal backslash followed by n, not a newline character; -1
			// keeps trailing empty parts.
			lines = text.split("\\\\n", -1);
		}

		lineHeight = TexFont.getLineHeight(lineStyle);
		lineGap=lineHeight*lineSpacingRatio;
		// A size below 0.1 on both axes means fit to the text. The height is the line count times
		// lineHeight plus the negative gaps between lines, so 3 lines of height 30 give 90 - 12 =
		// 78; the width is the widest line.
		if (this.size.x < 0.1 && this.size.y < 0.1) {
			
			this.textHeight = lines == null ? 0 : lineHeight*lines.length+lineGap*(lines.length-1);
			this.size.x = 0;
			if (lines!=null){
				for (int ai=0;ai<lines.length;ai++){
					float wid=TexFont.measureText(lineStyle,lines[ai]);
					
					if (wid>this.size.x){
						this.size.x=wid;
					}
				}
			}
			this.size.y = this.textHeight;
		}
		// Text ignores touches until a caller enables it.
		this.enabled = false;
		this.setText(text, false);
	}

	@Override
	public void applyScale(float scale) {
		this.setAlpha(scale);
	}


	protected long lastSecond;

	/**
	 * Switches to counting up from millis. The text is set here only when targetMillis is already
	 * past; otherwise draw fills it on a later clock second.
	 */
	public void updateCountUp(long millis) {
		timerMode = 4;
		startMillis = millis;
		lastSecond = millis / 1000;
		String s = "" + CommonHelper.formatDuration(System.currentTimeMillis() - startMillis);
		
		if (targetMillis < System.currentTimeMillis()) {
			this.setText(s, true);
		}

	}

	public void startCountdown(String prefix,long millis, String suffix) {
		this.startCountdown2(prefix,millis, suffix, true);
	}

	/**
	 * Counts down to millis. prefix and suffix appear only in this first text, which is shown only
	 * when the target is already past and setNow is true; draw's per-second rewrite uses the bare
	 * duration.
	 */
	public void startCountdown2(String prefix,long millis, String suffix, boolean setNow) {
		this.targetMillis = millis;
		lastSecond = millis / 1000;

		timerMode = 1;
		String s = "";
		if (prefix != null) {
			s += prefix;
		}

		s += CommonHelper.formatDuration(millis - System.currentTimeMillis());

		if (suffix != null) {
			s += suffix;
		}

		if (millis < System.currentTimeMillis() && setNow) {
			this.setText(s, true);
		}

	}

	/**
	 * Does nothing when the text is unchanged, treating two nulls as equal; otherwise it rewraps,
	 * recomputes maxScroll and returns to the top. A false hasTimer also clears targetMillis.
	 */
	protected synchronized void setText(String text2, boolean hasTimer) {
		if ((text2 == null && text != null)
				|| (text2 != null && (!text2.equals(text)))) {
	
			if (text2 != null) {
				this.text = new String(text2);
			} else {
				text = null;
			}
			reset();

			wrapText(text2);
			maxScroll = textHeight - size.y - 1;
			// scrollY is zeroed first, so setScrollY(0) leaves needsRefresh false.
			scrollY = 0;
			needsRefresh = false;
			setScrollY(0);
			if (!hasTimer) {
				this.targetMillis = 0;
			}
		}
	}
	public void setText(String text2) { setTextOrBlank(text2); }
	/**
	 * Null becomes a single space, so this path never stores a null text.
	 */
	public void setTextOrBlank(String text2){
		if (text2==null){
			text2=" ";
		}
		this.setText(text2,false);
		
	}

	public void startFormattedTimer(String s1,long millis, String s2,
			boolean setNow) {
		timerMode = 2;
		this.targetMillis = millis;
		lastSecond = millis / 1000;
		startMillis = System.currentTimeMillis();
		String s = "";
		if (s1 != null) {
			s += s1;
		}

		s += CommonHelper.formatTimer(millis - System.currentTimeMillis());

		if (s2 != null) {
			s += s2;
		}

		if (millis < System.currentTimeMillis() && setNow) {
			this.setText(s, true);
		}

	}

	public void startCountdownAlt(String prefix,long millis, String suffix, boolean setNow) {
		timerMode = 3;
		this.targetMillis = millis;
		lastSecond = millis / 1000;
		startMillis = System.currentTimeMillis();
		String s = "";
		if (prefix != null) {
			s += prefix;
		}

		s += CommonHelper.formatCountdown(millis - System.currentTimeMillis());

		if (suffix != null) {
			s += suffix;
		}

		if (millis < System.currentTimeMillis() && setNow) {
			this.setText(s, true);
		}
	}

	/**
	 * Returns needsRefresh, which is true when this or an earlier scroll change has not been drawn
	 * yet.
	 */
	public boolean scrollBy(float diff) {
		this.setScrollY(scrollY + diff);
		return this.needsRefresh;
	}

	public void setAlpha(float a) {

		// Changes under 0.01 are ignored; otherwise the alpha goes to every line, to scale, and to
		// each child.
		if (Math.abs(a - scale) > 0.01) {
			if (lines != null) {
				Iterator it = lines.iterator();
				while (it.hasNext()) {
					TextLineInfo li = (TextLineInfo) it.next();
					li.lineScale = a;
				}
			}
			scale = a;
			if (this.children != null) {
				synchronized (children) {
					for (UIElement e : children) {
						e.applyScale(a);
					}
				}
			}
		}

	}

	/**
	 * Parses the color as the constructor does; red, green, blue and alpha go into the style's
	 * scaleX, scaleY, spaceWidth and lineScale fields and into each existing line.
	 */
	public void setTextColor(String scale2) {
		Color c = new Color(1, 1, 1, 1);
		if (scale2 != null) {
			int spaceWidthColor = android.graphics.Color.parseColor(scale2);

			c.red = (android.graphics.Color.red(spaceWidthColor)) / 255.0f;
			c.green = (android.graphics.Color.green(spaceWidthColor)) / 255.0f;
			c.blue = (android.graphics.Color.blue(spaceWidthColor)) / 255.0f;
		}

		lineStyle.scaleX = c.red;
		lineStyle.scaleY = c.green;
		lineStyle.spaceWidth = c.blue;
		lineStyle.lineScale = c.alpha;

		if (lines != null && lines.size() > 0) {
			Iterator it = lines.iterator();
			while (it.hasNext()) {
				TextLineInfo li = (TextLineInfo) it.next();
				li.scaleX = c.red;
				li.scaleY = c.green;
				li.spaceWidth = c.blue;
				li.lineScale = c.alpha;
			}
		}
	}

	/**
	 * Splits at the literal backslash-n marker, then breaks each part into lines no wider than
	 * size.x. Whole words are moved off the end first, and a single word that is still too wide is
	 * cut one character at a time, keeping at least one character. Example: if only "aa bb" of "aa
	 * bb cc" fits, the lines are "aa bb" and "cc ". Empty parts produce no line, and textHeight
	 * becomes the line count times lineHeight plus lineGap.
	 */
	private void wrapText(String s2) {
		ArrayList a = new ArrayList();
		float totalHeight = 0;
		if (s2 != null) {
			String[] parts = s2.split("\\\\n", -1);

			for (String p : parts) {
				String restLine = p;
				// each pass emits one line; what did not fit is carried over
				while (restLine.length() > 0) {
					float sz = TexFont.measureTextRange(lineStyle, restLine, 0,
							restLine.length());
					int rightIndex = 0;
					String lineDraw = restLine;
					restLine = "";
					while (size.x < sz && rightIndex != -1) {
						rightIndex = lineDraw.lastIndexOf(" ",
								lineDraw.length());
						if (rightIndex != -1) {
							restLine = lineDraw.substring(rightIndex + 1) + " "
									+ restLine;
							lineDraw = lineDraw.substring(0, rightIndex);

							sz = TexFont.measureTextRange(lineStyle, lineDraw,
									0, lineDraw.length());
						}

					}
					// No space is left to break at, so a separating space goes before the carried
					// words, because the characters cut next belong to a different word.
					if (rightIndex == -1) {
						if (!restLine.equals("")){
						restLine=" "+restLine;
						}
						while (size.x < sz && lineDraw.length() > 1) {

							restLine = lineDraw.substring(lineDraw.length() - 1)
									+ restLine;
							lineDraw = lineDraw.substring(0,
									lineDraw.length() - 1);
							sz = TexFont.measureTextRange(lineStyle, lineDraw,
									0, lineDraw.length());
						}
					}
					// Only spaces left, none of which fits: no further line can take them.
					if (lineDraw.length() == 0 && restLine.trim().length() == 0) break;
					totalHeight+=lineHeight+lineGap;
	
					a.add(new String(lineDraw));
				}
			}
			lines = new ArrayList();

			Iterator tt = a.iterator();
			while (tt.hasNext()) {
				String lin = (String) tt.next();
				lines.add(new TextLineInfo(lineStyle.fontName,
						lineStyle.fontSize, lineStyle.scaleX, lineStyle.scaleY,
						lineStyle.spaceWidth, lineStyle.lineScale, lin));

			}
			for (TextLineInfo li : (ArrayList<TextLineInfo>) lines) {
				// Each line is aligned using the width it leaves free in the box.
				li.setAlignment(alignment, size.x - li.measuredWidth);

			}
			textHeight = totalHeight;
		} else {
			// For null text no lines are rebuilt, and the height falls back to the font size.
			textHeight = lineStyle.fontSize;

		}

	}

	public int getFontSize() {
		return lineStyle.fontSize;
	}

	public String getText() {
		return this.text;
	}

	/**
	 * Clamps to maxScroll and then to 0, so when the text fits and maxScroll is negative the
	 * result is 0: textHeight 78 in a box 100 high gives maxScroll -23, and any scroll becomes 0.
	 */
	public void setScrollY(float scroll) {
		if (scroll > maxScroll) {
			scroll = maxScroll;
		}
		if (scroll < 0) {
			scroll = 0;
		}
		if (scrollY != scroll) {
			scrollY = scroll;
			needsRefresh = true;
		}
	}

	@Override
	public synchronized boolean onTouchDown(PointF pt, PointF d) {
		boolean handled = false;
		// The previously focused control is released before this one takes focus; the vertical
		// drag then scrolls the text.
		if (this.active && enabled && this.containsPoint(pt)) {
			if (this.pressed == false) {
				pressed = true;
				if (GameState.focusedControl != null) {
					GameState.focusedControl.resetPressed();
				}
				GameState.focusedControl = this;
			}
			this.scrollBy(-d.y);
			handled = true;
		}
		return handled;

	}

	@Override
	public synchronized boolean onClick(PointF pt) {
		boolean handled = false;
		// In fog mode 4, only the fog control or an already active text takes clicks. A blocked
		// control still reports the click as handled. Children get the element-relative point
		// first, and the listener runs only if none of them handled it.
		if (this.active && enabled && (GameState.gameFogMode!=4||GameState.fogControl==this||touchActive) &&this.containsPoint(pt)) {
			if (!ControlHelper.isControlBlocked(this)){
			PointF np = new PointF(pt.x - this.position.x, pt.y
					- this.position.y);
			if (!this.dispatchClick(np)){
			if (clickListener != null) {
				clickListener.execute();
			}
			}
			}
			handled = true;


		}
		return handled;

	}

	/**
	 * Lifting and moving are never handled here, so they pass on to other controls.
	 */
	@Override
	public boolean onTouchUp(PointF pt) {
		return false;

	}

	@Override
	public boolean onTouchMove(PointF pt) {
		return false;

	}

	@Override
	protected void finalize() throws Throwable {
		// Calls reset before the object is collected.
		reset();
		super.finalize();
	}

	@Override
	public synchronized void draw() {
		if (this.active) {
			// GL_MODELVIEW
			OpenglStatic.setMatrixMode(5888);
			OpenglStatic.getCurrentStack().push();

			OpenglStatic.getCurrentStack().translate(this.position.x,
					-this.position.y, 0);
			// The image is drawn with the element's scale as alpha; a highlighted element calls
			// release instead of draw.
			if (this.image != null) {
				OpenglStatic.setColor(1.0f, 1.0f, 1.0f, scale);
				if (this.highlighted) {

					image.release(SurfaceView.appContext);
				} else {
					image.draw(SurfaceView.appContext);
				}

			}
			

			// Each timer mode rewrites the text only when the wall-clock second changes, so
			// setText rewraps at most once per second.
			switch (timerMode) {

			case 1:
				if ((System.currentTimeMillis() / 1000) != lastSecond) {
					lastSecond = System.currentTimeMillis() / 1000;

					this.setText(""
							+ CommonHelper.formatDuration(targetMillis - System.currentTimeMillis()), true);

				}
				break;
			case 2:
				if ((System.currentTimeMillis() / 1000) != lastSecond) {
					lastSecond = System.currentTimeMillis() / 1000;

					this.setText(""
							+ CommonHelper.formatTimer(targetMillis - System.currentTimeMillis()), true);

				}
				break;
			case 3:
				if ((System.currentTimeMillis() / 1000) != lastSecond) {
					lastSecond = System.currentTimeMillis() / 1000;

					this.setText(""
							+ CommonHelper.formatCountdown(targetMillis - System.currentTimeMillis()), true);

				}
				break;
			case 4:
				if ((System.currentTimeMillis() / 1000) != lastSecond) {
					lastSecond = System.currentTimeMillis() / 1000;

					this.setText(""
							+ CommonHelper.formatDuration(System.currentTimeMillis() - startMillis), true);

				}
				break;
			}
			
			// Lines are shifted by scrollY and then stepped down by the line height plus gap,
			// truncated to whole pixels; write sums both, so the later translate restores the
			// origin before children are drawn.
			OpenglStatic.getCurrentStack().translate(0, -this.scrollY, 0);
			float write = scrollY;
			if (lines != null) {

				for (TextLineInfo li : (ArrayList<TextLineInfo>) lines) {
					TexFont.drawLine(li, SurfaceView.appContext);
				
					OpenglStatic.getCurrentStack().translate(0, -((int) (lineHeight+lineGap)), 0);
					write+=((int)(lineHeight+lineGap));
				}

			}
			OpenglStatic.getCurrentStack().translate(0, write, 0);
			if (this.needsRefresh) {

				this.needsRefresh = false;

			}

			this.drawChildren();
			OpenglStatic.getCurrentStack().scale(1f, 1f, 1f);
			OpenglStatic.getCurrentStack().pop();
		}
	}

}
