package com.jalrenia.models.interfaces;

import java.io.Serializable;

/**
 * Value and count are primitive ints, so they are never null.
 */
public interface IRating extends Serializable {

    String getRatingLabel();

    int getRatingValue();

    int getRatingCount();

}
