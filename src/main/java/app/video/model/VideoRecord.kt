package app.video.model

class VideoRecord(val videoId: Int, val duration: Int)
