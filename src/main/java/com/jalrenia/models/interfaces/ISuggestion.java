package com.jalrenia.models.interfaces;

import com.jalrenia.conceptsearch.model.ConceptType;
import com.jalrenia.models.SuggestionType;

import java.io.Serializable;

/**
 * Mixes primitive and boxed flags. isSuggestionLocal is a primitive boolean, while
 * isDeeplink is a Boolean and can be null. Path id, count, item id and coordinates are boxed as
 * well.
 */
public interface ISuggestion extends Serializable {

    SuggestionType getSuggestionType();

    String getSuggestionText();

    Integer getItemId();

    String getSearchQuery();

    String toJsonString();

    Integer getPathId();

    Integer getSuggestionCount();

    String getSuggestionKey();

    Double getSuggestionLatitude();

    Double getSuggestionLongitude();

    boolean isSuggestionLocal();

    String getPathName();

    Boolean isDeeplink();

    String getSuggestionRegionName();

    ConceptType.Type getConceptType();

    ConceptType.Subtype getConceptSubtype();
}
