package ratingbar

typealias RatingBarView = com.willy.ratingbar.BaseRatingBar
