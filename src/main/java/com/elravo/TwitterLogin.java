/*
 * Runs the Twitter sign-in inside onCreate and finishes at once, so the caller receives RESULT_OK
 * or RESULT_CANCELED straight from signIn's boolean.
 */
package com.elravo;

import android.app.Activity;
import android.os.Bundle;

import standin.TwitterClient;

/**
 * The Twitter sign-in (started for result with request code 1): it ends with RESULT_OK once the
 * player has signed in to Twitter, else cancelled; RunGame hands the result to TwitterHelper.
 */
public class TwitterLogin extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(TwitterClient.signIn() ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
