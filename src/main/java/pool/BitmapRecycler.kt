package pool

typealias BitmapRecycler = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
