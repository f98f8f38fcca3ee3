/*
 * Defines no navigation actions, and its private constructor prevents instances.
 */
package com.pelleto.app.ui.home.tracks.list

class TracksListFragmentDirections private constructor() {
    companion object
}
