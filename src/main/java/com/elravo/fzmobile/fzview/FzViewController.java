/*
 * Base for controllers that each drive one web view inside an FzView: subclasses supply the layout
 * id, and getWebView looks that view up in the FzView on each call rather than holding it.
 */
package com.elravo.fzmobile.fzview;

import android.annotation.TargetApi;
import android.os.Build;

import com.elravo.fzmobile.webview.JSWebView;

public abstract class FzViewController
{
	private final FzView fzView;
	
	public FzViewController(FzView fzView)
	{
		if (fzView == null) throw new NullPointerException("fzView must not be null");
		this.fzView = fzView;
	}
	
	protected FzView getFzView()
	{
		return fzView;
	}
	
	JSWebView getWebView()
	{
		return (JSWebView) fzView.findViewById(getWebViewId());
	}
	
    protected abstract int getWebViewId();

    /**
     * Handles a back press; returns false when this controller does not take it.
     */
    public abstract boolean onBackPressed();
    
    @TargetApi(11)
    protected void pauseWebView()
    {
    	// On API levels below 11 pausing is skipped, and resumeWebView below matches.
    	if (Build.VERSION.SDK_INT >= 11) getWebView().onPause();
    }
    
    @TargetApi(11)
    protected void resumeWebView()
    {
    	if (Build.VERSION.SDK_INT >= 11) getWebView().onResume();
    }
	
}
