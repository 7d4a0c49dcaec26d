package host

/** The activity base the screens extend: AppCompat's activity. */
typealias ScreenHost = androidx.appcompat.app.AppCompatActivity
