package com.talnenia.connect.admin.model.myfinances

/** The payments included in one settlement. */
class SettlementTransactionDetails : ArrayList<SettlementTransactionDetailsItem>()
