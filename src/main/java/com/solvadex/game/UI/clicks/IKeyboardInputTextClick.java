/*
 * Opens the soft keyboard to edit a UIText through the shared RunGame.inputField. It stores the
 * field in ControlHelper.sharedText, toggles the keyboard, and sets or clears a length limit. It
 * then makes the input a single text line with a Done action, shows it, and preloads it with the
 * field's current text. When the click was built with a null field, the input is preloaded with a
 * support message containing the support id and fully selected.
 */
package com.solvadex.game.UI.clicks;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.solvadex.game.RunGame;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIText;
import com.elravo.StatisticHelper;

/**
 * Click to activate keyboard input
 *
 */
public class IKeyboardInputTextClick implements Click
{
    /**
     * Activated input text field
     */
    private UIText textField;


    /**
     * Creates the click for the given field
     * @param textField field to edit
     */
    public IKeyboardInputTextClick( UIText textField )
    {
        this.textField = textField;
    }
    
    /**
     * The default of -1 means no limit; any value of 0 or below clears the filters.
     */
    private int maxLength = -1;
    public IKeyboardInputTextClick( UIText textField, int maxLength )
    {
    	this.textField = textField;
    	this.maxLength = maxLength;
    }

    @Override
    public ClickResult execute()
    {
        // store
        ControlHelper.sharedText = textField;

        InputMethodManager mgr = (InputMethodManager) SurfaceView.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(0, 0);
        
        // For example, a maxLength of 12 installs one LengthFilter that caps input at 12
        // characters. Otherwise an empty filter array removes any limit left on the shared field
        // by an earlier click.
        if (maxLength > 0) {
        	InputFilter.LengthFilter filterLength =
            new InputFilter.LengthFilter(maxLength);
	        InputFilter[] filters = new InputFilter[1];
	        filters[0] = filterLength;
	        RunGame.inputField.setFilters( filters);
        } else {
        	InputFilter[] filters = new InputFilter[0];
	        RunGame.inputField.setFilters( filters);
        }
        
        RunGame.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
        
        RunGame.inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        
        
        RunGame.inputField.setVisibility(View.VISIBLE);
        // sharedText was just set to textField, so this test effectively checks whether the click
        // was built with a null field.
        if(ControlHelper.sharedText!=null)
        {
            RunGame.inputField.setText(ControlHelper.sharedText.getText());

        }
        else
        {
            RunGame.inputField.setText(String.format(TextConstants.getSupportMessageFormat(), "http://support.example/help",StatisticHelper.Vars.supportId));
            // Selecting all the preloaded support text lets the user replace it with the first
            // keystroke.
            RunGame.inputField.selectAll();
        }

        return ClickResult.OK;
    }

}
