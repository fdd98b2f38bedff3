/*
 * Declares an empty class with no fields or methods.
 */
package com.welleto.lib_sdk;

public class Test {
}
