package com.calrorix.liqws.model

/**
 * The generated equals and hashCode would compare loc by reference, so both are written by hand
 * below; loc defaults to two zeros.
 */
data class LogisticsModel(
    var ID: String = "",
    var BillNo: String = "",
    var InfoTime: String = "",
    var InfoType: String = "",
    var OperName: String = "",
    var OperTel: String = "",
    var InfoContent: String = "",
    var CreateTime: String = "",
    var ExpressName: String = "",
    var ExpressNo: String = "",
    var loc: DoubleArray = DoubleArray(2),
    var OperDistance: Double = 0.0
) {
    // Compares loc by content rather than by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so only another LogisticsModel can be equal.
        if (javaClass != other?.javaClass) return false

        other as LogisticsModel

        if (OperDistance != other.OperDistance) return false
        if (ID != other.ID) return false
        if (BillNo != other.BillNo) return false
        if (InfoTime != other.InfoTime) return false
        if (InfoType != other.InfoType) return false
        if (OperName != other.OperName) return false
        if (OperTel != other.OperTel) return false
        if (InfoContent != other.InfoContent) return false
        if (CreateTime != other.CreateTime) return false
        if (ExpressName != other.ExpressName) return false
        if (ExpressNo != other.ExpressNo) return false
        if (!loc.contentEquals(other.loc)) return false

        return true
    }

    /**
     * Must cover the same fields as equals, with loc hashed by content, so equal models land in
     * the same HashMap or HashSet bucket.
     */
    override fun hashCode(): Int {
        var result = OperDistance.hashCode()
        result = 31 * result + ID.hashCode()
        result = 31 * result + BillNo.hashCode()
        result = 31 * result + InfoTime.hashCode()
        result = 31 * result + InfoType.hashCode()
        result = 31 * result + OperName.hashCode()
        result = 31 * result + OperTel.hashCode()
        result = 31 * result + InfoContent.hashCode()
        result = 31 * result + CreateTime.hashCode()
        result = 31 * result + ExpressName.hashCode()
        result = 31 * result + ExpressNo.hashCode()
        result = 31 * result + loc.contentHashCode()
        return result
    }
}
