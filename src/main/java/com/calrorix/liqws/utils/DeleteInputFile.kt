/*
 * Deletes the given input file and returns whether File.delete succeeded.
 */
package com.calrorix.liqws.utils

import java.io.File

internal fun deleteInputFile(inputFile: File): Boolean = inputFile.delete()
