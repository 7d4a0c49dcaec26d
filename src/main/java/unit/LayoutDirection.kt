/*
 * Two layout directions: Ltr has ordinal 0 and Rtl has ordinal 1.
 */
package unit

enum class LayoutDirection { Ltr, Rtl }
