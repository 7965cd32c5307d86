/*
 * Marks a divider entry among the deal items; it carries no data.
 */
package com.jalrenia.adapter.deal.model;

public class DealDivider implements IDealItem {
}
