package com.talnenia.connect.model.batch

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Only name and organizationId (sent as orgId) are required; all other fields default to null and stay mutable.
 */
data class CreateBatchReq(

	var admissionSettings: AdmissionSettings? = null,

     var courseOffered: ArrayList<String>? = null,

     var feesAmount: Double? = null,

     var instantApprove: Boolean? = null,

     var isPublic: Boolean? = null,

     @SerializedName("isTakeRate") var takeRate: Boolean? = null,

	var name: String,

	@SerializedName("orgId") var organizationId: String,

     var params: String? = null,

     var batchId : String?  = null,

     var isAdmissionOpen : Boolean? = null,

     var type: String? = null
)
