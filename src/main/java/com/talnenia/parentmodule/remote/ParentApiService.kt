package com.talnenia.parentmodule.remote

import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import com.talnenia.parentmodule.model.fee.ReqInitStudentFee
import com.talnenia.parentmodule.model.fee.RespFetchFeePaymentStatus
import com.talnenia.parentmodule.model.fee.RespFetchStudentFee
import com.talnenia.parentmodule.model.fee.RespInitStudentFee
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The parent module's API calls, as RxJava streams. */
interface ParentApiService {
    @POST("parent/getStudentsForParent")
    fun getStudentsForParent(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<RespGetStudentsForParent>>

    @POST("fee/fetchAllFeesOfStudent/{studentId}")
    fun fetchAllFeesOfStudent(@Header("Authorization") token: String, @Path("studentId") studentId: String, @Query("orgId") orgId: String): Single<List<RespFetchStudentFee>>

    @POST("fee/initiateStudentFeePayment")
    fun initiateStudentFeePayment(@Header("Authorization") token: String, @Body req: ReqInitStudentFee): Single<RespInitStudentFee>

    @POST("fee/fetchFeePaymentStatus/{studentFeeId}")
    fun fetchFeePaymentStatus(@Header("Authorization") token: String, @Path("studentFeeId") studentFeeId: String, @Query("orgId") orgId: String): Single<RespFetchFeePaymentStatus>
}
