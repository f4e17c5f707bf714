/**
 * Parameters in this package are non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com.e1c.annotations.ParametersAreNonnullByDefault;
