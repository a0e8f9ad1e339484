/*
 * Declares a function type whose invoke takes no arguments and returns an Object.
 */
package app.functional;

import app.core.FunctionType;

public interface Supplier0 extends FunctionType {
    Object invoke();
}
