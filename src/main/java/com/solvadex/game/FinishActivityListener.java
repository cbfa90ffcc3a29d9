/*
 * Click handler shown after verification fails; a click finishes the Run activity that owns the
 * verifying task.
 */
package com.solvadex.game;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {

    final ExpansionFileVerifier task;

    FinishActivityListener(ExpansionFileVerifier task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.activity.finish();
    }
}
