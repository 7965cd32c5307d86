/*
 * Holds one labeled field of a hotel as Gson reads it from JSON: a group name and id, a field name
 * and id, and a label, with the JSON keys "group" and "field" mapped onto groupName and fieldName.
 */
package com.jalrenia.v2api.models.itemsearch;

import com.google.gson.annotations.SerializedName;

public class HotelField {

    @SerializedName(value="group")
    private String groupName;

    /**
     * Boxed Integer ids stay null, not zero, when the JSON omits them.
     */
    @SerializedName(value="groupId")
    private Integer groupId;

    @SerializedName(value="field")
    private String fieldName;

    @SerializedName(value="fieldId")
    private Integer fieldId;

    @SerializedName(value="label")
    private String label;

    public String getGroupName() {
        return groupName;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Integer getFieldId() {
        return fieldId;
    }

    public String getLabel() {
        return label;
    }
}
