package com.hk.talrelin.ui.activity

import com.hk.talrelin.config.Roles

/**
 * One store's 财务/经营 pages (extras title, store_num, dateMap, showTime), drilled down from the merchant's report.
 */
class StoreReportActivity : ReportActivity() {
    override val position: String get() = Roles.MANAGER
}
