// Stand-in for a minified Firebase datatransport type: a unit of work run under the event store's
// synchronization guard.
package N4

interface b_2 {
    fun execute(): Any?
}
