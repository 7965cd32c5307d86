/*
 * Base for list items that each wrap one ConceptSuggestion. Title, subtitle and icon are read from
 * the suggestion's entity, and a mutable selected flag is kept alongside. Subclasses pass the
 * suggestion in through the package-private constructor.
 */
package com.jalrenia.conceptsearch.destination.item;

import com.jalrenia.conceptsearch.model.ConceptEntity;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.ConceptType;
import com.jalrenia.conceptsearch.model.IConcept;

public abstract class CSBaseItem implements IConcept {

    /**
     * Fixed at construction; a null suggestion makes every entity accessor throw.
     */
    private final ConceptSuggestion suggestion;

    private boolean selected;

    CSBaseItem(ConceptSuggestion suggestion) {
        this.suggestion = suggestion;
    }

    public ConceptEntity getEntity() {
        return suggestion.getEntity();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ConceptSuggestion getSuggestion() {
        return suggestion;
    }

    @Override
    public String getTitle() {
        return getEntity().getTitle();
    }

    public String getSubtitle() {
        return getEntity().getDescription();
    }

    public int getIconResource() {
        // Maps the entity's type and subtype to a ConceptType and returns that type's resource.
        return ConceptType.convertTo(getEntity().getType(), getEntity().getSubType()).getResource();
    }
}
