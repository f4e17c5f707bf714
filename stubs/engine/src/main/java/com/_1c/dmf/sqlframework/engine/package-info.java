// Stand-in for the host SQL framework, written from this library's calls.
@ParametersAreNonnullByDefault
package com._1c.dmf.sqlframework.engine;

import com.e1c.annotations.ParametersAreNonnullByDefault;
