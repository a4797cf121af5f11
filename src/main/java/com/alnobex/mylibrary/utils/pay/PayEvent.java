/*
 * Declares an empty payment event class with no fields or methods.
 */
package com.alnobex.mylibrary.utils.pay;

public class PayEvent {
}
