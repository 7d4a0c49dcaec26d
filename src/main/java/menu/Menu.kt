package menu

typealias MenuCallback = androidx.appcompat.view.menu.MenuPresenter.Callback

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
