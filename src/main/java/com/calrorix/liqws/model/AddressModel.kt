/*
 * Holds one address record as mutable properties. It is serializable and is read and written as
 * JSON by both Gson and fastjson2. Each annotated property carries the same key name for both
 * libraries, so the two produce and accept identical JSON; unannotated properties use their own
 * names. equals and hashCode cover every property in the same order: loc is compared by content,
 * and createTime is compared in its stripped form. The two methods must be kept in step whenever a
 * property is added or removed.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

/**
 * Data class whose equals, hashCode and toString are written by hand because loc is a DoubleArray,
 * which the generated versions would compare by reference. createTime lives in the body, so copy()
 * and componentN() leave it out.
 */
data class AddressModel (
    var contacts:String="",//联系人

    var phone:String="",//电话

    var address:String="",//地址

    var addressDetail:String="",//详细信息

    var IsInitOK:String="",

    var ChangeProperty1:String="",

    var ID:String="",

    @field:SerializedName("AreaName") @field:JSONField(name = "AreaName") var areaName:String="",

    @field:SerializedName("UseFlag") @field:JSONField(name = "UseFlag") var useFlag:String="",

    @field:SerializedName("ReceiveMan") @field:JSONField(name = "ReceiveMan") var receiveMan:String="",

    @field:SerializedName("MemberID") @field:JSONField(name = "MemberID") var memberID:String="",

    @field:SerializedName("ReceiveAreaID") @field:JSONField(name = "ReceiveAreaID") var receiveAreaID:String="",

    @field:SerializedName("ReceiveAddr") @field:JSONField(name = "ReceiveAddr") var receiveAddr:String="",

    @field:SerializedName("ReceiveMobile") @field:JSONField(name = "ReceiveMobile") var receiveMobile:String="",

    var IsDefault:Boolean=false,

    @field:SerializedName("DelFlag") @field:JSONField(name = "DelFlag") var delFlag:Boolean=false,

    var AuditState:String="",

    var AuditRemark:String="",

    var AuditTime:String="",

    var loc: DoubleArray= DoubleArray(2){0.0},

    var latLng: LatLngModel?=null,

    @field:SerializedName("ReceiveType") @field:JSONField(name = "ReceiveType") var receiveType:String="",

    @field:SerializedName("AddrX") @field:JSONField(name = "AddrX") var addrX:String="",

    @field:SerializedName("AddrY") @field:JSONField(name = "AddrY") var addrY:String="",

    @field:SerializedName("IsCustomerSelect") @field:JSONField(name = "IsCustomerSelect") @set:JSONField(name = "IsCustomerSelect") var isCustomerSelect:String="",

    @field:SerializedName("IsAvailable") @field:JSONField(name = "IsAvailable") @set:JSONField(name = "IsAvailable") var isAvailable:String="",

    @field:SerializedName("MapAddrTitle") @field:JSONField(name = "MapAddrTitle") var mapAddrTitle:String="",

    @field:SerializedName("MapAddr") @field:JSONField(name = "MapAddr") var mapAddr:String="",


    ):Serializable {
    // Stored as given; trailing decimal zeros are stripped when read
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime:String = ""
        get() {
            // Runs on every read, so the stripped text is recomputed each time while the backing
            // field keeps the raw value. Gson binds fields reflectively, so it sees the raw text
            // rather than this result.
            return KUtils.removeZerosFromDecimal(field)
        }
        set(value) {
            // Normalization happens only in the getter, so whatever is assigned here is kept
            // verbatim.
            field = value
        }

    // loc goes through contentToString, so the default prints as [0.0, 0.0] rather than an array
    // identity string.
    override fun toString(): String {
        // createTime is not printed, although equals and hashCode use it.
        return "AddressModel(contacts=$contacts, phone=$phone, address=$address, addressDetail=$addressDetail, IsInitOK=$IsInitOK, ChangeProperty1=$ChangeProperty1, ID=$ID, AreaName=$areaName, UseFlag=$useFlag, ReceiveMan=$receiveMan, MemberID=$memberID, ReceiveAreaID=$receiveAreaID, ReceiveAddr=$receiveAddr, ReceiveMobile=$receiveMobile, IsDefault=$IsDefault, DelFlag=$delFlag, AuditState=$AuditState, AuditRemark=$AuditRemark, AuditTime=$AuditTime, loc=${loc.contentToString()}, latLng=$latLng, ReceiveType=$receiveType, AddrX=$addrX, AddrY=$addrY, IsCustomerSelect=$isCustomerSelect, IsAvailable=$isAvailable, MapAddrTitle=$mapAddrTitle, MapAddr=$mapAddr)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance is never equal to this
        // one, and a null other yields a null class, which returns false.
        if (javaClass != other?.javaClass) return false

        // Safe cast, since the class check above has already passed.
        other as AddressModel

        if (IsDefault != other.IsDefault) return false
        if (delFlag != other.delFlag) return false
        // Kotlin == on String compares text, not references, so separately built but identical
        // strings match.
        if (contacts != other.contacts) return false
        if (phone != other.phone) return false
        if (address != other.address) return false
        if (addressDetail != other.addressDetail) return false
        if (IsInitOK != other.IsInitOK) return false
        if (ChangeProperty1 != other.ChangeProperty1) return false
        if (ID != other.ID) return false
        if (areaName != other.areaName) return false
        if (useFlag != other.useFlag) return false
        if (receiveMan != other.receiveMan) return false
        if (memberID != other.memberID) return false
        if (receiveAreaID != other.receiveAreaID) return false
        if (receiveAddr != other.receiveAddr) return false
        if (receiveMobile != other.receiveMobile) return false
        if (AuditState != other.AuditState) return false
        if (AuditRemark != other.AuditRemark) return false
        if (AuditTime != other.AuditTime) return false
        // Element-wise via java.util.Arrays.equals, which compares doubles by bit pattern: 0.0 and
        // -0.0 differ, while NaN equals NaN. Arrays of different lengths are never equal.
        if (!loc.contentEquals(other.loc)) return false
        // == handles null on either side and otherwise defers to LatLngModel's own equals.
        if (latLng != other.latLng) return false
        if (receiveType != other.receiveType) return false
        if (addrX != other.addrX) return false
        if (addrY != other.addrY) return false
        if (isCustomerSelect != other.isCustomerSelect) return false
        if (isAvailable != other.isAvailable) return false
        if (mapAddrTitle != other.mapAddrTitle) return false
        if (mapAddr != other.mapAddr) return false
        // Uses the getter, so the stripped form of createTime is what gets compared.
        if (createTime != other.createTime) return false

        return true
    }

    // Must use the same fields as equals, or equal models could land in different hash buckets.
    // loc and createTime are included for that reason.
    override fun hashCode(): Int {
        // Boolean hashes are 1231 for true and 1237 for false. For IsDefault true and delFlag
        // false, the next line gives 31 * 1231 + 1237 = 39398.
        var result = IsDefault.hashCode()
        // Each step multiplies by 31 before adding, so the same values in different properties
        // give different hashes. Int overflow simply wraps, which is harmless here.
        result = 31 * result + delFlag.hashCode()
        result = 31 * result + contacts.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + addressDetail.hashCode()
        result = 31 * result + IsInitOK.hashCode()
        result = 31 * result + ChangeProperty1.hashCode()
        result = 31 * result + ID.hashCode()
        result = 31 * result + areaName.hashCode()
        result = 31 * result + useFlag.hashCode()
        result = 31 * result + receiveMan.hashCode()
        result = 31 * result + memberID.hashCode()
        result = 31 * result + receiveAreaID.hashCode()
        result = 31 * result + receiveAddr.hashCode()
        result = 31 * result + receiveMobile.hashCode()
        result = 31 * result + AuditState.hashCode()
        result = 31 * result + AuditRemark.hashCode()
        result = 31 * result + AuditTime.hashCode()
        // Matches contentEquals above. For the default [0.0, 0.0], each element hashes to 0, so
        // this yields 1 → 31 → 961.
        result = 31 * result + loc.contentHashCode()
        // latLng?.hashCode() is null when latLng is null, and that null is passed through
        // KUtils.orZero before mixing.
        result = 31 * result + KUtils.orZero(latLng?.hashCode())
        result = 31 * result + receiveType.hashCode()
        result = 31 * result + addrX.hashCode()
        result = 31 * result + addrY.hashCode()
        result = 31 * result + isCustomerSelect.hashCode()
        result = 31 * result + isAvailable.hashCode()
        result = 31 * result + mapAddrTitle.hashCode()
        result = 31 * result + mapAddr.hashCode()
        // Reads through the getter, like equals, so two models whose raw createTime differs only
        // in trailing zeros hash alike.
        result = 31 * result + createTime.hashCode()
        return result
    }

}
