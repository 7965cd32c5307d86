package rx;

import rx.functions.Func1;

/**
 * Stand-in for RxJava 1.1's Completable.CompletableTransformer, which rxlifecycle 0.6.1 was built
 * against and RxJava 1.2.4 (the oldest that runs under Robolectric) renamed to
 * Completable.Transformer. Declared top-level under the nested class's binary name so the
 * library's classes load.
 */
public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
