package B3

typealias e_2 = com.bumptech.glide.request.RequestOptions
