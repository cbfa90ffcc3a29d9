/*
 * Timing state machine for one periodic exchange channel, saved with Java serialization. All waits
 * come from the period, with a floor of ten seconds. A caller polls shouldExecute, which moves a
 * waiting schedule to EXECUTING once its current wait has passed since lastUpdateMs, and then
 * reports the outcome through setState, which picks the next wait, counts retries and counts down
 * remainingCount. Times come from SystemClock.elapsedRealtime, which counts from boot.
 */
package com.solvadex.services.exchange;

import android.os.SystemClock;

import java.io.Serializable;

class ExchangeSchedule implements Serializable{
	private static final long MIN_WAIT = 10000L;
	private static final float MIN_WAIT_FACTOR = 0.1f;

	private static final float OK_WAIT_FACTOR = 1.0f;
	private static final float QUICK_WAIT_FACTOR = 0.2f;
	private static final float TRY_LATER_FACTOR = 0.2f;

	ExchangeState state = ExchangeState.BEGIN;
	long period;
	long minWait; //  period * 0.1f, but no less, than MIN_WAIT
	long quickWait; // period * 0.2f, but no less than MIN_WAIT
	long tryLaterWait; // period * 0.2f, but no less, than MIN_WAIT
	long okWait; // period, but no less than MIN_WAIT
	String key = "";
	long lastUpdateMs;
	int remainingCount;
	int maxRetries;
	long currentWait;
	int retryCount;
	
	
	/**
	 * Example: a period of 3600000 ms gives minWait 360000, okWait 3600000, and quickWait and
	 * tryLaterWait 720000; a period of 50000 gives minWait 5000, raised to the 10000 floor. The
	 * first run is due minWait after construction.
	 */
	ExchangeSchedule(int cnt, int maxRetries, long period, String key){
		this.key = key;
		this.period = period;
		this.lastUpdateMs = SystemClock.elapsedRealtime();
		this.remainingCount = cnt;
		this.maxRetries = maxRetries;
		
		this.minWait = (long)(this.period * MIN_WAIT_FACTOR);
		if (this.minWait < MIN_WAIT){
			minWait = MIN_WAIT;
		}

		this.okWait = (long)(this.period * OK_WAIT_FACTOR);
		if (this.okWait < MIN_WAIT){
			this.okWait = MIN_WAIT;
		}

		this.quickWait = (long)(this.period * QUICK_WAIT_FACTOR);
		if (this.quickWait < MIN_WAIT){
			this.quickWait = MIN_WAIT;
		}

		this.tryLaterWait = (long)(this.period * TRY_LATER_FACTOR);
		if (this.tryLaterWait < MIN_WAIT){
			this.tryLaterWait = MIN_WAIT;
		}
		
		this.state = ExchangeState.WAIT_START;
		this.currentWait = this.minWait;
		this.retryCount = 0;
	}

	
	/**
	 * Recomputes only the derived waits; currentWait, the state and retryCount keep their values
	 * until the next setState.
	 */
	void setPeriod(long period){
		this.period = period;
		this.minWait = (long)(this.period * MIN_WAIT_FACTOR);
		if (this.minWait < MIN_WAIT){
			minWait = MIN_WAIT;
		}

		this.okWait = (long)(this.period * OK_WAIT_FACTOR);
		if (this.okWait < MIN_WAIT){
			this.okWait = MIN_WAIT;
		}

		this.quickWait = (long)(this.period * QUICK_WAIT_FACTOR);
		if (this.quickWait < MIN_WAIT){
			this.quickWait = MIN_WAIT;
		}

		this.tryLaterWait = (long)(this.period * TRY_LATER_FACTOR);
		if (this.tryLaterWait < MIN_WAIT){
			this.tryLaterWait = MIN_WAIT;
		}

	}

	void setState(ExchangeState toState){
		// Outcomes are taken only while EXECUTING; in any other state the call has no effect.
		if (state == ExchangeState.EXECUTING){
			state = toState;
			lastUpdateMs = SystemClock.elapsedRealtime();
			
			switch (toState){
				case OK_WAIT:
					retryCount = 0;
					currentWait = okWait;
					remainingCount--;
					if (remainingCount == 0){
						state = ExchangeState.END;
					}
					break;
				case BAD_WAIT:
					remainingCount--;
					if (remainingCount == 0){
						state = ExchangeState.END;
					}
					retryCount++;
					// Doubles the wait in use, e.g. with period 3600000 starting from minWait
					// 360000: 720000, 1440000, 2880000, 5760000, then 11520000 exceeds 10800000
					// (three periods) and the schedule falls back to OK_WAIT with okWait.
					currentWait *= 2;
					if ((state != ExchangeState.END) && ((retryCount > maxRetries) || (currentWait > (3 * period)))){
						// retryCount is reset only by a reported OK_WAIT, so after this fallback
						// the next failure exceeds the limit again at once.
						state = ExchangeState.OK_WAIT;
						currentWait = okWait;
					}
					break;
				case TRY_LATER_WAIT:
					currentWait = tryLaterWait;
					remainingCount--;
					if (remainingCount == 0){
						state = ExchangeState.END;
					}
					retryCount++;
					// Grows linearly: with tryLaterWait 720000 and period 3600000 the waits run
					// from 720000 to 3600000 for retries one to five, and the sixth retry exceeds
					// maxRetries 5 and falls back to OK_WAIT.
					currentWait = tryLaterWait * retryCount;
					if ((state != ExchangeState.END) && ((retryCount > maxRetries) || (currentWait > (2 * period)))){
						state = ExchangeState.OK_WAIT;
						currentWait = okWait;
					}
					break;
				default:
					
			}
		}
	}

	boolean isFresh(){
		long cur = SystemClock.elapsedRealtime();
		// elapsedRealtime restarts at boot, so a saved lastUpdateMs from before a reboot gives a
		// negative difference; that, or a gap of more than three periods, makes the schedule
		// stale.
		return ((cur - lastUpdateMs) >=0 ) && ((cur - lastUpdateMs) <= (3 * period));
	}

	boolean shouldExecute(){
		boolean result = false;
		ExchangeState oldState = state;
		long cur = SystemClock.elapsedRealtime();
		switch (state){
			// BEGIN only restarts the clock and does not run on the same call.
			case BEGIN:
				lastUpdateMs = cur;
				state = ExchangeState.WAIT_START;
				currentWait = minWait;
				break;
			case WAIT_START:
				if ((cur - lastUpdateMs) > currentWait){
					result = true;
					state = ExchangeState.EXECUTING;
				}
				break;
			// Runs at once without checking any wait.
			case BEFORE_EXECUTING:
				result = true;
				state = ExchangeState.EXECUTING;
				break;
			case OK_WAIT:
				if ((cur - lastUpdateMs) > currentWait){
					result = true;
					state = ExchangeState.EXECUTING;
				}
				break;
			case BAD_WAIT:
				if ((cur - lastUpdateMs) > currentWait){
					result = true;
					state = ExchangeState.EXECUTING;
				}
				break;
			case TRY_LATER_WAIT:
				if ((cur - lastUpdateMs) > currentWait){
					result = true;
					state = ExchangeState.EXECUTING;
				}
				break;
			// EXECUTING, LOOP and END fall here and return false, so an ended schedule is not run
			// again by this method.
			default:
				result = false;
		}//switch
		return result;
	}
}
