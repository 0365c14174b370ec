/*
 * Holds a mutable id and addDuration. Two instances are equal only when both fields match, and the
 * hash is the id's hash times 31 plus addDuration.
 */
package app.video.model

class VideoDuration(var id:String, var addDuration:Int){

    override fun equals(other:Any?):Boolean{
        if(this===other)return true
        if(other !is VideoDuration)return false
        if(id!=other.id)return false
        return addDuration == other.addDuration
    }

    override fun hashCode(): Int {
        return id.hashCode()*31+addDuration
    }

    override fun toString(): String {
        return "VideoDuration(id=$id, addDuration=$addDuration)"
    }
}
