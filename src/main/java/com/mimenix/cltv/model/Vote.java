/*
 * Three vote states: like, dislike, or no vote at all.
 */
package com.mimenix.cltv.model;

public enum Vote {
  LIKE, DISLIKE, UN_VOTE
}
