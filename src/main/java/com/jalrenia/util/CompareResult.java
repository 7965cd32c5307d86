package com.jalrenia.util;

/**
 * Result of a comparison. The comparext is supposed to be in the same order as
 * the baseValue.
 */
public class CompareResult {

	/**
	 * More then baseValue.
	 */
    public static final int ORDER_DESCENDING = 1;

	/**
	 * (Almost) same as baseValue.
	 */
    public static final int ORDER_SAME = 0;

	/**
	 * Less then baseValue.
	 */
    public static final int ORDER_ASCENDING = -1;

}
