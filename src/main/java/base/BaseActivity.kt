package base

typealias BaseActivity = androidx.appcompat.app.AppCompatActivity
