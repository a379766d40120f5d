/*
 * Single-method interface for a check whose answer is read through isSatisfied.
 */
package com.garretra.middletier.ui;

public interface Condition {
	
	boolean isSatisfied();

}
