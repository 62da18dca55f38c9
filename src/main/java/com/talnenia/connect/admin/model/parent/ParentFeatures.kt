package com.talnenia.connect.admin.model.parent

/** The parent-app features an institute allows (saved by its admin, read by the parent module). */
data class ParentFeatures(
    var announcements: Boolean? = null,
    var attendanceAnalytics: Boolean? = null,
    var feesPayment: Boolean? = null,
    var homeworkDetails: Boolean? = null,
    var oneOnOneCallWithAdminOrFaculty: Boolean? = null,
    var performanceEnhancementTips: Boolean? = null,
    var purchaseProducts: Boolean? = null,
    var quizAnalytics: Boolean? = null,
    var isPhone: Boolean? = null,
    var isWhatsapp: Boolean? = null
)
