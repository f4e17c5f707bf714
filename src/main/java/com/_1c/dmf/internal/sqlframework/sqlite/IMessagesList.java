/*
 * Declares the localizable error messages that the SQLite row set and introspection code throw,
 * with one method per message text.
 */
package com._1c.dmf.internal.sqlframework.sqlite;

import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

@Localizable
interface IMessagesList
{
    /**
     * Single shared instance, built by the factory from this interface.
     */
    static IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    @DefaultString("An error occurred while executing PRAGMA operator")
    String pragma_execution_error();

    @DefaultString("An error occurred while getting the next row. RowSet is closed")
    String get_next_row_error_for_closed_rowset();
}
