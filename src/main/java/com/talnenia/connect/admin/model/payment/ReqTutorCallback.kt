package com.talnenia.connect.admin.model.payment

/** A tutor's subscription payment result; nothing sends it yet. */
class ReqTutorCallback
