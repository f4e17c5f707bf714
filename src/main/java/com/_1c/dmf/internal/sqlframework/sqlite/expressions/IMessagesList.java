/*
 * Provides localized messages for this package through a single instance made by
 * LocalizableFactory; each method's DefaultString is its default text.
 */
package com._1c.dmf.internal.sqlframework.sqlite.expressions;

import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

@Localizable
interface IMessagesList {
  IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

  @DefaultString("Truncate function supports only constant 0 length for SQLite")
  String truncate_support_only_zero_length();
}
