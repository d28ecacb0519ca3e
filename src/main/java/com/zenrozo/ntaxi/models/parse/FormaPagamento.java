/*
 * Declares an empty model class with no fields or methods.
 */
package com.zenrozo.ntaxi.models.parse;

public class FormaPagamento {
}
