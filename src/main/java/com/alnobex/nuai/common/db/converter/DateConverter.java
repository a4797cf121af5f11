/*
 * Declares an empty public class with no fields or methods.
 */
package com.alnobex.nuai.common.db.converter;

public class DateConverter {
}
