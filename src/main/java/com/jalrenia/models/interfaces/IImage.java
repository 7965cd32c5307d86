package com.jalrenia.models.interfaces;

import java.io.Serializable;

/**
 * Serializable image holding its URL and its retina URL.
 */
public interface IImage extends Serializable {

    String getImageUrl();

    String getUrlRetina();

}
