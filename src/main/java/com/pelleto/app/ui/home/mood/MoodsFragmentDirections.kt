/*
 * Declares only an empty companion; the private constructor stops any instance.
 */
package com.pelleto.app.ui.home.mood

class MoodsFragmentDirections private constructor() {
    companion object
}
