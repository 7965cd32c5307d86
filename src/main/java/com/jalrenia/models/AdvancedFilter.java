/*
 * Holds a filter group as a Gson-mapped value: a group id, its fields, a name and a type. Copies
 * come from the copy constructor or withFields. Two filters are equal whenever their group ids are
 * equal, whatever fields they hold.
 */
package com.jalrenia.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdvancedFilter implements Serializable {

	@SerializedName("groupId")
	public Integer groupId;
	@SerializedName("fields")
	public List<AdvancedFilterField> fields;
	@SerializedName("name")
	public String name;
	@SerializedName("type")
	public String type;

	private AdvancedFilter() {
	}

	public AdvancedFilter(Integer groupId, List<AdvancedFilterField> fields, String name, String type) {
		this.groupId = groupId;
		this.fields = fields;
		this.name = name;
		this.type = type;
	}

	public AdvancedFilter(AdvancedFilter origin) {
        this.groupId = origin.groupId;
        // Copies the list but shares the AdvancedFilterField elements. Adding or removing fields
        // on the copy leaves the origin alone, while resetCount on a shared field shows in both.
        this.fields = new ArrayList<>(origin.fields);
        this.name = origin.name;
        this.type = origin.type;
    }

	public AdvancedFilter withFields(AdvancedFilterField... fields) {
        // Wraps the varargs in a new ArrayList, so the result's list can grow or shrink.
        return new AdvancedFilter(groupId, new ArrayList<>(Arrays.asList(fields)), name, type);
    }

	@Override
	public boolean equals(Object o) {
        // && binds tighter than ||, so this is true for the same object, or otherwise for the same
        // class with an equal groupId. groupId must be non-null, as it must be in hashCode.
        return this == o || !(o == null || getClass() != o.getClass()) && this.groupId.equals(((AdvancedFilter) o).groupId);
    }

	@Override
	public int hashCode() {
		return this.groupId.hashCode();
	}
}
