/*
 * Describes one selectable filter option mapped by Gson, with a fixed id and name and a mutable
 * count string. Equality and hashing use fieldId alone.
 */
package com.jalrenia.models;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.regionsearch.hoteltags.HotelTag;

import java.io.Serializable;

public class AdvancedFilterField implements Serializable {
	@SerializedName("fieldId")
	public final String fieldId;
	@SerializedName("name")
	public final String name;
	@SerializedName("count")
	public String count;

	public AdvancedFilterField(String fieldId, String name, String count) {
		this.fieldId = fieldId;
		this.name = name;
		this.count = count;
	}

	public static AdvancedFilterField fromHotelTag(HotelTag hotelTag, String name) {
		// The tag's count is turned into text: for example, 42 becomes "42".
		return new AdvancedFilterField(hotelTag.getId(), name, String.valueOf(hotelTag.getCount()));
	}

    /**
     * The count is kept as text, so zeroing stores the string "0" rather than a number.
     */
    public void resetCount() {
        this.count = "0";
    }

    @Override
    public boolean equals(Object o) {
        return this == o || !(o == null || getClass() != o.getClass()) && this.fieldId.equals(((AdvancedFilterField) o).fieldId);
    }

    @Override
    public int hashCode() {
        return this.fieldId.hashCode();
    }
}
