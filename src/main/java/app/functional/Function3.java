/*
 * Declares a function type whose invoke takes three untyped Object arguments and returns an
 * Object.
 */
package app.functional;

import app.core.FunctionType;

public interface Function3 extends FunctionType {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
