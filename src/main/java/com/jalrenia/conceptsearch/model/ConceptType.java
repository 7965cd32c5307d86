/*
 * Maps concept kinds to drawable icon resources. convertTo derives one kind from a Type and
 * Subtype pair, and falls back to UNKNOWN. The nested Type and Subtype enums give each constant a
 * number and a lowercase name; Gson uses that name through SerializedName, and the parse methods
 * look up either one.
 */
package com.jalrenia.conceptsearch.model;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.jalrenia.youzhan.R;

public enum ConceptType {
	CONCEPT(R.drawable.ic_concept_mini),
	DESTINATION(R.drawable.ic_destination_mini),
	AIRPORT(R.drawable.ic_airport_mini),
	ATTRACTION(R.drawable.ic_attraction_mini),
	HOTEL(R.drawable.ic_hotel_mini),
	UNKNOWN(R.drawable.ic_destination_mini);

	private final int mResource;

	ConceptType(int resource) {
		mResource = resource;
	}

	public int getResource() {
		return mResource;
	}

	// The subtype decides first; the type is only used when the subtype gives no match
	public static ConceptType convertTo(Type type, Subtype subtype) {
		ConceptType result = ConceptType.UNKNOWN;
		if (subtype != null) {
			switch (subtype) {
				case AIRPORT:
					result = AIRPORT;
					break;
				case ATTRACTION:
					result = ATTRACTION;
					break;
				case HOTEL:
					result = HOTEL;
					break;
			}
		}

		// For example, PATH with CURRENT_LOCATION matches no subtype case and becomes DESTINATION.
		// ITEM with HOTEL becomes HOTEL. DYNAMIC, POLYGON or ITEM without a matching subtype, or
		// two nulls, stay UNKNOWN.
		if (result == ConceptType.UNKNOWN && type != null) {
			switch (type) {
				case CONCEPT:
					result = CONCEPT;
					break;
				case PATH:
					result = DESTINATION;
					break;
			}
		}

		return result;
	}

	public enum Type {
		@SerializedName("concept") CONCEPT(0, "concept"),
		@SerializedName("dynamic") DYNAMIC(1, "dynamic"),
		@SerializedName("path") PATH(2, "path"),
		@SerializedName("polygon") POLYGON(3, "polygon"),
		@SerializedName("item") ITEM(4, "item");

		private final int mValue;
		private final String mName;

		public int getValue() {
			return mValue;
		}

		public String getName() {
			return mName;
		}

		public static Type parse(int value) {
			// Returns the first constant whose number matches. An unmatched value, such as 9,
			// leaves findFirst empty, and get then throws instead of returning null.
			return Stream.of(values()).filter(type -> type.getValue() == value).findFirst().get();
		}

		public static Type parse(String name) {
			// The name match is exact and case-sensitive, so "Path" or null matches nothing, and
			// get throws.
			return Stream.of(values()).filter(type -> type.getName().equals(name)).findFirst().get();
		}

		Type(int value, String name) {
			mValue = value;
			mName = name;
		}
	}

	public enum Subtype {
		@SerializedName("airport") AIRPORT(0, "airport"),
		@SerializedName("attraction") ATTRACTION(1, "attraction"),
		@SerializedName("hotel") HOTEL(2, "hotel"),
		@SerializedName("current_location") CURRENT_LOCATION(3, "current_location");

		private final int mValue;
		private final String mName;

		public int getValue() {
			return mValue;
		}

		public String getName() {
			return mName;
		}

		public static Subtype parse(int value) {
			// Like Type.parse, any number outside 0 to 3 throws instead of returning null.
			return Stream.of(values()).filter(subtype -> subtype.getValue() == value).findFirst().get();
		}

		public static Subtype parse(String name) {
			return Stream.of(values()).filter(subtype -> subtype.getName().equals(name)).findFirst().get();
		}

		Subtype(int value, String name) {
			mValue = value;
			mName = name;
		}
	}
}
