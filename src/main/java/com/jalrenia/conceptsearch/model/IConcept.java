/*
 * The common item type for concept lists: anything that is Serializable and has a possibly null
 * title.
 */
package com.jalrenia.conceptsearch.model;

import java.io.Serializable;

public interface IConcept extends Serializable {
	String getTitle();
}
