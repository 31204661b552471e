package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

/**
 * Data class whose equals, hashCode and toString are written by hand because loc is a DoubleArray,
 * which the generated versions would compare by reference. CreateTime lives in the body, so copy()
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

    var AreaName:String="",

    var UseFlag:String="",

    var ReceiveMan:String="",

    var MemberID:String="",

    var ReceiveAreaID:String="",

    var ReceiveAddr:String="",

    var ReceiveMobile:String="",

    var IsDefault:Boolean=false,

    var DelFlag:Boolean=false,

    var AuditState:String="",

    var AuditRemark:String="",

    var AuditTime:String="",

    var loc: DoubleArray= DoubleArray(2){0.0},

    var latLng: LatLngModel?=null,

    var ReceiveType:String="",

    var AddrX:String="",

    var AddrY:String="",

    var IsCustomerSelect:String="",

    var IsAvailable:String="",

    var MapAddrTitle:String="",

    var MapAddr:String="",


    ):Serializable {
    // Stored as given; trailing decimal zeros are stripped when read
    var CreateTime:String = ""
        get() {
            return KUtils.removeZerosFromDecimal(field)
        }
        set(value) {
            field = value
        }

    override fun toString(): String {
        // CreateTime is not printed, although equals and hashCode use it.
        return "AddressModel(contacts=$contacts, phone=$phone, address=$address, addressDetail=$addressDetail, IsInitOK=$IsInitOK, ChangeProperty1=$ChangeProperty1, ID=$ID, AreaName=$AreaName, UseFlag=$UseFlag, ReceiveMan=$ReceiveMan, MemberID=$MemberID, ReceiveAreaID=$ReceiveAreaID, ReceiveAddr=$ReceiveAddr, ReceiveMobile=$ReceiveMobile, IsDefault=$IsDefault, DelFlag=$DelFlag, AuditState=$AuditState, AuditRemark=$AuditRemark, AuditTime=$AuditTime, loc=${loc.contentToString()}, latLng=$latLng, ReceiveType=$ReceiveType, AddrX=$AddrX, AddrY=$AddrY, IsCustomerSelect=$IsCustomerSelect, IsAvailable=$IsAvailable, MapAddrTitle=$MapAddrTitle, MapAddr=$MapAddr)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, and a null other returns false here.
        if (javaClass != other?.javaClass) return false

        other as AddressModel

        if (IsDefault != other.IsDefault) return false
        if (DelFlag != other.DelFlag) return false
        if (contacts != other.contacts) return false
        if (phone != other.phone) return false
        if (address != other.address) return false
        if (addressDetail != other.addressDetail) return false
        if (IsInitOK != other.IsInitOK) return false
        if (ChangeProperty1 != other.ChangeProperty1) return false
        if (ID != other.ID) return false
        if (AreaName != other.AreaName) return false
        if (UseFlag != other.UseFlag) return false
        if (ReceiveMan != other.ReceiveMan) return false
        if (MemberID != other.MemberID) return false
        if (ReceiveAreaID != other.ReceiveAreaID) return false
        if (ReceiveAddr != other.ReceiveAddr) return false
        if (ReceiveMobile != other.ReceiveMobile) return false
        if (AuditState != other.AuditState) return false
        if (AuditRemark != other.AuditRemark) return false
        if (AuditTime != other.AuditTime) return false
        // Compares array contents, so two models with equal coordinates in separate arrays are
        // equal.
        if (!loc.contentEquals(other.loc)) return false
        if (latLng != other.latLng) return false
        if (ReceiveType != other.ReceiveType) return false
        if (AddrX != other.AddrX) return false
        if (AddrY != other.AddrY) return false
        if (IsCustomerSelect != other.IsCustomerSelect) return false
        if (IsAvailable != other.IsAvailable) return false
        if (MapAddrTitle != other.MapAddrTitle) return false
        if (MapAddr != other.MapAddr) return false
        // Uses the getter, so the stripped form of CreateTime is what gets compared.
        if (CreateTime != other.CreateTime) return false

        return true
    }

    // Must use the same fields as equals, or equal models could land in different hash buckets.
    // loc and CreateTime are included for that reason.
    override fun hashCode(): Int {
        var result = IsDefault.hashCode()
        result = 31 * result + DelFlag.hashCode()
        result = 31 * result + contacts.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + addressDetail.hashCode()
        result = 31 * result + IsInitOK.hashCode()
        result = 31 * result + ChangeProperty1.hashCode()
        result = 31 * result + ID.hashCode()
        result = 31 * result + AreaName.hashCode()
        result = 31 * result + UseFlag.hashCode()
        result = 31 * result + ReceiveMan.hashCode()
        result = 31 * result + MemberID.hashCode()
        result = 31 * result + ReceiveAreaID.hashCode()
        result = 31 * result + ReceiveAddr.hashCode()
        result = 31 * result + ReceiveMobile.hashCode()
        result = 31 * result + AuditState.hashCode()
        result = 31 * result + AuditRemark.hashCode()
        result = 31 * result + AuditTime.hashCode()
        // Content hash to match contentEquals in equals.
        result = 31 * result + loc.contentHashCode()
        result = 31 * result + KUtils.orZero(latLng?.hashCode())
        result = 31 * result + ReceiveType.hashCode()
        result = 31 * result + AddrX.hashCode()
        result = 31 * result + AddrY.hashCode()
        result = 31 * result + IsCustomerSelect.hashCode()
        result = 31 * result + IsAvailable.hashCode()
        result = 31 * result + MapAddrTitle.hashCode()
        result = 31 * result + MapAddr.hashCode()
        // Hashes the stripped value from the getter, the same value equals compares.
        result = 31 * result + CreateTime.hashCode()
        return result
    }

}
