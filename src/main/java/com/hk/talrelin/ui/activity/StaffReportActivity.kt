package com.hk.talrelin.ui.activity

import com.hk.talrelin.config.Roles

/**
 * One staff member's 财务/经营 pages (extras title, storeNum, staffNum, dateMap, showTime), drilled down from a store's report.
 */
class StaffReportActivity : ReportActivity() {
    /**
     * Differs from StoreReportActivity only in this role constant.
     */
    override val position: String get() = Roles.STAFF
}
