/*
 * Unwraps a source result into a ConceptSearch and puts a new empty ConceptSearch in place of any
 * non-success result, or of a success whose a() yields null, so this method never returns null.
 */
package com.jalrenia.conceptsearch.utils;

import com.jalrenia.conceptsearch.model.ConceptSearch;
import com.jalrenia.reportoire.core.sources.Source;

public class CSNetworkUtils {

    public static ConceptSearch getSearchOrDefault(final Source.Result<ConceptSearch> result) {

        final ConceptSearch possibleConceptSearch = (result instanceof Source.Result.Success) ?
                ((Source.Result.Success<ConceptSearch>) result).a() : null;

        return possibleConceptSearch == null ? new ConceptSearch() : possibleConceptSearch;
    }


}
