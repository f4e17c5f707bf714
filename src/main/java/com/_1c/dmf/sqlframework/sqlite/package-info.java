@ParametersAreNonnullByDefault
package com._1c.dmf.sqlframework.sqlite;

import com.e1c.annotations.ParametersAreNonnullByDefault;
