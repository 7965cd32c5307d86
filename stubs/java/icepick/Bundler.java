// Stand-in for the Icepick library (not served): the type of the custom bundlers a generated
// helper is given (the project registers none).
package icepick;

public interface Bundler<T> {
}
