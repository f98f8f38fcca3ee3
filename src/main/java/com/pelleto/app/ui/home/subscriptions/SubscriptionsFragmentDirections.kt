/*
 * An uninstantiable holder that exposes only an empty companion object.
 */
package com.pelleto.app.ui.home.subscriptions

class SubscriptionsFragmentDirections private constructor() {
    companion object
}
