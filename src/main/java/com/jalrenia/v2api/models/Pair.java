/*
 * Immutable holder of two values whose equals and hashCode compare both parts, so it can serve as
 * a map or set key.
 */
package com.jalrenia.v2api.models;

public class Pair <A, B> {

	public final A first;
	public final B second;

	public Pair (A first, B second)
	{
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof Pair)
		{
			Pair o = (Pair) other;

			// Two nulls count as equal, and a null never equals a non-null.
			return ((this.first == o.first || (this.first != null && o.first != null && this.first.equals(o.first)))
				&& (this.second == o.second || (this.second != null && o.second != null && this.second.equals(o.second))));
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		int h = (first == null) ? 0 : first.hashCode();
		// For example, first "a" (hash 97) and second null give 31*97 = 3007.
		return 31 * h + ((second == null) ? 0 : second.hashCode());
	}

	@Override
	public String toString()
	{
		return "(" + first + ", " + second + ")";
	}
}
