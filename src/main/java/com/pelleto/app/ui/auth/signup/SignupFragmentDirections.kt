/*
 * Declares no navigation actions: the constructor is private and the companion is empty.
 */
package com.pelleto.app.ui.auth.signup

class SignupFragmentDirections private constructor() {
    companion object {
    }
}
