/*
 * Declares a one-argument function type whose invoke takes and returns plain Object, so the type
 * parameters P1 and R are not enforced by invoke itself.
 */
package app.functional;

import app.core.FunctionType;

public interface Function1<P1, R> extends FunctionType {
    Object invoke(Object arg1);
}
