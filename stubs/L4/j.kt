// Stand-in for a minified Firebase datatransport type: the uploader, with its event store (c) and
// its client health metrics store (i).
package L4

class j(@JvmField val c: Any?, @JvmField val i: Any?)
