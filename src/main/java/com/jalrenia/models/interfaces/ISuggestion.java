package com.jalrenia.models.interfaces;

import com.jalrenia.conceptsearch.model.ConceptType;
import com.jalrenia.models.SuggestionType;

import java.io.Serializable;

/**
 * Mixes primitive and boxed flags. isSuggestionLocal is a primitive boolean, while
 * isSuggestionPopular is a Boolean and can be null. Rank, count, id and coordinates are boxed as
 * well.
 */
public interface ISuggestion extends Serializable {

    SuggestionType getSuggestionType();

    String getSuggestionText();

    Integer getSuggestionId();

    String getSuggestionSubtitle();

    String getSuggestionIcon();

    Integer getSuggestionRank();

    Integer getSuggestionCount();

    String getSuggestionCityName();

    Double getSuggestionLatitude();

    Double getSuggestionLongitude();

    boolean isSuggestionLocal();

    String getSuggestionCountry();

    Boolean isSuggestionPopular();

    String getSuggestionRegionName();

    ConceptType.Type getConceptType();

    ConceptType.Subtype getConceptSubtype();
}
