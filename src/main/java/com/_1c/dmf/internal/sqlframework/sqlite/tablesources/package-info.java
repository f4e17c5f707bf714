/**
 * Parameters in this package are non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com._1c.dmf.internal.sqlframework.sqlite.tablesources;

import com.e1c.annotations.ParametersAreNonnullByDefault;
