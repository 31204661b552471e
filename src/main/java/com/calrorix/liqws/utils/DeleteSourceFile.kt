/*
 * Deletes the given source file and returns File.delete's boolean result.
 */
package com.calrorix.liqws.utils

import java.io.File

private fun deleteSourceFile(file: File): Boolean = file.delete()
