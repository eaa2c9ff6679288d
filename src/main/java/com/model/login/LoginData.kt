/*
 * Holds a login token, null by default; two instances are equal when their tokens match.
 */
package com.model.login

data class LoginData(val token: String? = null)
