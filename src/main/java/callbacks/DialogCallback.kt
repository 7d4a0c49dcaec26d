package callbacks

/** The WhatsApp cleaner names the merged dialog callback DialogCallback (kind 26: cancel the scan). */
typealias DialogCallback = DialogActionCallback
