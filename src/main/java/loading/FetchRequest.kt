package loading

typealias FetchRequest = com.bumptech.glide.load.model.ModelLoader.LoadData<*>
