/*
 * Serializable latitude and longitude pair; both are boxed Doubles, so either can be null.
 */
package com.jalrenia.models.interfaces;

import java.io.Serializable;

public interface ICoordinates extends Serializable {

    Double getLatitude();

    Double getLongitude();

}
