/*
 * Configuration entry that creates one AdvancedFiltersController and one
 * SelectedAdvancedFilterFieldsController on first request and then keeps returning the same
 * objects. getInstance looks the entry up by name in DependencyConfigurationProvider and casts it
 * to this class.
 */
package com.jalrenia.util.dependency;

import android.content.Context;

import com.jalrenia.controller.AdvancedFiltersController;
import com.jalrenia.controller.SelectedAdvancedFilterFieldsController;

public class ModelControllerDependencyConfiguration extends DependencyConfigurationProvider.DependencyConfiguration {
    private AdvancedFiltersController advancedFiltersController;
    private SelectedAdvancedFilterFieldsController selectedFilterFieldsController;

    public ModelControllerDependencyConfiguration(Context context) {
        super(context);
    }

    /**
     * The cast throws ClassCastException if the entry stored under this name is of another type.
     */
    public static ModelControllerDependencyConfiguration getInstance(Context context){
        return (ModelControllerDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("ModelControllerDependencyConfiguration");
    }

    /**
     * Created on first call and kept in the field, so later callers share the same filter state.
     */
    public AdvancedFiltersController getAdvancedFiltersController(){
        if (advancedFiltersController == null) advancedFiltersController = new AdvancedFiltersController();

        return advancedFiltersController;
    }

    /**
     * Same lazy creation as above, kept separately for the selected filter fields.
     */
    public SelectedAdvancedFilterFieldsController getSelectedAdvancedFilterFieldsController(){
        if (selectedFilterFieldsController == null) selectedFilterFieldsController = new SelectedAdvancedFilterFieldsController();

        return selectedFilterFieldsController;
    }
}
