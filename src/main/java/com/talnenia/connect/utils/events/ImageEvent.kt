package com.talnenia.connect.utils.events

/** Posted when a sheet asks its screen to pick and upload a picture. */
class ImageEvent
