package com.jalrenia.maps.utils;

import org.osmdroid.util.BoundingBoxE6;

/**
 * Helper class for {@link BoundingBoxE6}.
 */
public class BoundingBoxE6Utils {

    /**
     * Checks whether or not a provided {@link BoundingBoxE6} is {@code null} or <em>empty</em>.
     * Empty means that one of its two pairs of bounds consists of zeros only, so the bounding box
     * is something like a square with side length 0.
     *
     * @param target    Bounding box to be checked for emptiness
     * @return          <ul>
     *                      <li>{@code true}: If bounding box is {@code null} or <em>empty</em>
     *                      </li>
     *                      <li>{@code false}: If bounding box is <em>not</em> empty
     *                      </li>
     *                  </ul>
     */
    public static boolean isEmpty(BoundingBoxE6 target) {
        // The null check must come first: the short-circuit keeps the accessors from being called
        // on null. A single all-zero pair is enough to count as empty.
        return target == null
                || (target.getLatSouthE6() == 0 && target.getLatNorthE6() == 0)
                || (target.getLonEastE6() == 0 && target.getLonWestE6() == 0);
    }

}
