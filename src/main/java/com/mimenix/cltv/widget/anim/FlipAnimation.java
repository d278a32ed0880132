/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.mimenix.cltv.widget.anim;

public class FlipAnimation {}
