package dispatch

/**
 * The WhatsApp cleaner names the merged dialog holder DispatchAction for its storage dialog below
 * Android R (kind 21); DispatchHolder handles it as it does the all-files dialog (kind 19).
 */
typealias DispatchAction = app.dispatch.DispatchHolder
