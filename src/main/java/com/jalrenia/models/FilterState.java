package com.jalrenia.models;

import java.io.Serializable;

/**
 * Keeps track of which filters have been selected, as a bitmask.
 *
 */
public class FilterState implements Serializable {

	private int bitmask = 0;

	/**
	 * Adds a {@link Filter} to current state.
	 *
	 * @param filterType - the filter to add
	 */
	public void addFilter(Filter filterType) {
		// Adding a filter twice has no further effect.
		bitmask |= filterType.getBitmaskValue();
	}

	/**
	 * Checks, whether a {@link Filter} has been selected.
	 *
	 * @param filterType - the filter to look for in the state
	 * @return - TRUE if present, FALSE if not
	 */
	public boolean hasFilter(Filter filterType) {
		// True only when every bit of the filter's value is set. Each value below is a single bit.
		return (bitmask & filterType.getBitmaskValue()) == filterType.getBitmaskValue();
	}

	/**
	 * Removes all filters from the current state.
	 */
	public void clear() {
		bitmask = 0;
	}

	/**
	 * Marks all filters as selected.
	 */
	public void selectAll() {
		// -1 sets all 32 bits, so hasFilter returns true for every filter.
		bitmask = -1;
	}

	/**
	 * Enum of available filters to handle.
	 */
	public enum Filter {
		/**
		 * Each value must be a distinct single bit, at most 1 << 31, to fit in the int mask. For
		 * example, CURRENCY is 1 << 10 = 1024.
		 */
		ORDER_TYPE(1),
		TOP_OPTIONS(1 << 1),
		DISTANCE(1 << 2),
		PRICE(1 << 3),
		CITY(1 << 4),
		POI(1 << 5),
		ROOM_TYPE(1 << 6),
		DATE(1 << 7),
		CATEGORY(1 << 8),
		OVERALL_LIKING(1 << 9),
		CURRENCY(1 << 10);

		private final int bitmaskValue;

		Filter(final int bitmaskValue) {
			this.bitmaskValue = bitmaskValue;
		}

		public int getBitmaskValue() {
			return bitmaskValue;
		}
	}
}
