/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.garretra.res;

public final class Placeholders {
}
