package com.talnenia.connect.model.batch

import java.util.ArrayList

/**
 * Only name and orgId are required; all other fields default to null and stay mutable.
 */
data class CreateBatchReq(

	var admissionSettings: AdmissionSettings? = null,

     var courseOffered: ArrayList<String>? = null,

     var feesAmount: Double? = null,

     var instantApprove: Boolean? = null,

     var isPublic: Boolean? = null,

     var isTakeRate: Boolean? = null,

	var name: String,

	var orgId: String,

     var params: String? = null,

     var batchId : String?  = null,

     var isAdmissionOpen : Boolean? = null
)
