/*
 * Declares an empty utility class with no fields or methods.
 */
package com.mimenix.cltv.util;

public class AuthUtil {

}
