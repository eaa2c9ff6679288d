package com.dramenia.ui

/** 设置/协议页：与 com.app.main.ui.AgreementsActivity 为同一页面 */
typealias AgreementScreen = com.app.main.ui.AgreementsActivity

/** 同意协议后的回调，与 AgreedListener 为同一个类 */
typealias EHXBSJSJGFDClosure4x1x1 = com.app.main.ui.AgreedListener
