/*
 * Declares a single-method callback interface whose implementers receive an untyped event object.
 */
package com.core.util;

public interface TimerListener {
	void TimerEvent(Object event);
}
