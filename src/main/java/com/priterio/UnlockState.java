/*
 * Three states that getState reports around one purchase SMS.
 */
package com.priterio;

/**
 * State of the purchase SMS that ScreenStateMonitor sends: DONE once sent, RUNNING while it waits
 * for the answer, TIMEOUT when sending failed.
 */
public enum UnlockState {
	DONE, RUNNING, TIMEOUT
}
