/*
 * Carries an email-exists string, an existing-user flag, a Profile and an untyped subject list.
 */
package com.evreren.telmero.loginsignup.Models

import com.telmero.llb.module.Profile

data class FBResponse(
		val EmailExist: String,
		val ExistingUser: Boolean,
		val Profile:Profile,
		val Subjects:List<Any>


)
