package com.jalrenia.models;

import java.io.Serializable;

public class RegionSearchParameter implements Serializable {

    public enum OverallLiking {
    }
}
