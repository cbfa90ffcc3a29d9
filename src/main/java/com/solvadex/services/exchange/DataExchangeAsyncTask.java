/*
 * Runs a data-exchange job's server sync on an AsyncTask background thread.
 */
package com.solvadex.services.exchange;

import android.os.AsyncTask;

class DataExchangeAsyncTask extends AsyncTask<Boolean, Void, Void> {
	final DataExchangeJob job;
	DataExchangeAsyncTask(DataExchangeJob job){
		this.job = job;
	}
	@Override
	protected Void doInBackground(Boolean... params) {
		// Only the first execute argument is used; calling execute with no arguments makes params
		// empty and throws here.
		job.syncWithServer(params[0]);
		return null;
	}
}
