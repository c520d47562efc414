/*
 * A type with no fields or methods, so instances carry no data.
 */
package com.norranex.gamebox.domain;

public class DealBean {
}
