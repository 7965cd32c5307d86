/*
 * Serializable point of interest with a boxed id, a name and coordinates.
 */
package com.jalrenia.models.interfaces;

import java.io.Serializable;

public interface IPointOfInterest extends Serializable {

    Integer getPoiId();

    String getPoiName();

    ICoordinates getPoiCoordinates();

}
