package com.dramenia.ui

/** 设置/协议页：与 com.app.main.ui.AgreementsActivity 为同一页面 */
typealias AgreementScreen = com.app.main.ui.AgreementsActivity
