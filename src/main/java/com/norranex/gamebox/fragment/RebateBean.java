/*
 * Declares an empty class with no fields or methods.
 */
package com.norranex.gamebox.fragment;

public class RebateBean {
}
