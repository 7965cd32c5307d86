package com.jalrenia.models;

public class RegionSearchResult {
}
