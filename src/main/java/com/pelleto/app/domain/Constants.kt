/*
 * Declares an empty Constants class with no members or behaviour.
 */
package com.pelleto.app.domain

class Constants
