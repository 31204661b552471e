/*
 * Reads a cell fence notification out of an Intent. fromIntent pulls the error code, the
 * transition and the two triggering lists from fixed extra keys and wraps them in an event whose
 * getters return them unchanged.
 */
package com.oplus.ocs.location.enhance;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CellFencingEvent {
    public static final String EXTRA_KEY_ERROR_CODE = "com.oplus.ocs.location.extra.cellFence_error_code";
    public static final String EXTRA_KEY_TRANSITION = "com.oplus.ocs.location.extra.transition";
    public static final String EXTRA_KEY_TRIGGERING_CELLFENCES = "com.oplus.ocs.location.extra.cellFence_list";
    public static final String EXTRA_KEY_TRIGGERING_CELLINFOS = "com.oplus.ocs.location.extra.triggering_cellinfos";
    public static final String TAG = "CellFencingEvent";

    public final int mErrorCode;

    /**
     * Set to -1 when the intent had no transition extra, and otherwise to whatever int the sender
     * put there.
     */
    public final int mCellFenceTransition;

    public final List<CellFence> mTriggeringCellFences;

    public final List<android.telephony.CellInfo> mTriggeringCellInfos;

    /**
     * Keeps both list references as passed, and either may be null.
     */
    public CellFencingEvent(int errorCode, int cellFenceTransition, List<CellFence> triggeringCellFences, List<android.telephony.CellInfo> triggeringCellInfos) {
        this.mErrorCode = errorCode;
        this.mCellFenceTransition = cellFenceTransition;
        this.mTriggeringCellFences = triggeringCellFences;
        this.mTriggeringCellInfos = triggeringCellInfos;
    }

    /**
     * A null intent returns null rather than an event, so callers must check the result before
     * using it.
     */
    public static CellFencingEvent fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        int errorCode = intent.getIntExtra(EXTRA_KEY_ERROR_CODE, -1);
        int transition = intent.getIntExtra(EXTRA_KEY_TRANSITION, -1);
        // Both lists are null when their extras are absent. The cell fence cast throws
        // ClassCastException if its extra holds another type.
        List<android.telephony.CellInfo> cellInfos = intent.getParcelableArrayListExtra(EXTRA_KEY_TRIGGERING_CELLINFOS);
        List<CellFence> cellFences = (ArrayList) intent.getSerializableExtra(EXTRA_KEY_TRIGGERING_CELLFENCES);
        Objects.toString(cellInfos);
        Objects.toString(cellFences);
        return new CellFencingEvent(errorCode, transition, cellFences, cellInfos);
    }

    public int getCellFenceTransition() {
        return this.mCellFenceTransition;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public List<CellFence> getTriggeringCellFences() {
        return this.mTriggeringCellFences;
    }

    public List<android.telephony.CellInfo> getTriggeringCellInfos() {
        return this.mTriggeringCellInfos;
    }

    /**
     * An intent with no error extra reads as error code -1 and so reports no error. Any other
     * value, including 0, counts as an error.
     */
    public boolean hasError() {
        return this.mErrorCode != -1;
    }
}
