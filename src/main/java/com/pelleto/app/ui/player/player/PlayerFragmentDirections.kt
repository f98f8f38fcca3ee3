/*
 * A holder that cannot be instantiated, with an empty companion and no navigation actions.
 */
package com.pelleto.app.ui.player.player

class PlayerFragmentDirections private constructor() {

    companion object
}
