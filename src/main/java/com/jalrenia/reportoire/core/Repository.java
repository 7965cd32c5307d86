package com.jalrenia.reportoire.core;

import com.jalrenia.reportoire.core.sources.Source;

import java.util.List;

/**
 * Serves models of type TModel from its sources.
 */
public abstract class Repository<TModel> {

    /**
     * The sources this repository reads from.
     */
    public abstract List<Source<TModel, ?>> a();
}
