/*
 * Holds a PDF's remote URL and local file path, both empty by default.
 */
package com.calrorix.liqws.state.pdf

data class PdfUiState(
    val fileUrl: String = "",
    val localFilePath: String = "",
)
