/*
 * Declares an empty public class with no fields or methods.
 */
package com.calrorix.liqws;

public class DataBindingInfo {
}
