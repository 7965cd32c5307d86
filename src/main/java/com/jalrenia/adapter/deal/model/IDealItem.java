/*
 * Common type for the deal entries, so one collection can hold titles and dividers and be
 * serialized.
 */
package com.jalrenia.adapter.deal.model;

import java.io.Serializable;

public interface IDealItem extends Serializable {
}
