/*
 * Closed set of five singleton page states, so a when over them can be exhaustive.
 */
package ui.pager

sealed interface FragmentKind {
    object Default : FragmentKind
    object Loading : FragmentKind
    object Empty : FragmentKind
    object Failed : FragmentKind
    object Success : FragmentKind
}
