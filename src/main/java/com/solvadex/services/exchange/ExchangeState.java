/*
 * States a schedule passes through while waiting, running and finishing.
 */
package com.solvadex.services.exchange;

enum ExchangeState{
	 BEGIN, WAIT_START, BEFORE_EXECUTING, EXECUTING, OK_WAIT, BAD_WAIT, TRY_LATER_WAIT, LOOP, END;
}
