/*
 * Declares no members of its own and only gives Source a new type name.
 */
package com.jalrenia.reportoire.rxV1.sources;

import com.jalrenia.reportoire.core.sources.Source;

public interface RxSource<TModel, TInput> extends Source<TModel, TInput>
{
}
