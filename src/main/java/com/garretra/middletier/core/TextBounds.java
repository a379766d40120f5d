/*
 * Immutable width and height pair. Both values are set once in the constructor and only read
 * afterwards through the two getters.
 */
package com.garretra.middletier.core;

/**
 * Width and height of a measured text, as BitmapUtils.getTextBounds gives them. An empty text
 * measures 0 by 0.
 */
public class TextBounds {
	private final int width;
	private final int height;

	public TextBounds(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
