/*
 * A sink that receives each log message with its level and tag.
 */
package com.elravo.gistat2.log;

/**
 * Receives the SDK's log messages; level is one of CustomLog's LL_ values.
 */
public interface CustomLogListener {
	void log(int level, String tag, String msg);
}
