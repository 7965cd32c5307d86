/*
 * Holds three integer constants that are implicitly public, static and final, as all interface
 * fields are.
 */
package com.jalrenia.conceptsearch.utils;

public interface CSConstants {
    Integer FIRST_VALUE = 29;
    Integer SECOND_VALUE = 31;
    Integer THIRD_VALUE = 33;
}
