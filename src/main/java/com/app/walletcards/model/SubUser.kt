/*
 * Serializable value holding useremail, userpass and firebase_uid strings; equality compares all
 * three.
 */
package com.app.walletcards.model

import kotlinx.serialization.Serializable

@Serializable
data class SubUser(val useremail: String, val userpass: String, val firebase_uid: String)
