package com.pelleto.app.util

class TimeUtils {

}
