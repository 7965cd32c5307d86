/*
 * Holds the stay and room choices for an item search and renders them as two query strings, one
 * for the search request and one for tracking. Dates, room type and currency must be set before
 * either method runs.
 */
package com.jalrenia.models;

import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.util.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ItemSearchParameter {

    private Integer adultCount;
    private RoomType roomType;
    private ICurrency currency;
    private Calendar fromDate;
    private Calendar toDate;
    private String rateAttributes;
    private List<MultiRoom> rooms;

    public Integer getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(Integer adultCount) {
        this.adultCount = adultCount;
    }

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }

    public void setCurrency(ICurrency currency) {
        this.currency = currency;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setRateAttributes(String rateAttributes) {
        this.rateAttributes = rateAttributes;
    }

    public void setRooms(List<MultiRoom> rooms) {
        this.rooms = rooms;
    }

    public String toQueryParams() {
        // Locale.US keeps the yyyy-MM-dd digits in ASCII whatever the device locale; java.util is
        // spelled out because Locale in this package names its own class.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.addEncodedParam("fromDate", dateFormat.format(fromDate.getTime()));
        queryBuilder.addEncodedParam("toDate", dateFormat.format(toDate.getTime()));
        queryBuilder.addEncodedParam("roomType", roomType.name());
        queryBuilder.addEncodedParam("currency", currency.getId());
        if (rateAttributes != null) {
            // The attribute goes inside the parameter name with the value 1, e.g. breakfast gives
            // filterRateAttributes[breakfast].
            queryBuilder.addParam("filterRateAttributes[" + rateAttributes + "]", 1);
        }
        // Per-room parameters apply only to MULTI; e.g. a first room with 2 adults and children
        // aged 5 and 8 adds rooms[0][adults] with 2 and two rooms[0][children][] entries with 5
        // and 8.
        if (roomType == RoomType.MULTI && rooms != null) {
            for (MultiRoom room : rooms) {
                queryBuilder.addParam("rooms[" + rooms.indexOf(room) + "][adults]", room.getAdults());
                for (Integer child : room.getChildren()) {
                    queryBuilder.addParam("rooms[" + rooms.indexOf(room) + "][children][]", child);
                }
            }
        }
        return queryBuilder.toString();
    }
    
    public String toTrackingParams() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.addEncodedParam("from_date", dateFormat.format(fromDate.getTime()));
        queryBuilder.addEncodedParam("to_date", dateFormat.format(toDate.getTime()));
        queryBuilder.addEncodedParam("currency", currency.getId());
        if (rateAttributes != null) {
            // Tracking reports the fixed value breakfast whenever any rate attribute is set.
            queryBuilder.addEncodedParam("rate_attributes", "breakfast");
        }
        queryBuilder.addEncodedParam("room_type", roomType.getTrackingId());
        // Each room becomes room_N with the adult count, the letter a and each child age after a
        // comma, e.g. 2 adults with children 5 and 8 give 2a,5,8, and 2 adults alone give 2a.
        if (roomType == RoomType.MULTI && rooms != null) {
            for (MultiRoom multiRoom : rooms) {
                String roomString = "";
                for (Integer childAge : multiRoom.getChildren()) {
                    roomString += "," + childAge;
                }
                queryBuilder.addEncodedParam("room_" + rooms.indexOf(multiRoom), multiRoom.getAdults() + "a" + roomString);
            }
        }
        return queryBuilder.toString();
    }
}
