package app.ids

data class AppIds(
    var appEngName: String = "",
    //英文 id
    var pkgId: Int = 0 //包的id
)
