package V2

/** The ACMainActivity holder (kind 19) that the banner listener reads its activity from. */
typealias BannerAdCallback = app.notification.SharedStateHolder
