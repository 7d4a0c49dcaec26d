/*
 * Gives SizeUtils, which packs a float width and height into one Long, a second name.
 */
package geometry

typealias PackedSize = SizeUtils
