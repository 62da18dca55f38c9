package com.talnenia.connect.admin.model.myfinances

/** The transaction graph: one item per period, oldest first. */
class GraphDetails : ArrayList<GraphDetailsItem>()
