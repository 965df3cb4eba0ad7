/*
 * Declares an empty abstract class with no fields, constructors or methods of its own.
 */
package com.drarirel.mindi.activity;

public abstract class AbstractLayoutMarker {
}
