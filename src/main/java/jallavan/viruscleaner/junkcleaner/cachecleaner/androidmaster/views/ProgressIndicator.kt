package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.views

typealias ProgressIndicator = android.widget.ProgressBar
