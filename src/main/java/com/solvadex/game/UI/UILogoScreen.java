/*
 * Runs a loading screen window whose progress bar and rotating tip text follow the global loading
 * progress, which runs on a 0 to 1000 scale. findControls must run once the children exist. It
 * picks the progress bar and the tip text out of the children, gives the bar a maximum of 1000 and
 * hides it until showProgress is called. Each draw then feeds GameState.loadingProgress into the
 * bar and swaps tips. Once progress passes 1000 the bar is deactivated and clicks start reaching
 * the base window.
 */
package com.solvadex.game.UI;

import android.graphics.PointF;
import android.graphics.Rect;

import com.solvadex.game.TextConstants;
import com.solvadex.game.data.GameState;

import java.util.ArrayList;

public class UILogoScreen extends UIWindow {
	
	private UIProgress progressBar;
	private UIText tipText;
	
	public UILogoScreen(PointF aPosition, PointF aSize) {
		super(aPosition, aSize);
	}

	public UILogoScreen(PointF aPosition, String aName) {
		super(aPosition, aName);
	}

	public UILogoScreen( PointF aPosition, PointF aSize, String aName, UIElement aParent, boolean aActive, int anAlpha, int aBlendSrc, int aBlendDst, boolean aTouch ) {
		super( aPosition, aSize, aName, aParent, aActive, anAlpha, aBlendSrc, aBlendDst, aTouch );
	}

	public UILogoScreen( PointF aPosition, PointF aSize, String aName, UIElement aParent, boolean aActive, int aBlendSrc, int aBlendDst, long aDuration, boolean aStartLoading, Rect someCoordinates, String someAttachments ) {
		super( aPosition, aSize, aName, aParent, aActive, aBlendSrc, aBlendDst, aDuration, aStartLoading, someCoordinates, someAttachments );
	}
	
	@Override
	synchronized public boolean onTouchDown( PointF aPosition, PointF aSpeed )
	{
		// Returns true whenever the window is active and enabled, so the touch is consumed even on
		// a repeated down while already pressed.
		if ( active && enabled )
		{
			if ( !pressed )
			{
				pressed = true;
				// Only one control holds focus: the previously focused control has its pressed
				// state cleared before this window takes its place.
				if ( GameState.focusedControl != null )
				{
					GameState.focusedControl.resetPressed();
				}
				GameState.focusedControl = this;
			}
			return true;
		}		
		return false;
	}
	
	@Override
	synchronized public boolean onClick( PointF aPosition )
	{
		// The click is consumed while active and enabled even when it is blocked or loading is
		// unfinished, so it never falls through to controls behind the screen.
		if ( active && enabled )
		{
			// Clicks are only passed on once loading has finished.
			if (!ControlHelper.isControlBlocked(this) && GameState.loadingProgress > 1000.0F) {
				super.onClick(aPosition);
			}
			return true;
		}
		return false;
	}
	
	@Override
	synchronized public void draw() 
	{
		
		if (active && progressBar != null) {
			if (GameState.loadingProgress > 1000.0F) {
				progressBar.deactivate();
			}
			else {
				progressBar.setProgress(GameState.loadingProgress.floatValue());
			}
			if (progressBar.active && tipText != null) {
				if (GameState.loadingProgress > 1000.0F) {
					tipText.deactivate();
				}
				else {
					if (!tipText.active) {
						tipText.activate();
					}
					// Tips change at most once per second, and the timestamp lives in GameState
					// rather than in this window; the random index can pick the same tip again.
					if (System.currentTimeMillis() - GameState.lastTextChangeTime >= 1000) {
						GameState.lastTextChangeTime = System.currentTimeMillis();
						int i = (int) (Math.random() * TextConstants.getLoadingTexts().length);
						tipText.setTextOrBlank(TextConstants.getLoadingTexts()[i]);
					}
				}
			}
		}
		super.draw();
	}
	
	public void findControls() {
		progressBar = null;
		tipText = null;
		if (children != null) {
			for ( UIElement child : children ) {
				// Uses an exact class comparison, so subclasses of UIText or UIProgress are not
				// picked; if several children match, the last one wins.
				if (child.getClass().equals(UIText.class)) {
					tipText = (UIText) child;
				}
				if (child.getClass().equals(UIProgress.class)) {
					progressBar = (UIProgress) child;
					progressBar.setMaxProgress(1000.0F);
					UIImage blockImage = new UIImage(new PointF(0,0),"progress.png");
					blockImage.identifier = "Block";
					progressBar.deactivate();
				}
			}
		}
	}

	/**
	 * Requires findControls to have found a progress bar, since it leaves progressBar null
	 * otherwise.
	 */
	public void showProgress() {
		progressBar.activate();
	}
}
