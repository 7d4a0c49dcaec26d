package spans

import android.view.View

/** A clickable span for setClickableSpans: link text, link colour and its click listener. */
typealias PermissionRequestCallback = Triple<String, String, View.OnClickListener>
