/*
 * Declares the singleton object Validator, which has no members.
 */
package com.pelleto.app.util

object Validator {
}
