/*
 * Holds a video id and a mutable duration. Equality and the hash use both fields, so the hash
 * changes whenever duration does.
 */
package app.video.model

class VideoData(val id: String, var duration: Int) {

    override fun equals(other:Any?):Boolean{
        if(this===other)return true
        if(other !is VideoData)return false
        if(id!=other.id)return false
        return duration == other.duration
    }

    override fun hashCode(): Int {
        return id.hashCode()*31+duration
    }

    override fun toString(): String {
        return "VideoData(id=$id, duration=$duration)"
    }
}
