/*
 * Marker type with no methods; it only tags hotel detail fields as serializable.
 */
package com.jalrenia.models.interfaces;

import java.io.Serializable;

public interface IHotelDetailsField extends Serializable {
}
