/*
 * Deletes the given output file and returns File.delete's success flag.
 */
package com.calrorix.liqws.utils

import java.io.File

private fun deleteOutputFile(output: File): Boolean = output.delete()
