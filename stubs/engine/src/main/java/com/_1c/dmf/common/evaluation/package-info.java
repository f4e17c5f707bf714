// Stand-in for the host SQL framework, written from this library's calls.
@ParametersAreNonnullByDefault
package com._1c.dmf.common.evaluation;

import com.e1c.annotations.ParametersAreNonnullByDefault;
