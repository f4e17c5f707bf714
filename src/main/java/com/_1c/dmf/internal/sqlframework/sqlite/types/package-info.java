/**
 * Parameters in this package are non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com._1c.dmf.internal.sqlframework.sqlite.types;

import com.e1c.annotations.ParametersAreNonnullByDefault;
