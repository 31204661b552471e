/*
 * Turns a media-documents provider URI into a media type and numeric id by splitting its last path
 * segment at the first colon; any other authority or a malformed segment yields null.
 */
package com.calrorix.liqws.utils

import java.util.Locale

internal object MediaDocumentsUriFallback {
    private const val AUTHORITY = "com.android.providers.media.documents"

    fun parseDocument(authority: String?, pathSegments: List<String>): MediaDocument? {
        if (authority != AUTHORITY) return null

        val documentId = pathSegments.lastOrNull() ?: return null
        val separatorIndex = documentId.indexOf(':')
        // Rejects an empty type or an empty id; "Image:42" passes with index 5 and becomes
        // ("image", 42).
        if (separatorIndex <= 0 || separatorIndex == documentId.lastIndex) {
            return null
        }

        val mediaType = documentId.substring(0, separatorIndex).lowercase(Locale.ROOT)
        val mediaId = documentId.substring(separatorIndex + 1).toLongOrNull() ?: return null
        return MediaDocument(mediaType = mediaType, mediaId = mediaId)
    }

    data class MediaDocument(
        val mediaType: String,
        val mediaId: Long
    )
}
