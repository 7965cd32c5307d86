package com.jalrenia.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One room of a multi-room search: its number of adults and the age of each child.
 */
public class MultiRoom implements Serializable {

    private Integer adults;
    private List<Integer> children;

    /**
     * One adult and no children.
     */
    public MultiRoom() {
        this(1, new ArrayList<Integer>());
    }

    public MultiRoom(Integer adults, List<Integer> children) {
        this.adults = adults;
        this.children = children;
    }

    public Integer getAdults() {
        return adults;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    /**
     * The children's ages, never null unless set so.
     */
    public List<Integer> getChildren() {
        return children;
    }

    public void setChildren(List<Integer> children) {
        this.children = children;
    }
}
