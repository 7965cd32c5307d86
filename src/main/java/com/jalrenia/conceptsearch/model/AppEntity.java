/*
 * Holds the "app" part of a concept for Gson, with each field stored and read under the JSON key
 * named in its SerializedName. Plain setters store the caller's collection reference. The add
 * methods create a collection only when the field is still null, then merge into it. After a set
 * call, a later add call therefore changes the caller's own collection. The Text getters turn two
 * collections into comma-joined strings, and they return an empty string when the collection is
 * null or empty.
 */
package com.jalrenia.conceptsearch.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.models.MultiRoom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppEntity implements Serializable {
	@SerializedName("pathId")
	Integer pathId;
	@SerializedName("itemId")
	Integer itemId;
	@SerializedName("categoryRange")
	Set<Integer> categoryRange;
	@SerializedName("overallLiking")
	Set<Integer> overallLiking;
	@SerializedName("fromDate")
	String fromDate;
	@SerializedName("toDate")
	String toDate;
	@SerializedName("itemList")
	Set<Integer> itemList;
	/**
	 * Stored under the literal key "filter[or]". Each inner set is one element of the outer set,
	 * so two inner sets with the same contents merge into one.
	 */
	@SerializedName("filter[or]")
	Set<Set<String>> filterOr;
	@SerializedName("filter[and]")
	Set<String> filterAnd;
	@SerializedName("orderBy")
	OrderBy orderBy;
	@SerializedName("orderBoosting")
	List<String> orderBoosting;
	@SerializedName("maxPrice")
	Integer maxPrice;
	@SerializedName("minPrice")
	Integer minPrice;
	@SerializedName("priceLimit")
	Integer priceLimit;
	@SerializedName("roomType")
	String roomType;
	@SerializedName("rooms")
	List<MultiRoom> rooms;
	@SerializedName("filterRateAttributes")
	Set<String> filterRateAttributes;

	public Integer getPathId() {
		return pathId;
	}

	public Integer getItemId() {
		return itemId;
	}

	public Set<Integer> getCategoryRange() {
		return categoryRange;
	}

	public String getCategoryRangeText() {
		// The comma-joined order follows the set's iteration order. For example, {3, 4} can give
		// "3,4", and a null or empty set gives "".
		return categoryRange != null && !categoryRange.isEmpty() ? TextUtils.join(",", categoryRange) : "";
	}

	public Set<Integer> getOverallLiking() {
		return overallLiking;
	}

	/**
	 * The list keeps insertion order and duplicates. For example, ["a", "b", "a"] gives "a,b,a".
	 */
	public String getOrderBoostingText() {
		return orderBoosting != null && !orderBoosting.isEmpty() ? TextUtils.join(",", orderBoosting) : "";
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public Set<Integer> getItemList() {
		return itemList;
	}

	public Set<Set<String>> getFilterOr() {
		return filterOr;
	}

	public Set<String> getFilterAnd() {
		return filterAnd;
	}

	public OrderBy getOrderBy() {
		return orderBy;
	}

	public List<String> getOrderBoosting() {
		return orderBoosting;
	}

	public Integer getMaxPrice() {
		return maxPrice;
	}

	public Integer getMinPrice() {
		return minPrice;
	}

	public String getRoomType() {
		return roomType;
	}

	public Set<String> getFilterRateAttributes() {
		return filterRateAttributes;
	}

	public void setPathId(Integer pathId) {
		this.pathId = pathId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	/**
	 * The given set is stored as is, so addCategoryRange called later adds into that same set
	 * object.
	 */
	public void setCategoryRange(Set<Integer> categoryRange) {
		this.categoryRange = categoryRange;
	}

	public void setOverallLiking(Set<Integer> overallLiking) {
		this.overallLiking = overallLiking;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setFilterOr(Set<Set<String>> filterOr) {
		this.filterOr = filterOr;
	}

	public void setFilterAnd(Set<String> filterAnd) {
		this.filterAnd = filterAnd;
	}

	public void setOrderBy(OrderBy orderBy) {
		this.orderBy = orderBy;
	}

	public void setOrderBoosting(List<String> orderBoosting) {
		this.orderBoosting = orderBoosting;
	}

	public void setMaxPrice(Integer maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(Integer minPrice) {
		this.minPrice = minPrice;
	}

	public void setPriceLimit(Integer priceLimit) {
		this.priceLimit = priceLimit;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public List<MultiRoom> getRooms() {
		return rooms;
	}

	public void setRooms(List<MultiRoom> rooms) {
		this.rooms = rooms;
	}

	public void setFilterRateAttributes(Set<String> filterRateAttributes) {
		this.filterRateAttributes = filterRateAttributes;
	}

	/**
	 * Creates a HashSet only when the field is null, then merges the argument into it. For
	 * example, {1, 2} merged with {2, 3} becomes {1, 2, 3}. The argument must be non-null, because
	 * addAll of null throws.
	 */
	public void addCategoryRange(Set<Integer> categoryRange) {
		if (this.categoryRange == null) {
			this.categoryRange = new HashSet<>();
		}

		this.categoryRange.addAll(categoryRange);
	}

	public void addOverallLiking(Set<Integer> overallLiking) {
		if (this.overallLiking == null) {
			this.overallLiking = new HashSet<>();
		}

		this.overallLiking.addAll(overallLiking);
	}

	public void addItemList(Set<Integer> itemList) {
		if (this.itemList == null) {
			this.itemList = new HashSet<>();
		}

		this.itemList.addAll(itemList);
	}

	/**
	 * The inner sets are compared by content. Adding {{"a"}} twice leaves one inner set, and
	 * {{"a","b"}} stays separate from {{"a"}}.
	 */
	public void addFilterOr(Set<Set<String>> filterOr) {
		if (this.filterOr == null) {
			this.filterOr = new HashSet<>();
		}

		this.filterOr.addAll(filterOr);
	}

	public void addFilterAnd(Set<String> filterAnd) {
		if (this.filterAnd == null) {
			this.filterAnd = new HashSet<>();
		}

		this.filterAnd.addAll(filterAnd);
	}

	/**
	 * Appends a single value to an ArrayList. Unlike the set-based add methods, this keeps the
	 * call order and any repeated values.
	 */
	public void addOrderBoosting(String orderBoosting) {
		if (this.orderBoosting == null) {
			this.orderBoosting = new ArrayList<>();
		}

		this.orderBoosting.add(orderBoosting);
	}

	public void addFilterRateAttributes(Set<String> filterRateAttributes) {
		if (this.filterRateAttributes == null) {
			this.filterRateAttributes = new HashSet<>();
		}

		this.filterRateAttributes.addAll(filterRateAttributes);
	}

	/**
	 * A type and a flag, serialized under the keys "type" and "flag". Both are set only in the
	 * constructor.
	 */
	public static class OrderBy implements Serializable {
		@SerializedName("type")
		String type;
		@SerializedName("flag")
		String flag;

		public OrderBy(String type, String flag) {
			this.type = type;
			this.flag = flag;
		}

		public String getType() {
			return type;
		}
	}
}
