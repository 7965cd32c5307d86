/*
 * Represents one group of hotel detail lines: a header, the text of its fields joined by newlines,
 * and the ids of the fields merged into it. Instances come from a JSON field object or from
 * explicit values and grow through mergeJson or mergeField as more fields of the same group
 * arrive. getText returns the lines sorted, except for the description group.
 */
package com.jalrenia.models;

import com.jalrenia.models.interfaces.IHotelDetailsField;
import com.jalrenia.v2api.models.itemsearch.HotelField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailsField implements IHotelDetailsField {

    public static final Integer GROUP_ID_7 = 7;
    public static final Integer GROUP_ID_8 = 8;
    public static final Integer DESCRIPTION_GROUP_ID = -1; // this is virtual id for detail fields composed of description data
    public static final Integer GROUP_ID_3 = 3;
    public static final Integer GROUP_ID_2 = 2;
    public static final Integer GROUP_ID_6 = 6;
    public static final Integer GROUP_ID_14 = 14;
    public static final Integer GROUP_ID_9 = 9;
    public static final Integer GROUP_ID_1 = 1;
    private final Integer groupId;
    private final String header;
    /**
     * Starts with the constructor's single field id; each successful merge appends one more.
     */
    private final List<Integer> fieldIds;
    private String text;

    public HotelDetailsField(JSONObject json) throws JSONException {
        this(
                json.getString("group"),
                buildFieldText(json),
                json.getInt("group_id"),
                json.getInt("field_id"));
    }

    public HotelDetailsField(String header, String text, Integer groupId, Integer fieldId) {
        this.groupId = groupId;
        this.header = header;
        this.text = text;
        fieldIds = new ArrayList<>();
        fieldIds.add(fieldId);
    }

    /**
     * Returns a new list on each call; its order is the display order of detail groups.
     */
    public static ArrayList<Integer> getGroupIds() {
        ArrayList<Integer> groupIds = new ArrayList<>();
        groupIds.add(GROUP_ID_7);
        groupIds.add(GROUP_ID_8);
        groupIds.add(DESCRIPTION_GROUP_ID);
        groupIds.add(GROUP_ID_3);
        groupIds.add(GROUP_ID_2);
        groupIds.add(GROUP_ID_6);
        groupIds.add(GROUP_ID_14);
        groupIds.add(GROUP_ID_9);
        groupIds.add(GROUP_ID_1);
        return groupIds;
    }

    /**
     * Without a field key the result is empty text; without a label key it is the bare field text,
     * since text is assigned before the label lookup fails.
     */
    public static String buildFieldText(JSONObject json) {
        String text = "";
        try {
            text = json.getString("field");
            text = joinLabel(text, json.getString("label"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Adds the label after a dash unless it is empty, e.g. Pool and heated give Pool - heated,
     * while Pool with an empty label stays Pool.
     */
    public static String joinLabel(String text, String label) {
        return label.isEmpty() ? text : text + " - " + label;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Sorts the lines in natural String order and stores the sorted text back into the field, e.g.
     * Wifi then Bar becomes Bar then Wifi.
     */
    public String getText() {
        if (text != null && !DESCRIPTION_GROUP_ID.equals(groupId)) { // the description keeps its line order
            String splitText[] = text.split("\n");
            Arrays.sort(splitText);
            text = StringUtils.join(splitText, "\n");
        }
        return text;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public List<Integer> getFieldIds() {
        return fieldIds;
    }

    /**
     * Appends only when the group name matches this header; any other field is ignored without
     * error.
     */
    public void mergeField(HotelField field) {
        if (field.getGroupName().equals(getHeader())) {
            text += "\n" + joinLabel(field.getFieldName(), field.getLabel());
            fieldIds.add(field.getFieldId());
        }
    }

    /**
     * Parses the JSON as a full field to compare group names; a JSONException leaves this field
     * unchanged, while a differing header throws IllegalArgumentException to the caller.
     */
    public void mergeJson(JSONObject json) {
        try {
            HotelDetailsField df = new HotelDetailsField(json);
            if (df.getHeader().equals(getHeader())) {
                text += "\n" + buildFieldText(json);
                fieldIds.add(json.getInt("field_id"));
            } else {
                throw new IllegalArgumentException("Only can merge detail fields with the same header text.(" + getHeader() + "vs " + df.getHeader());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
