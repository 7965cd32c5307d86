package com.jalrenia.reportoire.core.sources;

/**
 * A place a repository gets its models from, for inputs of type TInput.
 */
public interface Source<TModel, TInput> {

    /**
     * What a source answers: the model, or the error that kept it from getting one.
     */
    abstract class Result<TModel> {

        public static class Success<TModel> extends Result<TModel> {

            private final TModel result;

            public Success(TModel result) {
                this.result = result;
            }

            public TModel a() {
                return result;
            }
        }

        public static class Error<TModel> extends Result<TModel> {

            private final Throwable error;

            public Error(Throwable error) {
                this.error = error;
            }

            public Throwable a() {
                return error;
            }
        }
    }
}
