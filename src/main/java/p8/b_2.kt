package p8

typealias b_2 = com.willy.ratingbar.BaseRatingBar
