package com.talnenia.connect.admin.model.parent

/** One subject (section) of an attempt's analysis: the quiz analysis's own section result. */
typealias RespFetchQuizSubjectAnalysis = com.talnenia.connect.quizrevamp.model.analysis.Sections
