/*
 * Contains no members, so it provides no view lookup or inflation.
 */
package com.pelleto.app.databinding;

public final class ViewMiniPlayerControlsBinding {
}
