package app.core;

/**
 * The common type of the function interfaces in app.functional: a Kotlin function.
 */
public interface FunctionType extends kotlin.Function<Object> {}
