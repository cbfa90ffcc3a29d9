package com.solvadex.game.event;

import android.os.Environment;

import com.solvadex.game.data.GameState;
import com.solvadex.game.serializers.MyInput;
import com.esotericsoftware.kryo.Kryo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Thread that runs due events from EventQueue in time order and waits on the queue's monitor
 * between them.
 */
public class GameWorker extends Thread {

	private EventQueue queue = null;

	private boolean stopped = false;

	// wait timeout used when there is no event to process
	private static long idleWaitMs = 1000;

	public GameWorker() {
		super();
		queue = EventQueue.getInstance();
	}

	/**
	 * Restores the event queue from a save file.
	 * 
	 * @param kryo
	 *            - Kryo instance
	 * @param input
	 *            - Formatted stream, which is used for reading of primary data
	 * @param isPrimary
	 *            - Flag of primary data
	 */
	public GameWorker(Kryo kryo, MyInput input, boolean isPrimary) {
		super();
		queue = EventQueue.readInstance(kryo, input, isPrimary);
	}

	/** Ends the loop: the worker wakes from its wait and stops. */
	public void shutdown() {
		stopped = true;
		synchronized (queue) {
			queue.notifyAll();
		}
	}

	/**
	 * GameState.isSaveBusy is true while an event runs and while it is queued again. Exceptions
	 * from execute are printed and swallowed, so repeat scheduling still happens after a failure.
	 */
	private void processEvent(GameEvent event) {
		if (event == null)
			return;
		GameState.isSaveBusy = true;
		if (!event.suspended) {			
			try {
				event.execute();
			} catch (Exception ex) {
				String errorStack = formatStackTrace(ex.getStackTrace());
				ex.printStackTrace();
			}
			
			if (event.repeatCount == -1) {
				// The repeat is timed from the end of this run. With a 60000 ms timeout and a run
				// ending at T, the next run is due at T + 60000.
				event.eventTime = System.currentTimeMillis() + event.repeatTimeout;
				queue.enqueue(event);
			} else if (event.repeatCount > 0) {
				event.repeatCount--;
				event.eventTime = System.currentTimeMillis() + event.repeatTimeout;
				queue.enqueue(event);
			}
		}
		GameState.isSaveBusy = false;
	}

	/**
	 * Appends one line per stack frame to ErrorLog.txt in a "fairydale" folder on external
	 * storage, creating the folder and file if needed.
	 */
	private void writeErrorLog(StackTraceElement[] stack) {
		File fairyDir = new File(Environment.getExternalStorageDirectory() + File.separator + "fairydale" + File.separator);
	    if(!fairyDir.exists()) fairyDir.mkdirs();
		File configFile = new File(fairyDir, "ErrorLog.txt");
		if (!configFile.exists()) {
			try {
				configFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(configFile, true);
			for (StackTraceElement errItem:stack) {
				fos.write((errItem.getFileName() + ": " + errItem.getLineNumber()+ ": " + errItem.getMethodName()+ ": " + errItem.getClassName() + ": ").getBytes());
				fos.write("\r\n".getBytes());
			}
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One CRLF-ended line per frame, formatted as "file: line: method: class: ".
	 */
	private String formatStackTrace(StackTraceElement[] stack) {
		String errorText = "";
		for (StackTraceElement errItem:stack) {
			errorText += errItem.getFileName() + ": " + errItem.getLineNumber()+ ": " + errItem.getMethodName()+ ": " + errItem.getClassName() + ": " + "\r\n";
		}
		return errorText;
	}
	
	@Override
	public void run() {
		while (!stopped) {
			long nextEventTime = queue.getNextTime();
			// Draining stops while a save is in progress. Due events stay queued until it ends.
			while (nextEventTime != 0 && nextEventTime <= System.currentTimeMillis() && !GameState.isSavingInProgress) {
				GameEvent next = queue.removeNext();
				if (next != null) {
					if (next.eventTime == nextEventTime) {
						processEvent(next);
					} else {
						// we took wrong event (some other entered the queue,
						// with smaller time than ours).
						// Let's put event into the queue and continue the
						// loop. queue.next is already equal to next event
						queue.enqueue(next);
					}
				}
				nextEventTime = queue.getNextTime();
			}
			if(nextEventTime == 0 || GameState.isSavingInProgress)
			{
				// no nearest events or saving in progress - wait until
				// the queue is notified about a new event or the idle timeout passes
				try {
					synchronized (queue) {
						// enqueue's notify ends this wait early when an event arrives. Otherwise
						// the queue is checked again after idleWaitMs.
						queue.wait(idleWaitMs);
					}
				} catch (InterruptedException ex) {
					String errorStack = formatStackTrace(ex.getStackTrace());
					ex.printStackTrace();
				}				
			}
			else {
				// wait until the next event is due; if it is already due, wait only a short moment
				long delay = nextEventTime - System.currentTimeMillis();
				if (delay > 0) {
					try {
						synchronized (queue) {
							queue.wait(delay);
						}
					} catch (InterruptedException ex) {
						String errorStack = formatStackTrace(ex.getStackTrace());
						ex.printStackTrace();
					}
				} else {
					try {
						synchronized (queue) {
							// The 5 ms wait keeps the loop from spinning at full speed.
							queue.wait(5);
						}
					} catch (InterruptedException ex) {
						String errorStack = formatStackTrace(ex.getStackTrace());
						ex.printStackTrace();
					}
				}
			}
		}
	}
}
