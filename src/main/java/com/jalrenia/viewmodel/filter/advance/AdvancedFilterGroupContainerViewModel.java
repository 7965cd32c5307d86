package com.jalrenia.viewmodel.filter.advance;

import android.content.Context;

import com.jalrenia.controller.AdvancedFiltersController;
import com.jalrenia.util.dependency.ModelControllerDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

/**
 * Each true from isActiveCommand asks the shared controller to publish the filters again. False
 * emissions are dropped.
 */
public final class AdvancedFilterGroupContainerViewModel extends RxViewModel {

    final AdvancedFiltersController advancedFiltersController;

    // Constructors

    public AdvancedFilterGroupContainerViewModel(Context context) {
        super(context);

        // Initialize controller
        advancedFiltersController = ModelControllerDependencyConfiguration.getInstance(getContext()).getAdvancedFiltersController();

        // Publish the filters to the controller whenever true is emitted
        isActiveCommand
                .filter(b -> b)
                .subscribe(b -> advancedFiltersController.publishFilters());
    }
}
