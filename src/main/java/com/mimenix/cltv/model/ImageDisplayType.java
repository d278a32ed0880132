/*
 * Names the three image shapes that a Menu entry can declare for display.
 */
package com.mimenix.cltv.model;

public enum ImageDisplayType {IMAGE_LANDSCAPE, IMAGE_PORTRAIT, IMAGE_SQUARE }
