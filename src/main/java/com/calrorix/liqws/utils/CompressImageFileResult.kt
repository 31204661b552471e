/*
 * Passes every setting and callback straight to compressImageFileOnWorker, and wraps output
 * creation so the created file is also stored in pendingOutput.
 */
package com.calrorix.liqws.utils

import android.graphics.Bitmap
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The ref is set inside createOutput, so it names the file as soon as the worker creates it.
 */
private suspend fun ImagePicker.Companion.compressImageFileResult(
    inputFile: File,
    quality: Int,
    maxWidth: Int,
    maxHeight: Int,
    writeOutput: (File, ByteArray) -> Unit,
    onDecoded: (Bitmap) -> Unit,
    onScaled: (Bitmap) -> Unit,
    createOutputFile: () -> File,
    pendingOutput: Ref.ObjectRef<File?>,
): File =
    compressImageFileOnWorker(
        inputFile = inputFile,
        quality = quality,
        maxWidth = maxWidth,
        maxHeight = maxHeight,
        createOutput = {
            createOutputFile().also { pendingOutput.element = it }
        },
        writeOutput = writeOutput,
        onDecoded = onDecoded,
        onScaled = onScaled,
    )
