package com.elravo.gistat2;

import android.content.Context;

import com.elravo.gistat2.log.CustomLog;
import com.elravo.helpers.IOHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This is a FIFO queue of request strings, with duplicates filtered through requestsSet and size
 * capped at maxElements.
 */
public class GIStatRequestStorage extends ConcurrentLinkedQueue<String> implements Serializable {
	
	private static final long serialVersionUID = 1056818628267199412L;
	static final String	TAG	= GIStatRequestStorage.class.getSimpleName();
	private CopyOnWriteArraySet<String> requestsSet = new CopyOnWriteArraySet<String>();
	Long maxElements = 500L;
	private GIStatRequestStorage() { }
	public GIStatRequestStorage(long maxElementsCount) {
		this.maxElements = maxElementsCount;
	}
	
	@Override
	public boolean add(String object) {
		boolean result = false;
		CustomLog.d(TAG, "CP1");
		// A string already queued is rejected, and the call returns false.
		if(requestsSet.add(object)) {
			CustomLog.d(TAG, "CP2");
			// When full, the oldest entry is dropped. With 500 stored, adding another evicts the
			// head and the size stays 500.
			if(this.size() >= maxElements) {
				requestsSet.remove(this.remove());
			}
			result = super.add(object);
			if(result) {
				CustomLog.d(TAG, "add request in storage, request = " + " " + object);
			}
		}
		return result;
	}

	/** A request that leaves the queue leaves the duplicate filter too, so it can be added again. */
	@Override
	public boolean remove(Object object) {
		requestsSet.remove(object);
		return super.remove(object);
	}

	/**
	 * loads data previously stored to disk
	 * @param file - file name
	 */
	public synchronized void load(Context ctx, String file) {
		CustomLog.d(TAG, "start loading requests, now we have " + this.size() + " requests...");
		GIStatRequestStorage loadingValue;
		try {
	        // Loaded entries go through add(), so the duplicate filter and the cap apply. They are
	        // queued after the entries already held.
	        loadingValue = (GIStatRequestStorage)IOHelper.loadObjectFromFile(ctx, file);
	        Iterator<String> it = loadingValue.iterator();
			while(it.hasNext()) {
				this.add(it.next());
			}
		}
		catch (FileNotFoundException e) {
			// A missing file is created from the current contents.
			this.save(ctx, file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		CustomLog.d(TAG, "after loading we have " + this.size() + " requests...");
	}

	/**
	 * saves data to the file
	 * @param file - file name
	 */
	public synchronized void save(Context context, String file) {
		CustomLog.d(TAG, "start save requests, we have " + this.size() + " requests...");
		try {
			IOHelper.saveObjectToFile(context, this, file, Context.MODE_PRIVATE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
