package com.talnenia.connect.admin.model.main

/** The carousel banners of an organisation. */
data class RespNewCarousel(
    var data: List<RespCarousel>? = null
)
