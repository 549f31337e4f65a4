/*
 * Declares an empty class with no fields or methods.
 */
package com.yc.jpyy.model.util;

public class UserUtil {
}
