package com.hk.talrelin.ui.activity

/**
 * 花呗分期二维码收款: the "requestData" of an instalment order (hb_fq_num, mode_code=huabei, ...) goes the QR collection way.
 */
class HuaBeiQrActivity : QRCodeCollectionActivity()
