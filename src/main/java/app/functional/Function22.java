/*
 * Declares a function type with no method of its own; it only extends FunctionType.
 */
package app.functional;

import app.core.FunctionType;

public interface Function22 extends FunctionType {}
