package app.user

import app.config.UserData
import com.ys.ddhj.normalbus.network.model.VmUserInfo

/** 把接口返回的用户信息写入本地 UserData */
object UserManager {

    fun updateUser(info: VmUserInfo?) {
        if (info == null) return
        UserData.nickName = info.nickName
        UserData.photoUrl = info.photoUrl
        UserData.mobile = info.mobile
        UserData.createTime = info.createTime
        UserData.isRestricted = info.isRestricted
    }
}
