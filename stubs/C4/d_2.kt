// Stand-in for a minified Firebase datatransport type: an event's priority.
package C4

enum class d_2 { DEFAULT, VERY_LOW, HIGHEST }
