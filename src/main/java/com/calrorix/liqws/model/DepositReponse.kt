/*
 * Bundles a deposit amount, quantity and list, each defaulting to zero or empty.
 */
package com.calrorix.liqws.model

import java.io.Serializable

data class DepositReponse(var DepositAmount: Double=0.0 ,var  DepositList:MutableList<Deposit> = mutableListOf(),
                          var DepositQty:Double=0.0):Serializable
