/*
 * Declares a function type whose invoke takes two untyped Object arguments and returns an Object.
 */
package app.functional;

import app.core.FunctionType;

public interface Function2 extends FunctionType {
    Object invoke(Object arg1, Object arg2);
}
