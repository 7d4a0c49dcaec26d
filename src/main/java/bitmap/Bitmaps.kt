package bitmap

typealias BitmapWriter = com.bumptech.glide.load.resource.bitmap.BitmapEncoder

typealias PooledBitmap = com.bumptech.glide.load.resource.bitmap.BitmapResource
