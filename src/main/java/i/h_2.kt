package i

typealias h_2 = androidx.appcompat.app.AppCompatActivity
