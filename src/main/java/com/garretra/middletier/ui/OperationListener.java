/*
 * Declares only the two bracket callbacks. The caller decides when they are called and on which
 * thread.
 */
package com.garretra.middletier.ui;

/**
 * Callbacks that bracket a long operation: one when it starts, one when it finishes.
 */
public interface OperationListener {

	void onOperationStarted();

	void onOperationFinished();
}
