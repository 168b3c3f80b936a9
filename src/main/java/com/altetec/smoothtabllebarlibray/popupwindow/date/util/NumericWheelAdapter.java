/*
 * Supplies a wheel with the consecutive integers from minValue to maxValue as strings, each passed
 * through the optional String.format pattern.
 */
package com.altetec.smoothtabllebarlibray.popupwindow.date.util;

/**
 * Numeric Wheel adapter: the values min..max, optionally formatted (e.g. "%02d").
 */
public class NumericWheelAdapter implements WheelAdapter {

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// Index 0 is minValue: for 1..12 with "%02d", index 0 gives "01" and index 11 gives
			// "12"; out-of-range indexes return null.
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// The count is inclusive; if maxValue is below minValue it is 0 or negative, so getItem
		// returns null for every index.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int maxLen = Integer.toString(max).length();
		// One extra place for the minus sign: for -5..120 the larger magnitude 120 has 3 digits,
		// so the result is 4.
		if (minValue < 0) {
			maxLen++;
		}
		return maxLen;
	}
}
