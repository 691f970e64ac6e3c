/*
 * Declares an empty final class that has no members.
 */
package com.obralix;

public final class AdHelperBackport {
}
