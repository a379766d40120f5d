/*
 * Writes one GIF stream across several calls. The first addFrame writes the header; each frame
 * then gets a control extension, an image descriptor and LZW data, and finish writes the trailer.
 * Calls must follow that order, with finish last, and out is neither closed nor owned here. Pixels
 * map to the palette by bit masks. compress then feeds writeCode, writeByte and flushBlock, which
 * pack codes least-significant bit first into data sub-blocks of at most 255 bytes.
 */
package com.garretra.silentcamera;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Writes an animated GIF89a that loops forever. All frames share one fixed 256-colour palette,
 * RGB 3-3-2 (8 levels of red and green, 4 of blue); each pixel takes the nearest-below entry,
 * without dithering, and each frame is LZW-compressed. Android has no GIF encoder of its own.
 */
class GifEncoder {
	private final OutputStream out;
	/** Frame delay in 1/100 s. */
	private final int delay;
	private boolean started = false;

	/**
	 * Bit-packing state shared by compress and writeCode: pending bits, how many of them are
	 * pending, and the current code width.
	 */
	private int bitBuffer, bitCount, codeSize;
	private final byte[] block = new byte[255];
	/**
	 * Number of bytes in block still waiting to be written. flushBlock sets it back to 0.
	 */
	private int blockSize;

	GifEncoder(OutputStream out, int delay) {
		this.out = out;
		this.delay = delay;
	}

	/** The first frame's size is the size of the whole animation. */
	void addFrame(Bitmap bitmap) throws IOException {
		// A frame whose size differs from the first is still written at 0,0, with its own size in
		// the descriptor.
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		if (!started) {
			writeHeader(width, height);
			started = true;
		}
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		byte[] indices = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			// Keeps the top 3 bits of red, the top 3 of green and the top 2 of blue, as bits 7-5,
			// 4-2 and 1-0. Example: 0xFF8040 gives 0xE0 | 0x10 | 0x01 = 0xF1. Alpha is ignored.
			indices[i] = (byte) (((c >> 16) & 0xE0) | ((c >> 11) & 0x1C) | ((c >> 6) & 0x03));
		}
		// graphic control extension: no disposal, no transparency, the frame delay
		out.write(new byte[] { 0x21, (byte) 0xF9, 4, 0, (byte) delay, (byte) (delay >> 8), 0, 0 });
		// image descriptor at 0,0, no local palette
		out.write(0x2C);
		writeShort(0);
		writeShort(0);
		writeShort(width);
		writeShort(height);
		// Packed field 0 means no local palette and no interlacing, so the global palette applies.
		out.write(0);
		compress(indices);
	}

	void finish() throws IOException {
		out.write(0x3B);
		out.flush();
	}

	private void writeHeader(int width, int height) throws IOException {
		out.write("GIF89a".getBytes("US-ASCII"));
		writeShort(width);
		writeShort(height);
		// global palette of 256 entries, 8 bits per primary
		out.write(0xF7);
		out.write(0);
		out.write(0);
		for (int i = 0; i < 256; i++) {
			// Spreads each level over 0..255. Example: i = 0xF1 gives red 7*255/7 = 255, green
			// 4*255/7 = 145 and blue 1*255/3 = 85, matching the index built in addFrame.
			out.write(((i >> 5) & 7) * 255 / 7);
			out.write(((i >> 2) & 7) * 255 / 7);
			out.write((i & 3) * 255 / 3);
		}
		// NETSCAPE2.0 extension: loop forever
		out.write(new byte[] { 0x21, (byte) 0xFF, 11 });
		out.write("NETSCAPE2.0".getBytes("US-ASCII"));
		// A 3-byte sub-block: id 1, then a little-endian loop count of 0, then the 0 terminator.
		out.write(new byte[] { 3, 1, 0, 0, 0 });
	}

	private void writeShort(int value) throws IOException {
		out.write(value & 0xFF);
		out.write((value >> 8) & 0xFF);
	}

	/**
	 * LZW with 8-bit roots: codes start 9 bits wide and grow to 12; when the table is full a clear
	 * code starts it anew. The width grows right after the code that fills a width is written,
	 * one step ahead of the table entry, as decoders expect.
	 */
	private void compress(byte[] indices) throws IOException {
		final int clearCode = 256, endCode = 257;
		// Minimum code size 8 matches the 256-entry palette, which puts the clear code at 256 and
		// the end code at 257.
		out.write(8);
		HashMap<Integer, Integer> table = new HashMap<Integer, Integer>();
		codeSize = 9;
		int next = endCode + 1;
		writeCode(clearCode);
		// Needs at least one pixel. An empty frame throws here.
		int prefix = indices[0] & 0xFF;
		for (int i = 1; i < indices.length; i++) {
			int pixel = indices[i] & 0xFF;
			// The key puts the prefix code, at most 4095, above the 8-bit pixel, so each
			// prefix-and-pixel pair has exactly one key.
			Integer code = table.get((prefix << 8) | pixel);
			if (code != null) {
				prefix = code;
				continue;
			}
			writeCode(prefix);
			// Example: once entry 511 exists, next is 512, so the next code written raises the
			// width from 9 to 10 before entry 512 is stored.
			if (next > (1 << codeSize) - 1 && codeSize < 12) {
				codeSize++;
			}
			if (next < 4096) {
				table.put((prefix << 8) | pixel, next++);
			} else {
				writeCode(clearCode);
				table.clear();
				next = endCode + 1;
				codeSize = 9;
			}
			// The unmatched pixel starts the next string.
			prefix = pixel;
		}
		writeCode(prefix);
		// The same width step as in the loop, so the end code is written at the width a decoder
		// expects after the last entry.
		if (next > (1 << codeSize) - 1 && codeSize < 12) {
			codeSize++;
		}
		writeCode(endCode);
		if (bitCount > 0) {
			// Pads the last partial byte with zero bits.
			writeByte(bitBuffer & 0xFF);
		}
		// Reset so the next frame starts byte-aligned.
		bitBuffer = 0;
		bitCount = 0;
		flushBlock();
		// block terminator
		out.write(0);
	}

	private void writeCode(int code) throws IOException {
		// bitBuffer holds at most 7 leftover bits plus one 12-bit code, which fits in an int.
		bitBuffer |= code << bitCount;
		bitCount += codeSize;
		while (bitCount >= 8) {
			writeByte(bitBuffer & 0xFF);
			bitBuffer >>>= 8;
			bitCount -= 8;
		}
	}

	private void writeByte(int b) throws IOException {
		block[blockSize++] = (byte) b;
		// 255 is the largest GIF data sub-block, because its length must fit in the one-byte
		// prefix.
		if (blockSize == block.length) {
			flushBlock();
		}
	}

	private void flushBlock() throws IOException {
		if (blockSize > 0) {
			out.write(blockSize);
			out.write(block, 0, blockSize);
			blockSize = 0;
		}
	}
}
