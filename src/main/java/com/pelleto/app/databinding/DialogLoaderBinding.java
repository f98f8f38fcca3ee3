/*
 * Declares nothing; there is no inflate, no bind and no view field here.
 */
package com.pelleto.app.databinding;

public final class DialogLoaderBinding {
}
