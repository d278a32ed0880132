package com.mimenix.cltv.model;

import com.vn.fa.base.model.VegaObject;

/**
 * Answer of the check-rule call: code and message as in every answer, data names the packages
 * that allow the content when the code asks for a package (406).
 */
public class CheckRuleObject extends VegaObject<CheckRuleEntity> {
}
