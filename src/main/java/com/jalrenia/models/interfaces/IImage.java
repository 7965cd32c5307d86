package com.jalrenia.models.interfaces;

import java.io.Serializable;

/**
 * Serializable image holding a URL and its alternative text.
 */
public interface IImage extends Serializable {

    String getImageUrl();

    String getImageAlt();

}
