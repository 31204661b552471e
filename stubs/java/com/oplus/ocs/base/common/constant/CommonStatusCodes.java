// Stand-in for the OPPO/OnePlus OCS base SDK's CommonStatusCodes (no registry serves that SDK): the
// base class of the in-tree CellFenceStatusCodes and WifiFenceStatusCodes, which define their own codes
// and use none of its.
package com.oplus.ocs.base.common.constant;

public class CommonStatusCodes {
}
